/*
 * Binds a refresh-list layout to a TradeModel variable: a bottom bar, a pull-to-refresh container,
 * its header and a load-more list. The data-binding runtime gathers the views into a five-slot
 * array, and the superclass receives all five. After that, this class only tracks pending work in
 * mDirtyFlags. The bits are set by construction, by invalidateAll and by state field changes, and
 * cleared by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.TradeModel;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.letk.R;

public class ListBinding extends RefreshListBinding4 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0, the root RelativeLayout, has no id entry here; slots 1 to 4 come from these ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit at construction; 0x1 marks a state field change and 0x2 a full
     * invalidation.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll_bottom, 1);
        sViewsWithIds.put(R.id.swipe_layout, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public ListBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 1 is passed as a plain View, so the bottom bar can be any view type in the layout.
        super(bindingComponent, root, 1, (MaterialHeader) bindings[3], (View) bindings[1], (LoadMoreRecyclerView) bindings[4], (RelativeLayout) bindings[0], (SmartRefreshLayout) bindings[2]);
        this.rlLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is read from the model, so a rebind only clears the pending bits.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Invalidates all binding expressions.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending 0x1 bit with the full-invalidation bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only id 29 is accepted; for it the method reports true regardless of what setState does.
        if (29 == variableId) {
            setState((TradeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setState(final TradeModel viewModel) {

    }

    @Override
    public boolean onFieldChange(
        final int localFieldId,
        final Object object,
        final int fieldId
    ) {
        // Local field 0 is the only registered field; any other index reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeState((TradeModel) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeState(final TradeModel viewModel, final int fieldId) {
        // Field id 0 stands for the whole object; any other field id leaves the flags untouched
        // and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
