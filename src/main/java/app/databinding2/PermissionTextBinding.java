/*
 * Declares the abstract binding for five text views; its constructor forwards the binding
 * component, root and local field count to ViewDataBinding and stores each view in a public final
 * field.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PermissionTextBinding extends ViewDataBinding {
    public final TextView tvOperation;
    public final TextView tvPermission;
    public final TextView tvPermissionOperation;
    public final TextView tvQuestion;
    public final TextView tvSetting;

    /**
     * All five parameters are TextViews, so a subclass's argument order alone decides which view
     * each field holds.
     */
    public PermissionTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvOperation
        , TextView tvPermission
        , TextView tvPermissionOperation
        , TextView tvQuestion
        , TextView tvSetting
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOperation = tvOperation;
        this.tvPermission = tvPermission;
        this.tvPermissionOperation = tvPermissionOperation;
        this.tvQuestion = tvQuestion;
        this.tvSetting = tvSetting;
    }
}
