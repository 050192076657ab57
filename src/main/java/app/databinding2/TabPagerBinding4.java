package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Pairs a tab strip with a vPager. Both fields are final and set once here.
 */
public abstract class TabPagerBinding4 extends ViewDataBinding {
  public final CommonTabLayout tabLayout;

  public final ViewPager vPager;

  public TabPagerBinding4(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTabLayout tabLayout, ViewPager vPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.vPager = vPager;
  }
}
