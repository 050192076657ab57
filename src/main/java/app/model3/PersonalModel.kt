/*
 * Observable holder for one personal-detail bean that notifies bound views with id 24 whenever it
 * is reassigned.
 */
package app.model3

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zentevia.klbb.model.resp.PersonalDetailBean

class PersonalModel : BaseObservable() {

    @get:Bindable
    var personalDetail: PersonalDetailBean? = null
        set(value) {
            field = value
            notifyPropertyChanged(24)
        }

    /**
     * Returns the property's current value and fires no notification.
     */
    fun personalDetail(): PersonalDetailBean? = personalDetail
}
