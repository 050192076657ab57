/*
 * Binds the transfer input layout to TransferInputBinding and keeps a dirty bitmask for rebinds.
 * ViewDataBinding.mapBindings fills a 6-slot array. Slot 0, the root layout, comes from its tag,
 * and slots 1 to 5 come from view ids. All of them go to the base class, and this class only
 * clears the root's tag. dirtyFlags is set by invalidateAll and onChangeViewModel and cleared by
 * executeBindings, always while synchronized on the binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.TerminalView;
import com.zentevia.letk.R;

public class TransferBindingImpl extends TransferInputBinding {

    // Included layouts
    public static final IncludedLayouts sIncludes = null;

    // Views with ID
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Static initializer
    static {
        // Slots 1 to 5 come from view ids, and slot 0 is the tagged root layout. 5 is the highest
        // slot, which is why the array size is 6.
        sViewsWithIds.put(R.id.tm_trans, 1);
        sViewsWithIds.put(R.id.tv_proxy_type, 2);
        sViewsWithIds.put(R.id.et_start, 3);
        sViewsWithIds.put(R.id.et_end, 4);
        sViewsWithIds.put(R.id.tv_ok, 5);
    }

    // Values
    public long dirtyFlags = -1L;

    public TransferBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (R.id.et_end) becomes endInput and slot 3 (R.id.et_start) becomes startInput. The
        // root in slot 0 is passed here too, which is why rootLayout is read from the base class.
        super(bindingComponent, root, 1
                , (ClearEditText) bindings[4]
                , (ClearEditText) bindings[3]
                , (LinearLayout) bindings[0]
                , (TerminalView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        // Clears the root's lookup tag through the field the base class has just set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, replacing any bits set before.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending whenever a bit is set. That is true from construction until the
            // first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 46 is accepted, cast to JournalModel. Other ids return false.
        if (46 == variableId) {
            setViewModel((app.model3.JournalModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable app.model3.JournalModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((app.model3.JournalModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(app.model3.JournalModel viewModel, int fieldId) {
        // Field id 0 sets 0x1 and returns true so a rebind is scheduled. Other field ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Zeroes the mask and writes no view values.
            this.dirtyFlags = 0;
        }
    }
}
