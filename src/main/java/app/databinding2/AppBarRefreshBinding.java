/*
 * Binds a layout to a FeeModel variable. The two-argument constructor has
 * ViewDataBinding.mapBindings collect nine views into an array. The array constructor then passes
 * slots 2 to 8 to BaseAppBarRefreshBinding and keeps slots 0 and 1 here. mDirtyFlags is written
 * under the object's lock by invalidateAll(), onChangeVm() and executeBindings(), and read by
 * hasPendingBindings().
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.FeeModel;

import com.google.android.material.appbar.AppBarLayout;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.letk.R;

public class AppBarRefreshBinding extends BaseAppBarRefreshBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; every value must stay below the count of 9
     * passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_layout, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.cd_layout, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.tv_customer_name, 6);
        sViewsWithIds.put(R.id.tv_customer_no, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }

    // views
    public final RelativeLayout mainLayout;
    public final LinearLayout bottomLayout;

    // rebind flags: 0x1 view model changed, 0x2 invalidate all
    public long mDirtyFlags = -1L;

    /**
     * Overwrites the flags with 2 rather than OR-ing, so a pending 0x1 is dropped. requestRebind()
     * then asks the base class to schedule executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((FeeModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 7 is accepted; any other id returns false and stores nothing. A
        // non-null value that is not a FeeModel throws ClassCastException at the cast.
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
        // Clearing the flags is the whole rebind; no view is updated.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Example: flags are 2 after construction, 3 after a model change and 0 after
        // executeBindings(), when this returns false.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public AppBarRefreshBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 0 and 1, which no id maps to, are filled from the views' binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public AppBarRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.app_bar_layout maps to 5, so bindings[5] becomes the AppBarLayout
        // argument. A view of another type at a slot throws ClassCastException.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[5]
                , (CoordinatorLayout) bindings[4]
                , (MaterialHeader) bindings[3]
                , (LoadMoreRecyclerView) bindings[8]
                , (SmartRefreshLayout) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        this.mainLayout = (RelativeLayout) bindings[0];
        // Removes the binding tag that mapBindings used to find this view.
        this.mainLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.setRootTag(root);
        // Last step, after every view field is assigned. Until it runs, the initial -1 keeps hasPendingBindings()
        // true.
        this.invalidateAll();
    }

    /**
     * Reached through onFieldChange() for local field 0. Only fieldId 0 ORs in 0x1 and returns
     * true, for example turning flags 2 into 3; other ids return false.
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
