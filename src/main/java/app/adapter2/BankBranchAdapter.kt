/*
 * Adapter for BankBranchInfoBean entries that only hands its list, row layout id and binder to
 * BaseRecyclerAdapter when it is constructed.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.BankBranchInfoBean

class BankBranchAdapter(
    datas: List<BankBranchInfoBean>, itemLayoutId: Int, bindViewListener: ItemBinder<BankBranchInfoBean>
) :
    BaseRecyclerAdapter<BankBranchInfoBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

}
