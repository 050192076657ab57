/*
 * Connects an eleven-view layout to SwipeListBinding without writing any value into those views.
 * The constructor collects the views with mapBindings, passes them all up, clears the root
 * container's tag and requests a first pass through invalidateAll. A ZoneModel can be supplied
 * under variable id 36. onFieldChange handles local field 0 by setting bit 0x1 for field id 0, and
 * returns true so another pass follows.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.ZoneModel;
import com.zentevia.letk.R;

public class QueryListBinding extends SwipeListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Index 0 is not listed; it is the LinearLayout whose tag the constructor clears. 10 is
        // the highest index, so the array has 11 slots.
        sViewIds.put(R.id.et_query, 1);
        sViewIds.put(R.id.ll_status, 2);
        sViewIds.put(R.id.tv_status, 3);
        sViewIds.put(R.id.iv_status, 4);
        sViewIds.put(R.id.swipe_layout, 5);
        sViewIds.put(R.id.header, 6);
        sViewIds.put(R.id.recyclerView, 7);
        sViewIds.put(R.id.rl_selector, 8);
        sViewIds.put(R.id.v_bg, 9);
        sViewIds.put(R.id.rv_type, 10);
    }

    public QueryListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewIds));
    }
    public QueryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is reserved, and arguments follow the superclass's parameter order, so
        // the LinearLayout at index 0 is passed fourth.
        super(bindingComponent, root, 1
            , (com.velrorio.base.customview.ClearEditText) bindings[1]
            , (com.scwang.smartrefresh.header.MaterialHeader) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[9]
            );
        // Only llLayout has its tag cleared among the mapped views before the root is tagged;
        // invalidateAll comes last so the first pass is requested once everything is set.
        this.llLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bit with 0x2, so hasPendingBindings() stays true until
            // executeBindings zeroes the flags.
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
        // Any id other than 36 returns false, telling the caller this binding has no such
        // variable.
        if (36 == variableId) {
            setViewModel((ZoneModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ZoneModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ZoneModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(ZoneModel ViewModel, int fieldId) {
        // Other field ids return false, so no rebind is requested for them.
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
        // With nothing bound, a pass only resets the pending bits, so hasPendingBindings() reports false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
