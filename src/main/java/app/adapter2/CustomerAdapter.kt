/*
 * Sets up BaseRecyclerAdapter for CustomerBean.ContentBean rows by passing the items, row layout
 * and binder, and inherits all other behaviour.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.CustomerBean

class CustomerAdapter(
    datas: List<CustomerBean.ContentBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<CustomerBean.ContentBean>
) :
    BaseRecyclerAdapter<CustomerBean.ContentBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }
}
