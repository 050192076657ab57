/*
 * Creates the profile binding from an inflated layout. viewIdMap places ten view ids in slots 2 to
 * 11, mapBindings fills a 12-slot array, and the constructor casts the slots into the base fields
 * and the two tagged layouts. An observed UpdateModel is tracked only through bit 0 of
 * mDirtyFlags, bit 1 marks a full invalidation, and executeBindings clears both.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class ProfileBindingImpl extends ProfileBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.ll_role, 2);
        viewIdMap.put(R.id.tv_business, 3);
        viewIdMap.put(R.id.iv_edit, 4);
        viewIdMap.put(R.id.tv_invite, 5);
        viewIdMap.put(R.id.iv_qrc, 6);
        viewIdMap.put(R.id.tv_qr, 7);
        viewIdMap.put(R.id.cd_layout, 8);
        viewIdMap.put(R.id.tab_layout, 9);
        // R.id.iv takes slot 10, which the constructor hands to backgroundView as a plain View.
        viewIdMap.put(R.id.iv, 10);
        viewIdMap.put(R.id.v_pager, 11);
    }
    // views
    public final RelativeLayout rootLayout;
    public final LinearLayout contentLayout;

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the top slot (11, for v_pager) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }
    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zentevia.cardview.CardView) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.flyco.tablayout.CommonTabLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        // Slots 0 and 1 come from view tags rather than viewIdMap, and their tags are nulled after
        // the views are stored.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Also called at the end of construction, where it overwrites the all-ones initial value of
     * mDirtyFlags with 0x2.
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
     * Id 30 is the only variable this binding takes; for any other id it returns false, so the
     * caller knows nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setProfile((app.model3.UpdateModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfile(app.model3.UpdateModel Profile) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((app.model3.UpdateModel) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 sets bit 0 and returns true; every other fieldId is ignored and returns
     * false.
     */
    public final boolean onChangeProfile(app.model3.UpdateModel Profile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only zeroes mDirtyFlags under the lock, which ends the pending state that hasPendingBindings
     * reports.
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
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/
}
