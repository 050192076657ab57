/*
 * Shows TransferUserActivityBean.ContentBean rows; the constructor copies its three arguments into
 * BaseRecyclerAdapter and adds no behavior of its own.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.TransferUserActivityBean

class TransferActivityAdapter(
    datas: List<TransferUserActivityBean.ContentBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<TransferUserActivityBean.ContentBean>
) :
    BaseRecyclerAdapter<TransferUserActivityBean.ContentBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

}
