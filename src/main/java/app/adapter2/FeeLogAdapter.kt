/*
 * Sets up BaseRecyclerAdapter for FeeLogBean.ContentBean rows with the given items, row layout and
 * binder, and inherits all other behaviour.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.FeeLogBean

class FeeLogAdapter(
    datas: List<FeeLogBean.ContentBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<FeeLogBean.ContentBean>
) :
    BaseRecyclerAdapter<FeeLogBean.ContentBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }
}
