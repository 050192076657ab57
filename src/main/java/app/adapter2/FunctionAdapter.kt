/*
 * Sets up BaseRecyclerAdapter for FunctionBean rows, with placeholderEnabled set to false before
 * the items, row layout and binder are stored.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.FunctionBean

class FunctionAdapter(
    datas: List<FunctionBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<FunctionBean>
) :
    BaseRecyclerAdapter<FunctionBean>() {

    init {
        placeholderEnabled = false
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }
}
