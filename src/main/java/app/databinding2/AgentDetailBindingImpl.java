/*
 * Binds a PersonalModel's detail bean to five text views in a layout that also has a
 * pull-to-refresh header and layout. The constructor maps the inflated tree into nine view slots,
 * hands the views to the superclass and calls invalidateAll so the first frame gets bound.
 * Assigning a model, or a change event from the registered model, ORs a bit into mDirtyFlags.
 * Returning true from the change callback lets the base class schedule a rebind. executeBindings
 * later takes and clears those bits, reads the bean once and writes the texts. Every read and
 * write of mDirtyFlags is synchronized on the binding, because change events and the bind pass can
 * interleave.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class AgentDetailBindingImpl extends RefreshHeaderBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 and 8 are found by resource id. Slots 0 to 6 are the views whose layout tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 7);
        sViewsWithIds.put(R.id.header, 8);
    }
    /**
     * Bit 0x1 means the model was replaced or reported field 0, 0x2 means it reported field 24,
     * and 0x4 means invalidate all. It starts as -1 (every bit) until the constructor's
     * invalidateAll narrows it.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public AgentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count and must be one more than the highest slot used (8).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public AgentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's parameter order rather than slot order, which is why
        // slot 5 is passed before slot 4.
        super(bindingComponent, root, 1
            , (com.scwang.smartrefresh.header.MaterialHeader) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, leaving the tag free for other
        // use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        // Links this binding to the root so it can be looked up later from the view.
        setRootTag(root);
        // Runs last because the rebind it schedules reads the fields assigned above.
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized(this) {
            // Assigning replaces the initial -1. 0x4 lies inside the 0x7 mask, so the next pass
            // reads the model and writes all five texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the only variable id this layout accepts. Any other id returns false so the caller
        // knows it was not applied.
        if (25 == variableId) {
            setAgentViewModel((app.model3.PersonalModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAgentViewModel(@Nullable app.model3.PersonalModel AgentViewModel) {
        // Local field 0 must match the single case handled in onFieldChange and the localFieldCount of 1
        // passed to super.
        updateRegistration(0, AgentViewModel);
        // executeBindings reads this field rather than the argument. A null model leaves all five
        // strings null, so the texts are cleared.
        this.mAgentViewModel = AgentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners observing this binding itself, using the same id that setVariable
        // accepts.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is only ever registered by setAgentViewModel with a PersonalModel, so the
                // cast matches what was registered.
                return onChangeAgentViewModel((app.model3.PersonalModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 (whole-object change) sets 0x1 and field 24 sets 0x2. Both lie inside 0x7, so either
     * one rewrites all five texts. Any other field returns false and no rebind is requested.
     */
    public final boolean onChangeAgentViewModel(app.model3.PersonalModel AgentViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        // Copying and zeroing inside one lock means a change arriving mid-pass sets fresh bits and
        // triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model3.PersonalModel agentViewModel = mAgentViewModel;
        java.lang.String agentAgentName = null;
        java.lang.String agentAgentNo = null;
        java.lang.String agentEncryptPhoneNo = null;
        com.zentevia.klbb.model.resp.PersonalDetailBean personalDetail = null;
        java.lang.String agentEmpIdentityNo = null;
        java.lang.String agentBankAccountNo = null;

        // For example, if only field 24 changed, the flags are 0x2, and 0x2 & 0x7 = 2, so the full
        // read still runs.
        if ((dirtyFlags & 0x7L) != 0) {
                if (agentViewModel != null) {
                    // read agentViewModel.personalDetail
                    personalDetail = agentViewModel.getPersonalDetail();
                }


                // With no model or no detail bean, all five strings stay null.
                if (personalDetail != null) {
                    // read PersonalDetailBean.agentName()
                    agentAgentName = personalDetail.agentName();
                    // read PersonalDetailBean.getAgentNo()
                    agentAgentNo = personalDetail.getAgentNo();
                    // read PersonalDetailBean.empIdentityNo()
                    agentEmpIdentityNo = personalDetail.empIdentityNo();
                    // read PersonalDetailBean.encryptPhoneNo()
                    agentEncryptPhoneNo = personalDetail.encryptPhoneNo();
                    // read PersonalDetailBean.bankAccountNo()
                    agentBankAccountNo = personalDetail.bankAccountNo();
                }
        }
        // Uses the same mask as the read, so texts are written only on passes that fetched fresh
        // values.
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips views whose content is unchanged, so rewriting
            // all five texts after a single field change causes no needless updates.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, agentAgentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, agentAgentNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, agentEmpIdentityNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, agentEncryptPhoneNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthText, agentBankAccountNo);
        }
}

}
