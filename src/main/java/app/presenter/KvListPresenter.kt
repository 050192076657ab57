/*
 * Loads the key-value list for a KvCallback view from TreeMap parameters, which are sorted by key.
 * On success the list goes to the view, and the pull-to-refresh is stopped in onFinish. A
 * KvListRefreshListener over the same layout is also given to RequestHelper.
 */
package app.presenter

import android.text.TextUtils
import app.api.ApiCallback
import app.api.RequestHelper
import app.config2.ApiClient
import app.ui.callback.KvCallback
import com.velrorio.base.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zentevia.klbb.model.resp.KVBean
import java.util.TreeMap
import retrofit2.Response
import ui.toast.ToastHelper

class KvListPresenter(view: KvCallback) {
    var view: KvCallback? = view

    fun loadKvList(params: TreeMap<String, String>, srl: SmartRefreshLayout) {
        RequestHelper.execute(
                ApiClient.getService().kvList(params),
                object : ApiCallback<MutableList<KVBean>, Response<MutableList<KVBean>>>() {
                    override fun onSuccess(model: MutableList<KVBean>) {
                        view!!.showKvList(model)
                    }

                    override fun onFinish() {
                        srl.finishRefresh(0)
                    }

                    override fun showMessage(message: String?) {
                        // A null or empty message is dropped completely, with no toast and no
                        // showKvMessage call. Passing this check is what makes message!! hold on
                        // the next two lines.
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showShort(message!!)
                            view!!.showKvMessage(message)
                        }
                    }
                }, view as BaseFragment<*, *>, KvListRefreshListener(srl))
    }
}
