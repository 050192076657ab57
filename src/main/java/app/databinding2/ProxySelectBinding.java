/*
 * Binds a proxy selection screen (filter, query box, load-more list and select-all footer) to a
 * NoticeModel slot. mapBindings fills a 14-slot array from the root using the id table. The
 * three-argument constructor passes the slots to AppBarListBinding in that class's parameter
 * order, and invalidateAll() then requests the first executeBindings(). Pending work is tracked in
 * mDirtyFlags, which invalidateAll() and model changes set and executeBindings() clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.NoticeModel;

import com.google.android.material.appbar.AppBarLayout;
import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.TerminalView;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.letk.R;

/**
 * The root view is the SmartRefreshLayout at slot 0, exposed as swipeLayout. Slot 0 is the only
 * one missing from sViewsWithIds.
 */
public class ProxySelectBinding extends AppBarListBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.cd_layout, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.ll_filter, 4);
        sViewsWithIds.put(R.id.iv_filter, 5);
        sViewsWithIds.put(R.id.tm_trans, 6);
        sViewsWithIds.put(R.id.tv_proxy_type, 7);
        sViewsWithIds.put(R.id.et_query, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.ll_bottom, 10);
        sViewsWithIds.put(R.id.cb_all, 11);
        sViewsWithIds.put(R.id.tv_selected, 12);
        sViewsWithIds.put(R.id.btn_ok, 13);
    }


    public long mDirtyFlags;

    public ProxySelectBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots cover indices 0 to 13, the last being R.id.btn_ok.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, sViewsWithIds));
    }

    public ProxySelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example, bindings[13]
        // (btn_ok) comes second as the Button and bindings[0] eleventh as the SmartRefreshLayout.
        // The 1 is the local field count, matching slot 0 in onFieldChange().
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3], (Button) bindings[13], (CheckBox) bindings[11]
                , (CoordinatorLayout) bindings[2], (ClearEditText) bindings[8], (MaterialHeader) bindings[1]
                , (ImageView) bindings[5], (LinearLayout) bindings[10], (LinearLayout) bindings[4]
                , (LoadMoreRecyclerView) bindings[9], (SmartRefreshLayout) bindings[0], (TerminalView) bindings[6]
                , (TextView) bindings[7], (TextView) bindings[12]);
        // Every bit is set at first; invalidateAll() at the end of the constructor replaces the
        // value with 0x2.
        this.mDirtyFlags = -1L;
        // swipeLayout is bindings[0], the root passed in above.
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Replaces the flags with 0x2, dropping any 0x1, then requestRebind() asks for a pass that
     * calls executeBindings().
     */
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
        if (50 == variableId) {
            setViewModel((NoticeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setViewModel(NoticeModel ViewModel) {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeViewModel((NoticeModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0x1 and returns true; other ids return false without touching the flags.
     */
    public final boolean onChangeViewModel(NoticeModel ViewModel, int fieldId) {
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
        // Clears every bit, so hasPendingBindings() returns false until a change sets one again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
