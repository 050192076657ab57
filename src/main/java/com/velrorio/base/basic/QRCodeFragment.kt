/*
 * Scans a QR code with the camera view and returns the decoded text to the fragment that opened
 * it. startScanner asks for camera permission and then starts this fragment for a result with code
 * 100. onStart and onStop start and stop the camera. onScanQRCodeSuccess vibrates, then either
 * shows a retry toast or sends the text back under "qrCode" and pops. An album image takes a
 * longer path: it is cropped into a fixed file, and that file is decoded into the same success
 * callback.
 */
package com.velrorio.base.basic

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import app.BR
import app.base.AppBase
import app.common.FileUtils
import app.databinding.ZxingViewBinding
import app.util.AppContext
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.velrorio.base.BaseFragment
import com.velrorio.base.R
import java.io.File
import java.io.IOException
import me.yokeyword.fragmentation.SupportFragment
import ui.toast.ToastHelper

class QRCodeFragment : BaseFragment<ZxingViewBinding, AppBase>(), QRCodeView.Delegate {
    /**
     * Request code the crop activity answers with. onActivityResult decodes the cropped file when
     * it sees this code, so no camera is opened with it.
     */
    private val cameraRequestCode = 0x03
    /**
     * Request code of the album pick; its result is passed on to cropImage.
     */
    val albumRequestCode = 0x0A

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        // The delegate must be set before onStart starts the camera, so that scan results reach
        // onScanQRCodeSuccess.
        binding.zxingView.setDelegate(this)
        setTitle("")
        val tv_right = v.findViewById<TextView>(R.id.tv_right)
        tv_right.visibility = View.VISIBLE
        tv_right.text = "相册"
        tv_right.setTextColor(context!!.resources.getColor(R.color.blue_5F7cfb))
        // The right-hand title text opens the album picker, which first asks for storage
        // permission.
        tv_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pickImageFromAlbum()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_qrcode
    }

    override fun onHiddenChanged(show: Boolean) {

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or crop ends here, so data is only read on RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == albumRequestCode) {
            // The crop writes to qrcode.jpg and answers with cameraRequestCode, which the next
            // branch handles.
            cropImage(data!!.data, cameraRequestCode, "qrcode")
        } else if (requestCode == cameraRequestCode) {
            // the result is delivered to onScanQRCodeSuccess
            binding.zxingView.decodeQRCode(createPhotoFile("qrcode").path)
        }
    }

    /**
     * Returns filesDir/photoCover/<name>.jpg and creates the folder and an empty file when they
     * are missing. With name "qrcode", cropImage and the decode step reach the same path. An
     * IOException from createNewFile is only printed, and the File is returned anyway.
     */
    fun createPhotoFile(name: String): File {
        val icoFile = File(
            activity!!.filesDir.path + "/photoCover"
                    + File.separator
        )
        if (!icoFile.exists()) {
            icoFile.mkdirs()
        }
        val outFile = File(
            icoFile,
            "$name.jpg"
        )
        if (!outFile.exists()) {
            try {
                outFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return outFile
    }

    fun pickImageFromAlbum() {
        val request = XXPermissions.with(activity)

        request.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
        request.request(object : OnPermission {
            override fun hasPermission(
                permissionList: MutableList<String>,
                allGranted: Boolean
            ) {
                if (allGranted) {
                    val getAlbum = Intent(Intent.ACTION_PICK, null)
                    getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    startActivityForResult(getAlbum, albumRequestCode)
                }
            }

            override fun noPermission(
                permissionList: MutableList<String>,
                neverAskAgain: Boolean
            ) {
                if (neverAskAgain) {
                    // Show dialog guiding users to the Settings
                    // 跳去设置
                    XXPermissions.gotoPermissionSettings(context)
                } else {
                    ToastHelper.showShort("获取权限失败")
                }
            }
        })
    }

    /**
     * Sends the image at uri to a crop activity that writes a square JPEG into
     * createPhotoFile(name) and answers with requestCode. The output side is half the scanner
     * view's width, e.g. 1080 px wide gives 540 × 540. The old file is deleted and recreated first
     * so a stale image is not decoded. The second createPhotoFile call then returns that same path
     * without touching it.
     */
    fun cropImage(
        uri: Uri?,
        requestCode: Int,
        name: String
    ) {
        val intent = Intent("com.android.camera.action.CROP")
        // From API 24 the intent carries read and write grant flags for its Uris.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        intent.putExtra("crop", "true")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        val size = binding.zxingView.width
        intent.putExtra("outputX", size / 2)
        intent.putExtra("outputY", size / 2)
        intent.putExtra("scale", true)
        intent.putExtra(
            "outputFormat",
            Bitmap.CompressFormat.JPEG.toString()
        )
        // With return-data false, the crop result is read from the output file and not from the
        // returned Intent.
        intent.putExtra("return-data", false)
        val outFile = createPhotoFile(name)
        if (outFile.exists()) {
            outFile.delete()
        }
        outFile.createNewFile()
        val photoUri = FileUtils.toUri(context, createPhotoFile(name))
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        val resInfoList: List<ResolveInfo> = activity!!.packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // Every activity that can handle the crop intent gets read and write access to the output
        // Uri before launch.
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            activity!!.grantUriPermission(
                packageName,
                photoUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        intent.putExtra("noFaceDetection", true) // no face detection
        startActivityForResult(intent, requestCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.zxingView.onDestroy()
    }

    /**
     * The camera runs only between onStart and onStop, so it is released while the fragment is not
     * visible.
     */
    override fun onStart() {
        super.onStart()
        binding.zxingView.startCamera()
        binding.zxingView.startSpotAndShowRect()
        binding.zxingView.showScanRect()
    }

    override fun onStop() {
        super.onStop()
        binding.zxingView.stopCamera()
    }

    /**
     * Vibrates for 200 ms as scan feedback, on success and on failure alike.
     */
    fun vibrate2() {
        val vibrator = activity
            ?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    /**
     * Runs for live camera scans and for decodeQRCode on a cropped album image. A null msg means
     * nothing was decoded, and the page stays open for another try. Otherwise the text goes back
     * under "qrCode" with RESULT_OK, the opener receives it under the request code it used, and
     * this fragment closes.
     */
    override fun onScanQRCodeSuccess(msg: String?) {

        vibrate2()
        if (msg == null) {
            // error 识别失败
            ToastHelper.showShort("识别失败，请重试")
            return
        }
        val bundle= Bundle()
        bundle.putString("qrCode",msg)
        setFragmentResult(Activity.RESULT_OK,bundle)
        pop()
    }

    companion object {

        /**
         * Start scanner 启动扫描页面
         *
         * @param from 发起页面
         */
        fun startScanner(
            from: SupportFragment,
            bundle: Bundle?
        ) {

            // Permission is asked through the top activity and not through from; the callback then
            // starts the scanner from from.
            val request = XXPermissions.with(AppContext.topActivity)
            request.permission(Manifest.permission.CAMERA)
            request.request(
                CameraPermissionCallback(
                    bundle,
                    from
                )
            )
        }

        /**
         * Opens QRCodeFragment only when every requested permission is granted. With neverAskAgain
         * it opens the app's permission settings; otherwise it shows a toast.
         */
        class CameraPermissionCallback(
            private val bundle: Bundle?,
            private val fromPage: SupportFragment
        ) : OnPermission {
            override fun hasPermission(
                permissionList: MutableList<String>,
                allGranted: Boolean
            ) {
                if (allGranted) {
                    val to = QRCodeFragment()
                    to.arguments=bundle
                    // Request code 100 is the value the opener's onFragmentResult is matched
                    // against.
                    fromPage.startForResult(
                        to, 100
                    )
                }
            }

            override fun noPermission(
                permissionList: MutableList<String>?,
                neverAskAgain: Boolean
            ) {
                if (neverAskAgain) {
                    // Show dialog guiding users to the Settings
                    // 跳去设置
                    XXPermissions.gotoPermissionSettings(AppContext.topActivity)
                } else {
                    ToastHelper.showShort("请授权后使用")
                }
            }
        }
    }

    override fun initData() {}

    override fun getVariableId(): Int = BR.viewModel

    override fun isStatusBarPaddingEnabled(): Boolean = false

    override fun onSupportVisible() {

    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }
}
