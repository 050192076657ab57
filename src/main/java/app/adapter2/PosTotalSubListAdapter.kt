/*
 * Adapter for PosTotalSubListBean.ContentBean items that sets the base class's items, itemLayoutId
 * and itemClickListener from its constructor arguments.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.PosTotalSubListBean

class PosTotalSubListAdapter(
    datas : List<PosTotalSubListBean.ContentBean>, itemLayoutId : Int, bindViewListener : ItemBinder<PosTotalSubListBean.ContentBean>) : BaseRecyclerAdapter<PosTotalSubListBean.ContentBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

}
