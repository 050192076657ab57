package app.presenter

import app.api.ApiCallback
import app.api.RequestHelper
import app.callback.OnToggleListener
import app.config2.ApiClient
import app.ui.callback.HomeCallback
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.AdvertisBean
import com.zentevia.klbb.model.resp.DSAppMenuBean
import com.zentevia.klbb.model.resp.NoticeInfoUnReadBean
import com.zentevia.klbb.model.resp.StandingBookTotalBean
import retrofit2.Response

/**
 * Every request passes this view, cast to BaseFragment, to RequestHelper as the fragment argument.
 * A view that is not a BaseFragment makes each load method throw ClassCastException.
 */
class HomePresenter(view: HomeCallback) {

    /**
     * Only the constructor sets this, and nothing shown clears it. The view!! calls in the
     * callbacks rely on that.
     */
    var view: HomeCallback? = view
        private set

    fun loadAdvert(smartRefreshLayout: SmartRefreshLayout, recyclerView: LoadMoreRecyclerView) {
        val fragment = view as BaseFragment<*, *>
        // Only the toggle listener passed last touches the refresh layout, through u(0). The
        // callbacks report to the view alone.
        RequestHelper.request(
            ApiClient.service.getAdvertisList(),
            object : ApiCallback<List<AdvertisBean>, Any>() {
                override fun showMessage(msg: String?) {
                    // The error flag is set here and cleared in onSuccess, so it follows the
                    // latest result.
                    recyclerView.isError = true
                    // Null or empty messages are dropped rather than shown.
                    if (!msg.isNullOrEmpty()) {
                        view!!.showNoticeText(msg)
                    }
                }

                override fun onFinish() {
                    view!!.hideProgress()
                }

                override fun onSuccess(data: List<AdvertisBean>) {
                    recyclerView.isError = false
                    view!!.showAdvertisements(data)
                }
            }, fragment, OnToggleListener { _ ->
                smartRefreshLayout.finishRefresh(0)
            })
    }

    fun loadMenu(smartRefreshLayout: SmartRefreshLayout) {
        val fragment = view as BaseFragment<*, *>
        val map: MutableMap<String, String> = hashMapOf()
        // The menu is always requested with these fixed values, whatever build is running.
        map["version"] = "1.0.0"
        map["osType"] = "Android"
        RequestHelper.request(
            ApiClient.service.getAppMenuList(map),
            object : ApiCallback<List<DSAppMenuBean>, Response<List<DSAppMenuBean>>>() {
                override fun showMessage(msg: String?) {
                    if (!msg.isNullOrEmpty()) {
                        view!!.showWarning(msg)
                    }
                }

                override fun onFinish() {
                    view!!.onRefreshFinished()
                }

                override fun onSuccess(t: List<DSAppMenuBean>) {
                    view!!.showAppMenus(t)
                }
            }, fragment, OnToggleListener { _ ->
                smartRefreshLayout.finishRefresh(0)
            })

    }

    /**
     * layout may be null. The toggle listener then skips u(0).
     */
    fun loadNoticeUnread(layout: SmartRefreshLayout?) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(
            ApiClient.service.getNoticeUnread(),
            object : ApiCallback<NoticeInfoUnReadBean, Response<NoticeInfoUnReadBean>>() {
                override fun showMessage(msg: String?) {
                    if (!msg.isNullOrEmpty()) {
                        view!!.showToast(msg)
                    }
                }

                override fun onFinish() {
                    view!!.showProgress()
                }

                override fun onSuccess(p0: NoticeInfoUnReadBean) {
                    view!!.showUnreadNotices(p0)
                }

            }, fragment, OnToggleListener { _ ->
                layout?.finishRefresh(0)
            })
    }

    /**
     * map goes to the request unchanged.
     */
    fun loadStandingBookTotal(map: Map<String, String>, smartRefreshLayout: SmartRefreshLayout) {
        val fragment = view as BaseFragment<*, *>
        RequestHelper.request(
            ApiClient.service.getStandingBookTotal(map),
            object : ApiCallback<StandingBookTotalBean, Response<StandingBookTotalBean>>() {
                override fun showMessage(msg: String?) {
                    if (!msg.isNullOrEmpty()) {
                        view!!.showErrorMessage(msg)
                    }
                }

                override fun onFinish() {
                    view!!.showEmptyState()
                }

                override fun onSuccess(p0: StandingBookTotalBean) {
                    view!!.showStandingBookTotal(p0)
                }

            }, fragment, OnToggleListener { _ ->
                smartRefreshLayout.finishRefresh(0)
            })

    }

}
