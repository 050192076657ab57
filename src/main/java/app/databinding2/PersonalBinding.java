/*
 * Fills three text views from a UserProfileModel and passes the rest of the layout's views up to
 * SettingsBaseBinding. setViewModel registers the model for observation and marks bit 0x1. The
 * model's change reports set bit 0x1, 0x2 or 0x4 by field id, and invalidateAll sets 0x8.
 * executeBindings takes and clears those bits under the lock. It writes the two personal-detail
 * texts when any of 0x1, 0x2 or 0x8 is set, and the user-info text when any of 0x1, 0x4 or 0x8 is
 * set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.UserProfileModel;
import com.velrorio.base.model.UserInfoBean;
import com.zentevia.klbb.model.resp.PersonalDetailBean;
import com.zentevia.letk.R;

public class PersonalBinding extends SettingsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Indices 0 to 4 are not listed here and are filled by mapBindings from the views' own
        // tags; 26 is the highest index, giving 27 slots.
        sViewIds.put(R.id.header, 5);
        sViewIds.put(R.id.iv_msg, 6);
        sViewIds.put(R.id.cd_layout, 7);
        sViewIds.put(R.id.app_bar_layout, 8);
        sViewIds.put(R.id.rl_personal, 9);
        sViewIds.put(R.id.iv_header, 10);
        sViewIds.put(R.id.rl_balance, 11);
        sViewIds.put(R.id.ll_bank, 12);
        sViewIds.put(R.id.tv_bank_bind, 13);
        sViewIds.put(R.id.ll_container, 14);
        sViewIds.put(R.id.ll_reset, 15);
        sViewIds.put(R.id.ll_online, 16);
        sViewIds.put(R.id.ll_feedback, 17);
        sViewIds.put(R.id.ll_about_us, 18);
        sViewIds.put(R.id.ll_data, 19);
        sViewIds.put(R.id.ll_cache, 20);
        sViewIds.put(R.id.tv_cache, 21);
        sViewIds.put(R.id.ll_update, 22);
        sViewIds.put(R.id.tv_version, 23);
        sViewIds.put(R.id.ll_safe, 24);
        sViewIds.put(R.id.sw_push, 25);
        sViewIds.put(R.id.ll_logout, 26);
    }
    // views
    public final android.widget.TextView agentNoText;
    /**
     * This field and agentNoText are read from the array in the constructor rather than passed up,
     * and only agentNoText receives text in executeBindings.
     */
    public final android.widget.LinearLayout bottomLayout;

    public PersonalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewIds));
    }
    public PersonalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go up in the superclass's parameter order, not index order, and one local field is
        // reserved for the observed model.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (com.scwang.smartrefresh.header.MaterialHeader) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.Switch) bindings[25]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[23]
            );
        this.agentNoText = (android.widget.TextView) bindings[2];
        this.agentNoText.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[3];
        this.bottomLayout.setTag(null);
        // Clears the tags of three inherited views, two of which executeBindings writes to;
        // invalidateAll comes last so the first pass is requested with every field set.
        this.refreshLayout.setTag(null);
        this.balanceText.setTag(null);
        this.agentNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the one bit inside both masks 0xb and 0xd, so a full refresh rewrites all
            // three texts.
            mDirtyFlags = 0x8L;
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
        if (26 == variableId) {
            setViewModel((UserProfileModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(UserProfileModel ViewModel) {
        // Local field 0 is the same index that onFieldChange dispatches on, and 26 matches the variable id setVariable
        // accepts.
        updateRegistration(0, ViewModel);
        // updateRegistration runs before the field is replaced and moves the observer from any
        // previous model to this one; notifyPropertyChanged(26) then tells the binding's own
        // listeners that the variable changed.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 lies inside both masks, so a new model rewrites every bound text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UserProfileModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(UserProfileModel ViewModel, int fieldId) {
        // Field id 0 means the whole model changed and sets the same bit as a new model; ids 24
        // and 58 get separate bits so that a pass can skip the text they do not affect.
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
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change reported during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserProfileModel viewModel = this.viewModel;
        String agentNo = null;
        String agentName = null;
        String balance = null;
        // Worked case: only field 24 changed, so dirtyFlags is 0x2; 0x2 & 0xb is 0x2 and 0x2 & 0xd
        // is 0, so only the first block runs and the balance text is left as it was.
        if ((dirtyFlags & 0xfL) != 0) {
            // agent number and name come from the personal detail
            if ((dirtyFlags & 0xbL) != 0) {
                PersonalDetailBean detail = null;
                // With no model or no detail, both strings stay null and are still passed to
                // setText below when their mask matches.
                if (viewModel != null) {
                    detail = viewModel.getPersonalDetail();
                }
                if (detail != null) {
                    agentNo = detail.agentNo();
                    agentName = detail.agentName();
                }
            }
            // balance comes from the user info
            if ((dirtyFlags & 0xdL) != 0) {
                UserInfoBean userInfo = null;
                if (viewModel != null) {
                    userInfo = viewModel.getUserInfo();
                }
                if (userInfo != null) {
                    balance = userInfo.balance();
                }
            }
        }
        // The write masks repeat the read masks, so each text is set exactly when its value was
        // recomputed above.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agentNoText, agentNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agentNameText, agentName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, balance);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
