/*
 * Loads monthly POS totals and the paged monthly flow list for a PosMonthCallback view through
 * RequestHelper. loadTotal sends the model to the view, calls onMonthEmpty in onFinish, and leaves
 * the refresh layout to PosTotalRefreshListener. loadMonth keeps the list's error flag in line
 * with the outcome. It closes refresh and load-more both in its callback and through
 * MonthRefreshListener. The view must be non-null and a BaseFragment while requests run.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.PosMonthCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.PosTotalSubTotalMonthBean
import com.zentevia.klbb.model.resp.PosTotalTotalBean
import java.util.TreeMap
import retrofit2.Response
import ui.toast.ToastHelper

class PosTotalMonthPresenter(view : PosMonthCallback){
    var view: PosMonthCallback? = view

    /**
     * 加载统计
     */
    fun loadTotal(params: TreeMap<String, Any>, srl : SmartRefreshLayout) {
        RequestHelper.execute(
                ApiClient.getService().posTotalMonth(params),
                object : ApiCallback<PosTotalTotalBean, Response<PosTotalTotalBean>>() {
                    override fun showMessage(message: String?) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                    }

                    override fun onFinish() {
                        // onMonthEmpty depends on onFinish, not on the model's contents. The
                        // layout srl is used only through PosTotalRefreshListener.
                        view!!.onMonthEmpty()
                    }

                    override fun onSuccess(model: PosTotalTotalBean) {
                        view!!.showTotal(model)
                    }
                }, view as BaseFragment<*, *>, PosTotalRefreshListener(srl))
    }

    /**
     * 加载流水
     */
    fun loadMonth(params: TreeMap<String, Any>,
                  srl : SmartRefreshLayout, lrv : LoadMoreRecyclerView) {
        RequestHelper.execute(
                ApiClient.getService().posTotalSubMonth(params),
                object : ApiCallback<PosTotalSubTotalMonthBean, Response<PosTotalSubTotalMonthBean>>() {
                    override fun showMessage(message: String?) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                        // The error flag is set on any message, even an empty one that shows no
                        // toast. onSuccess clears it again before passing the model to the view.
                        lrv.setError(true)
                    }

                    override fun onFinish() {
                        // Only the month loading and the load-more are closed here, not the
                        // refresh layout. The refresh is stopped in onError and by
                        // MonthRefreshListener.
                        view!!.hideMonthLoading()
                        lrv.loadMoreComplete()
                    }

                    override fun onSuccess(model: PosTotalSubTotalMonthBean) {
                        lrv.setError(false)
                        view!!.showMonthTotal(model)
                    }

                    override fun onError(t: Throwable?) {
                        super.onError(t)
                        srl.finishRefresh(0)
                        lrv.loadMoreComplete()
                    }

                }, view as BaseFragment<*, *>, MonthRefreshListener(srl, lrv))
    }
}
