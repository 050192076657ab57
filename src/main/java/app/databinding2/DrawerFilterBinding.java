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
 * ties activityList, rewardList and typeList to the right view.
 */
public abstract class DrawerFilterBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;

  public final RecyclerView activityList;

  public final RecyclerView rewardList;

  public final RecyclerView typeList;

  public final RelativeLayout rightPanel;

  public final CommonTabLayout tabLayout;

  public final TextView okText;

  public final TextView resetText;

  public final ViewPager viewPager;

  public DrawerFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawerLayout drawerLayout, RecyclerView activityList,
      RecyclerView rewardList, RecyclerView typeList, RelativeLayout rightPanel,
      CommonTabLayout tabLayout, TextView okText, TextView resetText, ViewPager viewPager) {
    // okText and resetText are both TextViews. Passing them in the wrong order compiles and
    // silently swaps them.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.activityList = activityList;
    this.rewardList = rewardList;
    this.typeList = typeList;
    this.rightPanel = rightPanel;
    this.tabLayout = tabLayout;
    this.okText = okText;
    this.resetText = resetText;
    this.viewPager = viewPager;
  }
}
