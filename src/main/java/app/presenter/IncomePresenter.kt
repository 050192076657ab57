/*
 * Loads account filter entries and income detail pages for an AccountIncomeViewCallback view. Each
 * call casts the view to BaseFragment and passes it, with a Retrofit call, an ApiCallback and a
 * refresh-ending OnToggleListener, to RequestHelper.request. Filter results reach the view through
 * showCsList and income pages through showIncome. On a message, the refresh path tells the view
 * and closes the pull refresh, while the paging path marks the LoadMoreRecyclerView as failed.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.AccountIncomeViewCallback
import ui.toast.ToastHelper
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.AccountIncomeBean
import com.zentevia.klbb.model.resp.CSBean
import retrofit2.Response

class IncomePresenter {

    /**
     * Public field read through getView()!! in every callback; clearing it before a response
     * arrives makes that callback throw NullPointerException.
     */
    @JvmField
    var view: AccountIncomeViewCallback?

    constructor(view: AccountIncomeViewCallback) {
        this.view = view
    }

    fun refresh(smartRefreshLayout: SmartRefreshLayout) {
        // Throws ClassCastException if the callback implementation is not a BaseFragment.
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().getAccountFilters(),
                object : ApiCallback<MutableList<CSBean>, Response<MutableList<CSBean>>?>()
                {
                    override fun onFinish() {
                    }

                    override fun showMessage(message: String?) {
                        // isEmpty covers null too, so message!! cannot fail here.
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                        this@IncomePresenter.getView()!!.showMessage(message)
                        // This refresh callback has an empty onFinish, so the pull refresh is
                        // ended here on the message path.
                        smartRefreshLayout.finishRefresh(0)
                    }

                    override fun onSuccess(model: MutableList<CSBean>) {
                        this@IncomePresenter.getView()!!.showCsList(model)
                    }

                }, fragment, RefreshFinishListener(smartRefreshLayout)

        )
    }

    fun getView(): AccountIncomeViewCallback? {
        return view
    }

    fun loadMore(map: MutableMap<String?, String?>, smartRefreshLayout: SmartRefreshLayout, loadMoreRecyclerView: LoadMoreRecyclerView) {
        // The query map goes to getIncomeDetail unchanged, and the presenter adds no paging keys
        // of its own.
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().getIncomeDetail(map),
                object : ApiCallback<AccountIncomeBean, Response<AccountIncomeBean>?>()
                {
                    override fun onFinish() {
                        // Unlike refresh, this request also ends the pull refresh in onFinish.
                        smartRefreshLayout.finishRefresh(0)
                    }

                    override fun showMessage(message: String?) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                        // Flags the list as failed; a later onSuccess resets it to false.
                        loadMoreRecyclerView.setError(true)
                    }

                    override fun onSuccess(model: AccountIncomeBean) {
                        loadMoreRecyclerView.setError(false)
                        this@IncomePresenter.getView()!!.showIncome(model)
                    }

                }, fragment, LoadFinishListener(smartRefreshLayout)

        )
    }

    class RefreshFinishListener(private val smartRefreshLayout: SmartRefreshLayout) : OnToggleListener {

        override fun onToggle(toggleOn: Boolean) {
            // Ignores toggleOn and always finishes the refresh with zero delay.
            smartRefreshLayout.finishRefresh(0)
        }
    }

    class LoadFinishListener(private val smartRefreshLayout: SmartRefreshLayout) : OnToggleListener {
        /**
         * Same effect as RefreshFinishListener, and the LoadMoreRecyclerView is not completed
         * here.
         */
        override fun onToggle(toggleOn: Boolean) {
            smartRefreshLayout.finishRefresh(0)
        }
    }
}
