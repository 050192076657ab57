/*
 * Binds a list layout with time and filter controls to a LoginModel variable. The delegating
 * constructor maps eleven view slots, passes nine to RefreshListBinding3, keeps the root and a
 * second linear layout, and schedules the first pass. invalidateAll and view-model field-0 changes
 * set flag bits, and executeBindings clears them without updating any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.LoginModel;
import com.zentevia.letk.R;

public class TimeFilterListBinding extends RefreshListBinding3 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 2 to 10; slot 0 is the root and slot 1 the tagged timeLayout2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_time, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.iv_time, 4);
        sViewsWithIds.put(R.id.ll_filter, 5);
        sViewsWithIds.put(R.id.iv_filter, 6);
        sViewsWithIds.put(R.id.swipe_layout, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.rv_filter, 10);
    }

    public final RelativeLayout rootLayout;
    /**
     * Separate from the base's timeLayout: this is slot 1, found by its tag, while timeLayout is
     * slot 2, ll_time.
     */
    public final LinearLayout timeLayout2;
    public long mDirtyFlags;

    public TimeFilterListBinding(DataBindingComponent db, View root) {
        // 11 is the array size, one past the highest slot index, 10.
        this(db, root, ViewDataBinding.mapBindings(db, root, 11, sIncludes, sViewsWithIds));
    }

    public TimeFilterListBinding(DataBindingComponent db, View root, Object[] bindingComponents) {
        // Among the later base arguments, slot 9 becomes recyclerView, slot 10 rvFilter, slot 7
        // swipeLayout and slot 3 tvTime.
        super(db, root, 1
                , (com.scwang.smartrefresh.header.MaterialHeader) bindingComponents[8]
                , (ImageView) bindingComponents[6]
                , (ImageView) bindingComponents[4]
                , (LinearLayout) bindingComponents[5]
                , (LinearLayout) bindingComponents[2]
                , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindingComponents[9]
                , (androidx.recyclerview.widget.RecyclerView) bindingComponents[10]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindingComponents[7]
                , (TextView) bindingComponents[3]
        );
        // This starts with every bit set. invalidateAll then narrows it to 2.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.timeLayout2 = (LinearLayout) bindingComponents[1];
        this.timeLayout2.setTag(null);
        // The root tag is set before invalidateAll, so the binding is already attached to root
        // when the rebind is scheduled.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Only variable id 14 is accepted; any other id returns false.
        if (14 == variableId) {
            setViewModel((LoginModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 with bit 2 and requests a pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setViewModel(LoginModel vm) {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 reaches onChangeViewModel; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LoginModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(LoginModel viewModel, int fieldId) {
        // Field id 0 sets bit 1 and returns true so a rebind is requested; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Wipes all bits under the lock, which ends the pending state.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending until executeBindings() clears it.
            return mDirtyFlags != 0L;
        }
    }

}
