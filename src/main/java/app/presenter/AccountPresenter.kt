/*
 * Fetches an account summary, optionally narrowed by a business code, and hands it to the account
 * view. loadAccount builds a sorted parameter map and gets the service from ApiClient. It passes
 * the request, an ApiCallback, the view cast to BaseFragment and a toggle listener to
 * RequestHelper.request. The view must therefore also be a BaseFragment, or the cast throws before
 * any request is made.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.AccountCallback
import com.velrorio.base.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.AccountBean
import retrofit2.Response
import ui.toast.ToastHelper
import java.util.TreeMap

class AccountPresenter(view: AccountCallback) {
    val view: AccountCallback? = view

    fun loadAccount(smartRefreshLayout: SmartRefreshLayout, businessCode: String) {
        val params: MutableMap<String, String> = TreeMap<String, String>()
        // An empty business code adds no businessCode key at all. The same value, empty or not, is
        // still passed back to showAccount so the view knows which query the result answers.
        if (businessCode != "") {
            params.put("businessCode", businessCode)
        }
        val service = ApiClient.getService()
        val observable = service.getAccountSummary(params)
        RequestHelper.request(
            observable,
            object : ApiCallback<AccountBean, Response<AccountBean>>() {
                override fun onSuccess(model: AccountBean) {
                    // view is set from a non-null constructor argument, so the !! here only guards
                    // the nullable declared type.
                    view!!.showAccount(model, businessCode)
                }

                override fun showMessage(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.showShort(msg!!)
                    }
                }

                override fun onFinish() {
                    // The view's account is cleared in onFinish, the callback's final hook.
                    view!!.clearAccount()
                }
            },
            view as BaseFragment<*, *>,
            AccountRefreshCallback(smartRefreshLayout)
        )
    }

    /**
     * Passed to RequestHelper as the toggle listener. Whatever toggled value arrives, it ends the
     * pull-to-refresh animation with zero delay.
     */
    internal class AccountRefreshCallback(private val smartRefreshLayout: SmartRefreshLayout) :
        OnToggleListener {
        override fun onToggle(toggled: Boolean) {
            smartRefreshLayout.finishRefresh(0)
        }
    }
}
