/*
 * Loads the POS flow overview for a PosTotalCallback view. loadTotal fetches the overall totals,
 * and loadSubList fetches the paged sub-list from TreeMap parameters. Each request passes its own
 * listener that wraps the refresh layout, and that listener is the only place the layout is used.
 * The view field is private here, and it is read with !! and cast to BaseFragment, so it must stay
 * non-null and be a fragment.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.PosTotalCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.PosTotalSubListBean
import com.zentevia.klbb.model.resp.PosTotalTotalBean
import java.util.TreeMap
import retrofit2.Response
import ui.toast.ToastHelper

/**
 * Function : 流水总览表
 */
class PosTotalPresenter(view : PosTotalCallback){
    private var view: PosTotalCallback? = view

    fun loadSubList(params: TreeMap<String, Any>, srl : SmartRefreshLayout, lrv : LoadMoreRecyclerView) {
        RequestHelper.execute(
                ApiClient.getService().posTotalSubList(params),
                object : ApiCallback<PosTotalSubListBean, Response<PosTotalSubListBean>>() {
                    override fun showMessage(message: String?) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                        // Any message, even an empty one, flags the list as in error. A later
                        // onSuccess clears the flag before the view gets the sub-list.
                        lrv.setError(true)
                    }

                    override fun onFinish() {
                        // onTotalEmpty depends on onFinish, not on checking the sub-list model.
                        view!!.onTotalEmpty()
                    }

                    override fun onSuccess(model: PosTotalSubListBean) {
                        lrv.setError(false)
                        view!!.showSubList(model)
                    }
                }, view as BaseFragment<*, *>, SubListRefreshListener(srl))
    }

    fun loadTotal(srl : SmartRefreshLayout) {
        RequestHelper.execute(
                ApiClient.getService().posTotal(),
                object : ApiCallback<PosTotalTotalBean, Response<PosTotalTotalBean>>() {
                    override fun showMessage(message: String?) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                    }

                    override fun onFinish() {
                        // Only the loading indicator is hidden here, and the refresh layout is
                        // left to TotalRefreshListener.
                        view!!.hideTotalLoading()
                    }

                    override fun onSuccess(model: PosTotalTotalBean) {
                        view!!.showTotal(model)
                    }
                }, view as BaseFragment<*, *>, TotalRefreshListener(srl))
    }
}
