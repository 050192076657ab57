/*
 * Binds a bank-card layout to a BankCardModel. setBankInfo registers the model for change
 * callbacks, stores it in the inherited mState and marks it dirty. executeBindings later reads the
 * card's name, tail, city and account name into five text views. mDirtyFlags holds the dirty
 * state: setters and change callbacks set bits in it, and executeBindings snapshots and clears it
 * under the binding's own lock. The constructor finds the views through mapBindings, hands most of
 * them to RefreshHeaderBinding, and ends with invalidateAll so the first executeBindings fills
 * every text view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.letk.R;

import app.model3.BankCardModel;

public class BankCardBinding extends RefreshHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map views to slots 7 to 10 of the bindings array. Slots 0 to 6 hold the root, the
        // content layout and the bound text views, which mapBindings finds without this table.
        sViewsWithIds.put(R.id.swipe_layout, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.iv_bank, 9);
        sViewsWithIds.put(R.id.tv_modify, 10);
    }
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    // bit 0: model changed, bit 1: bank card changed, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public BankCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest slot index, 10, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public BankCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single registration slot 0
        // used by setBankInfo. Each cast must match the inflated view at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (MaterialHeader) bindings[8]
            , (ImageView) bindings[9]
            , (SmartRefreshLayout) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings has already placed these views, so their tags are cleared. The text views
        // inherited from the parent get the same treatment below.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.headerText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Starting with the full-rebind flag makes hasPendingBindings true from the start. It also
        // makes the first executeBindings write all five texts even before a model is set, in
        // which case they get null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any finer-grained bits. The full-rebind bit alone
                // is enough because executeBindings tests the three bits together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. After setBankInfo on a fresh binding the flags are 0x4 | 0x1 =
            // 0x5, and this returns true until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false and leaves the binding
        // unchanged. A value that is neither a BankCardModel nor null throws ClassCastException in
        // the cast.
        if (5 == variableId) {
            setBankInfo((BankCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registration made by updateRegistration(0, ...) in setBankInfo.
        // Callbacks for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onBeanChanged((BankCardModel) object, fieldId);
        }
        return false;
    }
    public final boolean onBeanChanged(BankCardModel Bean, int fieldId) {
        // Field id 0 is the catch-all change notification, so a whole-model change sets 0x1, and
        // id 4 sets 0x2. Any other property returns false and causes no rebind. Both bits lead to
        // the same full re-read in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setBankInfo(@Nullable BankCardModel bankInfo) {
        // Registering before storing moves the change listener in slot 0 from the old model to the
        // new one. Passing null drops the listener.
        updateRegistration(0, bankInfo);
        this.mState = bankInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 5 changed, then schedules the rebind that
        // will read the new model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means a change that arrives during the
            // view updates sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model3.BankCardModel bankInfo = mState;
        java.lang.String bankCardBankCity = null;
        java.lang.String bankCardBankName = null;
        java.lang.String bankCardBankTail = null;
        java.lang.String bankCardBankAccountName = null;
        com.zentevia.klbb.model.resp.BankCardInfoBean bankCard = null;

        // Mask 0x7 covers all three bits, so any dirty reason re-reads the whole chain. With flags
        // of 0x2 alone, the model and the card are still read again.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves bankCard null, and a null card leaves all four strings null.
                if (bankInfo != null) {
                    // read bankInfo.bankCard
                    bankCard = bankInfo.getBankCard();
                }


                if (bankCard != null) {
                    // read bankInfo.bankCard.bankCity
                    bankCardBankCity = bankCard.bankCity();
                    // read bankInfo.bankCard.bankTail1
                    bankCardBankTail = bankCard.bankTail1();
                    // read bankInfo.bankCard.bankAccountName
                    bankCardBankAccountName = bankCard.bankAccountName();
                    // read bankInfo.bankCard.bankName
                    bankCardBankName = bankCard.getBankName();
                }
        }
        // Same mask as above, so the reads and the writes always happen together.
        if ((dirtyFlags & 0x7L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, bankCardBankName);
                // headerText and titleText both show the bank name.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bankCardBankName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, bankCardBankTail);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, bankCardBankCity);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, bankCardBankAccountName);
        }
    }
}
