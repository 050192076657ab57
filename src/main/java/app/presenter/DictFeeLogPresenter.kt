/*
 * Loads dictionary entries and fee log data for a FeeLogCallback screen. Both methods cast the
 * held view to BaseFragment and send a Retrofit call through RequestHelper.request. Each passes an
 * anonymous ApiCallback and a nested OnToggleListener built from the same widgets, so the refresh
 * header and the load-more footer are closed from more than one place. Errors reach the user as a
 * short toast only when the message is non-empty.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.FeeLogCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.DictionaryBean
import com.zentevia.klbb.model.resp.FeeLogBean
import retrofit2.Response
import ui.toast.ToastHelper
import java.util.TreeMap

class DictFeeLogPresenter(view: FeeLogCallback) {

    var view: FeeLogCallback? = view

    /**
     * dictId is sent as dictTypeId and is also passed back with the result to showDictionary.
     * onFinish calls showEmpty, while the refresh header is closed only from showMessage and
     * DictRefreshCallback.
     */
    fun loadDictionaries(dictId: String, layout: SmartRefreshLayout) {
        val params = TreeMap<String, Any>().apply {
            put("dictTypeId", dictId)
        }
        val fragment = view as BaseFragment<*, *>
        val call = ApiClient.service.getDictionary(params)
        RequestHelper.request(call, object : ApiCallback<List<DictionaryBean>, Response<List<DictionaryBean>>>() {
            override fun onFinish() {
                view!!.showEmpty()
            }

            override fun onSuccess(model: List<DictionaryBean>) {
                view!!.showDictionary(dictId, model)
            }

            override fun showMessage(errMessage: String?) {
                if (!TextUtils.isEmpty(errMessage)) {
                    ToastHelper.showShort(errMessage!!)
                }
                view!!.showMessage(errMessage)
                layout.finishRefresh(0)
            }
        }, fragment, DictRefreshCallback(layout))
    }

    fun loadFeeLogs(
        params: Map<String, String>,
        layout: SmartRefreshLayout,
        view: LoadMoreRecyclerView
    ) {
        val fragment = this.view as BaseFragment<*, *>
        val call = ApiClient.service.getFeeLogs(params)
        RequestHelper.request(call, object : ApiCallback<FeeLogBean, Response<FeeLogBean>>() {
            override fun showMessage(errMessage: String?) {
                if (!TextUtils.isEmpty(errMessage)) {
                    ToastHelper.showShort(errMessage!!)
                }
                view.setError(true)
            }

            override fun onFinish() {
                layout.finishRefresh(0)
                view.loadMoreComplete()
            }

            override fun onSuccess(model: FeeLogBean) {
                view.setError(false)
                this@DictFeeLogPresenter.view!!.showFeeLog(model)
            }

        }, fragment, DictLoadMoreCallback(layout, view))
    }

    class DictRefreshCallback(private val layout: SmartRefreshLayout) : OnToggleListener {

        override fun onToggle(isOn: Boolean) {
            layout.finishRefresh(0)
        }

    }

    class DictLoadMoreCallback(private val layout: SmartRefreshLayout,
                               private val view: LoadMoreRecyclerView): OnToggleListener {


        override fun onToggle(isOn: Boolean) {
            layout.finishRefresh(0)
            view.loadMoreComplete()
        }

    }

}
