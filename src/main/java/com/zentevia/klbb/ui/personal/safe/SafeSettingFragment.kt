/*
 * Security settings screen with two cards: one opens LogoffFragment and the other opens
 * PermissionSettingFragment, both pushed onto the host stack with null arguments. initData makes
 * this fragment the click listener for both cards, and onClick routes by view id. Any other id
 * does nothing.
 */
package com.zentevia.klbb.ui.personal.safe

import android.os.Bundle
import android.view.View
import app.databinding2.CardPairBinding
import app.model3.FeeModel
import com.velrorio.base.BaseFragment
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment

class SafeSettingFragment : BaseFragment<CardPairBinding, FeeModel>() {
    override fun onClick(view: View?) {
        super.onClick(view)
        when(view!!.id){
            R.id.cd_logoff->{
                LogoffFragment.launch(this,null)
            }
            R.id.cd_permission->{
                // Null arguments are fine here because PermissionSettingFragment never reads them.
                PermissionSettingFragment.launch(this,null)
            }
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_safe

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("安全管理")
    }

    override fun initData() {
        binding.logoffCard.setOnClickListener(this)
        binding.permissionCard.setOnClickListener(this)
    }

    override fun getVariableId(): Int =
        7

    companion object Launcher {
        fun launch(host: SupportFragment, args: Bundle?) {
            val f = SafeSettingFragment()
            f.arguments = args
            host.start(f)
        }
    }
}
