/*
 * Binds the check item layout. The constructor maps five view slots, passes the two resource-id
 * text views to DualTextBinding and keeps three tagged containers itself. setVariable accepts one
 * id, for a FeeModel. onChangeCheckViewModel and invalidateAll set bits in mDirtyFlags under the
 * binding's lock, and hasPendingBindings reports any set bit. executeBindings writes no view, so a
 * bind pass only resets that state.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class CheckItemBindingImpl extends DualTextBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 and 4 are found by resource id. Slots 0 to 2 are the tagged containers cleared
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_check, 4);
    }
    /**
     * Bit 0x1 is set when the model reports field 0, and 0x2 by invalidateAll. It starts at -1
     * until the constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView2;

    public CheckItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one more than the highest index used (4).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CheckItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (tv_check) comes before slot 3 (tv_content) because the arguments follow
        // DualTextBinding's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, since it schedules a rebind.
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the all-dirty bit. No view depends on these flags, because executeBindings() only clears
            // them.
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
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the only accepted id; any other returns false and leaves the binding unchanged.
        if (7 == variableId) {
            setCheckViewModel((app.model3.FeeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheckViewModel(@Nullable app.model3.FeeModel CheckViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckViewModel((app.model3.FeeModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCheckViewModel(app.model3.FeeModel CheckViewModel, int fieldId) {
        // Only field 0 marks the binding dirty. Returning true lets the base class schedule a
        // rebind, while other ids return false.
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
        // Clearing every bit makes hasPendingBindings() report false until the next change arrives.
        synchronized(this) {
            mDirtyFlags = 0;
        }
}
}
