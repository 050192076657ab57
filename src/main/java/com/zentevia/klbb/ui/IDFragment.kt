/*
 * Collects photos of both sides of an ID card, sends the front photo for OCR, and passes the
 * images plus the name and ID number on to the next screen. A tap on either image opens a chooser.
 * The album path crops the picked image before showing it, while the camera path shows the
 * captured file directly. The chosen path first asks for the needed permission and starts an
 * activity, and onActivityResult then routes the result to cropImage or displayIdImage. For the
 * front side, displayIdImage sends a request through OcrPresenter. Its answers come back through
 * showOcrResult and showOcrDialog, which either fill the name and ID fields or poll again through
 * pollOcrResult. The shared state is retryCount and the two stored paths, and initData must run
 * before any click because it creates the presenter.
 */
package com.zentevia.klbb.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.baidu.ocr.ui.camera.CameraActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.velrorio.base.BaseFragment
import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.OcrBean
import com.zentevia.letk.R
import app.callback.OnBitmapLoadedListener
import app.callback.OnRefreshListener
import app.util.LoadingDialogHelper
import app.util.DimenUtil
import app.util.BitmapUtils
import app.util.PermissionUtils
import app.util.TextStyleUtil
import app.databinding2.IdCardBinding
import app.model3.JoinModel
import app.presenter.OcrPresenter
import app.common.FileUtils
import app.ui.callback.OcrCallback
import ui.toast.ToastHelper
import app.picker.ImageUtils
import me.yokeyword.fragmentation.SupportFragment
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.TreeMap

/**
 * Acts as the OcrCallback for its own presenter: showOcrResult receives the first recognition
 * answer and showOcrDialog the answers to later polls.
 */
class IDFragment:BaseFragment<IdCardBinding,JoinModel>(), OcrCallback {

    /**
     * Both sides share this code; onActivityResult tells them apart by the "contentType" extra
     * that comes back with the result.
     */
    private val cameraRequestCode = 102
    private val frontAlbumRequestCode = 2
    /**
     * Despite its name, this code (and backCameraRequestCode) is the request code of the crop
     * activity started after an album pick, so its result means the cropped file is ready.
     */
    private val frontCameraRequestCode = 3
    private val backAlbumRequestCode = 4
    private val backCameraRequestCode = 5
    /**
     * Passed as idCardSide into displayIdImage and on to the presenter; only the front side is
     * sent for OCR.
     */
    private val SIDE_FRONT = "front"
    private val SIDE_BACK = "back"
    /**
     * These names resolve to photoCover/id.jpg and photoCover/id_back.jpg, which camera and crop
     * both write to, so a new image for a side replaces the old one.
     */
    private val frontFileName = "id"
    private val backFileName = "id_back"
    private val idErrorMessage = "无法识别身份证，请重新上传图片或手工输入"
    /**
     * Both start empty and are set only in displayIdImage; the next button refuses to continue
     * until both are non-empty.
     */
    private var idBackPath: String? = ""
    private var idFrontPath: String? = ""

    /**
     * Counts polls of one OCR batch; reset when a new front image is sent and when showOcrDialog
     * gets a finished result.
     */
    private var retryCount = 0
    /**
     * Stays null until initData runs; every call site uses !!, so an earlier use would throw.
     */
    private var presenter: OcrPresenter? = null


    companion object{
        /**
         * Attaches the bundle as the new fragment's arguments and pushes it onto the Fragmentation
         * stack of from.
         */
        fun launch(from:SupportFragment, bundle:Bundle?) {
            val fragment = IDFragment()
            fragment.arguments = bundle
            from.start(fragment)
        }
    }

    override fun getLayoutId():Int {
        return R.layout.fragment_id
    }

    override fun getVariableId(): Int {
        return 12
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState:Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("实名认证");
    }

    /**
     * Registers the fragment itself as click listener for both images and the next button; onClick
     * dispatches on view id.
     */
    override fun initData() {
        this.presenter = OcrPresenter(this)
        this.mBinding.ivId.setOnClickListener(this)
        this.mBinding.ivIdBack.setOnClickListener(this)
        this.mBinding.tvNext.setOnClickListener(this)
    }

