/*
 * Holds the signed-in user's session as mutable fields, mostly strings that default to empty, plus
 * flags that gate push registration. save turns an OAuth response into a token pair and an
 * absolute expiry, writing them both to CacheManager and to the UserInfo from
 * UserSession.getUserInfo(). checkAuth maps USER_IS_AUTH either to the caller's listener or to a
 * dialog on AppContext.topActivity. addAlias and addTags each register with the push SDK at most
 * once while U_PUSH_REGISTER is true. delAlias removes those registrations and re-arms both
 * once-only flags, and clear blanks the profile on logout.
 */
package com.velrorio.base.model

import android.text.TextUtils
import app.common.CacheManager
import app.callback.OnAuthStateListener
import app.util.AppContext
import app.util.DimenUtil
import app.util.TextStyleUtil
import app.util.UserSession
import com.fenvetix.wtb.auth2.OAuthResponse
import com.velrorio.base.R
import com.umeng.message.PushAgent
import com.afollestad.materialdialogs.MaterialDialog
import org.json.JSONObject

class UserInfo {

    /**
     * clear resets these first three flags to false; goLogin is left as it is.
     */
    var coldStartWithToken = false
    var hasSendColdStartInfo = false
    var isLoginStatus = false
    var goLogin = false

    var appType = "乐拓客"
    var telePhone = ""
    /**
     * clear copies telePhone here before blanking it, so the last phone number survives logout.
     */
    var remberPhone: String = ""
    /**
     * Starts as null, but clear sets it to an empty string rather than null.
     */
    var realName: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var todayAmount: Double? = 0.0
    /**
     * Holds an absolute expiry in epoch milliseconds, not a duration; save sets it to now plus
     * expires_in × 1000.
     */
    var expiresIn: Long = 0

    var userInfoModel: UserInfoBean? = null

    /**
     * AGENCY_NO and PARENT_AGENT_NO become push tags; an empty value means that tag is skipped.
     */
    var AGENCY_NO = ""
    var PARENT_AGENT_NO = ""
    var LEVEL = ""
    var INVOICE = ""

    var LOGIN_KEY = ""
    var USER_NAME = ""
    var USER_LOGIN_NAME = ""
    var USER_ID_NUM = ""
    var USER_BANK_NUM = ""
    var USER_BANK_NAME = ""

    /**
     * checkAuth acts only on "REJECT", "SUCCESS", "INIT" and "WAIT_AUDIT"; any other value,
     * including the empty default, does nothing.
     */
    var USER_IS_AUTH = ""
    var USER_SETTLE_STATUS = ""
    var AGENT_URL = ""
    var PRODUCT_TYPE = ""
    var BA_LANCE = ""
    var NA_ME = ""
    var NEED_RETRPACTIVE = ""
    var RENZHENG_ZHID = ""
    var RENZHENG_ZONGCODE = ""
    var USER_TYPE = ""
    var IS_PUSH = ""
    var REFRESH_TOKEN = ""
    var HOT_LINE = ""
    var IT_SIZE = ""
    var TOTAL_ELEMENTS = ""
    var LOCATION_LATITUDE = ""
    var LOCATION_LONGITUDE = ""
    var LOCATION_CITY = ""
    var ROLE = ""
    /**
     * Registered and removed as the push alias of type "AGENT_NO".
     */
    var AGENT_NO = ""
    var JY_AGENT_NO = ""


    var DEAL_STATUS = ""
    var CLOSE_STATUS = ""
    var CARD_TYPE = ""
    var MIX_AMOUNT = ""
    var MAX_AMOUNT = ""
    var JY_TIME = ""
    var SY_TYPE = ""
    var JY_TYPE = ""
    var HB_TYPE = ""
    var HB_ACTIVITYFLAG = ""
    var HD_TYPE = ""
    var HD_ACTIVITYFLAG = ""
    var FL_TYPE = ""
    var FL_ACTIVITYFLAG = ""

