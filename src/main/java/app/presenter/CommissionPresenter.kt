/*
 * Fetches commission data for a fragment-backed view and pushes the results back through
 * MonthCommissionCallback. Each method builds a service call from ApiClient and hands it to
 * RequestHelper.request together with an ApiCallback, the view and an OnToggleListener. The
 * callback's onSuccess forwards the parsed list to the view, and showMessage toasts any non-empty
 * text. onFinish and onToggle both undo the UI state that the method set up. The view passed in
 * must also be a BaseFragment, because every request casts it to one.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.MonthCommissionCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.MonthCommissionBean
import com.zentevia.klbb.model.resp.TradingDayBean
import retrofit2.Response
import ui.toast.ToastHelper

class CommissionPresenter(view: MonthCommissionCallback) {
    /**
     * Declared nullable but assigned from a non-null constructor argument, and the view!! calls in
     * the callbacks depend on that.
     */
    val view: MonthCommissionCallback? = view

    fun loadMonthCommission(
        monthCommissionBean: MonthCommissionBean,
        params: Map<String, String>,
    ) {
        // Marks the month as busy before the request starts; onFinish and onToggle both clear it,
        // so the flag returns to false on either path.
        monthCommissionBean.loading = true;
        // The cast throws ClassCastException if the callback implementation is not a BaseFragment;
        // the lambda ignores it and only yields the service call.
        RequestHelper.request((view as BaseFragment<*, *>).let {
            ApiClient.getService().monthCommission(params)
        }, object : ApiCallback<List<TradingDayBean>, Response<List<TradingDayBean>>>() {
            override fun showMessage(msg: String?) {
                // TextUtils.isEmpty is true for null, so msg!! is reached only with non-empty
                // text.
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.showShort(msg!!)
                }
                // On a message the view receives only the month bean, with no trading-day list.
                view!!.showCommission(monthCommissionBean)
            }

            override fun onFinish() {
                monthCommissionBean.loading = false;
            }

            override fun onSuccess(model: List<TradingDayBean>) {
                view!!.showCommissionDays(monthCommissionBean, model)
            }
        }, view, object : OnToggleListener {
            override fun onToggle(on: Boolean) {
                monthCommissionBean.loading = false
            }
        })
    }

    fun loadCommissionList(
        params: Map<String, String>,
        smartRefreshLayout: SmartRefreshLayout,
        loadMoreRecyclerView: LoadMoreRecyclerView,
    ) {
        RequestHelper.request((view as BaseFragment<*, *>).let {
            ApiClient.getService().commissionList(params)
        }, object : ApiCallback<List<MonthCommissionBean>, Response<List<MonthCommissionBean>>>() {
            override fun showMessage(msg: String?) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.showShort(msg!!)
                }
                // Flags the list as failed; the next successful load resets it to false.
                loadMoreRecyclerView.setError(true)
            }

            override fun onFinish() {
                // finishRefresh(0) stops the pull-to-refresh indicator with no delay, and onToggle
                // repeats it so either path ends the refresh.
                smartRefreshLayout.finishRefresh(0)
            }

            override fun onSuccess(model: List<MonthCommissionBean>) {
                loadMoreRecyclerView.setError(false)
                view!!.showCommissionList(model)
            }
        }, view, object : OnToggleListener {
            override fun onToggle(on: Boolean) {
                smartRefreshLayout.finishRefresh(0)
            }
        })
    }
}
