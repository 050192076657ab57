/*
 * Lists AllianceDefaultBean.Values rows, and builds separate views for two extra view types and
 * for the reserved type. The constructor fills the base fields, and onCreateViewHolder then maps
 * each view type to a layout and a holder kind.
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
import com.zentevia.klbb.model.resp.AllianceDefaultBean
import com.zentevia.letk.R

class AllianceDefaultAdapter(
    datas: List<AllianceDefaultBean.Values>,
    itemLayoutId: Int, bindViewListener: ItemBinder<AllianceDefaultBean.Values>
) :
    BaseRecyclerAdapter<AllianceDefaultBean.Values>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

    /**
     * Extends RecyclerItem.ItemType only to add the two extra view type codes that this adapter
     * recognizes.
     */
    class ViewTypes : RecyclerItem.ItemType() {
        companion object {
            /**
             * The view type that gets the item_proxy_expand_footer layout. These companion values
             * are plain vars, so onCreateViewHolder compares against whatever they hold when it
             * runs.
             */
            var typeExpandA = 3
            var typeExpandB = 4
        }
    }

    /**
     * Checks the view type against each code in turn, and the first match wins. Any code that
     * matches none of them, unknown codes included, falls through to itemLayoutId, so the else
     * branch builds the normal data row.
     */
    override fun onCreateViewHolder(
        viewGroup : ViewGroup,
        viewType : Int
    ) : RecyclerView.ViewHolder {
        val holder : RecyclerView.ViewHolder
        // The empty and error rows use ItemViewHolder, and all other rows use CommonViewHolder.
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
                .inflate(R.layout.item_cost_empty, viewGroup, false)
            holder = CommonViewHolder(view)
        } else if (viewType == RecyclerItem.ItemType.TYPE_RESERVED) {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_alliance_default_header, viewGroup, false)
            holder = CommonViewHolder(view)
        } else if (viewType == RecyclerItem.ItemType.TYPE_ERROR) {
            val view : View =
                LayoutInflater.from(viewGroup.context).inflate(errorLayoutId, viewGroup, false)
            holder = ItemViewHolder(view)
        } else {
            val view : View =
                LayoutInflater.from(viewGroup.context).inflate(itemLayoutId, viewGroup, false)
            holder = CommonViewHolder(view)
        }
        return holder
    }

}
