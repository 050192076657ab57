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
 * Holds the drawer, tab and pager views by name.
 */
public abstract class DrawerTabBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final RecyclerView rvFirst;
    public final RecyclerView rvSecond;
    public final RecyclerView rvThird;
    public final RelativeLayout rlContainer;
    public final CommonTabLayout tabLayout;
    public final TextView tvTitle;
    public final TextView tvTitle2;
    public final ViewPager viewPager;

    /**
     * rvFirst, rvSecond and rvThird share one type, as do tvTitle and tvTitle2. A changed order
     * here still compiles, but binds the wrong views.
     */
    public DrawerTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DrawerLayout drawerLayout
        , RecyclerView rvFirst
        , RecyclerView rvSecond
        , RecyclerView rvThird
        , RelativeLayout rlContainer
        , CommonTabLayout tabLayout
        , TextView tvTitle
        , TextView tvTitle2
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.rvFirst = rvFirst;
        this.rvSecond = rvSecond;
        this.rvThird = rvThird;
        this.rlContainer = rlContainer;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
        this.viewPager = viewPager;
    }
}
