/*
 * Binds the inflated login form to PasswordFormBinding2 and keeps a dirty bitmask for rebinds. The
 * first constructor fills a 6-slot array with ViewDataBinding.mapBindings: slots 0 to 2 come from
 * view tags and slots 3 to 5 from view ids. The second constructor hands the id-mapped slots to
 * the base class and keeps the tagged ones itself. Bits in dirtyFlags are changed under the
 * binding's lock by invalidateAll and onChangeViewModel and cleared by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.PasswordEditText;
import com.zentevia.letk.R;

import app.model3.FeeModel;

public class LoginBindingImpl extends PasswordFormBinding2 {

    // Included layouts
    public static final IncludedLayouts sIncludes = null;

    // Views with ID
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Static initializer
    static {
        // Slots 3 to 5 come from view ids. Slots 0 to 2 are left for the three layouts located by
        // tag.
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.et_pwd, 4);
        sViewsWithIds.put(R.id.tv_next, 5);
    }

    // View fields
    public final RelativeLayout rootLayout;

    public final LinearLayout footerLayout;

    public final LinearLayout buttonLayout;


    // Values
    public long dirtyFlags = -1L;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the array length, one past slot 5 for R.id.tv_next.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The phone field (slot 3), password field (slot 4) and next button (slot 5) go to the
        // base class by position.
        super(bindingComponent, root, 1
                , (ClearEditText) bindings[3]
                , (PasswordEditText) bindings[4]
                , (TextView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each tagged layout has its tag cleared once mapBindings has found it.
        this.rootLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[2];
        this.buttonLayout.setTag(null);
        setRootTag(root);
        // Sets the initial dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, replacing any bits that were set before.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any set bit, so it stays true from construction until executeBindings
            // resets the mask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted, and the value is cast to FeeModel. Other ids return
        // false.
        if (7 == variableId) {
            setViewModel((FeeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FeeModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FeeModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(FeeModel viewModel, int fieldId) {
        // Field id 0 sets 0x1 and returns true so the runtime schedules a rebind. Any other field
        // id returns false and sets nothing.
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
            // Clears the mask so hasPendingBindings returns false. No views are changed here.
            this.dirtyFlags = 0;
        }
    }
}
