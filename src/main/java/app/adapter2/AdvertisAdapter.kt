/*
 * Feeds AdvertisBean items into BaseRecyclerAdapter together with one row layout id and a binder,
 * which it keeps in itemClickListener.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.AdvertisBean

class AdvertisAdapter(
    datas : List<AdvertisBean>,
    itemLayoutId : Int, bindViewListener : ItemBinder<AdvertisBean>) : BaseRecyclerAdapter<AdvertisBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

}
