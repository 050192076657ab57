/*
 * Shows a list of AccountIncomeBean.ContentBean rows by giving BaseRecyclerAdapter the data, the
 * row layout id and the binder, which is stored as itemClickListener.
 */
package app.adapter2

import app.adapter.BaseRecyclerAdapter
import app.callback.ItemBinder
import com.zentevia.klbb.model.resp.AccountIncomeBean

class AccountIncomeAdapter(
    datas : List<AccountIncomeBean.ContentBean>, itemLayoutId : Int, bindViewListener : ItemBinder<AccountIncomeBean.ContentBean>) : BaseRecyclerAdapter<AccountIncomeBean.ContentBean>() {

    init {
        items = datas
        this.itemLayoutId = itemLayoutId
        itemClickListener = bindViewListener
    }

}
