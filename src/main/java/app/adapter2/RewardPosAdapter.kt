/*
 * Sets up BaseRecyclerAdapter for RewardPosBean.ContentBean rows by storing the items, row layout
 * and binder, and inherits all other behaviour.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.RewardPosBean

class RewardPosAdapter(
    datas: List<RewardPosBean.ContentBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<RewardPosBean.ContentBean>
) : BaseRecyclerAdapter<RewardPosBean.ContentBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }
}
