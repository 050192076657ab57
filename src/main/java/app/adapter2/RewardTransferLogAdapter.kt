/*
 * Sets up BaseRecyclerAdapter for RewardTranferLogBean rows by storing the items, row layout and
 * binder, and inherits all other behaviour.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.RewardTranferLogBean

class RewardTransferLogAdapter(
    datas: List<RewardTranferLogBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<RewardTranferLogBean>
) : BaseRecyclerAdapter<RewardTranferLogBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }
}
