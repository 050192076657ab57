/*
 * Binds a search layout with a status selector to the view slots found by mapBindings. The root
 * and content layouts stay here, and the ten id-mapped views go to SearchSelectorBaseBinding. A
 * VoucherModel may be set under variable id 31, and local field 0 reports catch-all changes by
 * setting bit 0x1 of mDirtyFlags. invalidateAll sets 0x2, and executeBindings clears the flags
 * without writing to a view, so the flags only affect hasPendingBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.cardview.CardView;
import com.zentevia.letk.R;

import app.model3.VoucherModel;

public class SearchSelectorBinding extends SearchSelectorBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 2 to 11. Slot 0 is the root RelativeLayout and slot 1 the content
        // LinearLayout, which mapBindings finds without an id.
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
    }
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Replaced by 0x2 when the constructor ends with invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public SearchSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public SearchSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's slot matches its id entry above; for example, slot 6 from sl_layout
        // becomes the CardView slLayout. A cast that does not fit the inflated view throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (ClearEditText) bindings[2]
            , (MaterialHeader) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LoadMoreRecyclerView) bindings[5]
            , (RecyclerView) bindings[11]
            , (CardView) bindings[6]
            , (SmartRefreshLayout) bindings[3]
            , (TextView) bindings[9]
            , (View) bindings[10]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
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
        // Only id 31 is claimed; any other id returns false. A value that is not a VoucherModel
        // fails the cast.
        if (31 == variableId) {
            setSearchModel((VoucherModel) variable);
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
                return onSearchChanged((VoucherModel) object, fieldId);
        }
        return false;
    }
    public final boolean onSearchChanged(VoucherModel Search, int fieldId) {
        // Only the catch-all id 0 marks bit 0x1. Other property ids return false and schedule
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setSearchModel(@Nullable VoucherModel searchModel) {
    }

    @Override
    public void executeBindings() {
        // Zeroing under the lock keeps hasPendingBindings in step with change callbacks on other
        // threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
