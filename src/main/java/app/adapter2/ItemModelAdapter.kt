/*
 * Lists CheckableOption items through BaseRecyclerAdapter, storing the given data, row layout and
 * binder in the base fields.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import app.form.CheckableOption

class ItemModelAdapter(
    datas : List<CheckableOption>,
    itemLayoutId : Int, bindViewListener : ItemBinder<CheckableOption>) : BaseRecyclerAdapter<CheckableOption>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

}
