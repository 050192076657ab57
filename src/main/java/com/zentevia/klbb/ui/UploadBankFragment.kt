/*
 * Lets the user supply a bank card for real-name verification. A gallery image (cropped first) or
 * a camera photo is shown, encoded as base64 and sent for OCR, and the recognized number fills the
 * card number field. Pending OCR replies are polled by batch number every 1.5 s, at most three
 * times, with retryCount shared across attempts and reset for each new image. City and branch come
 * from a picker and BankBranchFragment, and picking a new city clears the branch. Submitting
 * checks four fields, then builds the verification request on a single background thread;
 * showThreeEleResult turns the returned status into a pass or fail dialog.
 */
package com.zentevia.klbb.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View

import app.config2.ApiService
import app.databinding2.CardInputBinding
import app.model2.Defaults
import app.model3.FeeModel
import app.presenter.OcrPresenter2
import app.picker.AddressPicker
import app.common.FileUtils
import app.picker.callback.ResponseListener
import app.ui.callback.OcrThreeCallback
import app.callback.OnBitmapLoadedListener
import app.callback.OnRefreshListener
import app.util.LoadingDialogHelper
import app.util.DimenUtil
import app.util.RxBus
import app.util.BitmapUtils
import app.util.PermissionUtils
import app.util.TextStyleUtil
import app.util.UserSession
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.picker.ImageUtils
import ui.toast.ToastHelper

import com.baidu.ocr.ui.camera.CameraActivity
import com.velrorio.base.BaseFragment
import com.velrorio.base.basic.WebFragment
import com.velrorio.base.dialog.LoadingDialog
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.model.resp.OcrBean
import com.zentevia.klbb.model.resp.ThreeEleMentBean
import com.zentevia.klbb.ui.personal.BankBranchFragment
import com.zentevia.letk.R

import java.io.File
import java.util.TreeMap
import java.util.concurrent.Executors

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions

import me.yokeyword.fragmentation.SupportFragment

/**
 * 上传银行卡
 */
class UploadBankFragment : BaseFragment<CardInputBinding, FeeModel>(), OcrThreeCallback {

    // 单线程线程池
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Province and city codes from the address picker stay null until the picker first answers;
     * the tv_city callback writes both together.
     */
    var provinceCode: Int? = null
    var cityCode: Int? = null
    /**
     * Paths of the ID front and back images come from the arguments; they are decoded, compressed
     * and base64-encoded only when the verification request is built.
     */
    var mIdPath = ""
    var mIdBackPath = ""
    /**
     * identityNo and bankAccountName are read from the arguments and go into the verification map
     * unchanged.
     */
    var identityNo = ""
    var bankAccountName = ""
    /**
     * Set from BankBranchFragment's result and cleared when a different city is picked, so a
     * branch does not outlive a city change.
     */
    var branchBankNo = "" //开户支行号
    /**
     * Toast text used on each OCR failure path: an empty card number, an unexpected status, or
     * exhausted retries.
     */
    val unrecognizedTip = "无法识别银行卡，请重新上传图片或手工输入"

    /**
     * Created in initData; the OCR and verification calls dereference it with !!, so they rely on
     * initData having run first.
     */
    var presenter: OcrPresenter2? = null

    override fun getVariableId(): Int = 7

    override fun getLayoutId(): Int {
        return R.layout.fragment_upload_bank
    }

    /**
     * shutdownNow stops the single-thread executor, interrupting a submit task that may still be
     * encoding images and discarding any queued ones.
     */
    override fun onDestroy() {
        super.onDestroy()
        executor.shutdownNow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("实名认证")
    }

    /**
     * Reads the four values passed by the previous screen, with empty-string defaults; a null
     * arguments bundle makes the !! throw. Every clickable view is routed to onClick.
     */
    override fun initData() {
        mIdPath = arguments!!.getString("idPath", "")
        mIdBackPath = arguments!!.getString("idBackPath", "")
        identityNo = arguments!!.getString("identityNo", "")
        bankAccountName = arguments!!.getString("bankAccountName", "")
        presenter = OcrPresenter2(this)
        mBinding.ivBank.setOnClickListener(this)
        mBinding.tvNext.setOnClickListener(this)
        mBinding.tvAgreement.setOnClickListener(this)
        mBinding.tvCity.setOnClickListener(this)
        mBinding.tvBankBranch.setOnClickListener(this)
        mBinding.ivTips.setOnClickListener(this)
    }

