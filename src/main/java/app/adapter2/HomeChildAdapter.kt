/*
 * Sets up BaseRecyclerAdapter for HomeChildBean rows by storing the items, row layout and binder,
 * and inherits all other behaviour.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.HomeChildBean

class HomeChildAdapter(
    datas: List<HomeChildBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<HomeChildBean>,
) :
    BaseRecyclerAdapter<HomeChildBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }
}
