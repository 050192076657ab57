/*
 * Loads a list of bank branches for the caller's parameters and gives it to the branch view.
 * loadBankBranches sends params unchanged to the service from ApiClient. It passes the request, an
 * ApiCallback, the view cast to BaseFragment and a refresh toggle listener to
 * RequestHelper.request. Messages raise a toast and mark the load-more list as failed, success
 * clears that flag, and the refresh animation is stopped both from onFinish and from the listener.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.BankBranchCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.BankBranchInfoBean
import retrofit2.Response
import ui.toast.ToastHelper

class BankBranchPresenter(view: BankBranchCallback) {
    val view: BankBranchCallback? = view

    /**
     * Both the refresh layout and the load-more list belong to the caller. Only their refresh and
     * error state are touched here, and the branch data itself goes to showBranchList.
     */
    fun loadBankBranches(
        params: Map<String, String>,
        smartRefreshLayout: SmartRefreshLayout,
        loadMoreRecyclerView: LoadMoreRecyclerView
    ) {
        val service = ApiClient.getService()
        val observable = service.getBankBranches(params)
        RequestHelper.request(
            observable,
            object :
                ApiCallback<List<BankBranchInfoBean>, Response<List<BankBranchInfoBean>>>() {
                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                    // setError(true) runs for every message, including a null or empty one that
                    // shows no toast.
                    loadMoreRecyclerView.setError(true)
                }

                override fun onSuccess(model: List<BankBranchInfoBean>) {
                    loadMoreRecyclerView.setError(false)
                    view!!.showBranchList(model)
                }

                // Unlike the alliance list load, there is no onError override here. Stopping the
                // refresh relies on onFinish or the toggle listener being reached.
                override fun onFinish() {
                    smartRefreshLayout.finishRefresh(0)
                }
            },
            view as BaseFragment<*, *>,
            BankRefreshCallback(smartRefreshLayout)
        )
    }

    /**
     * Ends the refresh with zero delay whatever value the toggle reports.
     */
    internal class BankRefreshCallback(private val smartRefreshLayout: SmartRefreshLayout) :
        OnToggleListener {
        override fun onToggle(toggled: Boolean) {
            smartRefreshLayout.finishRefresh(0)
        }
    }
}
