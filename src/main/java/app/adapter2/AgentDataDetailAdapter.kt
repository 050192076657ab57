/*
 * Sets up BaseRecyclerAdapter for AgentDataDetaiBean.ContentBean rows by giving it the items, row
 * layout and binder in init, and inherits everything else from the base class.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.AgentDataDetaiBean

class AgentDataDetailAdapter(
    datas: List<AgentDataDetaiBean.ContentBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<AgentDataDetaiBean.ContentBean>
) :
    BaseRecyclerAdapter<AgentDataDetaiBean.ContentBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }
}
