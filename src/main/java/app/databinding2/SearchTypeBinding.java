/*
 * Binds a search-by-type layout whose root is a LinearLayout. The constructor maps eleven slots
 * through mapBindings, passes all of them to SearchTypeBaseBinding, then calls invalidateAll so
 * one rebind is pending. A ZoneModel may be given under variable id 36, and catch-all changes on
 * local field 0 set bit 0x1. invalidateAll sets 0x2, while executeBindings only clears the flags,
 * so they drive hasPendingBindings alone.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
import com.zentevia.letk.R;

import app.model3.ZoneModel;

/**
 * Binds the search-by-type layout. Its root LinearLayout is passed up as the inherited llLayout.
 */
public class SearchTypeBinding extends SearchTypeBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 1 to 10. Slot 0 is the root, which mapBindings records without an id.
        sViewsWithIds.put(R.id.et_query, 1);
        sViewsWithIds.put(R.id.ll_status, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.iv_status, 4);
        sViewsWithIds.put(R.id.swipe_layout, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.rl_selector, 8);
        sViewsWithIds.put(R.id.v_bg, 9);
        sViewsWithIds.put(R.id.rv_type, 10);
    }
    /**
     * Overwritten with 0x2 by invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    public SearchTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public SearchTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and fills the llLayout parameter. That is why only llLayout
        // has its tag cleared below.
        super(bindingComponent, root, 1
            , (ClearEditText) bindings[1]
            , (MaterialHeader) bindings[6]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (LoadMoreRecyclerView) bindings[7]
            , (RelativeLayout) bindings[8]
            , (RecyclerView) bindings[10]
            , (SmartRefreshLayout) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[9]
            );
        this.llLayout.setTag(null);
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
        // Only id 36 is claimed; other ids return false. A value of another type fails the
        // ZoneModel cast.
        if (36 == variableId) {
            setTypeModel((ZoneModel) variable);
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
                // Slot 0 is the only local field, matching the count 1 passed to the superclass.
                return onTypeChanged((ZoneModel) object, fieldId);
        }
        return false;
    }
    public final boolean onTypeChanged(ZoneModel Type, int fieldId) {
        // Only the catch-all id 0 sets bit 0x1. Other property ids return false and request no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setTypeModel(@Nullable ZoneModel typeModel) {
    }

    @Override
    public void executeBindings() {
        // Zeroing under the lock makes hasPendingBindings return false until a change or
        // invalidateAll sets a bit again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
