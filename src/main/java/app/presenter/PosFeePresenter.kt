/*
 * Builds fee-rate, dictionary and activity-flag requests on ApiClient.service and passes each to
 * RequestHelper.request with an anonymous ApiCallback, the hosting fragment and an
 * OnToggleListener. Results go back to the FeeSelectCallback view through showFeePos,
 * showItemList, showList or showFeeRate, and non-empty messages also appear as a short toast.
 * Every method casts the view to BaseFragment, so the object given to the constructor must be
 * both. The caller's loading dialog or refresh widget is released in onFinish, in the toggle
 * listener, or in both.
 */
package app.presenter

import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.FeeSelectCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.CSBean
import com.zentevia.klbb.model.resp.FeePosBean
import com.zentevia.klbb.model.resp.PosFeeRateChooseBean
import retrofit2.Response
import ui.toast.ToastHelper
import java.util.TreeMap

class PosFeePresenter(view: FeeSelectCallback) {

    /**
     * Only this class can reassign the view, and the shown code never sets it to null, which is
     * what the view!! calls inside the callbacks rely on.
     */
    var view: FeeSelectCallback? = view
        private set

    fun loadFeeList(
        params: Map<String, String>,
        smartRefreshLayout: SmartRefreshLayout,
        loadMoreRecyclerView: LoadMoreRecyclerView
    ) {
        // The cast throws ClassCastException if the view is not a BaseFragment, and the fragment
        // it yields is handed to RequestHelper with the callback.
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(
            ApiClient.service.getActivityFeeRate(params),
            object : ApiCallback<FeePosBean, Response<FeePosBean>>() {

                override fun showMessage(msg: String?) {
                    if (!msg.isNullOrEmpty()) {
                        ToastHelper.showShort(msg)
                    }
                    // Any reported message, even an empty one, marks the list as errored, and a
                    // later onSuccess clears the flag again.
                    loadMoreRecyclerView.isError = true
                }

                override fun onFinish() {
                    // The argument 0 asks SmartRefreshLayout to close the refresh header with no
                    // delay.
                    smartRefreshLayout.finishRefresh(0)
                    loadMoreRecyclerView.loadMoreComplete()
                }

                override fun onSuccess(p0: FeePosBean) {
                    loadMoreRecyclerView.isError = false
                    view!!.showFeePos(p0)
                }

            }, fragment, OnToggleListener {
                // The toggle listener repeats the onFinish cleanup, so the refresh header and the
                // load-more footer are also released when RequestHelper takes this path.
                smartRefreshLayout.finishRefresh(0)
                loadMoreRecyclerView.loadMoreComplete()
            })
    }


    /**
     * The dict string is the request path segment and is also passed back to showItemList, so the
     * view can tell which list arrived. onFinish calls showEmpty without checking whether data was
     * delivered.
     */
    fun loadDict(dict: String, params: TreeMap<String, Any>, dialog: LoadingDialog?) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.service.getDictList(dict, params), object : ApiCallback<List<CSBean>, Any>() {
            override fun showMessage(msg: String?) {
                if (!msg.isNullOrEmpty()) {
                    ToastHelper.showShort(msg)
                }
                view!!.showMessage(msg)
            }

            override fun onSuccess(data: List<CSBean>) {
                view!!.showItemList(dict, data)
            }

            override fun onFinish() {
                view!!.showEmpty()
                dialog?.dismiss()
            }

        }, fragment, OnToggleListener {
            dialog?.dismiss()
        })
    }

    /**
     * Same request as loadDict, but it drives a refresh layout instead of a dialog. The refresh is
     * stopped from onError after the base handling runs, and from the toggle listener.
     */
    fun loadDictRefresh(dict: String, params: TreeMap<String, Any>, smartRefreshLayout: SmartRefreshLayout) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(ApiClient.service.getDictList(dict, params), object : ApiCallback<List<CSBean>, Any>() {
            override fun showMessage(msg: String?) {
                if (!msg.isNullOrEmpty()) {
                    ToastHelper.showShort(msg)
                }
                view!!.showMessage(msg)
            }

            override fun onFinish() {
                view!!.showEmpty()
            }

            override fun onSuccess(data: List<CSBean>) {
                view!!.showItemList(dict, data)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                smartRefreshLayout.finishRefresh(0)
            }

        }, fragment, OnToggleListener {
            smartRefreshLayout.finishRefresh(0)
        })
    }

    /**
     * Fetches the fixed "activity/flag" dictionary with an empty parameter map. Failures only show
     * a toast and are not forwarded to the view.
     */
    fun loadActivityFlag(loadingDialog: LoadingDialog) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper
            .request(
                ApiClient.service.getDictList(
                    "activity/flag",
                    TreeMap()
                ), object : ApiCallback<List<CSBean>, Any>() {
                    override fun showMessage(msg: String?) {
                        if (!msg.isNullOrEmpty()) {
                            ToastHelper.showShort(msg)
                        }
                    }

                    override fun onFinish() {
                        loadingDialog.dismiss()
                    }

                    override fun onSuccess(t: List<CSBean>) {
                        view!!.showList(t)
                    }

                }, fragment, OnToggleListener {
                    loadingDialog.dismiss()
                })

    }

    /**
     * Refresh variant of loadActivityFlag that also forwards messages to view.showError. In
     * onFinish it calls view.onCancel, and it finishes the refresh layout only through the toggle
     * listener.
     */
    fun loadActivityFlagRefresh(smartRefreshLayout: SmartRefreshLayout) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper
            .request(
                ApiClient.service.getDictList(
                    "activity/flag",
                    TreeMap()
                ), object : ApiCallback<List<CSBean>, Any>() {
                    override fun showMessage(msg: String?) {
                        if (!msg.isNullOrEmpty()) {
                            ToastHelper.showShort(msg)
                        }
                        view!!.showError(msg)
                    }

                    override fun onFinish() {
                        view!!.onCancel()

                    }

                    override fun onSuccess(t: List<CSBean>) {
                        view!!.showList(t)
                    }

                }, fragment, OnToggleListener {
                    smartRefreshLayout.finishRefresh(0)
                })
    }

    /**
     * Requests the POS fee rate with the caller's params. The dialog is dismissed both in onFinish
     * and in the toggle listener, and a successful bean goes to showFeeRate.
     */
    fun loadPosFeeRate(params: Map<String, String>, dialog: LoadingDialog) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(
            ApiClient.service.getPosFeeRate(params),
            object : ApiCallback<PosFeeRateChooseBean, Response<PosFeeRateChooseBean>>() {
                override fun showMessage(msg: String?) {
                    if (!msg.isNullOrEmpty()) {
                        ToastHelper.showShort(msg)
                    }
                }

                override fun onFinish() {
                    dialog.dismiss()
                }

                override fun onSuccess(p0: PosFeeRateChooseBean) {
                    view!!.showFeeRate(p0)
                }

            }, fragment, OnToggleListener { dialog.dismiss() }
        )


    }

}
