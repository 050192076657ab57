/*
 * Fetches the account filter list and the income data for an AccountIncomeCallback view, and turns
 * each result into toasts, view calls and refresh or list state. Both methods build an anonymous
 * ApiCallback and pass it to RequestHelper.execute, together with the view cast to BaseFragment
 * and a listener that wraps the refresh layout. Both requests share the view field and read it
 * with !!, so it must stay non-null while a request is running.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.AccountIncomeCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.AccountIncomeBean
import com.zentevia.klbb.model.resp.CSBean
import retrofit2.Response
import ui.toast.ToastHelper

/**
 * Function :账户收入
 */
class AccountIncomePresenter(view: AccountIncomeCallback) {
    var view: AccountIncomeCallback? = view

    fun loadCsList(srl : SmartRefreshLayout){
        // The view given to the constructor must also be a BaseFragment, or the cast in the last
        // argument throws ClassCastException.
        RequestHelper.execute(
                ApiClient.getService().getAccountFilters(),
                object : ApiCallback<List<CSBean>, Response<List<CSBean>>>() {
                    override fun showMessage(message: String?) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                        // The toast is skipped for a null or empty message, but the view still
                        // gets the message. The refresh is stopped here with no delay because this
                        // callback's onFinish does nothing.
                        view!!.showMessage(message)
                        srl.finishRefresh(0)
                    }

                    override fun onFinish() {

                    }

                    override fun onSuccess(model: List<CSBean>) {
                        view!!.showCsList(model)
                    }
                }, view as BaseFragment<*, *>, CsListRefreshListener(srl))
    }

    fun loadIncome(params: MutableMap<String, String>,
                   srl: SmartRefreshLayout,
                   lrv : LoadMoreRecyclerView) {
        RequestHelper.execute(
                ApiClient.getService().accountIncome(params),
                object : ApiCallback<AccountIncomeBean, Response<AccountIncomeBean>>() {
                    override fun showMessage(message: String?) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                        // A failed message marks the list as in error, and the refresh is stopped
                        // in onFinish rather than here. A later onSuccess clears the flag before
                        // the income model reaches the view.
                        lrv.setError(true)
                    }

                    override fun onFinish() {
                        srl.finishRefresh(0)
                    }

                    override fun onSuccess(model: AccountIncomeBean) {
                        lrv.setError(false)
                        view!!.showIncome(model)
                    }
                }, view as BaseFragment<*, *>, IncomeRefreshListener(srl))
    }
}