    /**
     * 显示审核中
     */
    private fun showAuthing() {
        // Throws if topActivity is null. Neither button has a handler and the dialog cannot be
        // cancelled, so it only informs and never notifies a listener.
        val authenticationDialog = MaterialDialog(AppContext.topActivity!!)
        authenticationDialog.title(null,"提示")
        authenticationDialog.message(null,"实名认证正在审核中,请通过审核后操作")
        authenticationDialog.negativeButton(null,TextStyleUtil.colorText("取消",AppContext.topActivity!!.resources.getColor(R.color.blue_3A75F3)))
        authenticationDialog.positiveButton(null,TextStyleUtil.colorText("确认",AppContext.topActivity!!.resources.getColor(R.color.blue_3A75F3)))
        authenticationDialog.cornerRadius(DimenUtil.dpToPx(2),null)
        authenticationDialog.cancelable(false)
        authenticationDialog.show()
    }

    /**
     * 显示认证Dialog
     */
    fun showAuth(authCheckCallback: OnAuthStateListener) {
        // Only the positive button reports AUTH_NO to the listener; tapping cancel dismisses the
        // dialog without calling back.
        val authenticationDialog = MaterialDialog(AppContext.topActivity!!)
        authenticationDialog.title(null,"提示")
        authenticationDialog.message(null,"该功能需要先认证,是否前去认证？")
        authenticationDialog.negativeButton(null,TextStyleUtil.colorText("取消",AppContext.topActivity!!.resources.getColor(R.color.blue_3A75F3)))
        authenticationDialog.positiveButton(null,TextStyleUtil.colorText("确认",AppContext.topActivity!!.resources.getColor(R.color.blue_3A75F3))) {
            authCheckCallback.onAuthStateChanged(OnAuthStateListener.AuthState.AUTH_NO)
        }
        authenticationDialog.cornerRadius(DimenUtil.dpToPx(2),null)
        authenticationDialog.cancelable(false)
        authenticationDialog.show()
    }

    var USER_AUTH_TIMES = 0

    /**
     * U_PUSH_REGISTER gates addAlias and addTags. delAlias resets INIT_ALIAS and INIT_TAG, but
     * clear does not reset them, and clear also leaves these other flags untouched.
     */
    var U_PUSH_REGISTER = false
    var LAST_REFRESH_TIME: Long = 0
    var INIT_ALIAS = false
    var INIT_TAG = false
    var IS_OPEN_LOG = false

    fun checkAuth(authCheckCallback: OnAuthStateListener) {
        // Example: "INIT" or "REJECT" opens the prompt to authenticate, while "WAIT_AUDIT" only
        // opens the under-review notice.
        when (USER_IS_AUTH) {
            "REJECT" -> {
                showAuth(authCheckCallback)
            }
            "SUCCESS" -> {
                authCheckCallback.onAuthStateChanged(OnAuthStateListener.AuthState.AUTHED)
            }
            "INIT" -> {
                showAuth(authCheckCallback)
            }
            "WAIT_AUDIT" -> {
                showAuthing()
            }
        }
    }

    fun save(response: OAuthResponse) {
        val token = response.accessToken
        val refreshToken = response.refreshToken
        // Throws a JSONException if the body is not JSON or lacks "expires_in".
        val contentObject: JSONObject = JSONObject(response.body)
        // For example, expires_in 7200 read at time T gives T + 7,200,000 ms.
        val accessTime = contentObject.getLong("expires_in") * 1000 + System.currentTimeMillis()
        // Writes to the UserInfo that UserSession.getUserInfo() returns, not through this.
        UserSession.getUserInfo().expiresIn = accessTime
        CacheManager.getInstance().putLong("expireTime",UserSession.getUserInfo().expiresIn)
        CacheManager.getInstance().putString("accessToken",token)
        CacheManager.getInstance().putString("refreshToken",refreshToken)
        UserSession.getUserInfo().accessToken = token
        UserSession.getUserInfo().refreshToken = refreshToken
    }

    /**
     * AddAlias 别名
     */
    fun addAlias() {
        if (!INIT_ALIAS && U_PUSH_REGISTER) {
            // The flag is set before the SDK call, so a failed result still blocks a retry until
            // delAlias clears it.
            INIT_ALIAS = true
            PushAgent.getInstance(AppContext.topActivity).addAlias(AGENT_NO, "AGENT_NO", AddAliasCallback)
        }
    }

