/*
 * Concrete binding for a bank card entry layout. It resolves eleven views from the inflated root,
 * passes nine of them to CardInputBinding, and keeps the root RelativeLayout and a LinearLayout
 * itself. A 64-bit dirty mask guarded by the instance lock links the methods: invalidateAll and
 * field changes set bits, hasPendingBindings reads them, and executeBindings clears them.
 * setVariable accepts only variable id 7.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class BankCardBindingImpl extends CardInputBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 2 to 10 of the bindings array; slots 0 and 1 have no entry here and
     * are read as the root RelativeLayout and a LinearLayout.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.tv_bank_status, 2);
        sViewIds.put(R.id.iv_bank, 3);
        sViewIds.put(R.id.et_bank_no, 4);
        sViewIds.put(R.id.tv_city, 5);
        sViewIds.put(R.id.tv_bank_branch, 6);
        sViewIds.put(R.id.cb_agreement, 7);
        sViewIds.put(R.id.tv_agreement, 8);
        sViewIds.put(R.id.tv_next, 9);
        sViewIds.put(R.id.iv_tips, 10);
    }
    // views
    public final RelativeLayout rootLayout;
    public final LinearLayout llBankContent;

    public BankCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 11 covers slots 0 to 10, one for each view this class or its parent reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewIds));
    }
    public BankCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: the check box from slot 7
        // comes first, and five TextViews from slots 8, 6, 2, 5 and 9 follow in a row, so a
        // swapped slot still compiles.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[7]
            , (com.velrorio.base.customview.BankCardEditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llBankContent = (android.widget.LinearLayout) bindings[1];
        this.llBankContent.setTag(null);
        setRootTag(root);
        // The field initializer runs after super and leaves all 64 bits set; this call replaces
        // them with 0x2 and schedules a rebind.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setBankInfo((app.model3.FeeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBankInfo(app.model3.FeeModel BankInfo) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBankInfo((app.model3.FeeModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the binding dirty: with mDirtyFlags at 0x2 it becomes 0x3 and the
     * method returns true; any other id leaves the mask as it is and returns false.
     */
    public final boolean onChangeBankInfo(app.model3.FeeModel BankInfo, int fieldId) {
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
        // Resets all bits under the lock, so hasPendingBindings() returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
