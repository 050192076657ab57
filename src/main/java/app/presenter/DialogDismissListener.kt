/*
 * Toggle listener that dismisses the LoadingDialog on each onToggle call, and does nothing when
 * the dialog passed in was null.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog

class DialogDismissListener(private val mLoadingDialog: LoadingDialog?) : OnToggleListener {


    override fun onToggle(toggleOn: Boolean) {
        if (null != mLoadingDialog)
            mLoadingDialog!!.dismiss()
    }
}
