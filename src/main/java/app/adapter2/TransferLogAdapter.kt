/*
 * Presents TransferLogBean.ContentBean rows through BaseRecyclerAdapter, configured entirely by
 * the list, layout id and binder that are passed in.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.TransferLogBean

class TransferLogAdapter(
    datas : List<TransferLogBean.ContentBean>, itemLayoutId : Int, bindViewListener : ItemBinder<TransferLogBean.ContentBean>) : BaseRecyclerAdapter<TransferLogBean.ContentBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

}
