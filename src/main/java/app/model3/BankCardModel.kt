/*
 * Holds one nullable bank card for binding; the setter notifies listeners with id 4 after every
 * assignment, null included.
 */
package app.model3

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zentevia.klbb.model.resp.BankCardInfoBean

class BankCardModel : BaseObservable() {

    @get:Bindable
    var bankCard: BankCardInfoBean? = null
        set(value) {
            field = value
            notifyPropertyChanged(4)
        }

}
