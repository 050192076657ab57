/*
 * Holds one nullable home-agent bean for binding; assigning it stores the value, then notifies
 * listeners with field id 10.
 */
package app.model3

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zentevia.klbb.model.resp.HomeAgentBaseBean

class HomeAgentModel : BaseObservable() {

    @get:Bindable
    var homeAgent: HomeAgentBaseBean? = null
        set(value) {
            field = value
            notifyPropertyChanged(10)
        }

}
