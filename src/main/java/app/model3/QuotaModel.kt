/*
 * Bindable nullable quota starting at zero; every assignment, even unchanged, notifies listeners.
 */
package app.model3

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class QuotaModel : BaseObservable() {

    @get:Bindable
    var quota: Int? = 0
        set(value) {
            field = value
            notifyPropertyChanged(53)
        }

}
