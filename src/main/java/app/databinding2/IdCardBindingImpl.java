/*
 * Turns the inflated form layout into its binding. mapBindings collects ten slots using viewIdMap
 * and view tags. The constructor casts them into the base fields plus rootLayout and
 * contentLayout. One observed JoinModel value is tracked only through mDirtyFlags: bit 0 marks a
 * change to it and bit 1 a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class IdCardBindingImpl extends IdCardBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.ns_view, 2);
        viewIdMap.put(R.id.tv_id_status, 3);
        viewIdMap.put(R.id.iv_id, 4);
        viewIdMap.put(R.id.tv_id_back_status, 5);
        viewIdMap.put(R.id.iv_id_back, 6);
        viewIdMap.put(R.id.et_name, 7);
        viewIdMap.put(R.id.et_id, 8);
        viewIdMap.put(R.id.tv_next, 9);
    }
    // views
    public final RelativeLayout rootLayout;
    public final LinearLayout contentLayout;

    public IdCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots cover slot 0 through tv_next at slot 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    /**
     * nsView is handed slot 2 and etId slot 8; every index must agree with viewIdMap, since
     * same-typed views would swap without any error.
     */
    public IdCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.velrorio.base.customview.ClearEditText) bindings[8]
            , (com.velrorio.base.customview.ClearEditText) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Registers this binding on root, so the library can return it later when given only the
        // root view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 rather than OR-ing it in, so any pending bit 0 is folded into
     * the full rebind that requestRebind schedules.
     */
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

    /**
     * Returns true only for variable id 12, after passing the value to setInfo; a value of another
     * type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setInfo((app.model3.JoinModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(app.model3.JoinModel Info) {
    }

    /**
     * Dispatches only local field 0, the single observed slot declared by passing 1 to super.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((app.model3.JoinModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeInfo(app.model3.JoinModel Info, int fieldId) {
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
        flag 0 (0x1L): Info
        flag 1 (0x2L): null
    flag mapping end*/
}
