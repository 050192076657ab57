/*
 * Concrete binding for a paged list screen with a refresh header, a load-more list, a bottom
 * LinearLayout and two text views. It resolves eight views, passes six to RefreshRecyclerBinding,
 * and keeps the root RelativeLayout and a LinearLayout. The methods share a dirty mask guarded by
 * the instance lock: invalidateAll and field changes set bits, hasPendingBindings tests them, and
 * executeBindings clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class PageListBindingImpl extends RefreshRecyclerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 2 to 7; the array size 8 passed below leaves slots 0 and 1 for the two
     * views this class keeps.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.swipe_layout, 2);
        sViewIds.put(R.id.header, 3);
        sViewIds.put(R.id.recycler_view, 4);
        sViewIds.put(R.id.ll_bottom, 5);
        sViewIds.put(R.id.tv_add, 6);
        sViewIds.put(R.id.tv_ok, 7);
    }
    // views
    public final RelativeLayout rootLayout;
    public final LinearLayout llPage;

    public PageListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }
    public PageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order, not slot order, decides placement: the header from slot 3 goes first and
        // the SmartRefreshLayout from slot 2 goes fourth.
        super(bindingComponent, root, 1
            , (com.scwang.smartrefresh.header.MaterialHeader) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llPage = (android.widget.LinearLayout) bindings[1];
        this.llPage.setTag(null);
        setRootTag(root);
        // mDirtyFlags is all ones once the field initializer has run; this call sets it to 0x2, so
        // hasPendingBindings stays true until the first executeBindings.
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
        // Only id 8 is taken; any other id leaves the binding untouched and returns false.
        if (8 == variableId) {
            setPageModel((app.model3.GoodsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageModel(app.model3.GoodsModel PageModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageModel((app.model3.GoodsModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true, for example turning 0x2 into 0x3; other ids change
     * nothing and return false.
     */
    public final boolean onChangePageModel(app.model3.GoodsModel PageModel, int fieldId) {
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
        // Clears all bits, so hasPendingBindings() returns false until the next change.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