    /**
     * Status "01" keeps the dialog open and schedules another poll with the batch number. Status
     * "00" carries a result, and any other status ends with the error toast.
     */
    override fun showOcrDialog(ocrBean:OcrBean, loadingDialog:LoadingDialog) {
        if (ocrBean.getStatus() == "01") {
            val batchNo = ocrBean.getBatchNo()
            this.pollOcrResult(batchNo, loadingDialog)
        } else if (ocrBean.getStatus() == "00") {
            this.retryCount = 0
            val result = ocrBean.getResult()
            if ((TextUtils.isEmpty(result.getIdNumber())).not()) {
                // Only 18 or 15 characters are accepted, so a 17-character number shows the error
                // toast and leaves both fields unchanged.
                if ((result.getIdNumber().length == 18) || (result.getIdNumber().length == 15)) {
                    mBinding.etName.setText(result.getName())
                    mBinding.etId.setText(result.getIdNumber())
                } else {
                    ToastHelper.showShort(this.idErrorMessage)
                }
            }else {
                ToastHelper.showShort(this.idErrorMessage)
            }
            loadingDialog.dismiss()
        } else {
            loadingDialog.dismiss()
            ToastHelper.showShort(this.idErrorMessage)
        }

    }

    // Asks for the OCR result again after 1.5 s, at most three times
    private fun pollOcrResult(batchNo:String, loadingDialog:LoadingDialog) {
        // Posting on a view runs the block on the main thread after the 1500 ms delay.
        mBinding.tvNext.postDelayed({
            // The check comes before the increment, so calls with the count at 0, 1 and 2 send
            // requests, and the call that finds 3 gives up, dismissing the dialog and showing the
            // error.
            if (this@IDFragment.retryCount < 3) {
                ++this.retryCount
                val params = TreeMap<String, String>()
                params.put("batchNo", batchNo)
                params.put("imageType", "ID_CARD")
                // The same loading dialog is handed on, so it stays visible across all polls until
                // a terminal answer dismisses it.
                presenter!!.recognizeOcr(params, loadingDialog)
            } else {
                loadingDialog.dismiss()
                ToastHelper.showShort(this.idErrorMessage)
            }

        }, 1500L)
    }

