/*
 * Lists the permission types as three cards and opens PermissionDetailsFragment with a matching
 * "permissionType" value when one is tapped. initData registers this fragment as the click
 * listener on the three cards. onClick matches the clicked view's id to pick "camera", "photo" or
 * "position", each packed into a fresh Bundle. Ids not listed are ignored.
 */
package com.zentevia.klbb.ui.personal.safe

import android.os.Bundle
import android.view.View
import app.databinding2.CardGroupBinding
import app.model3.FeeModel
import com.velrorio.base.BaseFragment
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment

class PermissionSettingFragment : BaseFragment<CardGroupBinding, FeeModel>() {
    override fun onClick(view: View?) {
        super.onClick(view)
        // super.onClick runs before the id match on every click, and the view must be non-null
        // here.
        when (view!!.id) {
            R.id.cd_camera -> {
                val args = Bundle()
                args.putString("permissionType","camera")
                PermissionDetailsFragment.launch(this, args)
            }
            R.id.cd_photo -> {
                val args = Bundle()
                args.putString("permissionType","photo")
                PermissionDetailsFragment.launch(this, args)
            }
            R.id.cd_position -> {
                val args = Bundle()
                // "position" has no branch of its own in PermissionDetailsFragment, so it lands in
                // that fragment's else case, which shows the location texts.
                args.putString("permissionType","position")
                PermissionDetailsFragment.launch(this, args)
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_permission

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("权限管理")
    }

    override fun initData() {
        binding.cameraCard.setOnClickListener(this)
        binding.photoCard.setOnClickListener(this)
        binding.positionCard.setOnClickListener(this)
    }

    override fun getVariableId(): Int =
        7

    companion object Launcher {
        fun launch(host: SupportFragment, args: Bundle?) {
            val f = PermissionSettingFragment()
            f.arguments = args
            host.start(f)
        }
    }
}
