/*
 * Holds user info and personal detail for binding; the two setters notify separately, so updating
 * both fires two change events in assignment order.
 */
package app.model3

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.velrorio.base.model.UserInfoBean
import com.zentevia.klbb.model.resp.PersonalDetailBean

class UserProfileModel : BaseObservable() {

    @get:Bindable
    var userInfo: UserInfoBean? = null
        set(value) {
            field = value
            notifyPropertyChanged(58)
        }

    @get:Bindable
    var personalDetail: PersonalDetailBean? = null
        set(value) {
            field = value
            notifyPropertyChanged(24)
        }

}
