/*
 * Binds AllianceBean.ContentBean items through BaseRecyclerAdapter; the constructor only copies
 * the list, layout id and binder into the base class's fields.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.AllianceBean

class AllianceAdapter(
    datas: List<AllianceBean.ContentBean>, itemLayoutId: Int,
    bindViewListener: ItemBinder<AllianceBean.ContentBean>
) :
    BaseRecyclerAdapter<AllianceBean.ContentBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

}
