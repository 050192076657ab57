/*
 * Holds one nullable POS total bean; every assignment stores it, then notifies binding listeners
 * with field id 28.
 */
package app.model3

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zentevia.klbb.model.resp.PosTotalTotalBean

class PosTotalModel : BaseObservable() {

    @get:Bindable
    var posTotal: PosTotalTotalBean? = null
        set(value) {
            field = value
            notifyPropertyChanged(28)
        }
}
