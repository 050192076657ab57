/*
 * Wires the agent list layout into AgentListBinding. The constructor maps sixteen view slots,
 * passes the resource-id views up in the base class's parameter order and keeps the two tagged
 * containers itself. invalidateAll, onChangeAgentListViewModel and executeBindings share
 * mDirtyFlags under the binding's lock. hasPendingBindings reports any set bit. executeBindings
 * writes no view, so a pass only clears the pending state. setVariable accepts one variable id,
 * for an IncomeModel.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class AgentListBindingImpl extends AgentListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 15 are found by resource id. Slots 0 and 1 are the tagged root and its
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.cd_layout, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.tv_agent_name, 6);
        sViewsWithIds.put(R.id.tv_agent_no, 7);
        sViewsWithIds.put(R.id.tm_all, 8);
        sViewsWithIds.put(R.id.tm_pos_dq, 9);
        sViewsWithIds.put(R.id.tm_pos, 10);
        sViewsWithIds.put(R.id.tm_pos_dq_none, 11);
        sViewsWithIds.put(R.id.tm_pos_trad_none, 12);
        sViewsWithIds.put(R.id.tm_pos_dq_deposit, 13);
        sViewsWithIds.put(R.id.tm_pos_trad_deposit, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
    }
    /**
     * Bit 0x1 is set when the observed model reports field 0, and 0x2 by invalidateAll. The -1
     * start value holds only until the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public AgentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot index used (15).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public AgentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows AgentListBinding's parameter order, not slot order. For example, slot 10
        // (tm_pos) is passed before slot 9 (tm_pos_dq) because the base lists tmPos before
        // tmPosDq.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (com.scwang.smartrefresh.header.MaterialHeader) bindings[3]
            , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindings[15]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.velrorio.base.customview.TerminalView) bindings[8]
            , (com.velrorio.base.customview.TerminalView) bindings[10]
            , (com.velrorio.base.customview.TerminalView) bindings[9]
            , (com.velrorio.base.customview.TerminalView) bindings[13]
            , (com.velrorio.base.customview.TerminalView) bindings[11]
            , (com.velrorio.base.customview.TerminalView) bindings[14]
            , (com.velrorio.base.customview.TerminalView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, freeing it for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so the scheduled rebind sees a fully built object.
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the all-dirty bit; executeBindings() clears it without writing any view.
            mDirtyFlags = 0x2L;
        }
        // Posts the rebind to a later frame instead of binding inline.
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
        // 45 is the only accepted id; any other returns false and nothing is set.
        if (45 == variableId) {
            setAgentListViewModel((app.model3.IncomeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAgentListViewModel(@Nullable app.model3.IncomeModel AgentListViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 can be registered, so every change event reaching here carries an
                // IncomeModel.
                return onChangeAgentListViewModel((app.model3.IncomeModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAgentListViewModel(app.model3.IncomeModel AgentListViewModel, int fieldId) {
        // Returning true lets the base class schedule a rebind. Any other field id returns false
        // and schedules nothing.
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
        // Clears every bit, so hasPendingBindings() returns false until another change arrives.
        synchronized(this) {
            mDirtyFlags = 0;
        }
}
}
