package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Holds the filter drawer's views. Three RecyclerViews share one type, so only the parameter order
 * ties gvActivities, gvRewardMode and gvType to the right view.
 */
public abstract class DrawerFilterBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;

  public final RecyclerView gvActivities;

  public final RecyclerView gvRewardMode;

  public final RecyclerView gvType;

  public final RelativeLayout rightPanel;

  public final CommonTabLayout tabLayout;

  public final TextView tvOk;

  public final TextView tvReset;

  public final ViewPager vPager;

  public DrawerFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawerLayout drawerLayout, RecyclerView gvActivities,
      RecyclerView gvRewardMode, RecyclerView gvType, RelativeLayout rightPanel,
      CommonTabLayout tabLayout, TextView tvOk, TextView tvReset, ViewPager vPager) {
    // tvOk and tvReset are both TextViews. Passing them in the wrong order compiles and
    // silently swaps them.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.gvActivities = gvActivities;
    this.gvRewardMode = gvRewardMode;
    this.gvType = gvType;
    this.rightPanel = rightPanel;
    this.tabLayout = tabLayout;
    this.tvOk = tvOk;
    this.tvReset = tvReset;
    this.vPager = vPager;
  }
}
