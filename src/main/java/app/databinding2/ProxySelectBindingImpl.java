/*
 * Binds the proxy selection layout to RewardSelectorBinding. The constructor maps fourteen view
 * slots, all but the root found by resource id, and passes them up in the base class's parameter
 * order. setVariable accepts one id, for an AgentStatsModel. onChangeProxyViewModel and
 * invalidateAll set bits in mDirtyFlags under the binding's lock. executeBindings writes no view,
 * so each pass only clears the bits that hasPendingBindings reports.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class ProxySelectBindingImpl extends RewardSelectorBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 13 come from resource ids. Slot 0 is the root, found by its tag.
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
    /**
     * Bit 0x1 is set when the model reports field 0, and 0x2 by invalidateAll. The -1 start value
     * lasts only until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ProxySelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, one more than the highest index used (13).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ProxySelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows RewardSelectorBinding's parameter order, not slot order. For example, slot 13
        // (btn_ok) is second because btnOk follows appBarLayout there.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.Button) bindings[13]
            , (android.widget.CheckBox) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.velrorio.base.customview.ClearEditText) bindings[8]
            , (com.scwang.smartrefresh.header.MaterialHeader) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.velrorio.base.customview.TerminalView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // Only the root was located by tag, so it is the only tag cleared.
        this.swipeLayout.setTag(null);
        // Links this binding to the root so it can be looked up from that view.
        setRootTag(root);
        // Runs after all fields are set, because it schedules a rebind.
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the all-dirty bit. It is only cleared by executeBindings(), which writes no views.
            mDirtyFlags = 0x2L;
        }
        // Schedules the pass for a later frame rather than binding inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the only accepted id; any other returns false and changes nothing.
        if (37 == variableId) {
            setProxyViewModel((app.model3.AgentStatsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProxyViewModel(@Nullable app.model3.AgentStatsModel ProxyViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds an AgentStatsModel, so the cast matches any event that
                // reaches it.
                return onChangeProxyViewModel((app.model3.AgentStatsModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProxyViewModel(app.model3.AgentStatsModel ProxyViewModel, int fieldId) {
        // Only field 0 sets a bit (0x1); any other field id returns false and leaves hasPendingBindings()
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every pending bit, so hasPendingBindings() returns false until the next change.
            mDirtyFlags = 0;
        }
}
}
