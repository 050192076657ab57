/*
 * Concrete binding for a layout of five text views in three rows. It resolves nine views, passes
 * the five TextViews to PermissionTextBinding, and keeps the root RelativeLayout and three row
 * LinearLayouts. A 64-bit dirty mask under the instance lock links the methods: invalidateAll and
 * model field changes set bits, hasPendingBindings reports any set bit, and executeBindings clears
 * them all. setVariable accepts only variable id 7.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class PermissionSettingBindingImpl extends PermissionTextBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the five text views have ids here, in slots 4 to 8; slots 0 to 3 are the root and the
     * three rows, read directly in the constructor.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.tv_question, 4);
        sViewIds.put(R.id.tv_permission, 5);
        sViewIds.put(R.id.tv_operation, 6);
        sViewIds.put(R.id.tv_permission_operation, 7);
        sViewIds.put(R.id.tv_setting, 8);
    }
    // views
    public final RelativeLayout rootLayout;
    public final LinearLayout llRowTop;
    public final LinearLayout llRowMiddle;
    public final LinearLayout llRowBottom;

    public PermissionSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
    }
    public PermissionSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All five arguments are TextViews, so only order matters: slot 6 becomes tvOperation, 5
        // tvPermission, 7 tvPermissionOperation, 4 tvQuestion and 8 tvSetting.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llRowTop = (android.widget.LinearLayout) bindings[1];
        this.llRowTop.setTag(null);
        this.llRowMiddle = (android.widget.LinearLayout) bindings[2];
        this.llRowMiddle.setTag(null);
        this.llRowBottom = (android.widget.LinearLayout) bindings[3];
        this.llRowBottom.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 0x2 and requests a rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setInfoModel((app.model3.FeeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfoModel(app.model3.FeeModel InfoModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, matching the count of 1 passed to super; other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoModel((app.model3.FeeModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeInfoModel(app.model3.FeeModel InfoModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Sets the mask to 0 under the lock, so hasPendingBindings returns false until a field
        // change or invalidateAll sets a bit again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
