/*
 * Lists monthly commission rows. The items, default layout and binder are passed to
 * BaseRecyclerAdapter, and only holder creation is overridden. The view type comes from the
 * inherited getItemViewType, and this adapter reuses TradingDayBean's inner item codes to choose
 * layouts for nested detail rows.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.adapter.ItemViewHolder as EmptyViewHolder
import app.adapter.RecyclerItem.ItemType
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.MonthCommissionBean
import com.zentevia.klbb.model.resp.TradingDayBean
import com.zentevia.letk.R
import ui.holder.ItemViewHolder

class MonthCommissionAdapter(
    datas: List<MonthCommissionBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<MonthCommissionBean>
) : BaseRecyclerAdapter<MonthCommissionBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

    /**
     * Empty rows get the base emptyLayoutId and the base-package holder. The INNER_LAST and
     * INNER_DEFAULT codes get the merchant transaction detail layouts for the last and the other
     * inner rows. Any other code inflates the itemLayoutId passed to the constructor.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i == ItemType.TYPE_EMPTY) {
            val v = LayoutInflater.from(viewGroup.context)
                .inflate(emptyLayoutId, viewGroup, false)
            EmptyViewHolder(v)
        } else if (i == TradingDayBean.ItemType.INNER_LAST) {
            val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_merchant_trans_detail_inner_last, viewGroup, false)
            ItemViewHolder(v)
        } else if (i == TradingDayBean.ItemType.INNER_DEFAULT) {
            val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_merchant_trans_detail_inner_default, viewGroup, false)
            ItemViewHolder(v)
        } else {
            val v = LayoutInflater.from(viewGroup.context)
                .inflate(itemLayoutId, viewGroup, false)
            ItemViewHolder(v)
        }
    }

}
