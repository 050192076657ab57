/*
 * Binds a bank-card screen to a BankCardDetailModel. The constructor maps eight view slots from
 * the layout, hands five of them to BankCardBindingBase, keeps three tagged views itself and then
 * marks everything dirty. setViewModel and the field-change callbacks OR bits into mDirtyFlags and
 * ask for a rebind. executeBindings takes and clears those bits under the lock. When any of the
 * low three bits is set, it copies two strings from the model's bank card into bankNameText and
 * tvHint.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.BankCardDetailModel;
import com.zentevia.klbb.model.resp.BankCardInfoBean;
import com.zentevia.letk.R;

public class BankCardBinding2 extends BankCardBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slot indices 4 to 7 of the array built by mapBindings; slots 0 to 3 are
     * filled by mapBindings from views tagged in the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_bank_no, 4);
        sViewsWithIds.put(R.id.tv_city, 5);
        sViewsWithIds.put(R.id.tv_bank, 6);
        sViewsWithIds.put(R.id.tv_ok, 7);
    }

    public final RelativeLayout rootLayout;
    public final LinearLayout addressLayout;
    public final TextView bankNameText;
    /**
     * Pending-change bits, read and written under synchronized (this) outside the constructor;
     * zero means the views match the model.
     */
    public long mDirtyFlags;

    public BankCardBinding2(DataBindingComponent db, View root) {
        // mapBindings walks root and returns an 8-element array whose indices match sViewsWithIds
        // and the layout's binding tags; the three-argument constructor reads fixed indices from
        // it.
        this(db, root, ViewDataBinding.mapBindings(db, root, 8, sIncludes, sViewsWithIds));
    }

    public BankCardBinding2(DataBindingComponent db, View root, Object[] bindingComponents) {
        // The 1 tells ViewDataBinding to keep one observed-field slot, index 0, the one
        // updateRegistration uses in setViewModel. Arguments are positional: slot 4 goes in as the
        // edit text, then slots 6, 5, 2 and 7, so changing an index binds a different view to that
        // base field.
        super(db, root, 1
                , (com.velrorio.base.customview.BankCardEditText) bindingComponents[4]
                , (TextView) bindingComponents[6]
                , (TextView) bindingComponents[5]
                , (TextView) bindingComponents[2]
                , (TextView) bindingComponents[7]
        );
        // All bits are set until invalidateAll below narrows them to 4; hasPendingBindings is true
        // either way.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindingComponents[0];
        // Clearing the tag drops the marker mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.addressLayout = (LinearLayout) bindingComponents[1];
        this.addressLayout.setTag(null);
        this.bankNameText = (TextView) bindingComponents[3];
        this.bankNameText.setTag(null);
        // tvCity is a base-class field filled by super(). Like the other unlisted views, its
        // binding tag is cleared here.
        this.tvCity.setTag(null);
        // setRootTag stores this binding on the root view so DataBindingUtil.getBinding(root) can
        // return it; it runs before invalidateAll schedules the first pass.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 6 is accepted; any other id leaves the binding unchanged and returns
        // false, so the caller can tell the layout has no such variable.
        boolean variableSet = true;

        if (6 == variableId) {
            setViewModel((BankCardDetailModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Assigns rather than ORs, so earlier bits are dropped, and the 4 alone still passes the 7
     * mask in executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit and bits 1 and 2 track view-model changes, so the mask
            // 7 in executeBindings() covers all three.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is observed; other ids
        // report no change. A true result makes ViewDataBinding request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BankCardDetailModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(BankCardDetailModel viewModel, int fieldId) {
        // Field id 0 sets bit 1 and field id 4 sets bit 2; any other field id leaves the flags
        // alone and returns false, so no rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(BankCardDetailModel vm) {
        // updateRegistration moves the slot-0 listener from the previous model to vm, or just
        // drops it when vm is null, so later changes in vm arrive through onFieldChange. The field
        // is then stored before bit 1 is set, so executeBindings reads the new model.
        updateRegistration(0, vm);
        this.viewModel = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Tells listeners on this binding that variable 6 changed, then schedules executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock: a change that arrives while the views are being
            // updated sets fresh bits and requests another pass, rather than being wiped by a late
            // reset.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String bankName = null;
        BankCardInfoBean _bankCard = null;
        BankCardDetailModel viewModel = this.viewModel;
        String errMsg = null;

        // Example: after invalidateAll the flags are 4, and 4 & 7 = 4, so the texts are read;
        // after setViewModel they include bit 1, which is also nonzero. A null model or a null
        // bank card leaves both strings null, which clears the two TextViews.
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                _bankCard = viewModel.getBankCard();
            }
            if (_bankCard != null) {
                // identityNo() feeds bankNameText and bankAccountName() feeds tvHint below.
                bankName = _bankCard.identityNo();
                errMsg = _bankCard.bankAccountName();
            }
        }
        // Uses the same mask as above, so the views are written exactly when the values were just
        // computed; with flags 0 no view is touched.
        if ((dirtyFlags & 7L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameText, bankName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, errMsg);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

}
