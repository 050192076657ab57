/*
 * Shows ExpandRoleBean.Options entries, giving the list, one row layout id and the binder to
 * BaseRecyclerAdapter when it is constructed.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.ExpandRoleBean

class ExpandRoleAdapter(
    datas : List<ExpandRoleBean.Options>,
    itemLayoutId : Int, bindViewListener : ItemBinder<ExpandRoleBean.Options>) : BaseRecyclerAdapter<ExpandRoleBean.Options>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

}
