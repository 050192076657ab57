/*
 * Binds a refreshable list layout with a type label and a footer to a BalanceModel variable.
 * mapBindings fills seven slots: four views found by id go into slots 3 to 6, and three tagged
 * views go into slots 0 to 2. The array constructor hands the header, load-more list, refresh
 * layout and label to BaseRefreshListBinding and keeps the three layouts here. mDirtyFlags,
 * changed under the object's lock, records pending work until executeBindings() clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.BalanceModel;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.letk.R;

public class RefreshListTypeBinding extends BaseRefreshListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids start at slot 3 because slots 0 to 2 are taken by the three tagged layouts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_layout, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.tv_type, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    // views
    public final RelativeLayout mainLayout;
    public final LinearLayout bottomLayout;
    public final LinearLayout footerLayout;

    // rebind flags: 0x1 view model changed, 0x2 invalidate all
    public long mDirtyFlags = -1L;

    /**
     * Sets the flags to exactly 2, discarding a pending 0x1, then asks the base class to schedule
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
        // One observed field, id 0, as the count 1 passed to super allows; other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeVm((BalanceModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted; other ids return false with nothing stored. A non-null
        // value that is not a BalanceModel fails at the cast.
        boolean variableSet = true;
        if (3 == variableId) {
            setVm((BalanceModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags; no view is changed.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Example: flags are 3 after invalidateAll() plus a model change, and 0 after
        // executeBindings().
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public RefreshListTypeBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots hold indices 0 to 6; the highest mapped slot is 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public RefreshListTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.tv_type maps to 5, so bindings[5] is passed as the TextView argument, and
        // R.id.swipe_layout at slot 3 becomes refreshLayout.
        super(bindingComponent, root, 1
                , (MaterialHeader) bindings[4]
                , (LoadMoreRecyclerView) bindings[6]
                , (SmartRefreshLayout) bindings[3]
                , (TextView) bindings[5]
        );
        this.mainLayout = (RelativeLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[2];
        // Each of the three tagged layouts has its binding tag cleared once it is captured.
        this.footerLayout.setTag(null);
        this.setRootTag(root);
        // Called last, after footerLayout is set, so every view field exists when the rebind is
        // scheduled.
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 sets 0x1 and returns true, which lets the base class request a rebind. Other
     * property ids return false and schedule nothing.
     */
    public final boolean onChangeVm(BalanceModel BalanceModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setVm(BalanceModel Vm) {
    }

}
