/*
 * Holds a layout's views in final fields set once by the constructor: a background view, the
 * editIcon and qrIcon images, a role row, three labels, and a tab strip with its pager.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.zentevia.cardview.CardView;

public abstract class ProfileBinding extends ViewDataBinding {
  public final View backgroundView;

  public final ImageView editIcon;

  public final ImageView qrIcon;

  public final LinearLayout roleLayout;

  public final CommonTabLayout tabLayout;

  public final TextView businessText;

  public final TextView inviteText;

  public final TextView qrText;

  public final ViewPager pager;

  /**
   * businessText, inviteText and qrText are all TextViews, and editIcon and qrIcon are both
   * ImageViews, so swapped arguments still compile and land on the wrong fields. The subclass
   * passes slots 3, 5, 7 and 4, 6 in that order.
   */
  public ProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cdLayout, View backgroundView, ImageView editIcon, ImageView qrIcon,
      LinearLayout roleLayout, CommonTabLayout tabLayout, TextView businessText, TextView inviteText,
      TextView qrText, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.editIcon = editIcon;
    this.qrIcon = qrIcon;
    this.roleLayout = roleLayout;
    this.tabLayout = tabLayout;
    this.businessText = businessText;
    this.inviteText = inviteText;
    this.qrText = qrText;
    this.pager = pager;
  }
}
