/*
 * Sets up BaseRecyclerAdapter for NoticeInfoMyBean.ContentBean rows by storing the items, row
 * layout and binder, and inherits all other behaviour.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.NoticeInfoMyBean

class NoticeInfoAdapter(
    datas: List<NoticeInfoMyBean.ContentBean>,
    itemLayoutId: Int,
    bindViewListener: ItemBinder<NoticeInfoMyBean.ContentBean>,
) : BaseRecyclerAdapter<NoticeInfoMyBean.ContentBean>() {
    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }
}
