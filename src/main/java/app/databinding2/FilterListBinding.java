/*
 * Binds a searchable, filterable list layout to a RateModel variable. The delegating constructor
 * maps eighteen view slots, sixteen of them by id. It passes those to ProxyListBindingBase in a
 * fixed order and keeps the root and content layouts itself. invalidateAll and view-model field
 * changes set bits in mDirtyFlags, executeBindings clears them, and hasPendingBindings reports
 * whether any remain. executeBindings writes no view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.RateModel;
import com.zentevia.letk.R;

public class FilterListBinding extends ProxyListBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 2 to 17; slots 0 and 1 are the tagged root and content layouts read by the
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_query, 2);
        sViewsWithIds.put(R.id.swipe_layout, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.sl_layout, 6);
        sViewsWithIds.put(R.id.ll_selector_status, 7);
        sViewsWithIds.put(R.id.ll_selector_status_inner, 8);
        sViewsWithIds.put(R.id.tv_selector_status, 9);
        sViewsWithIds.put(R.id.v_status_down, 10);
        sViewsWithIds.put(R.id.rv_selector_status, 11);
        sViewsWithIds.put(R.id.sl_role_layout, 12);
        sViewsWithIds.put(R.id.ll_selector_role, 13);
        sViewsWithIds.put(R.id.ll_selector_role_inner, 14);
        sViewsWithIds.put(R.id.tv_selector_role, 15);
        sViewsWithIds.put(R.id.v_role_down, 16);
        sViewsWithIds.put(R.id.rv_selector_role, 17);
    }

    public final RelativeLayout rootLayout;
    public final LinearLayout contentLayout;
    public long mDirtyFlags;

    public FilterListBinding(DataBindingComponent db, View root) {
        // 18 is the array size, one more than the highest slot index, 17.
        this(db, root, ViewDataBinding.mapBindings(db, root, 18, sIncludes, sViewsWithIds));
    }

    public FilterListBinding(DataBindingComponent db, View root, Object[] bindingComponents) {
        // Arguments are positional: the role selector slots 13 and 14 are passed before the status
        // selector slots 7 and 8, and slot 17 before slot 11. The order follows the base
        // constructor's parameters, not the slot numbers.
        super(db, root, 1
                , (com.velrorio.base.customview.ClearEditText) bindingComponents[2]
                , (com.scwang.smartrefresh.header.MaterialHeader) bindingComponents[4]
                , (LinearLayout) bindingComponents[13]
                , (LinearLayout) bindingComponents[14]
                , (LinearLayout) bindingComponents[7]
                , (LinearLayout) bindingComponents[8]
                , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindingComponents[5]
                , (androidx.recyclerview.widget.RecyclerView) bindingComponents[17]
                , (androidx.recyclerview.widget.RecyclerView) bindingComponents[11]
                , (com.velrorio.base.customview.ShadowLayout) bindingComponents[6]
                , (com.zentevia.cardview.CardView) bindingComponents[12]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindingComponents[3]
                , (android.widget.TextView) bindingComponents[15]
                , (android.widget.TextView) bindingComponents[9]
                , (android.view.View) bindingComponents[16]
                , (android.view.View) bindingComponents[10]
        );
        // This starts with every bit set. invalidateAll then narrows it to 2.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindingComponents[1];
        this.contentLayout.setTag(null);
        // Registers the binding on the root before the first rebind is requested.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Only variable id 56 is taken; any other id returns false and the value is dropped.
        if (56 == variableId) {
            setViewModel((RateModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with the single bit 2 and schedules a pass that clears
            // it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setViewModel(RateModel vm) {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; other ids return false, which ViewDataBinding treats as
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((RateModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(RateModel viewModel, int fieldId) {
        // Field id 0 sets bit 1 and returns true so a rebind is requested; other field ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears every bit under the same lock the setters use, so hasPendingBindings turns
            // false after one pass.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the 2 set at construction, counts as pending until executeBindings()
            // clears it.
            return mDirtyFlags != 0L;
        }
    }

}
