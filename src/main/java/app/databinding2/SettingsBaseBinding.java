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

/**
 * Base for the settings binding. viewModel is not set in the constructor and stays null until
 * assigned.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {
  // UI controls (layouts with IDs) processed by binding

  public final LinearLayout layoutOne;
  public final LinearLayout layoutTwo;
  public final LinearLayout layoutThree;
  public final LinearLayout layoutFour;
  public final LinearLayout layoutFive;
  public final LinearLayout layoutSix;
  public final LinearLayout layoutSeven;
  public final LinearLayout layoutEight;
  public final LinearLayout layoutNine;
  public final LinearLayout llProfile;
  public final RelativeLayout llTop;
  public final MaterialHeader mRefreshHeader;
  public final ImageView profileImage;
  public final SmartRefreshLayout refreshLayout;
  public final RelativeLayout rlHeader;
  public final RelativeLayout rlInner;
  public final Switch swBiometric;
  public final TextView tvName;
  public final TextView tvSafe;
  public final TextView tvStatus;
  public final TextView tvStore;
  public final TextView tvVersion;
  public UserProfileModel viewModel;
  /**
   * Arguments map to fields by position, not by name, so callers must follow this order exactly.
   */
  public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, MaterialHeader mRefreshHeader,
      ImageView cdLayoutForBindingRatio, ImageView ivForBindingRatio, LinearLayout llProfile,
      RelativeLayout llTop, LinearLayout mboundView1, LinearLayout rlInfoForBindingRatio,
      LinearLayout llEmailForBindingRatio, LinearLayout layoutThree, LinearLayout layoutFour,
      LinearLayout layoutFive, LinearLayout layoutSix, LinearLayout layoutSeven,
      LinearLayout layoutEight, RelativeLayout rlHeaderForBindingRatio,
      RelativeLayout rlInnerForBindingRatio, Switch swBiometric,
      SmartRefreshLayout refreshLayoutForBindingRatio, TextView tvNameForBindingRatio,
      TextView tvVersionForBindingRatio, TextView tvStatusForBindingRatio, TextView tvStoreName,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    // The layout fields are offset from the parameter names. For example, layoutFour receives the
    // argument named layoutThree, and layoutNine receives the one named layoutEight.
    this.layoutOne = mboundView1;
    this.layoutTwo = rlInfoForBindingRatio;
    this.layoutThree = llEmailForBindingRatio;
    this.layoutFour = layoutThree;
    this.layoutFive = layoutFour;
    this.layoutSix = layoutFive;
    this.layoutSeven = layoutSix;
    this.layoutEight = layoutSeven;
    this.layoutNine = layoutEight;
    this.llProfile = llProfile;
    this.llTop = llTop;
    this.mRefreshHeader = mRefreshHeader;
    // profileImage takes ivForBindingRatio, not cdLayoutForBindingRatio, which comes just before
    // it.
    this.profileImage = ivForBindingRatio;
    this.rlHeader = rlHeaderForBindingRatio;
    this.rlInner = rlInnerForBindingRatio;
    this.swBiometric = swBiometric;
    this.refreshLayout = refreshLayoutForBindingRatio;
    this.tvName = tvNameForBindingRatio;
    // tvSafe takes the argument named tvVersionForBindingRatio, while tvVersion takes the last
    // argument.
    this.tvSafe = tvVersionForBindingRatio;
    this.tvStatus = tvStatusForBindingRatio;
    this.tvStore = tvStoreName;
    this.tvVersion = tvVersion;
  }
}
