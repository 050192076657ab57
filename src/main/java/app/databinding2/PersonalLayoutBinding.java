/*
 * Abstract binding base that receives a set of views from a subclass constructor and exposes them
 * as final public fields, next to a public UserProfileModel slot that stays null until something
 * assigns it. The constructor first hands the binding component, root and local field count to
 * ViewDataBinding and then assigns the view fields. It reads nothing from the model and sets no
 * value on any view.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model3.UserProfileModel;

public abstract class PersonalLayoutBinding extends ViewDataBinding  {

    // views
    public final android.widget.LinearLayout llAboutUs;
    /**
     * Like every view field here, this is assigned once in the constructor from the argument of
     * the same name.
     */
    public final android.widget.RelativeLayout llBank;
    public final android.widget.LinearLayout llCache;
    public final android.widget.LinearLayout llContainer;
    public final android.widget.LinearLayout llFeedback;
    public final android.widget.LinearLayout llLogout;
    public final android.widget.LinearLayout llOnline;
    public final android.widget.LinearLayout llReset;
    public final android.widget.LinearLayout llSafe;
    public final android.widget.LinearLayout llUpdate;
    public final android.widget.RelativeLayout rlBalance;
    public final android.widget.RelativeLayout rlPersonal;
    public final android.widget.Switch swPush;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeLayout;
    public final android.widget.TextView tvBalance;
    public final android.widget.TextView tvBankBind;
    public final android.widget.TextView tvCache;
    public final android.widget.TextView tvAgentName;
    public final android.widget.TextView tvVersion;
    public final com.scwang.smartrefresh.header.MaterialHeader header;
    /**
     * tvPhoneNo comes from the second-to-last constructor argument and tvVersion from the last.
     */
    public final android.widget.TextView tvPhoneNo;
    public final android.widget.ImageView ivMsg;
    // variables
    public UserProfileModel mPersonalCenterViewModel;

    /**
     * Subclass constructors must match this positional order exactly; many parameters share a
     * type, so a swap compiles but fills the wrong field.
     */
    public PersonalLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.scwang.smartrefresh.header.MaterialHeader header
        , android.widget.ImageView headerIcon
        , android.widget.ImageView ivMsg
        , android.widget.LinearLayout llAboutUs
        , android.widget.RelativeLayout llBank
        , android.widget.LinearLayout llCache
        , android.widget.LinearLayout llContainer
        , android.widget.LinearLayout llFeedback
        , android.widget.LinearLayout llLogout
        , android.widget.LinearLayout llOnline
        , android.widget.LinearLayout llReset
        , android.widget.LinearLayout llSafe
        , android.widget.LinearLayout llUpdate
        , android.widget.RelativeLayout rlBalance
        , android.widget.RelativeLayout rlPersonal
        , android.widget.Switch swPush
        , com.scwang.smartrefresh.layout.SmartRefreshLayout swipeLayout
        , android.widget.TextView tvBalance
        , android.widget.TextView tvBankBind
        , android.widget.TextView tvCache
        , android.widget.TextView tvAgentName
        , android.widget.TextView tvPhoneNo
        , android.widget.TextView tvVersion
    ) {
        // localFieldCount sizes the observer slots that ViewDataBinding keeps for observed
        // variables, and the view fields are set only after this call returns.
        super(bindingComponent, root, localFieldCount);
        // Assignment order does not matter, but each final field must be set exactly once here or
        // the class does not compile.
        this.header = header;
        this.llAboutUs = llAboutUs;
        this.llBank = llBank;
        this.llCache = llCache;
        this.llContainer = llContainer;
        this.llFeedback = llFeedback;
        this.llLogout = llLogout;
        this.llOnline = llOnline;
        this.ivMsg = ivMsg;
        this.llReset = llReset;
        this.llSafe = llSafe;
        this.llUpdate = llUpdate;
        this.rlBalance = rlBalance;
        this.rlPersonal = rlPersonal;
        this.swPush = swPush;
        this.swipeLayout = swipeLayout;
        this.tvBalance = tvBalance;
        this.tvBankBind = tvBankBind;
        this.tvCache = tvCache;
        this.tvAgentName = tvAgentName;
        this.tvPhoneNo = tvPhoneNo;
        this.tvVersion = tvVersion;
    }

}
