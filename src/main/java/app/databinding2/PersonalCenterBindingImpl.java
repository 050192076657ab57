/*
 * Binds a UserProfileModel to the personal center screen, where only two text views take model
 * data: the agent name from the user info and the phone number from the personal detail. Dirty
 * bits are split so each text is rewritten only when its inputs change. 0x2 (field 58) reaches
 * only the name path and 0x4 (field 24) only the phone path. 0x1 (model replaced or field 0) and
 * 0x8 (invalidate all) reach both. The setter, the change callback and invalidateAll set bits
 * under the binding's lock, and executeBindings takes and clears them, then reads only the getters
 * that the set bits require.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.velrorio.base.model.UserInfoBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.klbb.model.resp.PersonalDetailBean;
import com.zentevia.letk.R;

import app.model3.UserProfileModel;

public class PersonalCenterBindingImpl extends PersonalLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 25 are found by resource id. Slots 0 to 3 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.iv_msg, 5);
        sViewsWithIds.put(R.id.cd_layout, 6);
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.rl_personal, 8);
        sViewsWithIds.put(R.id.iv_header, 9);
        sViewsWithIds.put(R.id.rl_balance, 10);
        sViewsWithIds.put(R.id.tv_balance, 11);
        sViewsWithIds.put(R.id.ll_bank, 12);
        sViewsWithIds.put(R.id.tv_bank_bind, 13);
        sViewsWithIds.put(R.id.ll_container, 14);
        sViewsWithIds.put(R.id.ll_reset, 15);
        sViewsWithIds.put(R.id.ll_online, 16);
        sViewsWithIds.put(R.id.ll_feedback, 17);
        sViewsWithIds.put(R.id.ll_about_us, 18);
        sViewsWithIds.put(R.id.ll_cache, 19);
        sViewsWithIds.put(R.id.tv_cache, 20);
        sViewsWithIds.put(R.id.ll_update, 21);
        sViewsWithIds.put(R.id.tv_version, 22);
        sViewsWithIds.put(R.id.ll_safe, 23);
        sViewsWithIds.put(R.id.sw_push, 24);
        sViewsWithIds.put(R.id.ll_logout, 25);
    }
    /**
     * Starts with every bit set; the constructor then narrows it to 0x8 through invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout mboundView3;

    public PersonalCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots, one more than the highest index used (25).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public PersonalCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is a SmartRefreshLayout. All views are passed in the base class's
        // parameter order, not slot order.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[7]
            , (CoordinatorLayout) bindings[6]
            , (MaterialHeader) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[18]
            , (RelativeLayout) bindings[12]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[21]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[8]
            , (Switch) bindings[24]
            , (SmartRefreshLayout) bindings[0]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[20]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[22]
            );
        this.mboundView3 = (LinearLayout) bindings[3];
        // Removes the tags mapBindings used to find these views, leaving them free for other use.
        this.mboundView3.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvAgentName.setTag(null);
        this.tvPhoneNo.setTag(null);
        // Links this binding to the root so it can be looked up from that view.
        setRootTag(root);
        // Must come after every field is assigned, because it schedules a rebind that reads them.
        invalidateAll();
    }


    /**
     * 0x8 falls inside both 0xb and 0xd, so the next executeBindings() rewrites both text views.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // Defers binding to a later frame rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any dirty bit is set, including bits set while executeBindings() is
        // running.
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
        // 26 is the only accepted id; anything else returns false and sets nothing.
        if (26 == variableId) {
            setPersonalCenterViewModel((UserProfileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPersonalCenterViewModel(@Nullable UserProfileModel PersonalCenterViewModel) {
        // Moves the observer from any previous model to this one, so events from an old model no
        // longer reach onFieldChange. Index 0 matches the single case there.
        updateRegistration(0, PersonalCenterViewModel);
        this.mPersonalCenterViewModel = PersonalCenterViewModel;
        synchronized(this) {
            // 0x1 lies in both 0xb and 0xd, so a new model (or null) rewrites both texts.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding, using the same id setVariable accepts.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is only registered by the setter with a UserProfileModel, so the cast
                // matches.
                return onChangePersonalCenterViewModel((UserProfileModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePersonalCenterViewModel(UserProfileModel PersonalCenterViewModel, int fieldId) {
        // For example, a field 58 event sets 0x2. In executeBindings, 0x2 & 0xb = 2 rewrites the
        // name, while 0x2 & 0xd = 0 leaves the phone text alone. Unlisted field ids return false
        // and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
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
            // Taking and zeroing the flags in one lock means an event arriving during this pass
            // sets new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserProfileModel personalCenterViewModel = mPersonalCenterViewModel;
        java.lang.String userAgentName = null;
        java.lang.String personalEncryptPhoneNo = null;
        PersonalDetailBean personalDetail = null;
        UserInfoBean userInfo = null;

        // 0xf covers all four bits, so this skips every read when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {
            // For example, flags 0x4 give 0x4 & 0xd = 4, so the personal detail is read, and 0x4 &
            // 0xb = 0, so the user info is not.
            if ((dirtyFlags & 0xdL) != 0) {
                if (personalCenterViewModel != null) {
                    // read personalCenterViewModel.personalDetail
                    personalDetail = personalCenterViewModel.getPersonalDetail();
                }


                // A null model or a null detail bean leaves the phone string null, which clears
                // the text.
                if (personalDetail != null) {
                    // read PersonalDetailBean.encryptPhoneNo()
                    personalEncryptPhoneNo = personalDetail.encryptPhoneNo();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (personalCenterViewModel != null) {
                    // read personalCenterViewModel.userInfo
                    userInfo = personalCenterViewModel.getUserInfo();
                }


                // A null user info leaves the name null, clearing tvAgentName.
                if (userInfo != null) {
                    // read UserInfoBean.agentName()
                    userAgentName = userInfo.agentName();
                }
            }
        }
        // Gated by the same mask as the read, so a text is written only on passes that fetched its
        // value, and otherwise keeps its old text.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgentName, userAgentName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneNo, personalEncryptPhoneNo);
        }
    }

}
