/*
 * Binds a withdrawal screen's views to an AccountModel and shows the card's bank name and bank
 * tail in two text views. The constructor maps the view hierarchy into an 18-slot array and passes
 * most slots to the superclass. setViewModel and the model's change callbacks set bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the lock
 * and writes the two texts. Any of the three bits leads to the same refresh, because the 0x7 mask
 * covers all of them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.klbb.model.resp.BankCardInfoBean;
import com.zentevia.letk.R;

import app.model3.AccountModel;

public class BankCardWithdrawBinding extends SearchHeaderBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 0 to 3 are not listed here. The constructor reads 0 and 1 as rootLayout and
     * bottomLayout, and passes 2 and 3 to the superclass as TextViews.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.swipe_layout, 4);
        viewsWithIds.put(R.id.header, 5);
        viewsWithIds.put(R.id.iv_bank, 6);
        viewsWithIds.put(R.id.tv_modify, 7);
        viewsWithIds.put(R.id.ll_open_card, 8);
        viewsWithIds.put(R.id.tv_sd, 9);
        viewsWithIds.put(R.id.tv_bk, 10);
        viewsWithIds.put(R.id.tv_left, 11);
        viewsWithIds.put(R.id.et_withdraw, 12);
        viewsWithIds.put(R.id.tv_available, 13);
        viewsWithIds.put(R.id.tv_all, 14);
        viewsWithIds.put(R.id.tv_reward, 15);
        viewsWithIds.put(R.id.tv_income, 16);
        viewsWithIds.put(R.id.tv_withdraw, 17);
    }
    // views
    public final LinearLayout bottomLayout;
    public final RelativeLayout rootLayout;

    public BankCardWithdrawBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 18 slots because 17 is the highest index in viewsWithIds, so every cast in
        // the other constructor finds its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    public BankCardWithdrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the single observed model that setViewModel registers at
        // index 0.
        super(bindingComponent, root, 1
            , (com.velrorio.base.customview.ClearEditText) bindings[12]
            , (com.scwang.smartrefresh.header.MaterialHeader) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.tvFourth.setTag(null);
        this.tvThird.setTag(null);
        // Attaches this binding to root so it can be looked up from the view later.
        setRootTag(root);
        // Queues the first pass so the texts are written even before a model is set. With no
        // model, both texts are set to null.
        invalidateAll();
    }
    /**
     * The constructor's invalidateAll() replaces this -1 with 0x4.
     */
    public long dirtyFlags = -1;
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 61 returns false, telling the caller that the variable does not belong
        // to this layout.
        if (61 == variableId) {
            setViewModel((AccountModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setViewModel(AccountModel ViewModel) {
        // Local field 0 matches the case that onFieldChange() routes to onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.cardViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 61 is the same variable id that setVariable() accepts.
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AccountModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole model changed and sets 0x1. fieldId 4 sets 0x2. Both return true
     * so a rebind is requested. Any other field returns false and changes nothing.
     */
    public final boolean onChangeViewModel(AccountModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags in one locked step means a change that arrives while the
        // views are updating sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountModel cardViewModel = this.cardViewModel;
        java.lang.String viewModelBankCardBankName = null;
        java.lang.String viewModelBankCardBankTail = null;
        BankCardInfoBean viewModelBankCard = null;

        // For example, after setViewModel dirtyFlags is 0x1, and 0x1 & 0x7 is nonzero, so the card
        // is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null model or a null bankCard leaves both strings null, so the text views are
                // cleared instead of the read throwing.
                if (cardViewModel != null) {
                    // read viewModel.bankCard
                    viewModelBankCard = cardViewModel.getBankCard();
                }

                if (viewModelBankCard != null) {
                    // read viewModel.bankCard.bankTail()
                    viewModelBankCardBankTail = viewModelBankCard.bankTail();
                    // read viewModel.bankCard.bankName
                    viewModelBankCardBankName = viewModelBankCard.getBankName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFourth, viewModelBankCardBankName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThird, viewModelBankCardBankTail);
        }
    }
}
