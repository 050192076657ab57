/*
 * Binds DSAppMenuBean entries through BaseRecyclerAdapter; unlike the sibling adapters, it clears
 * placeholderEnabled before it assigns its data.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.DSAppMenuBean

class DSAppMenuAdapter(
    datas : List<DSAppMenuBean>, itemLayoutId : Int, bindViewListener : ItemBinder<DSAppMenuBean>) : BaseRecyclerAdapter<DSAppMenuBean>() {

    init {
        placeholderEnabled = false
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

}
