/*
 * Concrete binding for the search list layout: mapBindings walks the inflated tree into an 11-slot
 * array, the constructor casts each slot to its view type and hands them to SearchListBinding,
 * then clears the root tag and marks the binding dirty. No view depends on a variable, so
 * dirtyFlags only tells the framework a rebind is pending. setVariable recognises only id 49, for
 * a MenuModel.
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

import app.model3.MenuModel;

public class SearchListBindingImpl extends SearchListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 come from view ids; slot 0, the root LinearLayout, is found by its binding
        // tag instead.
        sViewsWithIds = new SparseIntArray();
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

    // 记录状态

    public long dirtyFlags = -1L;

    public SearchListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one past the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public SearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows SearchListBinding's parameters, so slot numbers jump around: for example
        // rvType is slot 10 and swipeLayout slot 5.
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
        // llLayout is the root that carried the binding tag used during mapping; clearing it after
        // mapping leaves no binding tag on the view.
        this.llLayout.setTag(null);

        setRootTag(root);
        // Must follow the field assignments: it overwrites the -1 start value with 0x2 and calls
        // requestRebind, which schedules executeBindings.
        invalidateAll();
    }

    public final boolean onChangeViewModel(MenuModel ViewModel, int fieldId) {
        // Only a whole-object change, field id 0, marks bit 0x1; other field ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MenuModel ViewModel) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids make the method return false; a value for id 49 of the wrong type throws
        // ClassCastException.
        if ( 49 == variableId) {
            setViewModel((MenuModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any
            // invalidateAll or field 0 change.
            return dirtyFlags != 0;
        }
    }

    /**
     * This layout has no binding expressions; only the dirty flags are cleared.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MenuModel) object, fieldId);
            default:
                return false;
        }
    }
}
