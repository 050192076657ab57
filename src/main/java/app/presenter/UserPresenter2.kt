/*
 * Loads the signed-in user's info, personal details, unread notices and menus, and updates the
 * push setting. Each result goes to a MainCallback view. Each method casts the view to a
 * BaseFragment and builds an ApiCallback whose onSuccess forwards the bean to a view method. It
 * then passes that callback with an optional listener to RequestHelper.request. Four loads take a
 * refresh layout for their listener, three of them nullable. loadMenus and updatePushType pass a
 * null listener.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.MainCallback
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.model.UserInfoBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.MenuBean
import com.zentevia.klbb.model.resp.NoticeInfoUnReadBean
import com.zentevia.klbb.model.resp.PersonalDetailBean
import com.zentevia.klbb.model.resp.PushBean
import retrofit2.Response
import ui.toast.ToastHelper

/**
 * desc   : 负责 个人信息
 */
class UserPresenter2(val view: MainCallback) {


    fun loadUserInfo(refreshLayout: SmartRefreshLayout?) {
        // refreshLayout may be null; it is only passed on to the listener.
        val context = view as BaseFragment<*, *>

        val observable = ApiClient.getService().getUserInfo()
        val listener = UserInfoRefreshListener(refreshLayout)
        val apiCallback = object : ApiCallback<UserInfoBean, Response<UserInfoBean>>() {
            override fun onFinish() {
                view.showEmpty()
            }

            override fun showMessage(message: String?) {
                // TextUtils.isEmpty is true for null as well, so the !! below only runs on
                // non-empty text; the same check guards every toast in this file.
                if (!TextUtils.isEmpty(message))
                    ToastHelper.showShort(message!!)
            }

            override fun onSuccess(m: UserInfoBean) {
                view.showUserInfo(m)
            }
        }
        RequestHelper.request<UserInfoBean>(observable, apiCallback, context, listener)
    }

    fun loadUserDetail(refreshLayout: SmartRefreshLayout?) {
        val context = view as BaseFragment<*, *>

        // loadUserDetail and loadPersonalDetail query the same getPersonalDetail endpoint and both
        // pass the bean to showPersonalDetail. They differ in whether the layout may be null and
        // in whether onFinish closes it.
        val observable = ApiClient.getService().getPersonalDetail()
        val listener = DetailRefreshListener(refreshLayout)
        val apiCallback = object : ApiCallback<PersonalDetailBean, Response<PersonalDetailBean>>() {
            override fun onFinish() {
                view.onLogout()
            }

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message))
                    ToastHelper.showShort(message!!)
            }

            override fun onSuccess(m: PersonalDetailBean) {
                view.showPersonalDetail(m)
            }
        }
        RequestHelper.request<PersonalDetailBean>(observable, apiCallback, context, listener)
    }

    fun loadPersonalDetail(smartRefreshLayout: SmartRefreshLayout) {
        val context = view as BaseFragment<*, *>

        val observable = ApiClient.getService().getPersonalDetail()
        val listener = PersonalRefreshListener(smartRefreshLayout)
        val apiCallback = object : ApiCallback<PersonalDetailBean, Response<PersonalDetailBean>>() {
            override fun onFinish() {
                view.onLogout()
                // Unlike loadUserDetail, onFinish here also closes the refresh header directly,
                // since this layout parameter is non-null.
                smartRefreshLayout.finishRefresh(0)
            }

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message))
                    ToastHelper.showShort(message!!)
            }

            override fun onSuccess(m: PersonalDetailBean) {
                view.showPersonalDetail(m)
            }
        }
        RequestHelper.request<PersonalDetailBean>(observable, apiCallback, context, listener)
    }

    fun loadNoticeUnread(refreshLayout: SmartRefreshLayout?) {
        val context = view as BaseFragment<*, *>

        val observable = ApiClient.getService().getNoticeUnread()
        val listener = NoticeRefreshListener(refreshLayout)
        val apiCallback = object : ApiCallback<NoticeInfoUnReadBean, Response<NoticeInfoUnReadBean>>() {
            override fun onFinish() {
                view.showProgress()
            }

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message))
                    ToastHelper.showShort(message!!)
            }

            override fun onSuccess(m: NoticeInfoUnReadBean) {
                view.showUnreadNotices(m)
            }
        }
        RequestHelper.request<NoticeInfoUnReadBean>(observable, apiCallback, context, listener)
    }


    fun loadMenus() {
        val context = view as BaseFragment<*, *>

        val observable = ApiClient.getService().getMenus()
        val apiCallback = object : ApiCallback<List<MenuBean>, Response<List<MenuBean>>>() {
            override fun onFinish() {

            }

            override fun showMessage(message: String?) {
                // Null and empty messages both reach showError as an empty string, and the !! is
                // reached only for non-empty text.
                val msg = if (TextUtils.isEmpty(message)) "" else message!!
                view.showError(msg)
            }

            override fun onSuccess(m: List<MenuBean>) {
                view.showMenus(m)
            }
        }
        RequestHelper.request<List<MenuBean>>(observable, apiCallback, context, null)
    }

    /**
     * 更新推送
     */
    fun updatePushType(pushType: String) {
        val context = view as BaseFragment<*, *>

        // The request body is a JSON object with one property, push, holding pushType; for
        // example, pushType "1" gives {"push":"1"}.
        val params = JsonObject()
        params.addProperty("push", pushType)
        val observable = ApiClient.getService().updatePush(params)
        val apiCallback = object : ApiCallback<PushBean, Response<PushBean>>() {
            override fun onFinish() {

            }

            override fun showMessage(message: String?) {
                if (!TextUtils.isEmpty(message))
                    ToastHelper.showShort(message!!)
                // The toast is skipped for empty text, but the view always gets a non-null string.
                val msg = if (TextUtils.isEmpty(message)) "" else message!!
                view.showMessage(msg)
            }

            override fun onSuccess(m: PushBean) {
                // pushType is captured by the callback and passed back with the response, so the
                // view knows which value was sent.
                view.showPush(pushType,m)
            }
        }
        RequestHelper.request<PushBean>(observable, apiCallback, context, null)
    }
}