    /**
     * Counts follow-up queries for the current OCR batch. scheduleOcrRetry allows three of them,
     * and the counter is reset by a new image and by a recognized number in showOcrDialog.
     */
    var retryCount = 0//重试次数
    /**
     * Status "01" schedules another query of the same batch. Status "00" with a card number writes
     * that number without spaces and closes the dialog, so "1234 5678 9012" becomes
     * "123456789012". Any other outcome closes the dialog and shows the tip.
     */
    override fun showOcrDialog(ocrBean: OcrBean, loadingDialog: LoadingDialog) {
        when (ocrBean.getStatus()) {
            "01" -> {
                //查询识别结果
                val batchNo = ocrBean.getBatchNo()
                // The loading dialog is handed along, so it stays open across retries and is
                // closed only by a final outcome.
                scheduleOcrRetry(batchNo, loadingDialog)
            }

            "00" -> {
                if (!TextUtils.isEmpty(
                        ocrBean.getResult().getCard_number()
                    )
                ) {
                    retryCount = 0
                    loadingDialog.dismiss()
                    mBinding.etBankNo.setText(
                        ocrBean.getResult().getCard_number().toString().replace(" ", "")
                    )
                } else {
                    loadingDialog.dismiss()
                    ToastHelper.showShort(unrecognizedTip)
                }
            }

            else -> {
                loadingDialog.dismiss()
                ToastHelper.showShort(unrecognizedTip)
            }
        }
    }

    // 调度重试逻辑
    fun scheduleOcrRetry(batchNo: String, loadingDialog: LoadingDialog) {
        // Waits 1500 ms on the main thread, with ivTips serving only as the view to post through.
        // Starting from 0, the queries run at counts 1, 2 and 3; the fourth scheduled call finds 3
        // and gives up, so a batch gets at most three follow-ups, or about 4.5 s of waiting plus
        // request time.
        mBinding.ivTips.postDelayed({
            if (retryCount < 3) {
                retryCount++
                // 再次查询识别结果
                val params = TreeMap<String, String>()
                params["batchNo"] = batchNo
                params["imageType"] = "BANK_CARD"
                presenter!!.recognizeOcr(params, loadingDialog)
            } else {
                loadingDialog.dismiss()
                ToastHelper.showShort(unrecognizedTip)
            }
        }, 1500)
    }

    /**
     * Uses the same status dispatch as showOcrDialog: "01" polls again through scheduleOcrRetry,
     * "00" with a number fills etBankNo with spaces removed, and anything else closes the dialog
     * and shows unrecognizedTip.
     */
    override fun showOcrResult(
        idCardSide: String,
        ocrBean: OcrBean,
        loadingDialog: LoadingDialog
    ) {
        when (ocrBean.getStatus()) {
            "01" -> {
                //查询识别结果
                val batchNo = ocrBean.getBatchNo()
                scheduleOcrRetry(batchNo, loadingDialog)
            }

            "00" -> {
                if (!TextUtils.isEmpty(ocrBean.getResult().getCard_number())) {
                    mBinding.etBankNo.setText(
                        ocrBean.getResult().getCard_number().toString().replace(" ", "")
                    )
                } else {
                    loadingDialog.dismiss()
                    ToastHelper.showShort(unrecognizedTip)
                }
            }

            else -> {
                loadingDialog.dismiss()
                ToastHelper.showShort(unrecognizedTip)
            }
        }
    }

