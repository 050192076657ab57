/*
 * Shows a web page in a bridge-enabled WebView and gives the page native services through
 * JsBridge: QR scanning, HTTP requests, WeChat sharing, image saving and navigation. onViewCreated
 * reads url and title from the arguments, configures the WebView and registers the bridge.
 * initData then loads one of two kinds of page: one that needs a token fetched first, or the url
 * with session query parameters appended. Page file uploads keep the WebView's callback in
 * uploadCallback or uploadCallbacks until onActivityResult answers it with Uris or null. A scan
 * started by the page keeps its handler in pendingHandler until onFragmentResult answers it.
 */
package com.velrorio.base.basic

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.fenvetix.wtb.router.IAppRouter
import com.velrorio.base.BaseFragment
import com.velrorio.base.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.analytics.MobclickAgent
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectOutputStream
import java.net.URL
import java.util.TreeMap
import java.util.UUID
import app.common.FileUtils
import app.router.RouterConfig
import ui.callback.MessageListener
import router.registry.RouterRegistry
import ui.toast.ToastHelper
import app.config.AppConstants
import app.callback.OnBitmapLoadedListener
import app.callback.OnRefreshListener
import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog
import app.databinding.ProgressWebBinding
import app.base.AppBase
import app.api.ApiClient
import app.api.ApiSubscriber
import app.api.RequestHelper
import app.util.AppContext
import app.util.BitmapUtils
import app.util.DimenUtil
import app.util.ImageSaver
import app.util.PermissionUtils
import app.util.TextStyleUtil
import app.util.UserSession
import app.util.LoadingDialogHelper
import me.yokeyword.fragmentation.SupportFragment
import org.json.JSONObject
import retrofit2.Response
import wendu.dsbridge.CompletionHandler
import wendu.dsbridge.DWebView

open class WebFragment : BaseFragment<ProgressWebBinding, AppBase>() {

    // 拍照保存的图片文件
    private var cameraImageFile: File? = null
    // 录像或图库选择时的输出 Uri
    private var captureUri: Uri? = null
    /**
     * Set in onViewCreated from keyWebUrl; the token loaders rewrite it before loading.
     */
    private var url: String? = null
    private var title: String? = null
    /**
     * Uri handed to the camera by takePhoto. handleCaptureResult returns it when the camera
     * answers without data.
     */
    private var cameraImageUri: Uri? = null
    /**
     * Callback of the older single-file chooser (openFileChooser). Each callback must be answered
     * once, with a Uri or null, and is then cleared.
     */
    private var uploadCallback: ValueCallback<Uri>? = null
    /**
     * Callback of onShowFileChooser, under the same answer-once rule, taking an array or null.
     * When both callbacks are set, onActivityResult answers this one.
     */
    private var uploadCallbacks: ValueCallback<Array<Uri>>? = null

