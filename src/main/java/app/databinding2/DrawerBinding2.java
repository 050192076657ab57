/*
 * Keeps final references to the views of a drawer screen that has lists, a tab bar and a pager. A
 * subclass maps the inflated views and passes them into the constructor, and the local field count
 * is forwarded to ViewDataBinding to size its observer slots.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

public abstract class DrawerBinding2 extends ViewDataBinding {


    public final DrawerLayout drawerLayout;
    public final RecyclerView menuRecycler;
    public final RecyclerView listRecycler;
    public final RelativeLayout rootLayout;
    public final CommonTabLayout tabLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ViewPager pager;

    /**
     * Arguments are assigned strictly by position. Swapping two arguments of the same type, such
     * as the two RecyclerViews or the two TextViews, would still compile but would bind the wrong
     * views.
     */
    public DrawerBinding2(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, RecyclerView menuRecycler, RecyclerView listRecycler, RelativeLayout rootLayout, CommonTabLayout tabLayout, TextView titleText, TextView subtitleText, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.menuRecycler = menuRecycler;
        this.listRecycler = listRecycler;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pager = pager;
    }


}
