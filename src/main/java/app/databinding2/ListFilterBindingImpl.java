/*
 * Concrete binding for the list-with-filter layout. It resolves eleven views from the inflated
 * root, passes nine to ListFilterBinding, and keeps the root RelativeLayout and a LinearLayout
 * row. A 64-bit dirty mask under the instance lock ties the methods together: invalidateAll and
 * model field changes set bits, hasPendingBindings checks for any set bit, and executeBindings
 * clears the mask. setVariable accepts only variable id 15.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class ListFilterBindingImpl extends ListFilterBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 10 come from these ids; slots 0 and 1 are read as the root and the row
     * LinearLayout.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.ll_time, 2);
        sViewIds.put(R.id.tv_time, 3);
        sViewIds.put(R.id.iv_time, 4);
        sViewIds.put(R.id.ll_filter, 5);
        sViewIds.put(R.id.iv_filter, 6);
        sViewIds.put(R.id.swipe_layout, 7);
        sViewIds.put(R.id.header, 8);
        sViewIds.put(R.id.recyclerView, 9);
        sViewIds.put(R.id.rv_filter, 10);
    }
    // views
    public final RelativeLayout rootLayout;
    public final LinearLayout llFilterRow;

    public ListFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewIds));
    }
    public ListFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument, 1, is the local field count, matching the single case 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.scwang.smartrefresh.header.MaterialHeader) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llFilterRow = (android.widget.LinearLayout) bindings[1];
        this.llFilterRow.setTag(null);
        setRootTag(root);
        // After super, the field initializer set all bits; invalidateAll narrows the mask to 0x2
        // and requests a rebind.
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
        // Any other id returns false without a cast; id 15 with a non-null value that is not a
        // MerchantModel throws ClassCastException.
        if (15 == variableId) {
            setFilterModel((app.model3.MerchantModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilterModel(app.model3.MerchantModel FilterModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterModel((app.model3.MerchantModel) object, fieldId);
        }
        return false;
    }
    /**
     * A change with field id 0 ORs in bit 0x1, so a mask of 0x2 becomes 0x3 and true is returned;
     * other field ids return false.
     */
    public final boolean onChangeFilterModel(app.model3.MerchantModel FilterModel, int fieldId) {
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
        // Clears every bit under the lock, so hasPendingBindings() returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
