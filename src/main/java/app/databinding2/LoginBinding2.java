/*
 * Binds a login layout to a FeeModel variable. The layout has a header, a body and a login text
 * view. The data-binding runtime gathers the three views into an array: the text view goes to the
 * superclass and this class keeps the two layouts. After that, the binding only keeps pending bits
 * in mDirtyFlags. Construction, invalidateAll and whole-object changes set them, and
 * executeBindings clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.FeeModel;
import com.zentevia.letk.R;

public class LoginBinding2 extends MessageBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only tv_login has an id entry, in slot 2; slots 0 and 1 are read as the header and body
     * layouts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout headerLayout;
    public final LinearLayout bodyLayout;

    static {
        sViewsWithIds.put(R.id.tv_login, 2);
    }

    public LoginBinding2(final DataBindingComponent bindingComponent, final View root) {
        // The 3 is the slot count, covering both layouts and the login text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LoginBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the number of observable local fields; field 0 is the FeeModel routed through
        // onFieldChange.
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[2]/* tv_login */);
        this.headerLayout = (android.widget.RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.bodyLayout = (android.widget.LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so a rebind just clears every pending bit.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Invalidates all binding expressions.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending 0x1 bit with the full-invalidation bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 7 is the only variable id accepted; any other id returns false.
        if (7 == variableId) {
            setState((FeeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setState(final FeeModel viewModel) {

    }

    @Override
    public boolean onFieldChange(
        final int localFieldId,
        final Object object,
        final int fieldId
    ) {
        switch (localFieldId) {
            case 0: {
                return onChangeState((FeeModel) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeState(final FeeModel viewModel, final int fieldId) {
        // Only field id 0, meaning the whole object, marks the binding dirty; other ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
