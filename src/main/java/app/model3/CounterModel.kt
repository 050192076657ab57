/*
 * Bindable nullable counter starting at zero; every assignment, even of the same value, notifies
 * listeners.
 */
package app.model3

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class CounterModel : BaseObservable() {

    @get:Bindable
    var counter: Int? = 0
        set(value) {
            field = value
            notifyPropertyChanged(53)
        }

}
