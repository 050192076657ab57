/*
 * Creates the tab-and-pager binding from an inflated layout. Two view ids map to slots 2 and 3,
 * and mapBindings fills four slots. The constructor passes the tab strip and pager to
 * TabPagerBinding4 and keeps the tagged root and content layouts itself. One observed FeeModel
 * value is tracked only through mDirtyFlags, guarded by the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class TabPagerBindingImpl3 extends TabPagerBinding4  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 0 and 1 hold the root and content layouts, so the tab strip and vPager take 2 and 3.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tab_layout, 2);
        viewIdMap.put(R.id.v_pager, 3);
    }
    // views
    public final RelativeLayout rootLayout;
    public final LinearLayout contentLayout;

    public TabPagerBindingImpl3(DataBindingComponent bindingComponent, View root) {
        // 4 slots: 0 and 1 for the tagged layouts, and 2 and 3 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    public TabPagerBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.flyco.tablayout.CommonTabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // These two views are found through tags rather than viewIdMap, and their tags are nulled
        // once the views are held.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writing 0x2 replaces any pending bit 0; requestRebind then schedules executeBindings.
     */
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

    /**
     * Id 7 is the only variable accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setTabs((app.model3.FeeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabs(app.model3.FeeModel Tabs) {
    }

    /**
     * Local field 0 is the only one, matching the count of 1 given to super.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabs((app.model3.FeeModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0 and returns true.
     */
    public final boolean onChangeTabs(app.model3.FeeModel Tabs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Zeroes both flag bits, so hasPendingBindings reads false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabs
        flag 1 (0x2L): null
    flag mapping end*/
}
