/*
 * Binds a time-range filter layout to an OrderModel variable. mapBindings fills six slots: five
 * views found by id go into slots 1 to 5, and the tagged layout goes into slot 0. The array
 * constructor passes all six to ProxySearchBaseBinding, then clears the tag of the base class's
 * llFilter view, marks the root and calls invalidateAll(). mDirtyFlags, guarded by the object's
 * lock, holds the pending bits.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.OrderModel;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.TerminalView;
import com.zentevia.letk.R;

public class TimeRangeBinding extends ProxySearchBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 5; slot 0 stays free for the view found by binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tm_trans, 1);
        sViewsWithIds.put(R.id.tv_proxy_type, 2);
        sViewsWithIds.put(R.id.et_start, 3);
        sViewsWithIds.put(R.id.et_end, 4);
        sViewsWithIds.put(R.id.tv_ok, 5);
    }

    // rebind flags: 0x1 view model changed, 0x2 invalidate all
    public long mDirtyFlags = -1L;

    /**
     * Replaces any pending bits with 2 and asks the base class to schedule executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed slot; other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeVm((OrderModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 51 is accepted; any other id returns false. A non-null value that is
        // not an OrderModel fails at the cast.
        boolean variableSet = true;
        if (51 == variableId) {
            setVm((OrderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole rebind.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit is set, for example 2 after construction.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public TimeRangeBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots hold indices 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TimeRangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views in slot order 4, 3, 0, 1, 5, 2. A view of the wrong type at any slot
        // throws ClassCastException.
        super(bindingComponent, root, 1
                , (ClearEditText) bindings[4]
                , (ClearEditText) bindings[3]
                , (LinearLayout) bindings[0]
                , (TerminalView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        this.llFilter.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 sets 0x1 and returns true; other ids change nothing and return false.
     */
    public final boolean onChangeVm(OrderModel OrderModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setVm(OrderModel Vm) {
    }

}
