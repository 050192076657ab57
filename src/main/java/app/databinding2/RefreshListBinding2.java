/*
 * Binds a refreshable list layout whose root is a FrameLayout. The constructor maps four view
 * slots, passes them to RefreshListBaseBinding, and calls invalidateAll to leave one rebind
 * pending. A FeeModel may be given through setVariable under id 7, and catch-all changes on local
 * field 0 set bit 0x1 of mDirtyFlags. executeBindings only clears the flags, and within this class
 * only hasPendingBindings reads them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.letk.R;

import app.model3.FeeModel;

/**
 * Binds the refreshable list layout. Its root FrameLayout is also the inherited flLayout.
 */
public class RefreshListBinding2 extends RefreshListBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 hold the views with ids. Slot 0 is the root flLayout.
        sViewsWithIds.put(R.id.swipe_layout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    /**
     * Overwritten with 0x2 by invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    public RefreshListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is one more than the highest slot index, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public RefreshListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so the flLayout passed here is the root view itself.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (MaterialHeader) bindings[2]
            , (LoadMoreRecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[1]
            );
        // Clears the root's tag after mapping. setRootTag then stores this binding on the root
        // view so it can be looked up from that view.
        this.flLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the only one claimed; other ids return false. A value of another type fails the
        // FeeModel cast.
        if (7 == variableId) {
            setListModel((FeeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local slot 0 is the only one, matching the count 1 given to the superclass.
                return onListChanged((FeeModel) object, fieldId);
        }
        return false;
    }
    public final boolean onListChanged(FeeModel List, int fieldId) {
        // Only the catch-all id 0 sets bit 0x1. Single-property ids return false and request
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setListModel(@Nullable FeeModel listModel) {
    }

    @Override
    public void executeBindings() {
        // Zeroing under the lock makes hasPendingBindings false until the next change or
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
