/*
 * Supplies a list of FeePosBean.ContentBean rows to the shared recycler adapter, setting the row
 * layout once at construction.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.FeePosBean

class FeePosContentAdapter(datas:List<FeePosBean.ContentBean>,itemLayoutId:Int,bindViewListener:ItemBinder<FeePosBean.ContentBean>): BaseRecyclerAdapter<FeePosBean.ContentBean>() {
    init {
        this.items=datas
        this.itemLayoutId=itemLayoutId
        // The binder passed in is stored in the base adapter's itemClickListener slot.
        this.itemClickListener=bindViewListener
    }
}
