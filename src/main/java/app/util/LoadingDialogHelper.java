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


    public static LoadingDialog showLoadingDialog(androidx.fragment.app.FragmentManager fragmentManager){
        LoadingDialog loadingDialog = new LoadingDialog();
        // The dialog is always returned, but it is shown only when the manager is non-null and its
        // state is not saved yet.
        if(fragmentManager != null && !fragmentManager.isStateSaved()){
            loadingDialog.show(fragmentManager,"loadingDialog");
        }
        return loadingDialog;
    }
}
