/*
 * Binds a screen with a collapsing app bar, a marquee, two lists and several text views to a
 * GoodsModel, although no view takes a value from the model. The constructor maps the hierarchy
 * into a 16-slot array and passes every slot to AppBarMarqueeBinding. Slot 0 goes in as the
 * SmartRefreshLayout. invalidateAll and the change callback set bits in dirtyFlags and request a
 * rebind, but executeBindings only clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

import app.model3.GoodsModel;

public class WalletHomeBinding extends AppBarMarqueeBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is not listed here. The constructor passes it to the superclass as the
     * SmartRefreshLayout.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header, 1);
        viewsWithIds.put(R.id.cd_layout, 2);
        viewsWithIds.put(R.id.app_bar_layout, 3);
        viewsWithIds.put(R.id.ll_top, 4);
        viewsWithIds.put(R.id.tv_total, 5);
        viewsWithIds.put(R.id.tv_total_unit, 6);
        viewsWithIds.put(R.id.tv_withdraw, 7);
        viewsWithIds.put(R.id.tv_no_withdraw, 8);
        viewsWithIds.put(R.id.tv_company, 9);
        viewsWithIds.put(R.id.ts_notice, 10);
        viewsWithIds.put(R.id.recycler_top, 11);
        viewsWithIds.put(R.id.recycler_view, 12);
        viewsWithIds.put(R.id.rl_bar, 13);
        viewsWithIds.put(R.id.tv_title, 14);
        viewsWithIds.put(R.id.iv_msg, 15);
    }

    public WalletHomeBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 16 slots because 15 is the highest index in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    public WalletHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, the index 0 slot that onFieldChange routes to
        // onChangeViewModel.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.scwang.smartrefresh.header.MaterialHeader) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.velrorio.base.customview.xmarqueeview.XMarqueeView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // Queues a first pass. Because executeBindings writes no view, that pass only clears the
        // flags.
        invalidateAll();
    }
    /**
     * The constructor's invalidateAll() replaces this -1 with 0x2.
     */
    public long dirtyFlags = -1;
    public void invalidateAll() {
        synchronized(this) {
            // Starts at bit 0x2, which no change handler sets, so hasPendingBindings() reports pending work until
            // executeBindings() clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 8 is accepted and true is returned, but setViewModel keeps nothing, so the model is
        // neither stored nor observed.
        if (8 == variableId) {
            setViewModel((GoodsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setViewModel(GoodsModel ViewModel) {
        // the layout binds no expression to this variable
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((GoodsModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1 and returns true, which requests a rebind. Any other field returns false.
     */
    public final boolean onChangeViewModel(GoodsModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears all bits under the lock so hasPendingBindings() becomes false. No view is
        // touched.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
