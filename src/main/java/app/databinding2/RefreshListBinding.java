/*
 * Binds a refreshable list layout to a FeeModel variable. mapBindings gathers five views:
 * R.id.swipe_layout, R.id.header and R.id.recyclerView go into slots 2, 3 and 4, and two tagged
 * views go into slots 0 and 1. The array constructor passes slots 3, 4 and 2 to
 * RefreshRecyclerBaseBinding as MaterialHeader, RecyclerView and SmartRefreshLayout, and keeps the
 * first two slots itself. mDirtyFlags, touched only under the object's lock, is set by
 * invalidateAll() and onChangeVm() and cleared by executeBindings().
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.FeeModel;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.letk.R;

public class RefreshListBinding extends RefreshRecyclerBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_layout, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    // views
    public final RelativeLayout mainLayout;
    public final LinearLayout bottomLayout;

    // rebind flags: 0x1 view model changed, 0x2 invalidate all
    public long mDirtyFlags = -1L;

    /**
     * Replaces any pending bits with 2, and requestRebind() has the base class schedule
     * executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, matching the count 1 given to super; other ids return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeVm((FeeModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 7 is the only accepted id; any other returns false. A non-null value that is
        // not a FeeModel throws ClassCastException.
        boolean variableSet = true;
        if (7 == variableId) {
            setVm((FeeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Resetting to 0 is the whole rebind; views are not touched.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Example: this returns true with flags 2 right after construction and false with 0 once
        // executeBindings() has run.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots cover indices 0 to 4; the highest mapped slot is 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (MaterialHeader) bindings[3]
                , (RecyclerView) bindings[4]
                , (SmartRefreshLayout) bindings[2]
        );
        this.mainLayout = (RelativeLayout) bindings[0];
        // Removes the binding tag mapBindings used to locate the view; slot 1 gets the same below.
        this.mainLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.setRootTag(root);
        // Last step, after every view field is assigned. Until it runs, the initial -1 keeps hasPendingBindings()
        // true.
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 ORs 0x1 into the flags and returns true; for example, 0 becomes 1 and
     * hasPendingBindings() turns true. Other ids return false.
     */
    public final boolean onChangeVm(FeeModel FeeModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setVm(FeeModel Vm) {
    }

}
