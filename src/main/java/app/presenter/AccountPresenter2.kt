/*
 * Fetches a filter list and income data from the API service and hands them to an
 * IncomeDetailCallback view. Each request method casts the view to BaseFragment and gives
 * RequestHelper.request the Retrofit call, an ApiCallback and an OnToggleListener that ends the
 * SmartRefreshLayout refresh. Successful results go to the view's showCsList or showIncome. Error
 * messages are toasted and then either forwarded to the view or flagged on the
 * LoadMoreRecyclerView.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.IncomeDetailCallback
import ui.toast.ToastHelper
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.AccountIncomeBean
import com.zentevia.klbb.model.resp.CSBean
import retrofit2.Response

class AccountPresenter2 {
    /**
     * Exposed as a plain Java field; every callback reads it through getView()!!, so it must still
     * be non-null when a response arrives or a NullPointerException is thrown.
     */
    @JvmField
    var view: IncomeDetailCallback?

    constructor(view: IncomeDetailCallback) {
        this.view = view
    }

    fun refresh(smartRefreshLayout: SmartRefreshLayout) {
        // The cast throws ClassCastException unless the view given to the constructor is also a
        // BaseFragment.
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().getDebitFilters(),
                object : ApiCallback<MutableList<CSBean>, Response<MutableList<CSBean>>?>()
                {
                    override fun onFinish() {
                    }

                    override fun showMessage(message: String?) {
                        // TextUtils.isEmpty is true for both null and "", so the !! below only
                        // ever sees a non-empty message.
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                        this@AccountPresenter2.getView()!!.showMessage(message)
                        // onFinish here is empty, so on this path the refresh is closed in this
                        // method; otherwise only the RefreshFinishListener ends it.
                        smartRefreshLayout.finishRefresh(0)
                    }

                    override fun onSuccess(model: MutableList<CSBean>) {
                        this@AccountPresenter2.getView()!!.showCsList(model)
                    }

                }, fragment, RefreshFinishListener(smartRefreshLayout)

        )


    }

    fun loadMore(map: MutableMap<String?, String?>, smartRefreshLayout: SmartRefreshLayout, loadMoreRecyclerView: LoadMoreRecyclerView) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.getService().getAccountIncome(map),
                object : ApiCallback<AccountIncomeBean, Response<AccountIncomeBean>?>()
                {
                    override fun onFinish() {
                        smartRefreshLayout.finishRefresh(0)
                    }

                    override fun showMessage(message: String?) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                        }
                        // Puts the list in its error state; onSuccess clears the flag again before
                        // showing data.
                        loadMoreRecyclerView.setError(true)
                    }

                    override fun onSuccess(model: AccountIncomeBean) {
                        loadMoreRecyclerView.setError(false)
                        this@AccountPresenter2.getView()!!.showIncome(model)
                    }

                }, fragment, LoadFinishListener(smartRefreshLayout)

        )
    }

    fun getView(): IncomeDetailCallback? {
        return view
    }

    class RefreshFinishListener(private val smartRefreshLayout: SmartRefreshLayout) : OnToggleListener {

        override fun onToggle(toggleOn: Boolean) {
            // toggleOn is ignored, so any toggle ends the refresh with zero delay.
            smartRefreshLayout.finishRefresh(0)
        }
    }

    class LoadFinishListener(private val smartRefreshLayout: SmartRefreshLayout) : OnToggleListener {
        /**
         * Behaves exactly like RefreshFinishListener and leaves the LoadMoreRecyclerView
         * untouched.
         */
        override fun onToggle(toggleOn: Boolean) {
            smartRefreshLayout.finishRefresh(0)
        }
    }
}
