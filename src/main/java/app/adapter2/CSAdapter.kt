/*
 * Sets up BaseRecyclerAdapter for CSBean rows with the given items, row layout and binder, and
 * inherits all other behaviour.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.CSBean

class CSAdapter(
    datas: List<CSBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<CSBean>
) :
    BaseRecyclerAdapter<CSBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }
}