    // 录像保存的视频文件
    private var videoFile: File? = null
    /**
     * Any calls still in this list are cancelled and the list cleared in onDestroy.
     */
    private val pendingCalls = ArrayList<okhttp3.Call>(2)
    /**
     * Created on the executor by the token loaders, or on the first share if it is still null.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Close control that onPageFinished shows only while the WebView has history to go back to;
     * tapping it pops the fragment.
     */
    var closeLayout: RelativeLayout? = null
        private set
    /**
     * Also the request code QRCodeFragment.startScanner uses (100), so onFragmentResult reads scan
     * results under this value.
     */
    private val requestPhoto = 100 // 拍照
    private val requestVideo = 101 // 录像
    /**
     * Request code of the system content chooser opened by openGallery.
     */
    private val requestFileChooser = 10000 // 选择文件
    /**
     * Handler of the page's pending qrcode call, answered and cleared in onFragmentResult.
     */
    private var pendingHandler: CompletionHandler<Any>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_web
    }

    override fun getStatusBarColor(): Int {
        return R.color.blue_0072ff
    }

    override fun getVariableId(): Int {
        return AppConstants.DURATION_SECONDS
    }

    /**
     * Chooses how to load the page, checked in this order: the sign flag, a url containing the
     * <TEMPORARY_TOKEN> marker, the register flag, then a plain url. A plain url gets
     * buildQueryString joined with & if it already has a query, e.g. "…/a?x=1" becomes
     * "…/a?x=1&appCode=…"; otherwise it is joined with ?. It reads url, so onViewCreated must
     * already have set it, and arguments must be non-null.
     */
    override fun initData() {
        // The toolbar back arrow walks back through web history first and pops the fragment only
        // at its start.
        binding.root.findViewById<Toolbar>(R.id.tool_bar).setNavigationOnClickListener(View.OnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                pop()
            }
        })
        if (arguments!!.getBoolean("sign", false)) {
            // 签名页面
            loadSignPage()
        } else if (url!!.contains("<TEMPORARY_TOKEN>")) {
            loadTemporaryTokenPage()
        } else if (arguments!!.getBoolean("register", false)) {
            loadRegisterPage()
        } else if (url!!.contains("?")) {
            val urlSB = url + "&" + buildQueryString()
            binding.webView.loadUrl(urlSB)
        } else {
            val urlSB = url + "?" + buildQueryString()
            binding.webView.loadUrl(urlSB)
        }
    }

    /**
     * Builds the fixed query: app code, user level, entry type, location, agent, role and dark
     * mode, plus customerNo, posSn, FromWhich and merId from the arguments. Missing arguments
     * become empty strings. Values are appended as they are, without URL encoding, and a null
     * level is written as the text null.
     */
    private fun buildQueryString(): String {
        // 添加额外地址参数
        val userInfoModel = UserSession.userInfo.userInfoModel
        val queryStringBuilder = StringBuilder()
        queryStringBuilder
            .append("appCode=")
            .append("ZHUANXU_PARTNER")
            .append("&")
            .append("level=")
            .append(userInfoModel?.level)
            .append("&")
            .append("intoType=")
            .append("APP")
            .append("&")
            .append("customerNo=")
            .append(arguments!!.getString("customerNo", ""))
            .append("&")
            .append("posSn=")
            .append(
                arguments!!.getString("posSn", "")
            )
            .append("&")
            .append("FromWhich=")
            .append(arguments!!.getString("FromWhich", ""))
            .append("&")
            .append("latitude=")
            .append(UserSession.userInfo.LOCATION_LATITUDE)
            .append("&")
            .append("longitude=")
            .append(UserSession.userInfo.LOCATION_LONGITUDE)
            .append("&")
            .append("agentNo=")
            .append(UserSession.userInfo.AGENT_NO)
            .append("&")
            .append("merId=")
            .append(arguments!!.getString("merId", ""))
            .append("&")
            .append("role=")
            .append(UserSession.userInfo.ROLE)
            .append("&")
            .append("dark=")
            .append(AppContext.isNightMode().toString())
        return queryStringBuilder.toString()
    }

    /*签名*/
    private fun loadSignPage() {
        // The WeChat API object is created off the main thread here so that sharing can reuse
        // wxApi later.
        AppContext.executor.execute {
            wxApi = WXAPIFactory.createWXAPI(
                context,
                "WECHAT_APP_ID_PLACEHOLDER",
                false
            )
        }
        val requestData = JSONObject()
        val dialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
        // The 15000 timeout travels to createService inside requestData; the request's query map
        // is empty.
        requestData.put("timeout", 15000L)
        RequestHelper.execute(
            ApiClient.createService(requestData).get(
                (RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter).appId + "temporary/token",
                TreeMap()
            ),
            object : ApiSubscriber<Any, Response<Any>>(false) {
                // With an empty message nothing is shown and the page stays. Otherwise the text is
                // read as JSON and its "message" field is shown; if that parse or cast fails, the
                // raw text is shown. The dialog can't be cancelled, and its only button pops this
                // fragment.
                override fun onFailure(code: Int, message: String?) {
                    if (!TextUtils.isEmpty(message)) {
                        var msg = message
                        try {
                            msg = JSONObject(message).get("message") as String
                        } catch (e: Exception) {
                        }
                        val alertDialog = MaterialDialog(context!!)
                        alertDialog.title(null, "提示")
                        alertDialog.message(null, msg)
                        alertDialog.positiveButton(
                            null, TextStyleUtil.colorText(
                                "确定", context!!.resources.getColor(
                                    R.color.blue_3A75F3
                                )
                            )
                        ) { pop() }
                        alertDialog.cornerRadius(DimenUtil.dpToPx(2), null)
                        alertDialog.cancelable(false)
                        alertDialog.show()
                    }
                }

                override fun onFinish() {
                    dialog.dismiss()
                }

                override fun onSuccess(model: Response<Any>) {
                    // The body is read as a map holding a string temporaryToken; a body of another
                    // shape throws a cast exception here.
                    val temporaryToken: String = (model.body() as Map<String, Any>)["temporaryToken"] as String
                    url = url + temporaryToken
                    // TreeMap keeps the entries sorted by key, CHANNEL_ID before CLIENT_VERSION,
                    // and each value already holds its name= part.
                    val queryMap: MutableMap<String, String> =
                        TreeMap()
                    queryMap["CHANNEL_ID"] = "channelId=HTKTK_APP"
                    // The version is read from the package of the current top activity when the
                    // token arrives.
                    queryMap["CLIENT_VERSION"] = "clientVersion=" +
                            AppContext.topActivity!!.packageManager.getPackageInfo(
                                AppContext.topActivity!!.packageName, 0
                            ).versionName
                    val router = RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter
                    url = router.buildUrl(url!!, queryMap)
                    binding.webView.loadUrl(url)
                }
            },
            this@WebFragment,
            { dialog.dismiss() })
    }

    /**
     * Same request and failure handling as loadSignPage, but the token is not appended to url. It
     * is passed to buildUrl as a TEMPORARY_TOKEN entry alongside the channel and version entries.
     */
    private fun loadTemporaryTokenPage() {
        AppContext.executor.execute {
            wxApi = WXAPIFactory.createWXAPI(
                context,
                "WECHAT_APP_ID_PLACEHOLDER",
                false
            )
        }
        val requestData = JSONObject()
        val dialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
        requestData.put("timeout", 15000L)
        RequestHelper.execute(
            ApiClient.createService(requestData).get(
                (RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter).appId + "temporary/token",
                TreeMap()
            ),
            object : ApiSubscriber<Any, Response<Any>>(false) {
                override fun onFailure(code: Int, message: String?) {
                    if (!TextUtils.isEmpty(message)) {
                        var msg = message
                        try {
                            msg = JSONObject(message).get("message") as String
                        } catch (e: Exception) {
                        }
                        val alertDialog = MaterialDialog(context!!)
                        alertDialog.title(null, "提示")
                        alertDialog.message(null, msg)
                        alertDialog.positiveButton(
                            null, TextStyleUtil.colorText(
                                "确定", context!!.resources.getColor(
                                    R.color.blue_3A75F3
                                )
                            )
                        ) { pop() }
                        alertDialog.cornerRadius(DimenUtil.dpToPx(2), null)
                        alertDialog.cancelable(false)
                        alertDialog.show()
                    }
                }

                override fun onFinish() {
                    dialog.dismiss()
                }

                override fun onSuccess(model: Response<Any>) {
                    val temporaryToken: String = (model.body() as Map<String, Any>)["temporaryToken"] as String
                    val queryMap: MutableMap<String, String> =
                        TreeMap()
                    // With all three keys present, the TreeMap order is CHANNEL_ID,
                    // CLIENT_VERSION, TEMPORARY_TOKEN.
                    queryMap["TEMPORARY_TOKEN"] = "temporaryToken=" + temporaryToken
                    queryMap["CHANNEL_ID"] = "channelId=HTKTK_APP"
                    queryMap["CLIENT_VERSION"] = "clientVersion=" +
                            AppContext.topActivity!!.packageManager.getPackageInfo(
                                AppContext.topActivity!!.packageName, 0
                            ).versionName
                    val router = RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter
                    url = router.buildUrl(url!!, queryMap)
                    binding.webView.loadUrl(url)
                }
            },
            this@WebFragment,
            { dialog.dismiss() })
    }

    /**
     * Register page. POSTs the terminal, location, agent and customer data to the router's version
     * plus "token" with a 30000 timeout, then loads the returned url with ?token= and the returned
     * token appended.
     */
    private fun loadRegisterPage() {
        val dialog = LoadingDialogHelper.showLoadingDialog(fragmentManager)
        val requestData = JSONObject()
        requestData.put("timeout", 30000)
        val requestBody: MutableMap<String, Any?> =
            TreeMap()
        // The text 未绑定 is removed from posSn, so a posSn made of just that text is sent as an
        // empty string.
        requestBody["posSN"] = arguments!!.getString("posSn", "").replace("未绑定", "")
        requestBody["intoType"] = "APP"
        if (arguments!!.getBoolean("continue", false))
            requestBody["scope"] = "RG"
        else
            requestBody["scope"] = "RG"
        requestBody["latitude"] = UserSession.userInfo.LOCATION_LATITUDE
        requestBody["longitude"] = UserSession.userInfo.LOCATION_LONGITUDE
        requestBody["agentNo"] = UserSession.userInfo.AGENT_NO
        requestBody["customerNo"] = arguments!!.getString("customerNo", "")

        // The body was built as a TreeMap, so this cast holds.
        RequestHelper.execute(
            ApiClient.createService(requestData).post(
                "${(RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter).version}token",
                requestBody as TreeMap<String, Any>
            ),
            object : ApiSubscriber<Any, Response<Any>>(false) {
                override fun onFailure(code: Int, message: String?) {
                    if (!TextUtils.isEmpty(message)) {
                        var msg = message
                        try {
                            msg = JSONObject(message).get("message") as String
                        } catch (e: Exception) {
                        }
                        val alertDialog = MaterialDialog(context!!)
                        alertDialog.title(null, "提示")
                        alertDialog.message(null, msg)
                        alertDialog.positiveButton(
                            null, TextStyleUtil.colorText(
                                "确定", context!!.resources.getColor(
                                    R.color.blue_3A75F3
                                )
                            )
                        ) { pop() }
                        alertDialog.cornerRadius(DimenUtil.dpToPx(2), null)
                        alertDialog.cancelable(false)
                        alertDialog.show()
                    }
                }

                override fun onFinish() {
                    dialog.dismiss()
                }

                override fun onSuccess(model: Response<Any>) {
                    val responseMap = model.body() as Map<String, Any>
                    val token = "${responseMap["url"]}?token=${responseMap["token"]}"
                    binding.webView.loadUrl(token)
                }
            },
            this@WebFragment,
            { dialog.dismiss() })
    }


    /**
     * Proxies a DELETE for the page. The body comes from the page's "data" string if it is
     * non-empty, otherwise from "body", parsed by Gson into a TreeMap; with neither, the body is
     * empty. The page gets a JSON string of result: responseText, statusCode, statusMessage and
     * headers on success, or statusCode and statusMessage on failure.
     */
    private fun sendDeleteRequest(
        requestData: JSONObject,
        mCallbackFunction: CompletionHandler<Any>,
        isStream: Boolean,
        result: HashMap<String, Any>
    ) {
        var requestBody: TreeMap<String, Any> =
            TreeMap()
        if (!TextUtils.isEmpty(requestData.optString("data"))) {
            requestBody = Gson().fromJson(
                requestData.optString("data"),
                TreeMap::class.java
            ) as TreeMap<String, Any>
        } else if (!TextUtils.isEmpty(requestData.optString("body"))) {
            requestBody = Gson().fromJson(
                requestData.optString("body"),
                TreeMap::class.java
            ) as TreeMap<String, Any>
        }
        RequestHelper.execute(
            ApiClient.createService(requestData)
                .delete(requestData.optString("url"), requestBody),
            object : ApiSubscriber<Any, Response<Any>>(isStream) {
                override fun onSuccess(model: Response<Any>) {
                    var `object`: Any = ""
                    if (isStream) {
                        if (model.body() != null) {
                            // For a stream response the body is Java-serialized and then
                            // Base64-encoded with flag 0 (DEFAULT), so the page receives text.
                            `object` = Base64.encodeToString(serializeObject(model.body()!!), 0)
                        }
                    } else if (model.body() != null) {
                        `object` = model.body()!!
                    }
                    result["responseText"] = `object`
                    result["statusCode"] = model.raw().code()
                    result["statusMessage"] = model.raw().message()
                    // Headers go out as a map from name to all of its values, so a repeated header
                    // keeps every value.
                    val headers: Map<String, List<String>> = model.raw().headers().toMultimap()
                    result["headers"] = headers
                    mCallbackFunction.complete(Gson().toJson(result))
                }

                override fun onFailure(code: Int, message: String?) {
                    result["statusCode"] = code
                    result["statusMessage"] = message!!
                    mCallbackFunction.complete(Gson().toJson(result))
                }

                override fun onFinish() {}
            }, this@WebFragment, null)
    }

    /**
     * Proxies a GET. Unlike the other methods it ignores "data" and "body" and always sends an
     * empty map. The response is packed as in sendDeleteRequest, except that statusCode is taken
     * from the Response itself.
     */
    private fun sendGetRequest(
        requestData: JSONObject,
        mCallbackFunction: CompletionHandler<Any>,
        isStream: Boolean,
        result: HashMap<String, Any>
    ) {
        val requestBody: TreeMap<String, Any> =
            TreeMap()
        RequestHelper.execute(
            ApiClient.createService(requestData)
                .get(requestData.optString("url"), requestBody),
            object : ApiSubscriber<Any, Response<Any>>(isStream) {
                override fun onSuccess(model: Response<Any>) {
                    var `object`: Any = ""
                    if (isStream) {
                        if (model.body() != null) {
                            `object` = Base64.encodeToString(serializeObject(model.body()!!), 0)
                        }
                    } else if (model.body() != null) {
                        `object` = model.body()!!
                    }
                    result["responseText"] = `object`
                    result["statusCode"] = model.code()
                    result["statusMessage"] = model.raw().message()
                    val headers: Map<String, List<String>> = model.raw().headers().toMultimap()
                    result["headers"] = headers
                    mCallbackFunction.complete(Gson().toJson(result))
                }

                override fun onFailure(code: Int, message: String?) {
                    result["statusCode"] = code
                    result["statusMessage"] = message!!
                    mCallbackFunction.complete(Gson().toJson(result))
                }

                override fun onFinish() {}
            }, this@WebFragment, null)
    }

    /**
     * Proxies a POST; body selection and the answer to the page follow sendDeleteRequest.
     */
    private fun sendPostRequest(
        requestData: JSONObject,
        mCallbackFunction: CompletionHandler<Any>,
        isStream: Boolean,
        result: HashMap<String, Any>
    ) {
        var requestBody: TreeMap<String, Any> =
            TreeMap()
        if (!TextUtils.isEmpty(requestData.optString("data"))) {
            requestBody = Gson().fromJson(
                requestData.optString("data"),
                TreeMap::class.java
            ) as TreeMap<String, Any>
        } else if (!TextUtils.isEmpty(requestData.optString("body"))) {
            requestBody = Gson().fromJson(
                requestData.optString("body"),
                TreeMap::class.java
            ) as TreeMap<String, Any>
        }
        RequestHelper.execute(
            ApiClient.createService(requestData)
                .post(requestData.optString("url"), requestBody),
            object : ApiSubscriber<Any, Response<Any>>(isStream) {
                override fun onSuccess(model: Response<Any>) {
                    var `object`: Any = ""
                    if (isStream) {
                        if (model.body() != null) {
                            `object` = Base64.encodeToString(serializeObject(model.body()!!), 0)
                        }
                    } else if (model.body() != null) {
                        `object` = model.body()!!
                    }
                    result["responseText"] = `object`
                    result["statusCode"] = model.raw().code()
                    result["statusMessage"] = model.raw().message()
                    val headers: Map<String, List<String>> = model.raw().headers().toMultimap()
                    result["headers"] = headers
                    mCallbackFunction.complete(Gson().toJson(result))
                }

                override fun onFailure(code: Int, message: String?) {
                    result["statusCode"] = code
                    result["statusMessage"] = message!!
                    mCallbackFunction.complete(Gson().toJson(result))
                }

                override fun onFinish() {}
            }, this@WebFragment, null)
    }

    /**
     * Proxies a PUT; body selection and the answer to the page follow sendDeleteRequest.
     */
    private fun sendPutRequest(
        requestData: JSONObject,
        mCallbackFunction: CompletionHandler<Any>,
        isStream: Boolean,
        result: HashMap<String, Any>
    ) {
        var requestBody: TreeMap<String, Any> =
            TreeMap()
        if (!TextUtils.isEmpty(requestData.optString("data"))) {
            requestBody = Gson().fromJson(
                requestData.optString("data"),
                TreeMap::class.java
            ) as TreeMap<String, Any>
        } else if (!TextUtils.isEmpty(requestData.optString("body"))) {
            requestBody = Gson().fromJson(
                requestData.optString("body"),
                TreeMap::class.java
            ) as TreeMap<String, Any>
        }
        RequestHelper.execute(
            ApiClient.createService(requestData)
                .put(requestData.optString("url"), requestBody),
            object : ApiSubscriber<Any, Response<Any>>(isStream) {
                override fun onSuccess(model: Response<Any>) {
                    var `object`: Any = ""
                    if (isStream) {
                        if (model.body() != null) {
                            `object` = Base64.encodeToString(serializeObject(model.body()!!), 0)
                        }
                    } else if (model.body() != null) {
                        `object` = model.body()!!
                    }
                    result["responseText"] = `object`
                    result["statusCode"] = model.raw().code()
                    result["statusMessage"] = model.raw().message()
                    val headers: Map<String, List<String>> = model.raw().headers().toMultimap()
                    result["headers"] = headers
                    mCallbackFunction.complete(Gson().toJson(result))
                }

                override fun onFailure(code: Int, message: String?) {
                    result["statusCode"] = code
                    result["statusMessage"] = message!!
                    mCallbackFunction.complete(Gson().toJson(result))
                }

                override fun onFinish() {}
            }, this@WebFragment, null)
    }

    /**
     * Writes object with Java serialization and returns the bytes. Any failure, such as a body
     * that isn't Serializable, is printed and returns null.
     */
    private fun serializeObject(`object`: Any?): ByteArray? {
        var bytes: ByteArray? = null
        try {
            val outputStream = ByteArrayOutputStream()
            val oos = ObjectOutputStream(outputStream)
            oos.writeObject(`object`)
            bytes = outputStream.toByteArray()
            outputStream.close()
            oos.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return bytes
    }

    /**
     * Three-way picker used for any file type: photo, video, or the file chooser with acceptTypes.
     * cancelable(false) blocks the back key and outside taps, so the user leaves it only through
     * one of the three options.
     */
    private fun showMediaPickerDialog(acceptTypes: String) {
        val view = LayoutInflater.from(activity).inflate(
            R.layout.dialog_photo_layout, null
        )
        val tvMessage: TextView = view.findViewById(R.id.tv_message)
        val tvPhoto: TextView = view.findViewById(R.id.tv_photo)
        val tvVideo: TextView = view.findViewById(R.id.tv_video)
        val tvFile: TextView = view.findViewById(R.id.tv_file)
        tvMessage.setText("请选择方式")
        val dialog = MaterialDialog(context!!)
        dialog.customView(null, view!!)
        dialog.cornerRadius(DimenUtil.dpToPx(2), null)
        dialog.cancelable(false)
        dialog.show()
        view.setPadding(0, 0, 0, 0)
        tvPhoto.setOnClickListener(View.OnClickListener {
            takePhoto()
            dialog.dismiss()
        })
        tvVideo.setOnClickListener(View.OnClickListener {
            recordVideo()
            dialog.dismiss()
        })
        tvFile.setOnClickListener(View.OnClickListener {
            openGallery(acceptTypes)
            dialog.dismiss()
        })
    }

    /**
     * Points the camera at cameraImageFile. From Android N it goes through the app's FileProvider
     * with authority packageName + ".basefileProvider"; before that it uses a file Uri. The Uri is
     * kept in cameraImageUri for handleCaptureResult.
     */
    private fun takePhoto() {
        val uri: Uri?
        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                activity!!.applicationContext,
                activity!!.packageName + ".basefileProvider", cameraImageFile!!
            )
        } else {
            Uri.fromFile(cameraImageFile)
        }
        cameraImageUri = uri
        launchCamera(uri!!, requestPhoto)
    }

    /**
     * Records a video into videoFile and keeps its Uri in captureUri, so handleCaptureResult can
     * return it when the recorder answers without data.
     */
    private fun recordVideo() {
        captureUri = FileUtils.toUri(context, videoFile)
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // 调用android自带的录像机
        intent.action = "android.media.action.VIDEO_CAPTURE"
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
        startActivityForResult(intent, requestVideo)
    }

    /**
     * Opens the system chooser for openable content of acceptType; its result is answered only
     * from the returned data.
     */
    private fun openGallery(acceptType: String?) {
        captureUri = FileUtils.toUri(context, cameraImageFile)
        val chooserIntent = Intent(Intent.ACTION_GET_CONTENT)
        chooserIntent.addCategory(Intent.CATEGORY_OPENABLE)
        chooserIntent.type = acceptType
        startActivityForResult(
            Intent.createChooser(chooserIntent, "Image Chooser"),
            requestFileChooser
        )
    }

    /**
     * Back always consumes the event: it goes back in web history or pops the fragment.
     */
    override fun onBackPressedSupport(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            pop()
        }
        return true
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun chooseFiles(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        if (uploadCallbacks != null) {
            uploadCallbacks!!.onReceiveValue(null)
            uploadCallbacks = null
        }
        uploadCallbacks = filePathCallback
        PermissionUtils.requestPermissions(object : OnRefreshListener {
            override fun onRefresh() {
                val permissions = XXPermissions.with(activity)
                permissions.permission(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                permissions.request(object : OnPermission {
                    override fun hasPermission(granted: MutableList<String>, all: Boolean) {
                        if (context != null && !isDetached && all) {
                            val type =
                                if (fileChooserParams?.acceptTypes != null) {
                                    if (fileChooserParams.acceptTypes.isNotEmpty()
                                        && !TextUtils.isEmpty(fileChooserParams.acceptTypes[0])
                                    ) {
                                        fileChooserParams.acceptTypes[0]
                                    } else {
                                        "*/*"
                                    }
                                } else {
                                    "*/*"
                                }
                            when (type) {
                                "*/*" -> {
                                    showMediaPickerDialog(type)
                                }
                                "video/*" -> {
                                    recordVideo()
                                }
                                else -> {
                                    val tempDialog = MaterialDialog(context!!)
                                    tempDialog.title(null, "提示")
                                    tempDialog.message(null, "请选择方式")
                                    tempDialog.negativeButton(
                                        null, TextStyleUtil.colorText(
                                            "拍照", context!!.resources.getColor(
                                                R.color.blue_3A75F3
                                            )
                                        )
                                    ) { takePhoto() }
                                    tempDialog.positiveButton(
                                        null, TextStyleUtil.colorText(
                                            "图库", context!!.resources.getColor(
                                                R.color.blue_3A75F3
                                            )
                                        )
                                    ) { openGallery(type) }
                                    tempDialog.cornerRadius(DimenUtil.dpToPx(2), null)
                                    tempDialog.cancelable(false)
                                    tempDialog.show()
                                    // Back on this dialog answers any pending callback with null;
                                    // returning false lets the dialog handle the key as well.
                                    tempDialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                            if (event.action == KeyEvent.ACTION_DOWN) {
                                                tempDialog.dismiss()
                                                if (uploadCallback != null) {
                                                    uploadCallback!!.onReceiveValue(
                                                        null
                                                    )
                                                    uploadCallback = null
                                                }
                                                if (uploadCallbacks != null) {
                                                    uploadCallbacks!!.onReceiveValue(
                                                        null
                                                    )
                                                    uploadCallbacks = null
                                                }
                                            }
                                        }
                                        false
                                    })
                                }
                            }
                        }
                    }

                    // A refusal answers the callback with null so that the page's file input is
                    // not left waiting.
                    override fun noPermission(denied: MutableList<String>, never: Boolean) {
                        if (uploadCallbacks != null) {
                            uploadCallbacks!!.onReceiveValue(null)
                            uploadCallbacks = null
                        }
                        if (never) {
                            ToastHelper.showShort("被永久拒绝授权，请手动授予权限")
                            XXPermissions.gotoPermissionSettings(
                                context
                            )
                        } else {
                            ToastHelper.showShort("获取权限失败,可能会影响您的使用")
                        }
                    }
                })
            }

            // The other branch of PermissionUtils' listener also answers the callback with null.
            override fun onLoadMore() {
                if (uploadCallbacks != null) {
                    uploadCallbacks!!.onReceiveValue(null)
                    uploadCallbacks = null
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun openFileChooser2(uploadFile: ValueCallback<Uri>?, acceptType: String?) {
        if (uploadCallback != null) {
            // The previous callback is answered with null and then replaced.
            uploadCallback!!.onReceiveValue(null)
        }
        uploadCallback = uploadFile
        PermissionUtils.requestPermissions(object : OnRefreshListener {
            override fun onRefresh() {
                val permissions = XXPermissions.with(activity)
                permissions.permission(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                permissions.request(object : OnPermission {
                    override fun hasPermission(granted: MutableList<String>, all: Boolean) {
                        if (context != null && !isDetached && all) {
                            val type =
                                if (!TextUtils.isEmpty(acceptType)) {
                                    acceptType!!
                                } else {
                                    "*/*"
                                }
                            when (type) {
                                "*/*" -> {
                                    showMediaPickerDialog(type)
                                }

                                "video/*" -> {
                                    recordVideo()
                                }

                                else -> {
                                    val tempDialog = MaterialDialog(context!!)
                                    tempDialog.title(null, "提示")
                                    tempDialog.message(null, "请选择方式")
                                    tempDialog.negativeButton(
                                        null, TextStyleUtil.colorText(
                                            "拍照", context!!.resources.getColor(
                                                R.color.blue_3A75F3
                                            )
                                        )
                                    ) { takePhoto() }
                                    tempDialog.positiveButton(
                                        null, TextStyleUtil.colorText(
                                            "图库", context!!.resources.getColor(
                                                R.color.blue_3A75F3
                                            )
                                        )
                                    ) { openGallery(type) }
                                    tempDialog.cornerRadius(DimenUtil.dpToPx(2), null)
                                    tempDialog.cancelable(false)
                                    tempDialog.show()
                                    tempDialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                            if (event.action == KeyEvent.ACTION_DOWN) {
                                                tempDialog.dismiss()
                                                if (uploadCallback != null) {
                                                    uploadCallback!!.onReceiveValue(
                                                        null
                                                    )
                                                    uploadCallback = null
                                                }
                                                if (uploadCallbacks != null) {
                                                    uploadCallbacks!!.onReceiveValue(
                                                        null
                                                    )
                                                    uploadCallbacks = null
                                                }
                                            }
                                        }
                                        false
                                    })
                                }
                            }
                        }
                    }

                    override fun noPermission(denied: MutableList<String>, never: Boolean) {
                        if (uploadCallback != null) {
                            uploadCallback!!.onReceiveValue(null)
                            uploadCallback = null
                        }
                        if (never) {
                            ToastHelper.showShort("被永久拒绝授权，请手动授予权限")
                            XXPermissions.gotoPermissionSettings(
                                context
                            )
                        } else {
                            ToastHelper.showShort("获取权限失败,可能会影响您的使用")
                        }
                    }
                })
            }

            override fun onLoadMore() {
                if (uploadCallback != null) {
                    uploadCallback!!.onReceiveValue(null)
                    uploadCallback = null
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Starts the image capture activity, which writes to uri and answers with
     * takePhotoRequestCode.
     */
    private fun launchCamera(uri: Uri?, takePhotoRequestCode: Int) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        intent.putExtra("android.intent.extras.CAMERA_FACING", 0)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        startActivityForResult(intent, takePhotoRequestCode)
    }

    /**
     * Routes each capture or chooser result to whichever upload callback is pending, and drops the
     * result when neither is set. The array callback wins when both are set. The single-Uri
     * callback only gets data.data on RESULT_OK, without the file fallback that
     * handleCaptureResult gives the array callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestFileChooser) {
            if (uploadCallback == null && uploadCallbacks == null) {
                return
            }
            if (uploadCallbacks != null) {
                handleFileChooserResult(
                    requestCode,
                    resultCode,
                    data
                )
            } else if (uploadCallback != null) {
                var result: Uri? = null
                if (data != null && resultCode == Activity.RESULT_OK) {
                    result = data.data
                }
                uploadCallback!!.onReceiveValue(result)
                uploadCallback = null
            }
        } else if (requestCode == requestVideo) {
            if (uploadCallback == null && uploadCallbacks == null) {
                return
            }
            if (uploadCallbacks != null) {
                handleCaptureResult(
                    requestCode,
                    resultCode,
                    data
                )
            } else if (uploadCallback != null) {
                var result: Uri? = null
                if (data != null && resultCode == Activity.RESULT_OK) {
                    result = data.data
                }
                uploadCallback!!.onReceiveValue(result)
                uploadCallback = null
            }
        } else if (requestCode == requestPhoto) {
            if (uploadCallback == null && uploadCallbacks == null) {
                return
            }
            if (uploadCallbacks != null) {
                handleCaptureResult(
                    requestCode,
                    resultCode,
                    data
                )
            } else if (uploadCallback != null) {
                var result: Uri? = null
                if (data != null && resultCode == Activity.RESULT_OK) {
                    result = data.data
                }
                uploadCallback!!.onReceiveValue(result)
                uploadCallback = null
            }
        }

    }

    /**
     * Gives the array callback one Uri parsed from the returned data string, or null on cancel or
     * empty data, then clears it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun handleFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == requestFileChooser && uploadCallbacks != null) {
            val dataString = if (resultCode == Activity.RESULT_OK) data?.dataString else null
            val results: Array<Uri>? = if (dataString != null) {
                arrayOf(Uri.parse(dataString))
            } else {
                null
            }
            uploadCallbacks!!.onReceiveValue(results)
            uploadCallbacks = null
        }
    }

    /**
     * The first check reads as (neither photo nor video) or no callback, because && binds tighter
     * than ||. On RESULT_OK with no data string it returns the file Uri set before launch:
     * cameraImageUri for a photo, captureUri for a video. With a data string it parses that
     * instead. Any other result code answers null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun handleCaptureResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != requestPhoto && requestCode != requestVideo || uploadCallbacks == null) {
            return
        }
        val results: Array<Uri>?
        if (resultCode == Activity.RESULT_OK) {
            results = if (data == null || data.dataString == null) {
                if (requestCode == requestPhoto) arrayOf(cameraImageUri!!) else arrayOf(captureUri!!)
            } else {
                val dataString = data.dataString
                if (dataString != null) arrayOf(Uri.parse(dataString)) else null
            }
        } else {
            results = null
        }
        uploadCallbacks!!.onReceiveValue(results)
        uploadCallbacks = null
    }

    override fun isStatusBarPaddingEnabled(): Boolean {
        return false
    }

    /**
     * Only RESULT_OK with request code 100, the scanner's code, is handled. The page gets
     * {"results":[code]} as a JSON string. The handler is then cleared so a later result can't
     * answer it twice.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                requestPhoto -> {
                    val resultJson = JsonObject()
                    val codes = JsonArray()
                    codes.add(data?.getString("qrCode"))
                    resultJson.add("results", codes)
                    pendingHandler?.complete(Gson().toJson(resultJson))
                    pendingHandler = null
                }

                else -> {
                }
            }
        }
    }

    /**
     * Stores the handler that the next scan result answers; a second call replaces a handler that
     * is still unanswered.
     */
    fun setScanHandler(handler: CompletionHandler<Any>) {
        pendingHandler = handler
    }

    /**
     * Methods the page calls by name, registered in onViewCreated. Methods that take a
     * CompletionHandler answer the page asynchronously through it.
     */
    inner class JsBridge {

        //加载图片 分享
        inner class shareImage(private val data: Any, val callback: CompletionHandler<Any>) : Runnable {
            override fun run() {
                val url = URL((data as JSONObject).optString("picUrl"))
                val bitmap = (Glide.with(activity!!).load(url).submit().get() as BitmapDrawable).bitmap
                activity?.runOnUiThread {
                    shareImage(bitmap, data as JSONObject, callback)
                }
            }
        }
        /**
         * Starts the scanner; the code reaches handler later through onFragmentResult.
         */
        @JavascriptInterface
        fun qrcode(data: Any, handler: CompletionHandler<Any>) {
            setScanHandler(handler)
            QRCodeFragment.startScanner(this@WebFragment, null)
        }

        /**
         * data must be a JSONObject with method, url, an optional data or body, and responseType.
         */
        @JavascriptInterface
        fun onAjaxRequest(data: Any, handler: CompletionHandler<Any>) {
            dispatchRequest((data as JSONObject), handler)
        }

        /**
         * Passes this fragment to the router's hideFragment.
         */
        @JavascriptInterface
        fun goToMerchantQuery(data: Any) {
            (RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter).hideFragment(this@WebFragment)
        }

        /**
         * Passes this fragment to the router's showFragment.
         */
        @JavascriptInterface
        fun goToTerminalQuery(data: Any) {
            (RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter).showFragment(this@WebFragment)
        }

        /**
         * Passes this fragment to the router's addFragment.
         */
        @JavascriptInterface
        fun goHome(data: Any) {
            (RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter).addFragment(this@WebFragment)
        }

        @JavascriptInterface
        fun goBack(data: Any) {
            pop()
        }

        /**
         * Shares to WeChat. Without WeChat installed, the page gets isSuccess false at once.
         * Otherwise the first non-empty field decides the case: iconBase64, picBase64, picUrl,
         * iconUrl, and with none of them the launcher icon. The icon and no-image cases share a
         * web page with that thumbnail. The pic cases share the image itself and answer from
         * shareImage after compression.
         */
        @JavascriptInterface
        fun htkShare(data: Any, handler: CompletionHandler<Any>) {

            val isWeChatInstalled = queryWeChatInstalled()
            if (!isWeChatInstalled) {
                ToastHelper.showShort("请先安装微信")
                val reason = JSONObject()
                reason.put("isSuccess", false)
                reason.put("reason", "未安装微信")
                handler.complete(reason)
                return
            }

            // The bridge must deliver a JSONObject; any other type throws here.
            val jsonData = data as JSONObject
            when {
                !TextUtils.isEmpty(jsonData.optString("iconBase64")) -> {
                    // 如果本地的图片和网络的图片都存在的话 优先使用本地的图片
                    activity?.runOnUiThread {
                        val image = jsonData.optString("iconBase64")
                        // Only the exact data:image/jpeg;base64, prefix is stripped before
                        // decoding.
                        val decodedString = Base64.decode(
                            image
                                .replace("data:image/jpeg;base64,", ""), Base64.DEFAULT
                        )
                        val bitmap =
                            BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                        shareWebpage(bitmap, jsonData)
                        val reason = JSONObject()
                        reason.put("isSuccess", true)
                        reason.put("reason", "")
                        handler.complete(reason)
                    }
                }
                !TextUtils.isEmpty(jsonData.optString("picBase64")) -> {
                    activity?.runOnUiThread {
                        val image = jsonData.optString("picBase64")
                        val decodedString = Base64.decode(
                            image
                                .replace("data:image/jpeg;base64,", ""), Base64.DEFAULT
                        )

                        val bitmap =
                            BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                        shareImage(bitmap, jsonData, handler)
                    }
                }
                // The URL cases load on the executor; a load failure answers isSuccess false from
                // loadImage.
                !TextUtils.isEmpty(jsonData.optString("picUrl")) ->
                    loadImage(jsonData.optString("picUrl"), handler) { bitmap ->
                        shareImage(bitmap, jsonData, handler)
                    }
                !TextUtils.isEmpty(jsonData.optString("iconUrl")) ->
                    loadImage(jsonData.optString("iconUrl"), handler) { bitmap ->
                        shareWebpage(bitmap, jsonData)
                        val reason = JSONObject()
                        reason.put("isSuccess", true)
                        reason.put("reason", "")
                        handler.complete(reason)
                    }
                else -> {
                    // With no image field at all, the app launcher icon is used as the thumbnail.
                    val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                    shareWebpage(bitmap, jsonData)
                    val reason = JSONObject()
                    reason.put("isSuccess", true)
                    reason.put("reason", "")
                    handler.complete(reason)
                }
            }
        }

        /**
         * Saves an image to the gallery after storage permission, with picBase64 taking priority
         * over picUrl. If neither field is set, or permission is only partly granted, the page
         * gets no answer. System.nanoTime() is appended to the file name so that saves don't
         * collide.
         */
        @JavascriptInterface
        fun htkSavePic(data: Any, handler: CompletionHandler<Any>) {
            val jsonData = data as JSONObject
            val permissions = XXPermissions.with(activity)
            permissions.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.request(object : OnPermission {
                override fun hasPermission(granted: MutableList<String>, all: Boolean) {
                    if (context != null && !isDetached && all) {
                        // Both sources answer the page the same way once the save is done.
                        val saved = object : MessageListener {
                            override fun onMessage(message: String) {
                                // The saver reports "true" for success; any other text is passed
                                // to the page as the reason.
                                if (message == "true") {
                                    val reason = JSONObject()
                                    reason.put("isSuccess", true)
                                    reason.put("reason", "")
                                    handler.complete(reason)
                                } else {
                                    val reason = JSONObject()
                                    reason.put("isSuccess", false)
                                    reason.put("reason", message)
                                    handler.complete(reason)
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(jsonData.optString("picBase64"))) {
                            val image = jsonData.optString("picBase64")
                            val decodedString = Base64.decode(
                                image
                                    .replace("data:image/jpeg;base64,", ""), Base64.DEFAULT
                            )

                            val bitmap =
                                BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                            ImageSaver.saveBitmapToGallery(
                                context, bitmap, "shave_pic" + System.nanoTime(), saved)
                        } else if (!TextUtils.isEmpty(jsonData.optString("picUrl"))) {
                            loadImage(jsonData.optString("picUrl"), handler) { bitmap ->
                                ImageSaver.saveBitmapToGallery(
                                    context,
                                    bitmap,
                                    "shave_pic" + System.nanoTime(),
                                    saved
                                )
                            }
                        }
                    }
                }

                // A refusal shows a toast and, when it is permanent, opens settings, but it does
                // not answer the page.
                override fun noPermission(denied: MutableList<String>?, never: Boolean) {
                    if (never) {
                        ToastHelper.showShort("被永久拒绝授权，请手动授予权限")
                        XXPermissions.gotoPermissionSettings(
                            context
                        )
                    } else {
                        ToastHelper.showShort("获取权限失败,可能会影响您的使用")
                    }
                }
            })
        }

        @JavascriptInterface
        fun log(data: Any) {
            data.toString()
        }
    }


    /**
     * Looks for the WeChat package among the installed packages. If the query throws, true is
     * returned so sharing still goes ahead.
     */
    private fun queryWeChatInstalled(): Boolean {
        return try {
            val installedPackages: List<PackageInfo> = context!!.packageManager.getInstalledPackages(0)
            for (pi in installedPackages) {
                if (pi.packageName == "com.tencent.mm") {
                    return true
                }
            }
            false
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Loads the image at url on the executor and hands it to onLoaded on the UI thread. An image
     * that can't be loaded answers the page with isSuccess false and the reason.
     */
    private fun loadImage(url: String, handler: CompletionHandler<Any>, onLoaded: (Bitmap) -> Unit) {
        // Glide's get() blocks, so the load runs on the executor.
        AppContext.executor.execute {
            val bitmap = try {
                (Glide.with(activity!!).load(URL(url)).submit().get() as BitmapDrawable).bitmap
            } catch (e: Exception) {
                val reason = JSONObject()
                reason.put("isSuccess", false)
                reason.put("reason", e.message ?: "")
                handler.complete(reason)
                return@execute
            }
            // If the activity is gone by then, onLoaded never runs and the page gets no answer.
            activity?.runOnUiThread { onLoaded(bitmap) }
        }
    }

    /**
     * Compresses bitmap to the 500 target asynchronously, then sends it as an image message. type
     * 1 goes to the timeline; anything else, including a missing type (optInt gives 0), goes to a
     * chat. The page is told isSuccess true once sendReq returns, and the bitmap is recycled after
     * that, so it must not be used again.
     */
    private fun shareImage(
        bitmap: Bitmap,
        data: JSONObject,
        handler: CompletionHandler<Any>
    ) {
        BitmapUtils.compressToSizeAsync(bitmap, 500, object : OnBitmapLoadedListener {
            override fun onBitmapLoaded(bitmap: Bitmap) {
                val imgObj = WXImageObject(bitmap)
                val msg = WXMediaMessage()
                msg.mediaObject = imgObj
                val req = SendMessageToWX.Req()
                req.transaction = UUID.randomUUID().toString()
                req.message = msg
                req.scene =
                    if (data.optInt("type") == 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(
                        context,
                        "WECHAT_APP_ID_PLACEHOLDER",
                        false
                    )
                }
                wxApi!!.sendReq(req)
                val reason = JSONObject()
                reason.put("isSuccess", true)
                reason.put("reason", "")
                handler.complete(reason)
                bitmap.recycle()
            }
        }
        )
    }

    /**
     * Shares a web link built from the url, title and content fields, logging an analytics event
     * first. The thumbnail is compressed to the 600 target and written as PNG, where the quality
     * of 100 has no effect. type 1 selects the timeline here too, written as the opposite test.
     */
    private fun shareWebpage(
        thumb: Bitmap,
        requestData: JSONObject
    ) {
        MobclickAgent.onEvent(context, "Expanding_Agent_Share_WX")
        val webpage = WXWebpageObject()
        webpage.webpageUrl = requestData.optString("url")
        val msg = WXMediaMessage(webpage)
        msg.title = requestData.optString("title")
        msg.description = requestData.optString("content")
        val baos = ByteArrayOutputStream()
        BitmapUtils.compressToSize(thumb, 600).compress(
            Bitmap.CompressFormat.PNG, 100, baos
        )
        msg.thumbData = baos.toByteArray()
        val req = SendMessageToWX.Req()
        req.transaction = UUID.randomUUID().toString()
        req.message = msg
        req.scene =
            if (requestData.optInt(
                    "type"
                ) != 1
            ) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(
                context,
                "WECHAT_APP_ID_PLACEHOLDER",
                false
            )
        }
        wxApi!!.sendReq(req)
    }


    /**
     * Sends the page's request by its method: only exact "POST", "PUT" and "DELETE" match, and
     * anything else, including lower case, goes as GET. getString throws if method is absent.
     * result starts with statusCode 0, and isStream is true only for responseType "stream".
     */
    private fun dispatchRequest(requestData: JSONObject, mCallbackFunction: CompletionHandler<Any>) {
        val result: HashMap<String, Any> =
            HashMap()
        result["statusCode"] = 0
        val responseType = requestData.optString("responseType")
        val isStream = "stream" == responseType
        if (requestData.getString("method") == "POST") {
            sendPostRequest(requestData, mCallbackFunction, isStream, result)
        } else if (requestData.getString("method") == "PUT") {
            sendPutRequest(requestData, mCallbackFunction, isStream, result)
        } else if (requestData.getString("method") == "DELETE") {
            sendDeleteRequest(requestData, mCallbackFunction, isStream, result)
        } else {
            sendGetRequest(requestData, mCallbackFunction, isStream, result)
        }
    }


    /**
     * Settings for the bridge pages: JavaScript, DOM storage, file and content access, zoom, wide
     * viewport and multiple windows. Caching is off, and the app-cache, database and geolocation
     * paths are private app directories.
     */
    private fun configureWebView() {
        DWebView.setWebContentsDebuggingEnabled(false)
        val webSettings: WebSettings = binding.webView.getSettings()
        webSettings.setAllowContentAccess(true)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setDefaultTextEncodingName("UTF-8")
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setAllowFileAccess(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setSupportMultipleWindows(true)
        webSettings.setDomStorageEnabled(true)
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings.setAppCachePath(
            context!!
                .getDir("appcache", Context.MODE_PRIVATE)
                .path
        )
        webSettings.setDatabasePath(
            context!!
                .getDir("databases", Context.MODE_PRIVATE)
                .path
        )
        webSettings.setGeolocationDatabasePath(
            context!!
                .getDir("geolocation", Context.MODE_PRIVATE)
                .path
        )
        webSettings.setLoadWithOverviewMode(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWebView()
        closeLayout = binding.root.findViewById(R.id.rl_close)
        closeLayout!!.setOnClickListener { pop() }
        val b: Bundle? = arguments
        // title defaults to "" so that setTitle at the end has a value whenever arguments exist.
        title = b?.getString("key_web_title", "")
        // With the local-server setting, a page of a host that the code names loads from this machine.
        url = b?.getString("keyWebUrl", "")?.let { app.config2.ApiService.local(it) }

        // Uploads use fixed files in the Document folder of external storage. Only a missing
        // folder is created here; the camera or recorder writes the files themselves.
        val directory = File(Environment.getExternalStorageDirectory(), "Document")
        cameraImageFile = File(directory, "web_upload.png")
        if (!cameraImageFile!!.exists()) {
            cameraImageFile!!.parentFile.mkdir()
        }

        val videoDirectory = File(Environment.getExternalStorageDirectory(), "Document")
        videoFile = File(videoDirectory, "web_upload_video.mp4")
        if (!videoFile!!.exists()) {
            videoFile!!.parentFile.mkdir()
        }
        binding.webView!!.setWebChromeClient(object : WebChromeClient() {
            // Returning true marks console messages as handled.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.message()
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Once progress reaches 100 the bar is gone; setProgress on later loads leaves it
                // hidden.
                if (newProgress >= 100) {
                    binding.progressBar!!.setVisibility(View.GONE)
                } else {
                    binding.progressBar!!.setProgress(newProgress)
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The toolbar keeps its current title when the page title is empty, is one of the
                // two fixed titles, or starts with http or static.
                if (!TextUtils.isEmpty(title)
                    && title != "示例公司-示例应用H5前端"
                    && title != "新增商户"
                    && !title!!.startsWith("http") && !title.startsWith("static")
                ) {
                    binding.root.findViewById<TextView>(R.id.tv_title).text =
                        title
                }
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                // Returning true means this fragment now owns filePathCallback and must answer it.
                chooseFiles(filePathCallback, fileChooserParams)
                return true
            }

            override fun openFileChooser(
                valueCallback: ValueCallback<Uri>,
                acceptType: String,
                capture: String
            ) {
                openFileChooser2(valueCallback, acceptType)
            }
        })
        binding.webView!!.setWebViewClient(object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                if (view!!.canGoBack()) {
                    closeLayout!!.visibility = View.VISIBLE
                } else {
                    closeLayout!!.visibility = View.GONE
                }
                super.onPageFinished(view, url)
            }

            // Cancelling the handler stops pages with certificate errors from loading.
            override fun onReceivedSslError(webView: WebView?, sslHandler: SslErrorHandler?, sslError: SslError?) {
                sslHandler?.cancel()
            }

            override fun shouldOverrideUrlLoading(webview: WebView?, url: String?): Boolean {
                url!!.let {
                    if (it.startsWith("miniprogram")) {
                        val uri = Uri.parse(it)
                        val pathGroup = uri.authority!!.split("@")
                        val isWeChatInstalled = queryWeChatInstalled()
                        if (isWeChatInstalled) {
                            if (pathGroup.size < 2) {
                                // 数据有误
                                return true
                            }
                            // 跳转到微信小程序
                            val api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER")
                            val miniProgramReq = WXLaunchMiniProgram.Req().apply {
                                // 小程序原始Id
                                userName = pathGroup[0]
                                // 拉起小程序页面path
                                path = pathGroup[1]
                                miniprogramType = 0
                            }
                            // 拉起小程序页面
                            api.sendReq(miniProgramReq)
                        } else {
                            ToastHelper.showShort("请先安装微信")
                        }
                        return true
                    }
                }
                return false
            }
        })
        DWebView.setWebContentsDebuggingEnabled(false)
        // The bridge methods are registered under an empty namespace, so the page calls them by
        // their bare names.
        binding.webView.addJavascriptObject(JsBridge(), "")
        setTitle(title!!)
    }

    /**
     * The clients are set to null so the WebView no longer calls back into this fragment. Cache,
     * history, child views and form data are then cleared, and pending calls are cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.webView.setWebChromeClient(null)
        binding.webView.setWebViewClient(null)
        binding.webView.settings.setJavaScriptEnabled(false)
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        binding.webView.removeAllViews()
        binding.webView.clearFormData()
        for (call in pendingCalls) {
            if (!call.isCanceled()) {
                call.cancel()
            }
        }
        pendingCalls.clear()
    }

    /**
     * Closes dialog on any toggle, whatever its value.
     */
    internal class WebLoadingDismissListener(private val dialog: LoadingDialog) :
        OnToggleListener {
        override fun onToggle(toggle: Boolean) {
            dialog.dismiss()
        }
    }

    /**
     * Same behaviour as WebLoadingDismissListener.
     */
    internal class WebLoadingDismissListener2(private val dialog: LoadingDialog) :
        OnToggleListener {
        override fun onToggle(toggle: Boolean) {
            dialog.dismiss()
        }
    }

    /**
     * Same behaviour as WebLoadingDismissListener.
     */
    internal class WebLoadingDismissListener3(private val dialog: LoadingDialog) :
        OnToggleListener {
        override fun onToggle(toggle: Boolean) {
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * Starts a WebFragment with bundle as its arguments under request code 1. The bundle
         * should carry keyWebUrl and key_web_title, and may carry sign, register, continue and the
         * query fields.
         */
        fun start(
            from: SupportFragment, bundle: Bundle
        ) {
            val fragment = WebFragment()
            fragment.arguments = bundle
            from.start(fragment, 1)
        }
    }
}
