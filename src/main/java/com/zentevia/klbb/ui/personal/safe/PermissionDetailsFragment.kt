/*
 * Shows one of three permission explanation screens, chosen by the "permissionType" argument. It
 * fills the title and four text views with fixed strings and adds a button that opens the system
 * permission settings for the app. Callers go through Launcher.launch, which stores the Bundle as
 * the fragment's arguments before pushing it onto the host's stack, so onViewCreated can read the
 * key. "photo" and "camera" select their own texts, and any other value, including "position" or a
 * missing key, falls through to the location texts.
 */
package com.zentevia.klbb.ui.personal.safe

import android.os.Bundle
import android.view.View
import com.hjq.permissions.XXPermissions
import app.databinding2.PermissionTextBinding
import app.model3.FeeModel
import com.velrorio.base.BaseFragment
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment

class PermissionDetailsFragment : BaseFragment<PermissionTextBinding, FeeModel>() {
    /**
     * Stateless singleton listener shared by every instance. It hands the clicked view's context
     * to XXPermissions, which takes the user to the app's permission settings page, so the view
     * must be non-null.
     */
    object ClickHandler : View.OnClickListener {
        override fun onClick(v: View?) {
            XXPermissions.gotoPermissionSettings(v!!.context)
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_permissopn_details

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be set, as Launcher.launch does, or this throws. A missing key yields
        // null, which reaches the else branch.
        val permissionType = arguments!!.getString("permissionType")
        if (permissionType == "photo"){
            setTitle("相册/存储权限")
            binding.tvQuestion.setText("为什么要获取我的相册/手机存储？")
            binding.tvPermission.setText("为帮助您取用和上传手机中的照片、图片，以实现新增商户、商户变更以及银行卡绑定等操作，我们需要获取您的相册/手机存储权限。")
            binding.tvOperation.setText("如何进行权限设置？能否停止授权？")
            binding.tvPermissionOperation.setText("如果要开启或关闭权限授予，请按照以下步骤操作：\n\n1、打开手机设置\n\n2、在应用列表内找到应用\n\n3、点击进入，查看或修改权限设置")
        }else if(permissionType == "camera"){
            setTitle("相机权限")
            binding.tvQuestion.setText("为什么要获取我的相机？")
            binding.tvPermission.setText("为了您可以使用摄像头进行直接拍摄，并上传图片用于新增商户、商户变更、实名认证，以及其他您明确知悉的特定场景下经您授权的人脸识别，我们需要访问您的相机。")
            binding.tvOperation.setText("如何进行权限设置？能否停止授权？")
            binding.tvPermissionOperation.setText("如果要开启或关闭权限授予，请按照以下步骤操作：\n\n1、打开手机设置\n\n2、在应用列表内找到应用\n\n3、点击进入，查看或修改权限设置")
        }else{
            setTitle("位置权限")
            binding.tvQuestion.setText("为什么要获取我的位置信息？")
            binding.tvPermission.setText("我们会根据您的位置信息为您提供更契合您需要的产品及服务，在您使用我们的新增商户服务时，由于不同地区有不同的进件限制，为保证合规以及风控要求，我们需要获取您的位置信息。")
            binding.tvOperation.setText("如何进行权限设置？能否停止授权？")
            binding.tvPermissionOperation.setText("如果要开启或关闭权限授予，请按照以下步骤操作：\n\n1、打开手机设置\n\n2、在应用列表内找到应用\n\n3、点击进入，查看或修改权限设置")
        }
        binding.tvSetting.setOnClickListener(ClickHandler)
    }

    override fun getVariableId(): Int =
        7

    companion object Launcher {
        fun launch(host: SupportFragment, args: Bundle?) {
            val f = PermissionDetailsFragment()
            // Arguments are assigned before start so they are already present when onViewCreated
            // runs.
            f.arguments = args
            host.start(f)
        }
    }
}
