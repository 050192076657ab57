/*
 * Binds the home screen layout to a HomeAgentModel slot and tracks whether a rebind is pending.
 * The two-argument constructor has ViewDataBinding.mapBindings walk the root into a 30-slot array
 * using the id table below. The three-argument constructor casts each slot to the type
 * HomeBaseBinding expects, clears the tags on slots 0 and 1, and calls invalidateAll(). All state
 * lives in mDirtyFlags: invalidateAll() and a change to the observed model set bits,
 * hasPendingBindings() reports any set bit, and executeBindings() clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.HomeAgentModel;

import com.google.android.material.appbar.AppBarLayout;
import com.velrorio.base.customview.ArrowView;
import com.velrorio.base.customview.CashView;
import com.velrorio.base.customview.xmarqueeview.XMarqueeView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zentevia.letk.R;

public class HomeBinding extends HomeBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 and 1 are absent because the constructor reads slot 0 as refreshLayout and slot
        // 1 as llBottom; mapBindings fills them without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.iv_service, 3);
        sViewsWithIds.put(R.id.iv_msg, 4);
        sViewsWithIds.put(R.id.cd_layout, 5);
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.cv_income, 7);
        sViewsWithIds.put(R.id.tv_income_detail, 8);
        sViewsWithIds.put(R.id.cv_fr, 9);
        sViewsWithIds.put(R.id.cv_return, 10);
        sViewsWithIds.put(R.id.ll_return_cash, 11);
        sViewsWithIds.put(R.id.tv_fr, 12);
        sViewsWithIds.put(R.id.tv_return_cash, 13);
        sViewsWithIds.put(R.id.tv_ct_fr, 14);
        sViewsWithIds.put(R.id.tv_ct_return_cash, 15);
        sViewsWithIds.put(R.id.ns_view, 16);
        sViewsWithIds.put(R.id.fl_arrow, 17);
        sViewsWithIds.put(R.id.iv_arrow, 18);
        sViewsWithIds.put(R.id.ll_container, 19);
        sViewsWithIds.put(R.id.recycler_top, 20);
        sViewsWithIds.put(R.id.ts_notice, 21);
        sViewsWithIds.put(R.id.iv_credit, 22);
        sViewsWithIds.put(R.id.v_divider, 23);
        sViewsWithIds.put(R.id.ll_create, 24);
        sViewsWithIds.put(R.id.tv_create, 25);
        sViewsWithIds.put(R.id.tv_withdraw, 26);
        sViewsWithIds.put(R.id.iv_create, 27);
        sViewsWithIds.put(R.id.tv_activity, 28);
        sViewsWithIds.put(R.id.banner, 29);
    }


    /**
     * Bit 0x1 marks a change reported by the observed model and bit 0x2 a full invalidation; zero
     * means no pending work. The methods below read and write it under synchronized(this).
     */
    public long mDirtyFlags;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // 30 is the slot count, one past the highest index 29 (R.id.banner).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, includes, sViewsWithIds));
    }

    public HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must equal the slot mapped above, e.g. R.id.cv_income → 7 → cvIncome, the
        // second CashView argument. The 1 is the local field count, matching the single slot 0 in
        // onFieldChange().
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[6], (Banner) bindings[29], (CoordinatorLayout) bindings[5]
                , (CashView) bindings[9], (CashView) bindings[7], (CashView) bindings[10]
                , (FrameLayout) bindings[17], (MaterialHeader) bindings[2], (ArrowView) bindings[18]
                , (ImageView) bindings[27], (ImageView) bindings[22], (ImageView) bindings[4]
                , (ImageView) bindings[3], (LinearLayout) bindings[19], (LinearLayout) bindings[24]
                , (LinearLayout) bindings[1], (LinearLayout) bindings[11], (NestedScrollView) bindings[16]
                , (RecyclerView) bindings[20], (SmartRefreshLayout) bindings[0], (XMarqueeView) bindings[21]
                , (TextView) bindings[28], (TextView) bindings[25], (TextView) bindings[14]
                , (TextView) bindings[15], (TextView) bindings[12], (TextView) bindings[8]
                , (TextView) bindings[13], (TextView) bindings[26], (View) bindings[23]);
        this.mDirtyFlags = -1L;
        this.llBottom.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Assigns rather than ORs, so a pending 0x1 becomes 0x2. requestRebind() then asks
     * ViewDataBinding for a rebind, which calls executeBindings().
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
        if (11 == variableId) {
            setViewModel((HomeAgentModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setViewModel(HomeAgentModel ViewModel) {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeViewModel((HomeAgentModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the binding dirty: starting from 0, the flags become 0x1 and true is
     * returned. Any other field id returns false with the flags untouched.
     */
    public final boolean onChangeViewModel(HomeAgentModel ViewModel, int fieldId) {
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
        // Resets all bits, so hasPendingBindings() returns false until the next change.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
