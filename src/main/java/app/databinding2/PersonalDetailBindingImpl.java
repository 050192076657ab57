/*
 * Shows an identity number, a phone number and a bank account number from an observed
 * PersonalModel in three text views. setViewModel registers the model as observable slot 0, stores
 * it and sets dirty bit 0x1. Change events then come back through onFieldChange and set 0x1 or
 * 0x2, and invalidateAll sets 0x4. executeBindings snapshots and clears the mask under the
 * binding's lock, reads the model's personal detail once and writes the three strings. A null
 * model or a null detail leaves all three strings null.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.klbb.model.resp.PersonalDetailBean;
import com.zentevia.letk.R;

public class PersonalDetailBindingImpl extends PersonalDetailBinding {

    // Included layouts
    public static final IncludedLayouts sIncludes = null;

    // Views with ID
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Static initializer
    static {
        // Slots 5 and 6 come from view ids. Slots 0 to 4 are views located by tag, including the
        // three text views that executeBindings writes.
        sViewsWithIds.put(R.id.swipe_layout, 5);
        sViewsWithIds.put(R.id.header, 6);
    }

    // View fields
    public final RelativeLayout rootLayout;

    public final LinearLayout contentLayout;


    // Values
    public long dirtyFlags = -1L;

    public PersonalDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the array length, one past slot 6 for R.id.header.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public PersonalDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position into PersonalDetailBinding's parameters: header and refresh
        // layout first, then text slots 3, 2 and 4 in that order.
        super(bindingComponent, root, 1
                , (MaterialHeader) bindings[6]
                , (SmartRefreshLayout) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // The bound text views also had tags used for mapping, so those tags are cleared too.
        this.identityNoText.setTag(null);
        this.phoneText.setTag(null);
        this.bankAccountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x4, a bit that neither setViewModel nor onChangeViewModel sets, and it
            // replaces any earlier bits. executeBindings treats it like the others because it
            // tests the mask 0x7.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 25 is accepted. It is the same id that setViewModel reports through
        // notifyPropertyChanged.
        if (25 == variableId) {
            setViewModel((app.model3.PersonalModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable app.model3.PersonalModel ViewModel) {
        // Moves the observer in slot 0 to the new model, so later change events from it reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((app.model3.PersonalModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(app.model3.PersonalModel viewModel, int fieldId) {
        // Field id 0 sets 0x1 and field id 24 sets 0x2. Both return true to request a rebind, and
        // any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies the mask and zeroes the field in one locked step. A change that arrives during
        // this pass sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String viewModelEmpIdentityNo = null;
        String viewModelEncryptPhoneNo = null;
        // Reads the model once, so the whole pass works against one model even if setViewModel
        // runs in the meantime.
        app.model3.PersonalModel viewModel = this.viewModel;
        String viewModelBankAccountNo = null;
        PersonalDetailBean viewModelPersonalDetail = null;

        // Any of 0x1, 0x2 or 0x4 triggers a full reread. For example, the constructor's
        // invalidateAll gives 0x4, and 0x4 & 0x7 = 0x4, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.personalDetail
                viewModelPersonalDetail = viewModel.personalDetail();
            }


            // Each string stays null when the detail is missing, so the text views are set to
            // null.
            if (viewModelPersonalDetail != null) {
                // read viewModel.personalDetail.empIdentityNo
                viewModelEmpIdentityNo = viewModelPersonalDetail.empIdentityNo();
                // read viewModel.personalDetail.encryptPhoneNo
                viewModelEncryptPhoneNo = viewModelPersonalDetail.encryptPhoneNo();
                // read viewModel.personalDetail.bankAccountNo
                viewModelBankAccountNo = viewModelPersonalDetail.bankAccountNo();
            }
        }
        // Uses the same mask test as the read, so the views are written exactly when the values
        // were reread.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.identityNoText, viewModelEmpIdentityNo);
            TextViewBindingAdapter.setText(this.phoneText, viewModelEncryptPhoneNo);
            TextViewBindingAdapter.setText(this.bankAccountText, viewModelBankAccountNo);
        }
    }
}
