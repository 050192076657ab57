/*
 * Renders PosQueryBean.ContentBean rows; the constructor simply moves the data, layout id and
 * binder into BaseRecyclerAdapter's fields.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.PosQueryBean

class PosQueryAdapter(
    datas : List<PosQueryBean.ContentBean>,
    itemLayoutId : Int, bindViewListener : ItemBinder<PosQueryBean.ContentBean>) : BaseRecyclerAdapter<PosQueryBean.ContentBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

}
