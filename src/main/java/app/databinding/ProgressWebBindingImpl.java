/*
 * Concrete binding for the progress-web layout. It takes the root LinearLayout, the web view and
 * the progress bar from the inflated tree and tracks pending work as bits in dirtyFlags.
 * Construction maps the views, tags the root and then marks the binding dirty. An all-fields
 * change from the view model sets another bit, and executeBindings clears the mask without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.base.AppBase;

import com.velrorio.base.R;

@SuppressWarnings("all")
public class ProgressWebBindingImpl extends ProgressWebBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedView = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slots in the bindings array; slot 0 is left for the
        // root.
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
    // views
    @NonNull
    public final LinearLayout root;

    // dirty flags
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     *
     * @param bindingComponent 布局绑定组件
     * @param root 根视图
     */
    public ProgressWebBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 3 slots: root, web view and progress
        // bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludedView, sViewsWithIds));
    }
    /**
     * @param bindingComponent 布局绑定组件
     * @param root 根视图
     * @param bindings 绑定
     */
    public ProgressWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the slot registered in sViewsWithIds, so changing the layout ids or
        // the indexes means changing both places.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[2]
            , (wendu.dsbridge.DWebView) bindings[1]
        );
        this.root = (LinearLayout) bindings[0];
        // Clears any tag set on the layout root so that setRootTag can attach this binding to the
        // root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces the initial all-ones value with a single pending bit, so the
            // first rebind still runs.
            dirtyFlags = 2L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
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
                return onViewModelChanged((AppBase) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelChanged(AppBase _viewModel, int _fieldId) {
            // Only a notification for all fields marks the binding dirty; a specific field id
            // returns false and leaves the flags alone.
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
        // Returns true only for BR.viewModel, which tells the caller that the variable belongs to
        // this layout.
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
            // Clears every bit, so hasPendingBindings returns false until the binding is marked dirty again.
            dirtyFlags = 0L;
        }
    }
}
