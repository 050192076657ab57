/*
 * Supplies a list of PosActivityFeeBean rows to the shared recycler adapter, setting the row
 * layout once at construction.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.PosActivityFeeBean

class PosActivityFeeAdapter(datas:List<PosActivityFeeBean>, itemLayoutId:Int, bindViewListener:ItemBinder<PosActivityFeeBean>): BaseRecyclerAdapter<PosActivityFeeBean>() {
    init {
        this.items=datas
        this.itemLayoutId=itemLayoutId
        // The binder passed in is stored in the base adapter's itemClickListener slot.
        this.itemClickListener=bindViewListener
    }
}
