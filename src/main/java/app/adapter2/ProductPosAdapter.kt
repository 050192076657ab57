/*
 * Lists ProductPosBean.ContentBean entries by handing BaseRecyclerAdapter the list, a row layout
 * id and the binder.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.ProductPosBean

class ProductPosAdapter(
    datas: List<ProductPosBean.ContentBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<ProductPosBean.ContentBean>
) :
    BaseRecyclerAdapter<ProductPosBean.ContentBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

}
