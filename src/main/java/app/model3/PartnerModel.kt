/*
 * Holds one nullable partner info bean for binding; each assignment stores it, then notifies
 * listeners with field id 23.
 */
package app.model3

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zentevia.klbb.model.resp.PartnerBaseInfoBean

class PartnerModel : BaseObservable() {

    @get:Bindable
    var partnerInfo: PartnerBaseInfoBean? = null
        set(value) {
            field = value
            notifyPropertyChanged(23)
        }

}
