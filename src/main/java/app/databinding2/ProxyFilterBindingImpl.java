/*
 * Creates the list screen's binding from an inflated layout. viewIdMap assigns slots 1 to 13,
 * mapBindings fills a 14-slot array, and the constructor casts each slot into the base fields. No
 * rootLayout or contentLayout fields are kept. An observed PayModel is tracked only through
 * mDirtyFlags, which each method below reads or writes under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class ProxyFilterBindingImpl extends ProxyFilterBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Numbering starts at 1 because slot 0 is not in this map.
        viewIdMap.put(R.id.header, 1);
        viewIdMap.put(R.id.cd_layout, 2);
        viewIdMap.put(R.id.app_bar_layout, 3);
        viewIdMap.put(R.id.ll_filter, 4);
        viewIdMap.put(R.id.iv_filter, 5);
        viewIdMap.put(R.id.tm_trans, 6);
        viewIdMap.put(R.id.tv_proxy_type, 7);
        viewIdMap.put(R.id.et_query, 8);
        viewIdMap.put(R.id.recyclerView, 9);
        viewIdMap.put(R.id.ll_bottom, 10);
        viewIdMap.put(R.id.cb_all, 11);
        viewIdMap.put(R.id.tv_selected, 12);
        viewIdMap.put(R.id.btn_ok, 13);
    }

    public ProxyFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the top slot (13, for btn_ok) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }
    public ProxyFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed variable. Each cast's slot number must match viewIdMap. Slot 0 goes to
        // swipeLayout, which is why only that view's tag is cleared below.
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
        // Runs after super has stored swipeLayout, so the field is already set.
        this.swipeLayout.setTag(null);
        // Attaches this binding to root so the library can find it again from that view.
        setRootTag(root);
        // The mDirtyFlags initializer ran when super returned, so this sets the flags from all
        // ones to 0x2 and requests the first rebind.
        invalidateAll();
    }

    /**
     * Assigns 0x2 outright, clearing any pending bit 0; requestRebind then schedules
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while either bit is set; only executeBindings returns the flags to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 52; other ids return false, and a value that is not a PayModel
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setProxy((app.model3.PayModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProxy(app.model3.PayModel Proxy) {
    }

    /**
     * Only local field 0 exists, matching the single observed field passed to super as 1.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProxy((app.model3.PayModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 raises bit 0 and returns true; any other fieldId returns false without touching
     * the flags.
     */
    public final boolean onChangeProxy(app.model3.PayModel Proxy, int fieldId) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): proxy
        flag 1 (0x2L): null
    flag mapping end*/
}
