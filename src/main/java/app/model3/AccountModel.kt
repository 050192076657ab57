/*
 * Holds a primary account, a secondary account and a bank card for data binding; each setter
 * stores the new value, then notifies listeners under its own hard-coded field id, so bound views
 * refresh.
 */
package app.model3

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zentevia.klbb.model.resp.AccountBean
import com.zentevia.klbb.model.resp.BankCardInfoBean

class AccountModel : BaseObservable() {

    @get:Bindable
    var account: AccountBean? = null
        set(value) {
            field = value
            notifyPropertyChanged(19)
        }

    @get:Bindable
    var secondaryAccount: AccountBean? = null
        set(value) {
            field = value
            notifyPropertyChanged(18)
        }

    @get:Bindable
    var bankCard: BankCardInfoBean? = null
        set(value) {
            field = value
            notifyPropertyChanged(4)
        }

}