    /**
     * AddTag  标签
     */
    fun addTags() {
        if (!INIT_TAG && U_PUSH_REGISTER) {
            INIT_TAG = true
            // Both tags set produces one call with both tags. If only one tag is set, that tag is
            // sent alone. If both are empty, nothing is registered, yet INIT_TAG stays true.
            if (!TextUtils.isEmpty(PARENT_AGENT_NO) && !TextUtils.isEmpty(AGENCY_NO)) {
                PushAgent.getInstance(AppContext.topActivity).getTagManager().addTags(AddParentAndAgencyTagsCallback, AGENCY_NO, PARENT_AGENT_NO)
            } else if (!TextUtils.isEmpty(AGENCY_NO)) {
                PushAgent.getInstance(AppContext.topActivity).getTagManager().addTags(AddAgencyTagCallback, AGENCY_NO)
            } else if (!TextUtils.isEmpty(PARENT_AGENT_NO)) {
                PushAgent.getInstance(AppContext.topActivity).getTagManager().addTags(AddParentTagCallback, PARENT_AGENT_NO)
            }
        }
    }

    /**
     * Reads AGENT_NO, AGENCY_NO and PARENT_AGENT_NO, which clear blanks, so it must run before
     * clear. The alias removal is sent even when AGENT_NO is empty.
     */
    fun delAlias() {
        INIT_TAG = false
        INIT_ALIAS = false
        PushAgent.getInstance(AppContext.topActivity).deleteAlias(AGENT_NO, "AGENT_NO", DeleteAliasCallback)
        // Uses the same choice of branch as addTags, so it deletes the same tags that were added.
        if (!TextUtils.isEmpty(PARENT_AGENT_NO) && !TextUtils.isEmpty(AGENCY_NO)) {
            PushAgent.getInstance(AppContext.topActivity).getTagManager().deleteTags(DeleteParentAndAgencyTagsCallback, AGENCY_NO, PARENT_AGENT_NO)
        } else if (!TextUtils.isEmpty(AGENCY_NO)) {
            PushAgent.getInstance(AppContext.topActivity).getTagManager().deleteTags(DeleteAgencyTagCallback, AGENCY_NO)
        } else if (!TextUtils.isEmpty(PARENT_AGENT_NO)) {
            PushAgent.getInstance(AppContext.topActivity).getTagManager().deleteTags(DeleteParentTagCallback, PARENT_AGENT_NO)
        }
    }

    fun clear() {
        hasSendColdStartInfo = false
        coldStartWithToken = false
        isLoginStatus = false
        // This line must run before telePhone is blanked, or remberPhone would receive an empty
        // string.
        remberPhone = telePhone
        telePhone = ""
        accessToken = null
        refreshToken = null
        realName = ""
        todayAmount = 0.0
        expiresIn = 0
        userInfoModel = null
        AGENCY_NO = ""
        PARENT_AGENT_NO = ""
        LEVEL = ""
        INVOICE = ""
        LOGIN_KEY = ""
        USER_NAME = ""
        USER_LOGIN_NAME = ""
        USER_ID_NUM = ""
        USER_BANK_NUM = ""
        USER_BANK_NAME = ""
        USER_IS_AUTH = ""
        // USER_AUTH_TIMES is reset here along with the string fields.
        USER_AUTH_TIMES = 0
        USER_SETTLE_STATUS = ""
        AGENT_URL = ""
        PRODUCT_TYPE = ""
        BA_LANCE = ""
        NA_ME = ""
        NEED_RETRPACTIVE = ""
        RENZHENG_ZHID = ""
        RENZHENG_ZONGCODE = ""
        USER_TYPE = ""
        IS_PUSH = ""
        REFRESH_TOKEN = ""
        HOT_LINE = ""
        IT_SIZE = ""
        TOTAL_ELEMENTS = ""
        LOCATION_LATITUDE = ""
        LOCATION_LONGITUDE = ""
        LOCATION_CITY = ""
        ROLE = ""
        AGENT_NO = ""
        JY_AGENT_NO = ""
        DEAL_STATUS = ""
        CLOSE_STATUS = ""
        CARD_TYPE = ""
        MIX_AMOUNT = ""
        MAX_AMOUNT = ""
        JY_TIME = ""
        SY_TYPE = ""
        JY_TYPE = ""
        HB_TYPE = ""
        HB_ACTIVITYFLAG = ""
        HD_TYPE = ""
        HD_ACTIVITYFLAG = ""
        FL_TYPE = ""
        // appType, goLogin, LAST_REFRESH_TIME, IS_OPEN_LOG, U_PUSH_REGISTER and both INIT flags
        // keep their values after clear.
        FL_ACTIVITYFLAG = ""
    }
}
