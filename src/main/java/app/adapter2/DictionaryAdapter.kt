/*
 * Sets up BaseRecyclerAdapter for DictionaryBean rows and sets the base class's placeholderEnabled
 * flag to false, which most adapters here leave as it is.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.DictionaryBean

class DictionaryAdapter(
    datas: List<DictionaryBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<DictionaryBean>
) : BaseRecyclerAdapter<DictionaryBean>() {

    init {
        items = datas
        placeholderEnabled = false
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }
}
