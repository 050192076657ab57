/*
 * Concrete binding for a reward settings layout with a refreshable list, a fee switch and two
 * selector panels, each with a text label, a plain View and a list. It resolves 27 views from the
 * inflated root, passes 26 of them to SettingsBinding, and keeps one LinearLayout itself. A 64-bit
 * dirty mask guarded by the instance lock connects the methods: invalidateAll and model field
 * changes set bits, hasPendingBindings tests for any set bit, and executeBindings clears the mask.
 * setVariable accepts only variable id 41.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class RewardSettingBindingImpl extends SettingsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 2 to 26; slot 1 has no id and is read as the LinearLayout kept here, and slot
     * 0 is handed to the parent as a RelativeLayout.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.swipe_layout, 2);
        sViewIds.put(R.id.header, 3);
        sViewIds.put(R.id.rl_container, 4);
        sViewIds.put(R.id.ll_top, 5);
        sViewIds.put(R.id.iv_sn, 6);
        sViewIds.put(R.id.tv_sn, 7);
        sViewIds.put(R.id.recyclerView, 8);
        sViewIds.put(R.id.rl_ok, 9);
        sViewIds.put(R.id.tv_ok, 10);
        sViewIds.put(R.id.ll_switch, 11);
        sViewIds.put(R.id.sw_fee, 12);
        sViewIds.put(R.id.ll_activity, 13);
        sViewIds.put(R.id.sl_layout, 14);
        sViewIds.put(R.id.ll_selector_activity, 15);
        sViewIds.put(R.id.ll_selector_activity_inner, 16);
        sViewIds.put(R.id.tv_selector_activity, 17);
        sViewIds.put(R.id.v_down, 18);
        sViewIds.put(R.id.rv_selector_activity, 19);
        sViewIds.put(R.id.ll_reward_mode, 20);
        sViewIds.put(R.id.reward_card, 21);
        sViewIds.put(R.id.ll_selector_reward, 22);
        sViewIds.put(R.id.ll_selector_reward_inner, 23);
        sViewIds.put(R.id.tv_selector_reward, 24);
        sViewIds.put(R.id.v_down_reward, 25);
        sViewIds.put(R.id.rv_selector_reward, 26);
    }
    // views
    public final LinearLayout llRoot;

    public RewardSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 27 covers slots 0 to 26, one for each view read in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewIds));
    }
    public RewardSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the parent's, not slot order, and many neighbours share a type: eight
        // LinearLayouts come from slots 13, 20, 15, 16, 22, 23, 11 and 5, three RelativeLayouts
        // from 4, 9 and 0, and four TextViews from 10, 17, 24 and 7, so a misplaced slot still
        // compiles.
        super(bindingComponent, root, 1
            , (com.scwang.smartrefresh.header.MaterialHeader) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindings[8]
            , (com.zentevia.cardview.CardView) bindings[21]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.zentevia.cardview.CardView) bindings[14]
            , (android.widget.Switch) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[25]
            );
        this.llRoot = (android.widget.LinearLayout) bindings[1];
        this.llRoot.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // After the field initializer set all 64 bits, this narrows the mask to 0x2 and schedules
        // a rebind.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 41 with a non-null value that is not an ExpenseModel throws ClassCastException; any
        // other id returns false and changes nothing.
        if (41 == variableId) {
            setViewModel((app.model3.ExpenseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.model3.ExpenseModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one observed, matching the count of 1 given to super.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.model3.ExpenseModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 ORs in 0x1 and returns true, so 0x2 becomes 0x3; other ids return false with the
     * mask unchanged.
     */
    public final boolean onChangeViewModel(app.model3.ExpenseModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every bit, so hasPendingBindings() reports false until the next field change or invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
