/*
 * Shows a merchant management screen whose three buttons open the add-merchant web page, the
 * merchant query list or the merchant change web page. When the view is created and both coarse
 * and fine location permissions are already granted, a location client starts. Its callback writes
 * the latest latitude and longitude strings into this fragment. When the fix is valid, it also
 * writes them into the cache and the user session, then stops the client. The add button, and the
 * query button for non-KLB roles, open their page only after a permission check, an enabled GPS
 * provider and a non-empty, valid stored fix; otherwise they show a dialog leading to location
 * settings or a new locating attempt. Returning from location settings with request code 1
 * restarts locating, and onDestroy stops the client and removes the listener.
 */
package com.zentevia.klbb.ui.home.merchant

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.callback.OnRefreshListener
import app.common.CacheManager
import app.config2.ApiService
import app.databinding2.MerchantButtonsBaseBinding
import app.model3.PayeeModel
import app.util.DimenUtil
import app.util.PermissionUtils
import app.util.TextStyleUtil
import app.util.UserSession
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.velrorio.base.BaseFragment
import com.velrorio.base.basic.WebFragment
import com.umeng.analytics.MobclickAgent
import com.zentevia.letk.R
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import me.yokeyword.fragmentation.SupportFragment
import ui.toast.ToastHelper

class MerchantManageFragment: BaseFragment<MerchantButtonsBaseBinding,PayeeModel>() {
    companion object {
        /**
         * Builds a new instance with the given bundle as its arguments and pushes it onto the
         * parent's fragment stack through start.
         */
        fun start(parent: SupportFragment, args: Bundle?) {
            MerchantManageFragment().apply {
                arguments = args
            }.also {
                parent.start(it)
            }
        }
    }

    /**
     * Created by the first startLocating call and reused after that; it stays null if locating
     * never started, which is why onDestroy checks it.
     */
    private var locationClient: LocationClient? = null
    /**
     * Written only by the location callback through setLatitude; empty means no result has arrived
     * yet, and the click handlers treat empty as a failed location.
     */
    private var latitude = ""
    private var longitude = ""
    /**
     * A single listener instance is kept so that startLocating registers, and onDestroy
     * unregisters, the same object.
     */
    private val locationListener = LocationCallback()

    override fun getLayoutId(): Int =
        R.layout.fragment_merchant_manage
    override fun getVariableId(): Int =
        21

    override fun getStatusBarColor(): Int =
        R.color.transparent

