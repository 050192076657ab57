/*
 * Binds a drawer layout to a KeyModel variable. mapBindings gathers ten views: eight found by id
 * go into slots 2 to 9, and two found by binding tag go into slots 0 and 1. The array constructor
 * passes the eight to BaseDrawerBinding and keeps the other two. mDirtyFlags, guarded by the
 * object's lock, records pending work: invalidateAll() and onChangeVm() set bits and
 * executeBindings() clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.model3.KeyModel;

import com.flyco.tablayout.CommonTabLayout;
import com.zentevia.letk.R;

public class DrawerBinding extends BaseDrawerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot number decides which array index a view lands in. For example, R.id.gv_type goes to
     * 6 and becomes typeView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dl_layout, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.v_pager, 4);
        sViewsWithIds.put(R.id.ll_right, 5);
        sViewsWithIds.put(R.id.gv_type, 6);
        sViewsWithIds.put(R.id.gv_activities, 7);
        sViewsWithIds.put(R.id.tv_reset, 8);
        sViewsWithIds.put(R.id.tv_ok, 9);
    }

    // views
    public final RelativeLayout mainLayout;
    public final LinearLayout bottomLayout;

    // rebind flags: 0x1 view model changed, 0x2 invalidate all
    public long mDirtyFlags = -1L;

    /**
     * Sets the flags to exactly 2, dropping a pending 0x1, then has the base class schedule
     * executeBindings() through requestRebind().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, since 1 was passed to super; other ids return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeVm((KeyModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 47 is accepted and routed to setVm(); any other id returns false. A
        // non-null value of another type fails at the KeyModel cast.
        boolean variableSet = true;
        if (47 == variableId) {
            setVm((KeyModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Clearing to 0 is the whole rebind; no view is updated.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set: 3 after invalidateAll() and a model change, 0 after
        // executeBindings().
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public DrawerBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count, one more than the largest mapped slot, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.dl_layout maps to 2, so bindings[2] becomes drawerLayout. A view of
        // another type at a slot throws ClassCastException.
        super(bindingComponent, root, 1
                , (DrawerLayout) bindings[2]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[6]
                , (RelativeLayout) bindings[5]
                , (CommonTabLayout) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (ViewPager) bindings[4]
        );
        this.mainLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag mapBindings used to find this view; slot 1 gets the same
        // treatment below.
        this.mainLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.setRootTag(root);
        // Last step, after every view field is assigned. Until it runs, the initial -1 keeps hasPendingBindings()
        // true.
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 sets 0x1 and returns true. Any other property id returns false and causes no
     * rebind.
     */
    public final boolean onChangeVm(KeyModel KeyModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setVm(KeyModel Vm) {
    }

}
