/*
 * Binds a partner-information screen to an observable PartnerModel and copies five strings from
 * its partner info into text views. setState registers the model as local field 0, stores it and
 * sets dirty bit 0x1. A later change notice reaches onChangeState through onFieldChange and sets
 * 0x1 for the whole object or 0x2 for field 23; invalidateAll sets 0x4. requestRebind then leads
 * to executeBindings, which snapshots and clears the flags under the lock, reads the model outside
 * it and writes the texts. hasPendingBindings reports whether any bit is still set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model3.PartnerModel;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.klbb.model.resp.PartnerBaseInfoBean;
import com.zentevia.letk.R;

public class PartnerInfoBinding extends HomeBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 17 come from these ids; slots 0 to 5, the root frame and the five bound text
     * views, have no id entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits are 0x1 for the model replaced or wholly changed, 0x2 for field 23 changed and 0x4 for
     * a full invalidation; -1 at start marks everything pending.
     */
    public long mDirtyFlags = -1L;
    // views
    public final TextView tvParentPhone;

    static {
        sViewsWithIds.put(R.id.swipe_layout, 6);
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.ns_view, 8);
        sViewsWithIds.put(R.id.rl_suggest, 9);
        sViewsWithIds.put(R.id.rl_phone, 10);
        sViewsWithIds.put(R.id.iv_phone, 11);
        sViewsWithIds.put(R.id.rl_proxy, 12);
        sViewsWithIds.put(R.id.rl_proxy_inner, 13);
        sViewsWithIds.put(R.id.tv_manage, 14);
        sViewsWithIds.put(R.id.rl_expand, 15);
        sViewsWithIds.put(R.id.rl_expand_inner, 16);
        sViewsWithIds.put(R.id.tv_expand, 17);
    }

    public PartnerInfoBinding(final DataBindingComponent bindingComponent, final View root) {
        // 18 is the slot count: the root, five text views and twelve id views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public PartnerInfoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The superclass receives every slot except 5, which this class keeps as tvParentPhone.
        super(bindingComponent, root, 1, (FrameLayout) bindings[0], (MaterialHeader) bindings[7], (ImageView) bindings[11], (NestedScrollView) bindings[8], (RelativeLayout) bindings[15], (RelativeLayout) bindings[16], (RelativeLayout) bindings[10], (RelativeLayout) bindings[12], (RelativeLayout) bindings[13], (RelativeLayout) bindings[9], (SmartRefreshLayout) bindings[6], (TextView) bindings[2], (TextView) bindings[17], (TextView) bindings[14], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        this.flLayout.setTag(null);
        this.tvParentPhone = (android.widget.TextView) bindings[5];
        this.tvParentPhone.setTag(null);
        // These four text fields come from the superclass; executeBindings writes them together
        // with tvParentPhone.
        this.balanceText.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing under the lock means a change that arrives during the
            // rebind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The model is read once into a local, so every read below uses the same model even if
        // setState runs meanwhile.
        final PartnerModel state = this.viewModel;
        PartnerBaseInfoBean stateGetPartnerInfo = null;
        String stateGetParentPhone = null;
        String stateSubCount = null;
        String stateCustomerCount = null;
        String stateSelfCount = null;
        String stateParentName = null;

        // Any of the three bits triggers a full re-read. For example, a field-23 change leaves
        // 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null model or null partner info leaves all five strings null, and those nulls
                // are still written below, which clears the texts.
                if (state != null) {
                    stateGetPartnerInfo = state.getPartnerInfo();
                }
                if (stateGetPartnerInfo != null) {
                    // read state.partnerInfo.parentPhone
                    stateGetParentPhone = stateGetPartnerInfo.canParentPhoneNo();
                    // read state.partnerInfo.subCount
                    stateSubCount = stateGetPartnerInfo.getSubCount();
                    // read state.partnerInfo.customerCount
                    stateCustomerCount = stateGetPartnerInfo.getCustomerCount();
                    // read state.partnerInfo.selfCount
                    stateSelfCount = stateGetPartnerInfo.getSelfCount();
                    // read state.partnerInfo.parentName
                    stateParentName = stateGetPartnerInfo.parentName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Mapping by content: balanceText shows selfCount, nameText shows customerCount,
            // timeText shows subCount and tipText shows parentName.
            TextViewBindingAdapter.setText(this.tvParentPhone, stateGetParentPhone);
            TextViewBindingAdapter.setText(this.balanceText, stateSelfCount);
            TextViewBindingAdapter.setText(this.nameText, stateCustomerCount);
            TextViewBindingAdapter.setText(this.timeText, stateSubCount);
            TextViewBindingAdapter.setText(this.tipText, stateParentName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Invalidates all binding expressions.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits; 0x4 alone is enough because the guard in
            // executeBindings tests all three.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setState((PartnerModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setState(final PartnerModel viewModel) {
        // Registers the new model as local field 0 so its change callbacks reach onFieldChange;
        // passing null drops the old registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 33 is the same id that setVariable accepts, so listeners on this binding hear that the
        // variable changed.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(
        final int localFieldId,
        final Object object,
        final int fieldId
    ) {
        switch (localFieldId) {
            case 0: {
                return onChangeState((PartnerModel) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeState(final PartnerModel viewModel, final int fieldId) {
        // Field id 0 signals that the whole object changed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field 23 is tracked separately and sets 0x2, which executeBindings treats the same as
        // 0x1.
        if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