    override fun initData() {
        // Routes all three button clicks to this fragment's onClick.
        binding.tmAddMerchant.setOnClickListener(this)
        binding.tmQuery.setOnClickListener(this)
        binding.tmModify.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("商户管理")
        // The add-merchant button is hidden for role KLB and shown for LETK; any other role keeps
        // the layout's own visibility.
        if (UserSession.getUserInfo().ROLE == "KLB") {
            binding.tmAddMerchant.visibility = View.GONE
        } else if (UserSession.getUserInfo().ROLE == "LETK") {
            binding.tmAddMerchant.visibility = View.VISIBLE
        }
        // Locating starts here only when both permissions are already granted. No request is made
        // at this point; that happens on a later button click through hasLocationPermission.
        when (ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )) {
            PackageManager.PERMISSION_GRANTED -> {
                when (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )) {
                    PackageManager.PERMISSION_GRANTED -> {
                        startLocating()
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.tm_add_merchant -> {
                // When permission is missing, hasLocationPermission starts an asynchronous request
                // and returns false, so this click ends here and the user has to tap again after
                // granting.
                if (!hasLocationPermission()) {
                    return
                }
                //umeng埋点
                val map = LinkedHashMap<String, String>()
                map["htkMerchantManagement"] = "新增商户"
                MobclickAgent.onEvent(context, "htkPageEvent", map)
                //openLocation
                val locationManager =
                    activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Only the GPS provider is checked. When it is off, checkGpsEnabled repeats the
                // same check and shows the settings dialog.
                val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                if (!gpsEnabled) {
                    checkGpsEnabled()
                } else {
                    // Both coordinates must be non-empty; before the first callback both are "",
                    // so the else branch below shows the relocate dialog.
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        // The callback stores Double.toString results, so a coordinate equal to
                        // Double.MIN_VALUE appears as "4.9E-324"; the fix is accepted only when
                        // neither coordinate has that text.
                        if (java.lang.Double.MIN_VALUE.toString() != latitude && java.lang.Double.MIN_VALUE.toString() != longitude) {
                            // Unlike the change branch, no keyWebUrl is put in this bundle; the
                            // page is described only by FromWhich, key_web_title and register.
                            val args = Bundle()
                            args.putString("FromWhich", "NewMerchant")
                            args.putString("key_web_title", "新增商户")
                            args.putBoolean("register", true)
                            WebFragment.start(this, args)
                        } else if (java.lang.Double.MIN_VALUE.toString() == latitude || java.lang.Double.MIN_VALUE.toString() == longitude) {
                            // The dialog cannot be cancelled, so the user has to confirm.
                            // Confirming re-checks GPS at that moment: if it is still off, the
                            // settings dialog follows; if it is on, relocate runs.
                            MaterialDialog(context!!).show {
                                title(null, "提示")
                                message(null, "定位失败，请重新定位", null)
                                positiveButton(
                                    null,
                                    TextStyleUtil.colorText(
                                        "确认",
                                        resources.getColor(R.color.blue_3A75F3)
                                    )
                                ) {
                                    val locationManager =
                                        activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                                    val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                    if (!gpsEnabled) {
                                        checkGpsEnabled()
                                    } else {
                                        relocate()
                                    }
                                }
                                // Binding the dialog to the activity lifecycle lets the dialog
                                // library dismiss it when the activity is destroyed.
                                lifecycleOwner(activity)
                                cornerRadius(DimenUtil.dpToPx(2).toFloat(), null)
                                cancelable(false)
                            }
                        }
                    } else {
                        // Reached when either coordinate string is empty, meaning no callback has
                        // stored a result yet; confirming behaves as in the dialog above.
                        MaterialDialog(context!!).show {
                            title(null, "提示")
                            message(null, "定位失败，请重新定位", null)
                            positiveButton(
                                null,
                                TextStyleUtil.colorText("确认", resources.getColor(R.color.blue_3A75F3))
                            ) {
                                val locationManager =
                                    activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                                val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                if (!gpsEnabled) {
                                    checkGpsEnabled()
                                } else {
                                    relocate()
                                }
                            }
                            lifecycleOwner(activity)
                            cornerRadius(DimenUtil.dpToPx(2).toFloat(), null)
                            cancelable(false)
                        }
                    }
                }
            }
            R.id.tm_query -> {
                // KLB users open the query list directly, without permission, GPS or coordinate
                // checks. Every other role goes through the same location gate as the add button.
                if (UserSession.getUserInfo().ROLE == "KLB") {
                    val map = LinkedHashMap<String, String>()
                    map["htkMerchantManagement"] = "商户查询"
                    MobclickAgent.onEvent(context, "htkPageEvent", map)
                    MerchantFragment.start(this, null)
                } else {
                    if (!hasLocationPermission()) {
                        return
                    }
                    //openLocation
                    val locationManager =
                        activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    if (!gpsEnabled) {
                        checkGpsEnabled()
                    } else {
                        // These are the same coordinate checks as in the add branch. Here the
                        // analytics event is logged only after a valid fix, while the KLB path
                        // logs it unconditionally.
                        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                            if (java.lang.Double.MIN_VALUE.toString() != latitude && java.lang.Double.MIN_VALUE.toString() != longitude) {
                                val map = LinkedHashMap<String, String>()
                                map["htkMerchantManagement"] = "商户查询"
                                MobclickAgent.onEvent(context, "htkPageEvent", map)
                                MerchantFragment.start(this, null)
                            } else if (java.lang.Double.MIN_VALUE.toString() == latitude || java.lang.Double.MIN_VALUE.toString() == longitude) {
                                MaterialDialog(context!!).show {
                                    title(null, "提示")
                                    message(null, "定位失败，请重新定位", null)
                                    positiveButton(
                                        null,
                                        TextStyleUtil.colorText(
                                            "确认",
                                            resources.getColor(R.color.blue_3A75F3)
                                        )
                                    ) {
                                        val locationManager =
                                            activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                                        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                        if (!gpsEnabled) {
                                            checkGpsEnabled()
                                        } else {
                                            relocate()
                                        }
                                    }
                                    lifecycleOwner(activity)
                                    cornerRadius(DimenUtil.dpToPx(2).toFloat(), null)
                                    cancelable(false)
                                }
                            }
                        } else {
                            MaterialDialog(context!!).show {
                                title(null, "提示")
                                message(null, "定位失败，请重新定位", null)
                                positiveButton(
                                    null,
                                    TextStyleUtil.colorText("确认", resources.getColor(R.color.blue_3A75F3))
                                ) {
                                    val locationManager =
                                        activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                                    val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                    if (!gpsEnabled) {
                                        checkGpsEnabled()
                                    } else {
                                        relocate()
                                    }
                                }
                                lifecycleOwner(activity)
                                cornerRadius(DimenUtil.dpToPx(2).toFloat(), null)
                                cancelable(false)
                            }
                        }
                    }
                }
            }
            // The change page opens whatever the role or location state.
            R.id.tm_modify -> {
                //umeng埋点
                val map = LinkedHashMap<String, String>()
                map["htkMerchantManagement"] = "商户变更"
                MobclickAgent.onEvent(context, "htkPageEvent", map)
                val args = Bundle()
                args.putString("key_web_title", "商户变更")
                // The page URL is the current environment's letuokeUrl with "merchant-modify"
                // appended by plain concatenation; no separator is added between them.
                args.putString("keyWebUrl", ApiService.getEnvironment().letuokeUrl + "merchant-modify")
                WebFragment.start(this, args)
            }
        }
    }

    /**
     * Returns true only when both coarse and fine permissions are granted. Otherwise it passes a
     * callback, with the fine and coarse permission names, to PermissionUtils.requestPermissions.
     * It then returns false at once, before any grant result arrives.
     */
    private fun hasLocationPermission(): Boolean {
        if (PackageManager.PERMISSION_GRANTED ==
            ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) &&
            PackageManager.PERMISSION_GRANTED ==
            ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            return true
        } else {
            PermissionUtils.requestPermissions(object : OnRefreshListener {
                override fun onRefresh() {
                    // Inside the callback the location permission group is requested. Granting all
                    // of it starts locating; a partial grant only shows a toast.
                    val request = XXPermissions.with(activity)
                    request.permission(Permission.Group.LOCATION)
                    request.request(object : OnPermission {
                        override fun hasPermission(granted: List<String?>, allGranted: Boolean) {
                            if (allGranted) {
                                startLocating()
                            } else {
                                ToastHelper.showShort("获取权限成功，部分权限未正常授予")
                            }
                        }

                        // A permanent denial (neverAsk true) shows nothing. Otherwise a dialog
                        // that cannot be cancelled warns that missing location permission may
                        // affect use.
                        override fun noPermission(denied: List<String?>, neverAsk: Boolean) {
                            if (!neverAsk) {
                                MaterialDialog(context!!).show {
                                    title(null, "提示")
                                    message(null, "未授权定位权限,可能会影响您的使用", null)
                                    positiveButton(
                                        null,
                                        TextStyleUtil.colorText("确认", resources.getColor(R.color.blue_3A75F3)),
                                        null
                                    )
                                    lifecycleOwner(activity)
                                    cornerRadius(DimenUtil.dpToPx(2).toFloat(), null)
                                    cancelable(false)
                                }
                            }
                        }
                    })
                }
                // Required by the listener interface; it has no effect here.
                override fun onLoadMore() {}
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        return false
    }

    /**
     * Public entry point used by the failed-location dialogs; it behaves exactly like
     * startLocating.
     */
    fun relocate() {
        startLocating()
    }

    /**
     * The first call creates the client, registers the shared listener, applies the options and
     * starts it. Later calls reuse that client and its options and only start it again if the
     * callback stopped it, so repeated taps never create a second client or register the listener
     * twice.
     */
    private fun startLocating() {
        if (locationClient == null) {
            locationClient = LocationClient(context)
            locationClient?.registerLocationListener(locationListener)
            val option = LocationClientOption()
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy) //设置定位模式：高精度
            // Results are requested in bd09ll, so the stored latitude and longitude use that
            // coordinate system.
            option.setCoorType("bd09ll") //设置返回的定位结果坐标系
            // With a 5000 ms span the client would report every five seconds, but the callback
            // stops it after the first non-null result.
            option.setScanSpan(5000) //设置发起定位请求的间隔
            option.setOpenGps(true) //设置是否使用gps
            option.setIsNeedAddress(true) //设置是否需要地址信息
            option.setIsNeedLocationPoiList(true) //是否需要周边POI信息
            // Sets the Wi-Fi cache timeout to 300000 ms, which is five minutes.
            option.setWifiCacheTimeOut(300000)
            locationClient?.setLocOption(option)
            locationClient?.start()
        } else {
            // locationClient is non-null in this branch, because the branch runs only after the
            // client has been created.
            if (!locationClient!!.isStarted()) {
                locationClient?.start()
            }
        }
    }

    /**
     * Reads the GPS provider state itself, so callers may invoke it whether or not they checked
     * first; with GPS on it only starts locating.
     */
    private fun checkGpsEnabled() {
        val locationManager =
            activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!gpsEnabled) {
            MaterialDialog(context!!).show {
                title(null, "提示")
                message(null, "为了更好的服务您,此功能需要您打开位置信息", null)
                negativeButton(
                    null,
                    TextStyleUtil.colorText("取消", resources.getColor(R.color.blue_3A75F3))
                )
                positiveButton(
                    null,
                    TextStyleUtil.colorText("确认", resources.getColor(R.color.blue_3A75F3))
                ) {
                    // Opens the system location settings with request code 1. onActivityResult
                    // matches that code and restarts locating on return, whether or not the user
                    // turned GPS on.
                    val intent = Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    )
                    startActivityForResult(intent, 1) //此为设置完成后返回到获取界面
                }
                lifecycleOwner(activity)
                cornerRadius(DimenUtil.dpToPx(2).toFloat(), null)
                cancelable(false)
            }
        } else {
            startLocating()
        }
    }

    /**
     * Called only from the location callback. It stores the raw string, including an invalid
     * "4.9E-324" value, so the click handlers can detect a failed fix.
     */
    fun setLatitude(latitude: String) {
        this.latitude = latitude
    }

    fun setLongitude(longitude: String) {
        this.longitude = longitude
    }

    /**
     * The result code and data are ignored. Any return with request code 1 calls startLocating,
     * which does nothing if the client is already running.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            startLocating()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Stopping and unregistering here pair with the registration in startLocating. This runs
        // in onDestroy rather than onDestroyView, so the client outlives the fragment's view.
        if (locationClient != null) { //关闭定位
            locationClient!!.stop()
            locationClient?.unRegisterLocationListener(locationListener)
        }
        super.onDestroy()
    }

    /**
     * An inner class, so it can reach this fragment's setters and locationClient.
     */
    internal inner class LocationCallback : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // A null location is ignored and leaves the client running.
            if (location != null) {
                val latitude= location.latitude.toString()//获取纬度信息
                val longitude = location.longitude.toString() //获取经度信息
                // A missing city is stored as an empty string.
                val city = location.city ?: "" //获取城市
                // The fields are updated even for an invalid fix, so a later tap sees "4.9E-324"
                // and shows the relocate dialog.
                setLatitude(latitude)
                setLongitude(longitude)
                // Only a fix where neither coordinate reads as Double.MIN_VALUE is cached and
                // copied into the session user info. For example, latitude "31.2" with longitude
                // "121.5" is stored, while "4.9E-324" for either coordinate stores nothing.
                if (java.lang.Double.MIN_VALUE.toString() != latitude && java.lang.Double.MIN_VALUE.toString() != longitude) {
                    CacheManager.getInstance().put("latitude", latitude)
                    CacheManager.getInstance().put("longitude", longitude)
                    CacheManager.getInstance().put("city", city)
                    UserSession.getUserInfo().LOCATION_LATITUDE = latitude
                    UserSession.getUserInfo().LOCATION_LONGITUDE = longitude
                }
                // Locating stops after the first non-null result, so the 5000 ms request interval
                // does not keep firing. A later startLocating call restarts it through start() when
                // isStarted() is false.
                if (locationClient!!.isStarted()) {
                    // locationClient is non-null here, because this listener is registered only in
                    // startLocating after the client has been created.
                    locationClient!!.stop()
                }
            }
        }
    }
}
