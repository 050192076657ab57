/*
 * Fetches the settlement card for a BankCardCallback view and shows it through showBankCard,
 * toasting non-empty error messages. loadBankCard gives RequestHelper.request the getSettleCard
 * call, an ApiCallback, the view cast to BaseFragment and a BankCardRefreshListener. Both onFinish
 * and that listener end the pull-to-refresh with finishRefresh(0).
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.BankCardCallback
import com.velrorio.base.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.BankCardInfoBean
import retrofit2.Response
import ui.toast.ToastHelper

class BankCardInfoPresenter(view: BankCardCallback) {

    var view: BankCardCallback? = view

    fun loadBankCard(smartRefreshLayout: SmartRefreshLayout) {
        val v = (view as BaseFragment<*, *>)
        RequestHelper.request(
            ApiClient.service.getSettleCard(),
            object : ApiCallback<BankCardInfoBean, Response<BankCardInfoBean>>() {
                override fun onSuccess(model: BankCardInfoBean) {
                    // view is a nullable var, so this !! throws if view was set to null before the
                    // reply arrives.
                    view!!.showBankCard(model)
                }

                override fun showMessage(string: String?) {
                    if (!TextUtils.isEmpty(string)) {
                        ToastHelper.showShort(string!!)
                    }
                }

                override fun onFinish() {
                    smartRefreshLayout.finishRefresh(0)
                }

            },
            v, BankCardRefreshListener(smartRefreshLayout)
        )
    }

}
