/*
 * Lists CostAllianceBean rows and adds four extra view types to the base class's types.
 * Construction stores the data, layout id and binder in the base fields, and onCreateViewHolder
 * then chooses a layout and a holder class for each view type.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.adapter.ItemViewHolder
import app.adapter.RecyclerItem
import app.callback.ItemBinder
import ui.holder.ItemViewHolder as CommonViewHolder
import com.zentevia.klbb.model.resp.CostAllianceBean
import com.zentevia.letk.R

class CostAllianceAdapter(
    datas : List<CostAllianceBean>, itemLayoutId : Int, bindViewListener : ItemBinder<CostAllianceBean>) : BaseRecyclerAdapter<CostAllianceBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

    /**
     * Subclass of RecyclerItem.ItemType that carries four extra view type codes, 3 through 6.
     */
    class ViewTypes : RecyclerItem.ItemType() {
        companion object {
            /**
             * All four codes below inflate the same item_proxy_expand_footer layout, so rows of
             * these types look alike until they are bound. They remain separate codes to
             * RecyclerView, which keeps a separate pool of recycled views for each view type.
             */
            var typeExpandA = 3
            var typeExpandB = 4
            var typeExpandC = 5
            var typeExpandD = 6
        }
    }

    /**
     * The empty type is tested first and gets an ItemViewHolder on emptyLayoutId. The expand codes
     * get a CommonViewHolder on the footer layout. Every other code, including the error and
     * reserved types, falls through to the itemLayoutId row.
     */
    override fun onCreateViewHolder(
        viewGroup : ViewGroup,
        viewType : Int
    ) : RecyclerView.ViewHolder {
        val holder : RecyclerView.ViewHolder
        if (viewType == RecyclerItem.ItemType.TYPE_EMPTY) {
            val view : View =
                LayoutInflater.from(viewGroup.context).inflate(emptyLayoutId, viewGroup, false)
            holder = ItemViewHolder(view)
        } else if (viewType == ViewTypes.typeExpandA) {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_proxy_expand_footer, viewGroup, false)
            holder = CommonViewHolder(view)
        } else if (viewType == ViewTypes.typeExpandB) {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_proxy_expand_footer, viewGroup, false)
            holder = CommonViewHolder(view)
        } else if (viewType == ViewTypes.typeExpandC) {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_proxy_expand_footer, viewGroup, false)
            holder = CommonViewHolder(view)
        } else if (viewType == ViewTypes.typeExpandD) {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_proxy_expand_footer, viewGroup, false)
            holder = CommonViewHolder(view)
        } else if (viewType == RecyclerItem.ItemType.TYPE_EMPTY) {
            val view : View =
                LayoutInflater.from(viewGroup.context).inflate(emptyLayoutId, viewGroup, false)
            holder = ItemViewHolder(view)
        } else {
            val view : View =
                LayoutInflater.from(viewGroup.context).inflate(itemLayoutId, viewGroup, false)
            holder = CommonViewHolder(view)
        }
        return holder
    }

}
