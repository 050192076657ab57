/*
 * Shows a cost list that mixes several row kinds in one RecyclerView. getItemViewType turns each
 * bean's type field into a CostWashViewType code, and onCreateViewHolder turns that code into a
 * layout. Items, the default row layout and the binder are passed to BaseRecyclerAdapter in init.
 * Empty rows use the base-package holder, imported under the alias EmptyViewHolder, and every
 * other row uses ui.holder.ItemViewHolder.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.adapter.ItemViewHolder as EmptyViewHolder
import app.adapter.RecyclerItem.ItemType
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.CostWashBean
import com.zentevia.letk.R
import ui.holder.ItemViewHolder

class CostWashAdapter(
    datas: List<CostWashBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<CostWashBean>
) :
    BaseRecyclerAdapter<CostWashBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

    /**
     * Only rows whose itemType is TYPE_ITEM are checked against the CostWashBean kinds. For
     * example, a TYPE_ITEM bean whose type is POWER returns powerType, which is 8. Any other row,
     * or a TYPE_ITEM row with an unmatched type, returns its itemType unchanged.
     */
    override fun getItemViewType(i: Int): Int {
        if (items[i].itemType == ItemType.TYPE_ITEM) {
            if (items[i].type == CostWashBean.POWER) {
                return CostWashViewType.powerType
            }
            if (items[i].type == CostWashBean.HEADER) {
                return CostWashViewType.headerType
            }
            if (items[i].type == CostWashBean.TITLE) {
                return CostWashViewType.titleType
            }
            if (items[i].type == CostWashBean.RANGE) {
                return CostWashViewType.rangeType
            }
            if (items[i].type == CostWashBean.TOTAL) {
                return CostWashViewType.totalType
            }
        }
        return items[i].itemType
    }

    /**
     * The when branches are tested from top to bottom and the first match wins. Any code that
     * matches no branch inflates the default itemLayoutId.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when {
            // The empty row uses the base class's emptyLayoutId with the base-package holder.
            i == ItemType.TYPE_EMPTY -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(emptyLayoutId, viewGroup, false)
                EmptyViewHolder(v)
            }
            // footerType, footerTwoType, footerThreeType and footerFourType all inflate the same
            // footer layout. Because they are separate view types, RecyclerView keeps their
            // recycled holders in separate pools.
            i == CostWashViewType.footerType -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_proxy_expand_footer, viewGroup, false)
                ItemViewHolder(v)
            }
            i == CostWashViewType.totalType -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_cost_total, viewGroup, false)
                ItemViewHolder(v)
            }
            i == CostWashViewType.footerTwoType -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_proxy_expand_footer, viewGroup, false)
                ItemViewHolder(v)
            }
            i == CostWashViewType.footerThreeType -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_proxy_expand_footer, viewGroup, false)
                ItemViewHolder(v)
            }
            i == CostWashViewType.footerFourType -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_proxy_expand_footer, viewGroup, false)
                ItemViewHolder(v)
            }
            i == CostWashViewType.headerType -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_cost_header, viewGroup, false)
                ItemViewHolder(v)
            }
            i == CostWashViewType.titleType -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_cost_title, viewGroup, false)
                ItemViewHolder(v)
            }
            i == CostWashViewType.powerType -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_cost_power, viewGroup, false)
                ItemViewHolder(v)
            }
            // getItemViewType never produces the footer, powerText or empty codes. Rows reach
            // those branches only when their itemType already holds that code.
            i == CostWashViewType.powerTextType -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_cost_power_text, viewGroup, false)
                ItemViewHolder(v)
            }
            // Range rows share the default layout with the else branch but keep their own view
            // type, so RecyclerView pools them separately.
            i == CostWashViewType.rangeType -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(itemLayoutId, viewGroup, false)
                ItemViewHolder(v)
            }
            i == ItemType.TYPE_EMPTY -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(emptyLayoutId, viewGroup, false)
                EmptyViewHolder(v)
            }
            // This placeholder uses its own item_cost_empty layout, not emptyLayoutId.
            i == CostWashViewType.emptyType -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_cost_empty, viewGroup, false)
                EmptyViewHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(itemLayoutId, viewGroup, false)
                ItemViewHolder(v)
            }
        }
    }

    /**
     * The codes are mutable companion vars, so changing one changes how every CostWashAdapter
     * dispatches. They must stay distinct from one another, because onCreateViewHolder serves a
     * duplicate code with whichever branch comes first.
     */
    class CostWashViewType : ItemType() {
        companion object {
            var footerType = 3
            var totalType = 13
            var footerTwoType = 4
            var footerThreeType = 5
            var footerFourType = 6
            var headerType = 7
            var powerType = 8
            var powerTextType = 11
            var rangeType = 9
            var titleType = 10
            var emptyType = 12
        }
    }

}
