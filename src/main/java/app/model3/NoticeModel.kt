/*
 * Empty observable model that only inherits BaseObservable's listener handling.
 */
package app.model3

import androidx.databinding.BaseObservable

class NoticeModel : BaseObservable() {

}
