/*
 * Binds a pull-to-refresh load-more list layout to an UpdateModel slot. mapBindings fills a 3-slot
 * array: slot 0 is the root SmartRefreshLayout, and slots 1 and 2 are the header and list found by
 * id. The constructor passes all three to the base class. mDirtyFlags tracks pending work:
 * invalidateAll() sets 0x2, a field-0 change on the model ORs in 0x1, and executeBindings() clears
 * it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.UpdateModel;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.letk.R;

public class RefreshLoadMoreBinding extends RefreshLoadMoreBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }


    public long mDirtyFlags;

    public RefreshLoadMoreBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0, plus the header at 1 and recyclerView at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    public RefreshLoadMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes last because the base constructor takes the refresh layout as its final
        // parameter.
        super(bindingComponent, root, 1
                , (MaterialHeader) bindings[1], (LoadMoreRecyclerView) bindings[2], (SmartRefreshLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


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
        // Only id 30 is accepted, as an UpdateModel; other ids return false.
        if (30 == variableId) {
            setViewModel((UpdateModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setViewModel(UpdateModel ViewModel) {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeViewModel((UpdateModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(UpdateModel ViewModel, int fieldId) {
        // Field id 0 turns 0x0 into 0x1 and returns true; other ids return false.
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
