/*
 * Sets up BaseRecyclerAdapter for KVBean rows with the given items, row layout and binder, and
 * inherits all other behaviour.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.KVBean

class KVAdapter(
    datas: List<KVBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<KVBean>
) : BaseRecyclerAdapter<KVBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }
}
