/*
 * Presents CompanyBean items with a single row layout, passing the data and the binder straight to
 * BaseRecyclerAdapter.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.CompanyBean

class CompanyAdapter(
    datas: List<CompanyBean>, itemLayoutId: Int, bindViewListener: ItemBinder<CompanyBean>
) :
    BaseRecyclerAdapter<CompanyBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

}
