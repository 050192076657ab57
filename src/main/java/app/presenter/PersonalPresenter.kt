/*
 * Requests the personal detail record through getPersonalDetail and passes it to the view from a
 * pull-to-refresh context. Both methods toast only non-empty messages, finish the refresh with no
 * delay in onFinish, and give RequestHelper a listener that finishes the same layout. The view
 * must be non-null and a BaseFragment when either method runs, because it is cast before the
 * request and dereferenced with !! in onSuccess.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.PersonalDetailCallback
import com.velrorio.base.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.PersonalDetailBean
import retrofit2.Response
import ui.toast.ToastHelper

class PersonalPresenter(var view: PersonalDetailCallback?) {

    /**
     * Reports through showPersonalDetailUpdate. reloadPersonal makes the same request and reports
     * through showPersonalDetail instead.
     */
    fun loadPersonal(refreshLayout: SmartRefreshLayout){
        RequestHelper.request(ApiClient.getService().getPersonalDetail(), object : ApiCallback<PersonalDetailBean, Response<PersonalDetailBean>>(){

            override fun showMessage(s: String?) {
                if(!TextUtils.isEmpty(s)){
                    ToastHelper.showShort(s!!)
                }
            }

            override fun onSuccess(data: PersonalDetailBean) {
                view!!.showPersonalDetailUpdate(data)
            }

            override fun onFinish() {
                refreshLayout.finishRefresh(0)
            }
        },
        view as BaseFragment<*, *>, PersonalRefreshCallback(refreshLayout))
    }

    /**
     * Passes PersonalReloadCallback rather than PersonalRefreshCallback. Both classes finish the
     * layout in the same way.
     */
    fun reloadPersonal(refreshLayout: SmartRefreshLayout){
        RequestHelper.request(ApiClient.getService().getPersonalDetail(), object : ApiCallback<PersonalDetailBean, Response<PersonalDetailBean>>(){

            override fun showMessage(s: String?) {
                if(!TextUtils.isEmpty(s)){
                    ToastHelper.showShort(s!!)
                }
            }

            override fun onSuccess(data: PersonalDetailBean) {
                view!!.showPersonalDetail(data)
            }

            override fun onFinish() {
                refreshLayout.finishRefresh(0)
            }
        },
                view as BaseFragment<*, *>, PersonalReloadCallback(refreshLayout))
    }
}
