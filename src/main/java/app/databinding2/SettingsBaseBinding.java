/*
 * Holds public final references to the views of a screen with rows, a switch, an avatar image, a
 * refresh header and several text views. It also has a mutable UserProfileModel slot. The single
 * constructor passes the binding component, root and local field count to ViewDataBinding, then
 * copies view arguments into fields. Each field gets whichever parameter its assignment names,
 * which is not always the parameter with the matching name, so check both sides of an assignment
 * before changing it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.model3.UserProfileModel;

public abstract class SettingsBaseBinding extends ViewDataBinding {
  // UI controls (layouts with IDs) processed by binding

  public final LinearLayout rowOne;
  public final LinearLayout llContainer;
  public final LinearLayout rowThree;
  public final LinearLayout rowFour;
  public final LinearLayout rowFive;
  public final LinearLayout rowSix;
  public final LinearLayout rowSeven;
  public final LinearLayout rowEight;
  public final LinearLayout rowNine;
  public final LinearLayout aboutRow;
  public final RelativeLayout topLayout;
  public final MaterialHeader header;
  public final ImageView avatarImage;
  public final SmartRefreshLayout refreshLayout;
  public final RelativeLayout switchRow;
  public final RelativeLayout profileLayout;
  public final Switch swPush;
  public final TextView agentNameText;
  public final TextView tvBankBind;
  public final TextView tvCache;
  public final TextView balanceText;
  public final TextView tvVersion;
  /**
   * This field is not final and starts null. This class never assigns it, so it stays null until
   * something outside sets it.
   */
  public UserProfileModel viewModel;
  /**
   * The arguments are positional, and nine LinearLayouts run in a row from mboundView1 to
   * rowEight. A reordered call still compiles but fills the wrong fields.
   */
  public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, MaterialHeader header,
      ImageView cdLayoutForBindingRatio, ImageView ivForBindingRatio, LinearLayout aboutRow,
      RelativeLayout topLayout, LinearLayout mboundView1, LinearLayout rlInfoForBindingRatio,
      LinearLayout llEmailForBindingRatio, LinearLayout rowThree, LinearLayout rowFour,
      LinearLayout rowFive, LinearLayout rowSix, LinearLayout rowSeven,
      LinearLayout rowEight, RelativeLayout rlHeaderForBindingRatio,
      RelativeLayout rlInnerForBindingRatio, Switch swPush,
      SmartRefreshLayout refreshLayoutForBindingRatio, TextView tvNameForBindingRatio,
      TextView tvVersionForBindingRatio, TextView tvStatusForBindingRatio, TextView tvStoreName,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    // The layout fields are offset from the parameter names. For example, rowFour receives the
    // argument named rowThree, and rowNine receives the one named rowEight.
    this.rowOne = mboundView1;
    // llContainer gets rlInfoForBindingRatio, which is declared as a LinearLayout despite its
    // prefix.
    this.llContainer = rlInfoForBindingRatio;
    this.rowThree = llEmailForBindingRatio;
    this.rowFour = rowThree;
    this.rowFive = rowFour;
    this.rowSix = rowFive;
    this.rowSeven = rowSix;
    this.rowEight = rowSeven;
    this.rowNine = rowEight;
    this.aboutRow = aboutRow;
    this.topLayout = topLayout;
    this.header = header;
    // avatarImage takes ivForBindingRatio, not cdLayoutForBindingRatio, which comes just before
    // it.
    this.avatarImage = ivForBindingRatio;
    // switchRow and profileLayout get, in that order, the two RelativeLayout arguments that follow
    // rowEight.
    this.switchRow = rlHeaderForBindingRatio;
    this.profileLayout = rlInnerForBindingRatio;
    this.swPush = swPush;
    this.refreshLayout = refreshLayoutForBindingRatio;
    this.agentNameText = tvNameForBindingRatio;
    // tvBankBind takes the argument named tvVersionForBindingRatio, while tvVersion takes the last
    // argument.
    this.tvBankBind = tvVersionForBindingRatio;
    // tvCache gets tvStatusForBindingRatio, and balanceText gets tvStoreName.
    this.tvCache = tvStatusForBindingRatio;
    this.balanceText = tvStoreName;
    this.tvVersion = tvVersion;
  }
}
