package app.util;

import com.velrorio.base.dialog.LoadingDialog;

/**
 * app.util.LoadingDialogHelper
 * <ul>
 * <li>加载框</li>
 * </ul>
 *
 */

public class LoadingDialogHelper {


    public static LoadingDialog showLoadingDialog(h.l.a.h_2 fragmentManager){
        LoadingDialog loadingDialog = new LoadingDialog();
        // The dialog is always returned, but it is shown only when the manager is non-null and l()
        // returns false.
        if(fragmentManager != null && !fragmentManager.l()){
            loadingDialog.show(fragmentManager,"loadingDialog");
        }
        return loadingDialog;
    }
}
