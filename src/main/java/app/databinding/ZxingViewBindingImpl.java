/*
 * Concrete binding for the scanner layout. It takes the root RelativeLayout and the ZXingView from
 * the inflated tree and keeps pending work as bits in dirtyFlags. The constructor tags the root
 * and invalidates. An all-fields change from the view model sets bit 1, and executeBindings resets
 * the mask to zero without updating views, so the class only tracks whether a rebind is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.base.AppBase;

import com.velrorio.base.R;

@SuppressWarnings("all")
public class ZxingViewBindingImpl extends ZxingViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedView = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array receives the view with id zx_view; slot 0 holds the root.
        sViewsWithIds.put(R.id.zx_view, 1);
    }
    // views
    @NonNull
    public final RelativeLayout root;

    // dirty flags
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     *
     * @param bindingComponent 布局绑定组件
     * @param root 根视图
     */
    public ZxingViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are enough here: the root and the scanner view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                sIncludedView, sViewsWithIds));
    }

    /**
     * @param bindingComponent 布局绑定组件
     * @param root 根视图
     * @param bindings 绑定
     */
    public ZxingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. Index 0 is the AppBase view model dispatched in onFieldChange.
        super(bindingComponent, root, 1
            , (com.velrorio.base.customview.zxing.ZXingView) bindings[1]
        );
        // The root comes from slot 0, matching the slot order used in the casts above.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind is requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial all-ones mask with one bit, so hasPendingBindings stays true
            // until executeBindings runs.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0:
                // The view model is the only observed field, so any other index reports no change.
                return onViewModelChanged((AppBase) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelChanged(AppBase _viewModel, int _fieldId) {
            // BR._all signals that every property changed; other field ids return false and leave
            // the flags alone.
            if (BR._all == _fieldId) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((AppBase) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 设置 AppBase
     * @param ViewModel abstractViewModel
     */
    public void setViewModel(@Nullable app.base.AppBase ViewModel) {
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            // Clears every bit, so hasPendingBindings returns false until something marks the binding dirty again.
            dirtyFlags = 0L;
        }
    }
}
