/*
 * Binds the merchant button layout to a PayeeModel slot. mapBindings fills a 5-slot array: slots 0
 * and 1 are the root RelativeLayout and the inner LinearLayout, kept here, and slots 2 to 4 are
 * the item views passed to the base class. mDirtyFlags records pending work: invalidateAll() sets
 * 0x2, a change to field 0 of the model ORs in 0x1, and executeBindings() clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.PayeeModel;

import com.velrorio.base.customview.TerminalItemView;
import com.zentevia.letk.R;

public class MerchantButtonsBinding extends MerchantButtonsBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tm_add_merchant, 2);
        sViewsWithIds.put(R.id.tm_query, 3);
        sViewsWithIds.put(R.id.tm_modify, 4);
    }


    public final RelativeLayout rootLayout;

    public final LinearLayout contentLayout;

    public long mDirtyFlags;

    public MerchantButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    public MerchantButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order is add, modify, query, while the id table maps tm_query → 3 and
        // tm_modify → 4. So bindings[4] is passed second and bindings[3] third.
        super(bindingComponent, root, 1
                , (TerminalItemView) bindings[2], (TerminalItemView) bindings[4], (TerminalItemView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Overwrites any bits with 0x2, then asks ViewDataBinding for a rebind that calls
     * executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 21, cast to PayeeModel; every other id returns false.
        if (21 == variableId) {
            setViewModel((PayeeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setViewModel(PayeeModel ViewModel) {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeViewModel((PayeeModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(PayeeModel ViewModel, int fieldId) {
        // Field id 0 ORs in 0x1 and returns true, e.g. 0x2 becomes 0x3; other ids leave the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
