/*
 * OnToggleListener that ignores isSuccess. On every toggle it ends the SmartRefreshLayout refresh
 * with zero delay and dismisses the dialog, if one was given.
 */
package app.presenter

import app.callback.OnToggleListener
import com.velrorio.base.dialog.LoadingDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class AccountRefreshDismissListener(
    private val layout: SmartRefreshLayout,
    private val dialog: LoadingDialog?
) : OnToggleListener {

    override fun onToggle(isSuccess: Boolean) {
        layout.finishRefresh(0)
        dialog?.dismiss()
    }

}
