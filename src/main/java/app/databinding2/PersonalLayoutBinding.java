package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model3.UserProfileModel;

/**
 * Base for the personal page bindings. It holds the captured views and the current model, which a
 * subclass setter assigns.
 */
public abstract class PersonalLayoutBinding extends ViewDataBinding  {

    // views
    public final android.widget.LinearLayout aboutUsLayout;
    public final android.widget.RelativeLayout bankLayout;
    public final android.widget.LinearLayout cacheLayout;
    public final android.widget.LinearLayout containerLayout;
    public final android.widget.LinearLayout dataLayout;
    public final android.widget.LinearLayout feedbackLayout;
    public final android.widget.LinearLayout logoutLayout;
    public final android.widget.LinearLayout onlineLayout;
    public final android.widget.LinearLayout resetLayout;
    public final android.widget.LinearLayout safeLayout;
    public final android.widget.RelativeLayout balanceLayout;
    public final android.widget.RelativeLayout personalLayout;
    public final android.widget.Switch pushSwitch;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final android.widget.TextView agentNoText;
    public final android.widget.TextView bankBindText;
    public final android.widget.TextView cacheText;
    public final android.widget.TextView agentNameText;
    public final android.widget.TextView versionText;
    public final com.scwang.smartrefresh.header.MaterialHeader header;
    public final android.widget.TextView balanceText;
    public final android.widget.ImageView msgIcon;
    // variables
    public UserProfileModel viewModel;

    /**
     * Arguments are positional and several share a type. Swapping two LinearLayouts still compiles
     * and binds each field to the other's view.
     */
    public PersonalLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.scwang.smartrefresh.header.MaterialHeader header
        , android.widget.ImageView headerIcon
        , android.widget.ImageView msgIcon
        , android.widget.LinearLayout aboutUsLayout
        , android.widget.RelativeLayout bankLayout
        , android.widget.LinearLayout cacheLayout
        , android.widget.LinearLayout containerLayout
        , android.widget.LinearLayout dataLayout
        , android.widget.LinearLayout feedbackLayout
        , android.widget.LinearLayout logoutLayout
        , android.widget.LinearLayout onlineLayout
        , android.widget.LinearLayout resetLayout
        , android.widget.LinearLayout safeLayout
        , android.widget.RelativeLayout balanceLayout
        , android.widget.RelativeLayout personalLayout
        , android.widget.Switch pushSwitch
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.TextView agentNoText
        , android.widget.TextView bankBindText
        , android.widget.TextView cacheText
        , android.widget.TextView agentNameText
        , android.widget.TextView balanceText
        , android.widget.TextView versionText
    ) {
        super(bindingComponent, root, localFieldCount);
        // Each final view field must be assigned exactly once in this constructor. Adding a view
        // therefore means adding both a field and an argument.
        this.header = header;
        this.aboutUsLayout = aboutUsLayout;
        this.bankLayout = bankLayout;
        this.cacheLayout = cacheLayout;
        this.containerLayout = containerLayout;
        this.dataLayout = dataLayout;
        this.feedbackLayout = feedbackLayout;
        this.logoutLayout = logoutLayout;
        this.msgIcon = msgIcon;
        this.onlineLayout = onlineLayout;
        this.resetLayout = resetLayout;
        this.safeLayout = safeLayout;
        this.balanceLayout = balanceLayout;
        this.personalLayout = personalLayout;
        this.pushSwitch = pushSwitch;
        this.refreshLayout = refreshLayout;
        this.agentNoText = agentNoText;
        this.bankBindText = bankBindText;
        this.cacheText = cacheText;
        this.agentNameText = agentNameText;
        this.balanceText = balanceText;
        this.versionText = versionText;
    }

}