    /**
     * Permission is checked twice: PermissionUtils runs first, and its onRefresh asks
     * XXPermissions again, opening the picker only if every requested permission was granted.
     * requestCode is passed through so the result identifies the side.
     */
    private fun pickFromAlbum(requestCode:Int) {
        val listener = object :
            OnRefreshListener {
            override fun onRefresh() {
                val permissions = XXPermissions.with(getActivity())
                permissions.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissions.request(object :
                    OnPermission {
                    override fun hasPermission(granted:List<String>, all:Boolean) {
                        if (all) {
                            // ACTION_PICK on the external images collection lets the user choose
                            // one image; its uri comes back in the result's data.
                            val intent = Intent("android.intent.action.PICK", null)
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                            this@IDFragment.startActivityForResult(intent, requestCode)
                        } else {
                            ToastHelper.showShort("获取权限成功，部分权限未正常授予")
                        }

                    }

                    override fun noPermission(denied:List<String>, quick:Boolean) {
                        // When quick is true the user is sent to the app's permission settings
                        // instead of seeing the failure toast.
                        if (quick) {
                            XXPermissions.gotoPermissionSettings(getContext())
                        } else {
                            ToastHelper.showShort("获取权限失败")
                        }

                    }
                })
            }

            override fun onLoadMore() {
            }
        }
        PermissionUtils.requestPermissions(listener, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * contentType is "IDCardFront" or "IDCardBack"; it picks the output file here and comes back
     * in the result to pick the side.
     */
    private fun openCamera(contentType: String) {
        val listener = object :
            OnRefreshListener {
            override fun onRefresh() {
                val permissions = XXPermissions.with(getActivity())
                permissions.permission(Manifest.permission.CAMERA)
                permissions.request(object :
                    OnPermission {
                    override fun hasPermission(granted:List<String>, all:Boolean) {
                        if (all) {
                            val intent = Intent(getActivity(), CameraActivity::class.java)
                            val file = cameraFile(contentType)
                            // The camera activity writes the photo to this path, so
                            // onActivityResult rebuilds the same path with cameraFile rather than
                            // reading an image from the intent.
                            intent.putExtra("outputFilePath", file.absolutePath)
                            intent.putExtra("contentType", contentType)
                            this@IDFragment.startActivityForResult(intent, cameraRequestCode)
                        } else {
                            ToastHelper.showShort("获取权限成功，部分权限未正常授予")
                        }

                    }

                    override fun noPermission(denied:List<String>, quick:Boolean) {
                        if (quick) {
                            XXPermissions.gotoPermissionSettings(getContext())
                        } else {
                            ToastHelper.showShort("获取权限失败")
                        }

                    }
                })
            }

            override fun onLoadMore() {
            }
        }
        PermissionUtils.requestPermissions(listener, Manifest.permission.CAMERA)
    }

    /** The camera writes each side's photo to that side's photoCover file. */
    private fun cameraFile(contentType: String?): File =
        getPhotoFile2(if ("IDCardFront" == contentType) frontFileName else backFileName)

    /**
     * Builds filesDir/photoCover/<name>.jpg, creating the folder and an empty file when missing;
     * for "id" this gives .../photoCover/id.jpg. An IOException is only printed, and the File is
     * returned either way.
     */
    private fun getPhotoFile2(name: String): File {
        val appDir = File(activity!!.getFilesDir().getPath() + "/" + "photoCover" + File.separator)
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        val myNameStr: String = "$name.jpg"
        val imageFileName = File(appDir, myNameStr)
        if (!imageFileName.exists()) {
            try {
                imageFileName.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return imageFileName
    }

    /**
     * Asks the system crop action to crop the picked uri into the side's photoCover file; the
     * result arrives in onActivityResult under requestCode.
     */
    private fun cropImage(uri: Uri?, requestCode: Int, fileName: String) {
        val intent = Intent("com.android.camera.action.CROP")
        // From Android N on, a file is shared through a content uri, so the crop activity needs
        // read and write grants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }

        intent.putExtra("crop", "true")
        intent.setDataAndType(uri, "image/*")
        // The ratio comes from the back image view for both sides: a 600x400 view gives aspectX
        // 1.5 against aspectY 1, and the output size equals the view's pixel size.
        intent.putExtra("aspectX", 1.0F * this.mBinding.ivIdBack.width / this.mBinding.ivIdBack.height)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", this.mBinding.ivIdBack.width)
        intent.putExtra("outputY", this.mBinding.ivIdBack.height)
        intent.putExtra("scale", true)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        // With return-data false the cropped image is written to the output uri rather than
        // returned inside the intent.
        intent.putExtra("return-data", false)
        // Deleting and recreating the file makes the crop output start from an empty file.
        val file = this.getPhotoFile2(fileName)
        if (file.exists()) {
            file.delete()
        }

        file.createNewFile()
        val photoUri = FileUtils.toUri(this.context, this.getPhotoFile2(fileName))
        intent.putExtra("output", photoUri)
        // Every activity that can handle the crop intent is listed so each one can be granted
        // access below.
        val resInfoList = activity!!.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val iterator: Iterator<*>? = resInfoList.iterator()
        // The cropping app writes to the output uri, so it needs access to it
        while (iterator!!.hasNext()) {
            val resolveInfo = iterator!!.next() as ResolveInfo
            val packageName = resolveInfo.activityInfo.packageName
            activity!!.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        intent.putExtra("noFaceDetection", true)
        startActivityForResult(intent, requestCode)
    }

    // Shows the picked image; the front side is also sent for OCR
    private fun displayIdImage(idCardSide: String?, path: String) {
        // Any side other than "front" is handled as the back: it is only shown, marked uploaded,
        // and its path stored, with no OCR.
        if (this.SIDE_FRONT != idCardSide) {
            if (!TextUtils.isEmpty(path)) {
                Glide.with(activity!!).load(path).signature(ObjectKey(System.currentTimeMillis())).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().skipMemoryCache(true).into(this.mBinding.ivIdBack)
                this.mBinding.tvIdBackStatus.setText("已上传")
                this.idBackPath = path
            }

        } else {
            if (!TextUtils.isEmpty(path)) {
                Glide.with(activity!!).load(path).signature(ObjectKey(System.currentTimeMillis())).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().skipMemoryCache(true).into(this.mBinding.ivId)
                this.idFrontPath = path
            }

            // Resets the counter so polling for this new image gets all its tries.
            this.retryCount = 0
            val params = TreeMap<String, String>()
            FileInputStream(path).use { stream ->
                stream.read(ByteArray(stream.available()))
            }
            // The compressed copy of this sampled bitmap, not the file itself, is what gets sent.
            val bitmap = ImageUtils.decodeSampledBitmap(path)
            // Compression finishes off the main thread. The result is dropped if the fragment is
            // detached or the activity is finishing, and the request is built and sent on the UI
            // thread.
            BitmapUtils.compressToSizeAsync(bitmap, 500, OnBitmapLoadedListener { bmp ->
                val host = activity ?: return@OnBitmapLoadedListener
                // A finishing activity means the screen is closing, so no request is sent.
                if (host.isFinishing) return@OnBitmapLoadedListener

                host.runOnUiThread(Runnable {
                    // Checked again on the UI thread because the fragment can be detached between
                    // compression finishing and this runnable running.
                    if (!isAdded) return@Runnable
                    // The request holds the Base64 image, the fixed "ID_CARD" type and sourcechnl
                    // "1".
                    params["imageData"] = BitmapUtils.bitmapToBase64(bmp!!)
                    params["imageType"] = "ID_CARD"
                    params["sourcechnl"] = "1"
                    // The dialog shown here is dismissed later by showOcrResult, showOcrDialog or
                    // pollOcrResult.
                    val dialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
                    // idCardSide travels with the request so showOcrResult can ignore answers for
                    // the back.
                    presenter!!.recognizeIdCard(idCardSide, params, dialog)
                })
            })
        }

    }

    /**
     * Handles only the front: the status text is set whatever the answer, then the same status
     * rules as showOcrDialog apply, except that retryCount is not reset here.
     */
    override fun showOcrResult(idCardSide:String,ocrBean:OcrBean,  loadingDialog: LoadingDialog) {
        if (this.SIDE_FRONT == idCardSide) {
            this.mBinding.tvIdStatus.setText("已上传")
            if (ocrBean.getStatus() == "01") {
                val batchNo = ocrBean.getBatchNo()
                this.pollOcrResult(batchNo, loadingDialog)
            } else if (ocrBean.getStatus() == "00") {
                val result = ocrBean.getResult()

                if ((TextUtils.isEmpty(result.getIdNumber())).not()) {
                    if ((result.getIdNumber().length == 18) || (result.getIdNumber().length == 15)) {
                        this.mBinding.etName.setText(result.getName())
                        this.mBinding.etId.setText(result. getIdNumber())
                    }else {
                        ToastHelper.showShort(this.idErrorMessage)
                    }
                } else {
                    ToastHelper.showShort(this.idErrorMessage)
                }

                loadingDialog.dismiss()
            } else {
                loadingDialog.dismiss()
                ToastHelper.showShort(this.idErrorMessage)
            }

        }

    }

    /**
     * -1 is Activity.RESULT_OK; cancelled or failed results fall into the empty first branch and
     * are ignored. Album results go to cropping, crop results and camera results to display.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != -1) {
        } else if (requestCode == this.frontAlbumRequestCode) {
            if (data != null && data.data != null) {
                // The crop result comes back under frontCameraRequestCode, which the next branch
                // turns into a display of the front file.
                this.cropImage(data.data, this.frontCameraRequestCode, this.frontFileName)
            }
        } else if (requestCode == this.frontCameraRequestCode) {
            // The path is rebuilt from the fixed file name because the crop output went to that
            // file, not into data.
            this.displayIdImage(SIDE_FRONT, this.getPhotoFile2(frontFileName).absolutePath)
        } else if (requestCode == this.backAlbumRequestCode) {
            if (data != null && data.data != null) {
                this.cropImage(data.data, this.backCameraRequestCode, this.backFileName)
            }
        } else if (requestCode == this.backCameraRequestCode) {
            this.displayIdImage(SIDE_BACK, this.getPhotoFile2(backFileName).absolutePath)
        } else if (requestCode == this.cameraRequestCode && data != null) {
            val contentType = data.getStringExtra("contentType")
            val file = cameraFile(contentType)
            val filePath = file.absolutePath
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront" == contentType) {
                    this.displayIdImage(SIDE_FRONT, filePath)
                } else if ("IDCardBack" == contentType) {
                    this.displayIdImage(SIDE_BACK, filePath)
                }
            }
        }
    }

    /**
     * Each image opens a non-cancelable chooser whose negative button picks from the album and
     * whose positive button opens the camera.
     */
    override fun onClick(v: View?) {
        super.onClick(v)

        when(v!!.id) {
            R.id.iv_id->{
                val dialog = MaterialDialog(context!!)
                dialog.title(null, "提示")
                dialog.message(text = "请选择图片")
                dialog.negativeButton(null, TextStyleUtil.colorText("相册", context!!.resources.getColor(R.color.blue_3A75F3))) {
                    pickFromAlbum(frontAlbumRequestCode)
                }
                dialog.positiveButton(null, TextStyleUtil.colorText("拍照", context!!.resources.getColor(R.color.blue_3A75F3))) {
                    openCamera("IDCardFront")
                }
                // Ties the dialog to the activity's lifecycle so it is dismissed with the
                // activity.
                dialog.lifecycleOwner(activity!!)
                dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                dialog.cancelable(false)
                dialog.show()
            }

            R.id.iv_id_back->{
                val dialog = MaterialDialog(context!!)
                dialog.title(null, "提示")
                dialog.message(text = "请选择图片")
                dialog.negativeButton(null, TextStyleUtil.colorText("相册", context!!.resources.getColor(R.color.blue_3A75F3))) {
                    pickFromAlbum(backAlbumRequestCode)
                }
                dialog.positiveButton(null, TextStyleUtil.colorText("拍照", context!!.resources.getColor(R.color.blue_3A75F3))) {
                    openCamera("IDCardBack")
                }
                dialog.lifecycleOwner(activity!!)
                dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                dialog.cancelable(false)
                dialog.show()
            }
            // Checks in order: both images present, name non-empty, ID number non-empty, then an
            // ID length of 18 or 15. A 16-character number, for example, stops with a toast before
            // anything is launched.
            R.id.tv_next->{
                if ((TextUtils.isEmpty(this.idFrontPath)).not() && (TextUtils.isEmpty(this.idBackPath)).not()) {
                    if (this.mBinding.etName.text.toString().length == 0) {
                        ToastHelper.showShort("姓名不能为空")
                        return
                    }
                    if (this.mBinding.etId.text.toString().length == 0) {
                        ToastHelper.showShort("身份证号码不能为空")
                        return
                    }

                    if (( mBinding.etId.text.toString().length == 18) || (mBinding.etId.text.toString().length == 15)) {

                        val bundle = Bundle()
                        // UploadBankFragment receives both image paths, the name as
                        // "bankAccountName" and the ID number as "identityNo".
                        bundle.putString("idPath", this.idFrontPath)
                        bundle.putString("idBackPath", this.idBackPath)
                        bundle.putString("bankAccountName", mBinding.etName.text.toString())
                        bundle.putString("identityNo", mBinding.etId.text.toString())
                        UploadBankFragment.launch(this, bundle)
                    }else {
                        ToastHelper.showShort("身份证号码错误，请检查您输入的身份证号码")
                        return
                        }
                } else {
                    ToastHelper.showShort("身份证正反面不能为空")
                }
            }
        }
    }

}
