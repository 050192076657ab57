/*
 * Builds the drawer filter binding from an inflated layout. viewIdMap gives each view id a slot,
 * mapBindings fills an 11-slot array from the root, and the constructor casts each slot into the
 * base-class fields. setVariable and onFieldChange feed one observed value into mDirtyFlags.
 * invalidateAll, hasPendingBindings and executeBindings also read or write mDirtyFlags, always
 * under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class DrawerFilterBindingImpl extends DrawerFilterBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 0 and 1 are the root and content layouts. gv_type, gv_activities and gv_reward_mode
     * take 6, 7 and 8, which the constructor passes to gvType, gvActivities and gvRewardMode.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.dl_layout, 2);
        viewIdMap.put(R.id.tab_layout, 3);
        viewIdMap.put(R.id.v_pager, 4);
        viewIdMap.put(R.id.ll_right, 5);
        viewIdMap.put(R.id.gv_type, 6);
        viewIdMap.put(R.id.gv_activities, 7);
        viewIdMap.put(R.id.gv_reward_mode, 8);
        viewIdMap.put(R.id.tv_reset, 9);
        viewIdMap.put(R.id.tv_ok, 10);
    }
    // views
    public final RelativeLayout rootLayout;
    public final LinearLayout contentLayout;

    public DrawerFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the highest slot in viewIdMap (10, for tv_ok) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }
    public DrawerFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.flyco.tablayout.CommonTabLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Slots 0 and 1 are absent from viewIdMap, so mapBindings finds these views by their tags;
        // each tag is set to null once the view sits in its field.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run by this point, right after super returned,
        // so this call replaces its all-ones value with 0x2 and schedules the first rebind.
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

    /**
     * Only variable id 39 is accepted; any other id returns false, and a value that is not a
     * CardStatsModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setFilter((app.model3.CardStatsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilter(app.model3.CardStatsModel Filter) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilter((app.model3.CardStatsModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0 and reports a change; other field ids return false and leave the flags
     * alone.
     */
    public final boolean onChangeFilter(app.model3.CardStatsModel Filter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Resets all flag bits, so hasPendingBindings reads false until onChangeFilter or
     * invalidateAll sets a bit again.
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
        flag 0 (0x1L): filter
        flag 1 (0x2L): null
    flag mapping end*/
}
