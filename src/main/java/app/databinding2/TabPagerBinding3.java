/*
 * Binds a tab pager layout to an UpdateModel variable. mapBindings fills four slots: the card, tab
 * bar and pager go into slots 1 to 3 by id, and the tagged container goes into slot 0. All four
 * are passed to BaseTabPagerBinding, so this class keeps no view fields of its own. It only tracks
 * pending work in mDirtyFlags, under the object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zentevia.cardview.CardView;
import com.zentevia.letk.R;

import app.model3.UpdateModel;

public class TabPagerBinding3 extends BaseTabPagerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is left out of the map because the container is found by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cd_layout, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.v_pager, 3);
    }

    // rebind flags: 0x1 view model changed, 0x2 invalidate all
    public long mDirtyFlags = -1L;

    /**
     * Overwrites the flags with 2 and schedules executeBindings() through requestRebind().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the single observed slot; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeVm((UpdateModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 30 is accepted; any other id returns false. A non-null value of another
        // type fails at the UpdateModel cast.
        boolean variableSet = true;
        if (30 == variableId) {
            setVm((UpdateModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Clears all flags; no view is updated.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings() runs, and again after each flagged
        // change.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public TabPagerBinding3(DataBindingComponent bindingComponent, View root) {
        // 4 slots cover indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TabPagerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.v_pager maps to 3, so bindings[3] becomes viewPager, while bindings[0],
        // the tagged view, becomes container.
        super(bindingComponent, root, 1
                , (CardView) bindings[1]
                , (LinearLayout) bindings[0]
                , (SlidingTabLayout) bindings[2]
                , (ViewPager) bindings[3]
        );
        // Reads container through the base field, which super() has already set, and clears its
        // binding tag.
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * fieldId 0 ORs in 0x1 and returns true so the base class requests a rebind; for example,
     * flags 0 become 1. Other ids return false.
     */
    public final boolean onChangeVm(UpdateModel UpdateModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setVm(UpdateModel Vm) {
    }

}
