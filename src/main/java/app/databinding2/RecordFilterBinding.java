/*
 * Binds a record list layout with time and filter controls. The constructor maps thirteen view
 * slots through mapBindings, passes eleven of them to RecordListBaseBinding and keeps the root and
 * content layouts itself. A KycModel can be supplied through setVariable, and catch-all change
 * callbacks on local field 0 set a dirty bit. executeBindings clears mDirtyFlags without writing
 * to any view. The constructor ends with invalidateAll, which leaves one rebind pending.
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

import com.velrorio.base.customview.TerminalView;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.letk.R;

import app.model3.KycModel;

public class RecordFilterBinding extends RecordListBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 2 to 12. Slot 0 is the root RelativeLayout and slot 1 the content
        // LinearLayout, both found by mapBindings without an id.
        sViewsWithIds.put(R.id.ll_time, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.iv_time, 4);
        sViewsWithIds.put(R.id.ll_filter, 5);
        sViewsWithIds.put(R.id.iv_filter, 6);
        sViewsWithIds.put(R.id.swipe_layout, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.rl_header, 9);
        sViewsWithIds.put(R.id.tm_all, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.rv_filter, 12);
    }
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * The -1L initial value is overwritten with 0x2 by invalidateAll at the end of the
     * constructor.
     */
    public long mDirtyFlags = -1L;

    public RecordFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, one past the highest index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public RecordFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and checked only by their casts. A cast that does not fit the
        // inflated view throws ClassCastException here, and 1 is the single local field slot.
        super(bindingComponent, root, 1
            , (MaterialHeader) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[2]
            , (LoadMoreRecyclerView) bindings[11]
            , (RelativeLayout) bindings[9]
            , (RecyclerView) bindings[12]
            , (SmartRefreshLayout) bindings[7]
            , (TerminalView) bindings[10]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2, so hasPendingBindings reports true until the first
        // executeBindings.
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
        // Only id 13 is claimed; other ids return false. A value that is not a KycModel fails the
        // cast with ClassCastException.
        if (13 == variableId) {
            setFilterModel((KycModel) variable);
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
                return onFilterChanged((KycModel) object, fieldId);
        }
        return false;
    }
    public final boolean onFilterChanged(KycModel Filter, int fieldId) {
        // Only the catch-all field id 0 marks bit 0x1 and asks for a rebind. Notifications for any
        // single property return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setFilterModel(@Nullable KycModel filterModel) {
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock keeps hasPendingBindings consistent with a concurrent
        // onFilterChanged. No flag bit changes what is drawn.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
