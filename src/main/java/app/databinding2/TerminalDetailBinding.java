/*
 * Binds a terminal detail screen, a refreshable set of terminal summary and item views, to a
 * PosBillModel slot. mapBindings fills a 13-slot array from the root. Slots 0 and 1 are the root
 * RelativeLayout and an inner LinearLayout kept here, and slots 2 to 12 are the views mapped by id
 * and handed to TerminalListBinding. After mapping, the constructor clears the two tags, marks the
 * root and calls invalidateAll(), which requests executeBindings(). mDirtyFlags carries pending
 * work: 0x2 from invalidateAll(), 0x1 from a model change, and zero after executeBindings().
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.PosBillModel;

import com.velrorio.base.customview.TerminalItemView;
import com.velrorio.base.customview.TerminalView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.letk.R;

public class TerminalDetailBinding extends TerminalListBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.tm_all, 4);
        sViewsWithIds.put(R.id.tv_detail, 5);
        sViewsWithIds.put(R.id.tm_open, 6);
        sViewsWithIds.put(R.id.tm_un_open, 7);
        sViewsWithIds.put(R.id.tiv_query, 8);
        sViewsWithIds.put(R.id.tm_transfer, 9);
        sViewsWithIds.put(R.id.tm_transfer_back, 10);
        sViewsWithIds.put(R.id.tm_fee, 11);
        sViewsWithIds.put(R.id.tm_reward, 12);
    }


    public final RelativeLayout rootLayout;

    public final LinearLayout contentLayout;

    public long mDirtyFlags;

    public TerminalDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover indices 0 to 12, the last being R.id.tm_reward.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, sViewsWithIds));
    }

    public TerminalDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of super, not slot order. Each index must equal the
        // slot mapped above, e.g. R.id.header → 3 → MaterialHeader. The 1 is the count of local
        // fields, matching the single slot 0 handled in onFieldChange().
        super(bindingComponent, root, 1
                , (MaterialHeader) bindings[3], (SmartRefreshLayout) bindings[2], (TerminalItemView) bindings[8]
                , (TerminalView) bindings[4], (TerminalItemView) bindings[11], (TerminalView) bindings[6]
                , (TerminalItemView) bindings[12], (TerminalItemView) bindings[9], (TerminalItemView) bindings[10]
                , (TerminalView) bindings[7], (TextView) bindings[5]);
        // Non-zero from the start. invalidateAll() below then replaces it with 0x2.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Overwrites the flags with 0x2, so a pending 0x1 is dropped, then requestRebind() asks for a
     * pass that calls executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag bit is set. Only executeBindings() brings the flags back to 0.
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
        // Only id 42 is accepted, cast to PosBillModel; a value of another type throws
        // ClassCastException, and other ids return false.
        if (42 == variableId) {
            setViewModel((PosBillModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setViewModel(PosBillModel ViewModel) {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeViewModel((PosBillModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(PosBillModel ViewModel, int fieldId) {
        // Field id 0 ORs in 0x1, e.g. 0x0 becomes 0x1, so hasPendingBindings() turns true. Other
        // ids return false and leave the flags as they are.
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
        // Clears every bit. No view is written here, so the views keep whatever values they
        // already hold.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
