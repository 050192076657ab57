/*
 * Loads dictionary entries and transfer log pages for a TransferLogCallback view. Both methods
 * cast the view to BaseFragment and hand RequestHelper.request a Retrofit call, an ApiCallback and
 * an OnToggleListener. Unlike the other presenters, both callbacks here override onError to
 * release the UI. On the paging path, both onError and the listener also call loadMoreComplete on
 * the LoadMoreRecyclerView. Dictionary results go to showDictionary and log pages to
 * showTransferLog.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.TransferLogCallback
import ui.toast.ToastHelper
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.DictionaryBean
import com.zentevia.klbb.model.resp.TransferLogBean
import retrofit2.Response
import java.util.TreeMap

class TransferPresenter {

    /**
     * Every callback dereferences it with getView()!!, so it has to stay non-null until requests
     * complete.
     */
    @JvmField
    var view: TransferLogCallback?

    constructor(view: TransferLogCallback) {
        this.view = view
    }

    fun refresh(treeMap: TreeMap<String, Any>, smartRefreshLayout: SmartRefreshLayout) {
        // Requires the TransferLogCallback to also be a BaseFragment, otherwise ClassCastException
        // is thrown.
        val fragment = view as BaseFragment<*, *>
        // The TreeMap is passed unchanged to getDictionary; as a TreeMap its keys iterate in
        // sorted order.
        RequestHelper.request(ApiClient.getService().getDictionary(treeMap),
                object : ApiCallback<MutableList<DictionaryBean>, Response<MutableList<DictionaryBean>>?>()
                {
                    override fun onError(e: Throwable?) {
                        // super.onError runs first so ApiCallback's own error handling still
                        // happens, then the refresh is closed because onFinish below is empty.
                        super.onError(e)
                        smartRefreshLayout.finishRefresh(0)
                    }

                    override fun onFinish() {
                    }

                    override fun showMessage(message: String?) {
                        // TextUtils.isEmpty rejects null and "", so the !! that follows is only
                        // reached with text.
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                        this@TransferPresenter.getView()!!.showMessage(message)
                        // On the message path the view gets the message and the pull refresh is
                        // ended here.
                        smartRefreshLayout.finishRefresh(0)
                    }

                    override fun onSuccess(model: MutableList<DictionaryBean>) {
                        this@TransferPresenter.getView()!!.showDictionary(model)
                    }

                }, fragment, RefreshFinishListener(smartRefreshLayout)

        )
    }

    fun getView(): TransferLogCallback? {
        return view
    }

    fun loadMore(map: MutableMap<String?, String?>, smartRefreshLayout: SmartRefreshLayout, loadMoreRecyclerView: LoadMoreRecyclerView) {
        val fragment = view as BaseFragment<*, *>
        // The caller's map is sent as the query unchanged.
        RequestHelper.request(ApiClient.getService().getTransferLog(map),
                object : ApiCallback<TransferLogBean, Response<TransferLogBean>?>()
                {

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // On error both widgets are released, the pull refresh and the load-more
                        // state, the same pair LoadFinishListener handles.
                        smartRefreshLayout.finishRefresh(0)
                        loadMoreRecyclerView.loadMoreComplete()
                    }
                    override fun onFinish() {
                        smartRefreshLayout.finishRefresh(0)
                    }

                    override fun showMessage(message: String?) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                        // Only sets the error flag; onSuccess sets it back to false before passing
                        // the page to the view.
                        loadMoreRecyclerView.setError(true)
                    }

                    override fun onSuccess(model: TransferLogBean) {
                        loadMoreRecyclerView.setError(false)
                        this@TransferPresenter.getView()!!.showTransferLog(model)
                    }

                }, fragment, LoadFinishListener(smartRefreshLayout, loadMoreRecyclerView)

        )
    }

    class RefreshFinishListener(private val smartRefreshLayout: SmartRefreshLayout) : OnToggleListener {

        override fun onToggle(toggleOn: Boolean) {
            smartRefreshLayout.finishRefresh(0)
        }
    }

    /**
     * Unlike the LoadFinishListener classes in AccountPresenter2 and IncomePresenter, this one
     * also holds the LoadMoreRecyclerView, so a toggle ends the refresh and completes the
     * load-more.
     */
    class LoadFinishListener: OnToggleListener {

        private val smartRefreshLayout: SmartRefreshLayout

        private val loadMoreRecyclerView: LoadMoreRecyclerView

        constructor(smartRefreshLayout: SmartRefreshLayout, loadMoreRecyclerView: LoadMoreRecyclerView) {
            this.smartRefreshLayout = smartRefreshLayout
            this.loadMoreRecyclerView = loadMoreRecyclerView
        }
        override fun onToggle(toggleOn: Boolean) {
            // toggleOn is not read, and any toggle performs both steps in this order.
            smartRefreshLayout.finishRefresh(0)
            loadMoreRecyclerView.loadMoreComplete()
        }
    }
}