    override fun showThreeEleResult(threeEleMentBean: ThreeEleMentBean) {
        // Switches to the UI thread before building dialogs. The status is compared with the
        // strings "true" and "false", and any other value shows nothing.
        activity!!.runOnUiThread {
            if (threeEleMentBean.status == "true") {
                MobclickAgent.onEvent(context, "Authentication_Success")
                val dialog = MaterialDialog(context!!)
                dialog.title(null, "提示")
                dialog.message(null, "恭喜您，身份认证已通过，可以正常开展业务")
                dialog.positiveButton(
                    null,
                    TextStyleUtil.colorText(
                        "确定",
                        context!!.resources.getColor(R.color.blue_3A75F3)
                    )
                ) {
                    // The confirm button posts a Defaults event on RxBus and then pops back to a
                    // home screen, chosen by whether businessCode contains "DSBX"; false keeps
                    // that target fragment on the stack.
                    RxBus.getDefault().post(Defaults())
                    if (UserSession.getUserInfo().userInfoModel!!
                            .businessCode!!.contains("DSBX")
                    ) {
                        popTo(DSMainFragment::class.java, false)
                    } else {
                        popTo(MainFragment::class.java, false)
                    }
                }
                dialog.lifecycleOwner(activity!!)
                dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                // The dialog cannot be cancelled, so the user must press the button that posts the
                // event and navigates.
                dialog.cancelable(false)
                dialog.show()
            } else if (threeEleMentBean.status == "false") {
                MobclickAgent.onEvent(context, "Authentication_Fail")
                val dialog = MaterialDialog(context!!)
                dialog.title(null, "实名认证失败")
                dialog.message(null, threeEleMentBean.message)
                dialog.negativeButton(
                    null,
                    TextStyleUtil.colorText(
                        "取消",
                        context!!.resources.getColor(R.color.blue_3A75F3)
                    )
                )
                dialog.positiveButton(
                    null,
                    TextStyleUtil.colorText(
                        "重新认证",
                        context!!.resources.getColor(R.color.blue_3A75F3)
                    )
                ) {
                    pop()
                }
                dialog.lifecycleOwner(activity!!)
                dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                dialog.cancelable(false)
                dialog.show()
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view makes the !! throw.
        when (v!!.id) {
            R.id.tv_next -> {
                // The four checks run in order and stop at the first empty field: image, card
                // number, city, then branch.
                if (TextUtils.isEmpty(cardImagePath)) {
                    ToastHelper.showShort("结算卡照片不能为空")
                    return
                }
                if (TextUtils.isEmpty(mBinding.etBankNo.text)) {
                    ToastHelper.showShort("银行卡号不能为空")
                    return
                }
                if (TextUtils.isEmpty(mBinding.tvCity.text)) {
                    ToastHelper.showShort("请选择开户行城市")
                    return
                }
                if (TextUtils.isEmpty(mBinding.tvBankBranch.text)) {
                    ToastHelper.showShort("开户支行不能为空")
                    return
                }
                // Bitmap decoding, compression and base64 work run on the single executor thread,
                // so repeated taps queue up instead of running in parallel.
                executor.execute {
                    val map = TreeMap<String, String>()
                    map["bankAccountName"] = bankAccountName
                    map["identityNo"] = identityNo
                    // Spaces are stripped, in the same way as when OCR results are written into
                    // the field.
                    map["bankAccountNo"] = mBinding.etBankNo.text.toString().replace(" ", "")

                    // Each ID image is compressed with target 200 before encoding; the front goes
                    // under positiveImageContent and the back under negativeImageContent.
                    val frontBitmap = BitmapUtils.compressToSize(
                        BitmapFactory.decodeFile(mIdPath), 200
                    )
                    val frontBase64 = BitmapUtils.bitmapToBase64(frontBitmap)
                    map["positiveImageContent"] = frontBase64

                    val backBitmap =
                        BitmapUtils.compressToSize(
                            BitmapFactory.decodeFile(mIdBackPath), 200
                        )
                    val backBase64 = BitmapUtils.bitmapToBase64(backBitmap)
                    map["negativeImageContent"] = backBase64

                    map["provinceCode"] = provinceCode.toString()
                    map["cityCode"] = cityCode.toString()
                    map["branchBankNo"] = branchBankNo
                    presenter!!.loadThreeEleMent(map, LoadingDialogHelper.showLoadingDialog(fragmentManager))
                }
            }

            R.id.tv_agreement -> {
                val bundle = Bundle()
                bundle.putString("key_web_title", "共享经济合作伙伴协议")

                // The URL is the current environment's letuokeUrl with "partnerAgreement"
                // appended, opened in WebFragment under the agreement title.
                bundle.putString(
                    "keyWebUrl",
                    ApiService.getEnvironment().letuokeUrl + "partnerAgreement"
                )
                WebFragment.start(this, bundle)
            }

            R.id.tv_city -> {
                hideSoftInput()
                AddressPicker.showCityPicker(
                    context!!,
                    object : ResponseListener {
                        override fun onResponse(
                            province: Int,
                            city: Int,
                            address: String?
                        ) {
                            // The branch is cleared only when the city actually changes, so
                            // reselecting the same city keeps it. cityCode is compared before it
                            // is overwritten below, which is why this check must come first.
                            if (cityCode != city) {
                                branchBankNo = ""
                                mBinding.tvBankBranch.text = ""
                            }
                            mBinding.tvCity.setText(address)
                            provinceCode = province
                            cityCode = city
                        }
                    })
            }

            R.id.tv_bank_branch -> {
                hideSoftInput()
                // A city is required first because cityCode is passed to the branch list as
                // areaCode.
                if (!TextUtils.isEmpty(mBinding.tvCity.text)) {
                    val bundle = Bundle()
                    bundle.putString("areaCode", cityCode.toString())
                    BankBranchFragment.start(this, bundle)
                } else {
                    ToastHelper.showShort("请选择开户行城市")
                }
            }

            R.id.iv_bank -> {
                // The negative button opens the gallery once storage permission is granted, and
                // the positive button opens the camera; the dialog cannot be dismissed without
                // making a choice.
                val dialog = MaterialDialog(context!!)
                dialog.title(null, "提示")
                dialog.message(null, "请选择图片")
                dialog.negativeButton(
                    null,
                    TextStyleUtil.colorText(
                        "相册",
                        context!!.resources.getColor(R.color.blue_3A75F3)
                    )
                ) {
                    requestStoragePermission(pickImageRequestCode)
                }
                dialog.positiveButton(
                    null,
                    TextStyleUtil.colorText(
                        "拍照",
                        context!!.resources.getColor(R.color.blue_3A75F3)
                    )
                ) {
                    openCamera()
                }
                dialog.lifecycleOwner(activity!!)
                dialog.cornerRadius(DimenUtil.dpToPx(2), null)
                dialog.cancelable(false)
                dialog.show()
            }
        }
    }

    private fun openCamera() {
        // PermissionUtils receives a listener whose onRefresh asks XXPermissions for CAMERA.
        // CameraActivity starts, with the output path and the content type "bankCard", only when
        // every requested permission is granted.
        PermissionUtils.requestPermissions(object : OnRefreshListener {
            override fun onRefresh() {
                val permissions = XXPermissions.with(activity)
                permissions.permission(Manifest.permission.CAMERA)
                permissions.request(object : OnPermission {
                    override fun hasPermission(
                        granted: List<String>,
                        all: Boolean
                    ) {
                        if (all) {
                            val intent = Intent(context, CameraActivity::class.java)
                            // The camera writes to this path. The cameraRequestCode branch of
                            // onActivityResult reads the same ImageUtils.getBankFile file, so
                            // both calls must resolve to the same file.
                            val file = ImageUtils.getBankFile(context)
                            intent.putExtra(
                                "outputFilePath",
                                file.absolutePath
                            )
                            intent.putExtra(
                                "contentType",
                                "bankCard"
                            )
                            startActivityForResult(
                                intent,
                                cameraRequestCode
                            )
                        } else {
                            ToastHelper.showShort("获取权限成功，部分权限未正常授予")
                        }
                    }

                    override fun noPermission(
                        denied: List<String>,
                        never: Boolean
                    ) {
                        // When never is true, the app's settings page opens instead of a toast.
                        if (never) {
                            XXPermissions.gotoPermissionSettings(context)
                        } else {
                            ToastHelper.showShort("获取权限失败")
                        }
                    }
                })
            }

            override fun onLoadMore() {
            }
        }, Manifest.permission.CAMERA)
    }

    /**
     * Request codes that route onActivityResult: 5 for the gallery pick, 6 for the crop and 111
     * for the camera; they must stay distinct.
     */
    val pickImageRequestCode = 5
    private val cropRequestCode = 6
    private val cameraRequestCode = 111 // 定义相机拍摄请求码
    /**
     * requestCode travels inside the listener so that the gallery intent comes back with it; here
     * only pickImageRequestCode is passed.
     */
    private fun requestStoragePermission(requestCode: Int) {
        PermissionUtils.requestPermissions(
            PickImagePermissionListener(
                this,
                requestCode
            ),
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * 相册权限监听类
     */
    class PickImagePermissionListener(private var fragment: UploadBankFragment, private var requestCode: Int) : OnRefreshListener {
        /**
         * The listener holds the fragment and the request code, so the nested handler can start
         * the gallery intent from that fragment.
         */
        override fun onRefresh() {
            val permissions = XXPermissions.with(fragment.activity)
            permissions.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.request(PickImagePermissionHandler(this))
        }

        class PickImagePermissionHandler(private var listener: PickImagePermissionListener) :
            OnPermission {
            override fun hasPermission(granted: List<String>, all: Boolean) {
                if (all) {
                    // ACTION_PICK over external image content; the chosen Uri comes back in
                    // onActivityResult under listener.requestCode.
                    val intent = Intent("android.intent.action.PICK", null)
                    intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*"
                    )
                    listener.fragment.startActivityForResult(intent, listener.requestCode)
                } else ToastHelper.showShort("获取权限成功，部分权限未正常授予")
            }

            /**
             * Denial marked "never" calls XXPermissions.gotoPermissionSettings with the context.
             * Otherwise it shows a failure toast.
             */
            override fun noPermission(denied: List<String>, never: Boolean) {
                if (never) {
                    XXPermissions.gotoPermissionSettings(listener.fragment.context)
                } else ToastHelper.showShort("获取权限失败")
            }
        }

        override fun onLoadMore() {
        }
    }

    /**
     * Set only in showCardImage; tv_next requires it to be non-empty, so an image must have been
     * shown before submitting.
     */
    private var cardImagePath = ""
    /**
     * File name for the cropped image, shared by cropImage and the crop branch of
     * onActivityResult.
     */
    private val BANK_PATH_NAME = "bank"

    /**
     * 获取用于保存裁剪图片的文件，不存在时创建
     *
     * @param fileName 文件名（不含扩展名）
     * @return 图片文件
     */
    fun getPhotoFile(fileName: String): File {
        // The same name always maps to the same file under filesDir/photoCover. The folder and an
        // empty file are created when missing; a failed create is only printed, and the File is
        // returned anyway.
        val fileDir =
            File(activity!!.filesDir.path + "/photoCover" + File.separator)
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        val targetFile = File(fileDir, fileName + ".jpg")
        if (!targetFile.exists()) {
            try {
                targetFile.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return targetFile
    }

    /**
     * 裁剪图片
     *
     * @param uri 原始图片的Uri
     */
    fun cropImage(uri: Uri, requestCode: Int, bankPath: String) {
        // Uses the system crop action. The output file is deleted and recreated empty, turned into
        // a content Uri, and read and write access to it is granted to every activity that
        // resolves the intent, because the crop app writes into this app's files directory.
        val intent = Intent("com.android.camera.action.CROP")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        intent.putExtra("crop", "true")
        intent.setDataAndType(uri, "image/*")
        // aspectX is a float ratio with aspectY 1; a 900x300 view gives 3.0:1. The output size
        // equals the view's pixel size, so the crop matches ivBank once it has been laid out.
        intent.putExtra("aspectX", mBinding.ivBank.width * 1.0f / mBinding.ivBank.height)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", mBinding.ivBank.width)
        intent.putExtra("outputY", mBinding.ivBank.height)
        intent.putExtra("scale", true)
        intent.putExtra(
            "outputFormat",
            Bitmap.CompressFormat.JPEG.toString()
        )
        // With return-data false the result is written to the output Uri rather than the Intent,
        // which is why the crop branch reads getPhotoFile instead of data.
        intent.putExtra("return-data", false)
        val f: File = getPhotoFile(bankPath)
        if (f.exists()) {
            //删除文件
            f.delete()
        }
        f.createNewFile()
        // getPhotoFile is called again and resolves to the same path as f.
        val mUri: Uri = FileUtils.toUri(context, getPhotoFile(bankPath))
        intent.putExtra("output", mUri)
        val resInfoList = activity!!.packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            activity!!.grantUriPermission(
                packageName,
                mUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        intent.putExtra("noFaceDetection", true)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than OK, such as a cancelled crop or camera, is ignored, so the
        // previous image and card number stay.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // A gallery pick leads into cropping; the cropped file, not the original image, is
            // what gets shown and recognized.
            pickImageRequestCode -> {
                // 选择图片返回后，跳转到裁剪界面
                data?.data?.let { uri ->
                    cropImage(uri, cropRequestCode, BANK_PATH_NAME)
                }
            }

            cropRequestCode -> {
                // 裁剪图片返回后，显示裁剪后的图片
                val file = getPhotoFile(BANK_PATH_NAME)
                val croppedUri = file.absolutePath
                showCardImage(croppedUri)
            }

            // Camera output is not cropped; it is read from the same path that openCamera gave
            // CameraActivity.
            cameraRequestCode -> {
                val file = ImageUtils.getBankFile(context)
                val croppedUri = file.absolutePath
                showCardImage(croppedUri)
            }
        }

    }

    fun showCardImage(imagePath: String) {
        // Resets the retry counter for the new image, then shows it, marks it uploaded and records
        // its path before sending it to OCR.
        retryCount = 0
        if (!TextUtils.isEmpty(imagePath)) {
            // A fresh time-based signature together with skipMemoryCache makes Glide reload the
            // same path every time, because crop and camera overwrite one fixed file.
            Glide.with(activity!!).load(imagePath)
                .signature(ObjectKey(System.currentTimeMillis()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().skipMemoryCache(true).into(mBinding.ivBank)
            mBinding.tvBankStatus.text = "已上传"
            cardImagePath = imagePath
            // A sampled decode is compressed with target 300, and the result arrives in
            // onBitmapLoaded.
            BitmapUtils.compressToSizeAsync(
                ImageUtils.decodeSampledBitmap(imagePath), 300,
                object : OnBitmapLoadedListener {
                    override fun onBitmapLoaded(bmp: Bitmap) {
                        // activity 正在结束时不再提交识别
                        val host = activity ?: return
                        if (host.isFinishing) {
                            return
                        }
                        // The OCR request is posted to the UI thread before the presenter is
                        // called, unless the fragment was detached meanwhile.
                        host.runOnUiThread {
                            if (!isAdded) return@runOnUiThread
                            val map = TreeMap<String, String>()
                            val base64 = BitmapUtils.bitmapToBase64(bmp)
                            map["imageData"] = base64
                            map["imageType"] = "BANK_CARD"
                            map["sourcechnl"] = "1"
                            presenter!!.recognizeIdCard("", map, LoadingDialogHelper.showLoadingDialog(fragmentManager))
                        }
                    }
                })
        }
    }

    /**
     * Receives the pick from BankBranchFragment: the number is kept for the submit map and the
     * name is shown. An OK result must carry a Bundle, or the !! throws.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            branchBankNo = data!!.getString("branchBankNo", "")
            mBinding.tvBankBranch.text = data.getString("branchBankName", "")
        }
    }

    companion object {
        /**
         * The caller's bundle becomes the arguments and should hold idPath, idBackPath, identityNo
         * and bankAccountName, which initData reads with !!.
         */
        fun launch(fragment: SupportFragment, bundle: Bundle?) {
            val uploadBankFragment = UploadBankFragment()
            uploadBankFragment.arguments = bundle
            fragment.start(uploadBankFragment)
        }
    }

}
