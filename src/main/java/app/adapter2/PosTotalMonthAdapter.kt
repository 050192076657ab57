/*
 * Displays PosTotalSubTotalMonthBean.ContentBean rows with one layout, and leaves all view
 * creation and binding to BaseRecyclerAdapter and the supplied binder.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.PosTotalSubTotalMonthBean

class PosTotalMonthAdapter(
    datas : List<PosTotalSubTotalMonthBean.ContentBean>, itemLayoutId : Int, bindViewListener : ItemBinder<PosTotalSubTotalMonthBean.ContentBean>) : BaseRecyclerAdapter<PosTotalSubTotalMonthBean.ContentBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

}
