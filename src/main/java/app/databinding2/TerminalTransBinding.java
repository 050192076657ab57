/*
 * Binds the terminal transfer form to an ExtraModel variable. The delegating constructor maps six
 * view slots and passes them to TerminalFormBinding, with the root view doubling as llLayout. It
 * then clears the root's tag and schedules the first pass. mDirtyFlags is set by invalidateAll and
 * by field-0 changes, and executeBindings clears it without updating any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.ExtraModel;
import com.zentevia.letk.R;

public class TerminalTransBinding extends TerminalFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Mapped slots start at 1. Slot 0 is the root, which is also passed up as llLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tm_trans, 1);
        sViewsWithIds.put(R.id.tv_proxy_type, 2);
        sViewsWithIds.put(R.id.et_start, 3);
        sViewsWithIds.put(R.id.et_end, 4);
        sViewsWithIds.put(R.id.tv_ok, 5);
    }

    public long mDirtyFlags;

    public TerminalTransBinding(DataBindingComponent db, View root) {
        // Six slots: 0 for the root and 1 to 5 from sViewsWithIds.
        this(db, root, ViewDataBinding.mapBindings(db, root, 6, sIncludes, sViewsWithIds));
    }

    public TerminalTransBinding(DataBindingComponent db, View root, Object[] bindingComponents) {
        // Slot 2, tv_proxy_type, is passed as the last argument, after the ok button from slot 5.
        super(db, root, 1
                , (com.velrorio.base.customview.ClearEditText) bindingComponents[4]
                , (com.velrorio.base.customview.ClearEditText) bindingComponents[3]
                , (LinearLayout) bindingComponents[0]
                , (com.velrorio.base.customview.TerminalView) bindingComponents[1]
                , (TextView) bindingComponents[5]
                , (TextView) bindingComponents[2]
        );
        // All bits are set until invalidateAll narrows them to 2.
        this.mDirtyFlags = -1L;
        // llLayout is the root view, so its binding tag is cleared through the base-class
        // field.
        this.llLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Only variable id 34 is handled; any other id returns false.
        if (34 == variableId) {
            setViewModel((ExtraModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Resets to the single bit 2, which keeps hasPendingBindings true until the next
            // executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setViewModel(ExtraModel vm) {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only observed slot, matching the 1 passed to the base
                // constructor.
                return onChangeViewModel((ExtraModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(ExtraModel viewModel, int fieldId) {
        // Only field id 0 marks the binding dirty, with bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears every bit under the lock; a pass does nothing else.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any field-0
            // change.
            return mDirtyFlags != 0L;
        }
    }

}
