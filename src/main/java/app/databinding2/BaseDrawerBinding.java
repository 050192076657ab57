/*
 * Stores a drawer screen's views as final fields: the DrawerLayout, two lists, a right-hand panel,
 * a tab bar, two labels and a ViewPager. The constructor initializes ViewDataBinding first, then
 * assigns each view once.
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

public abstract class BaseDrawerBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;
    public final RecyclerView activitiesView;
    public final RecyclerView typeView;
    public final RelativeLayout rightLayout;
    public final CommonTabLayout tabLayout;
    public final TextView resetText;
    public final TextView okText;
    public final ViewPager viewPager;


    /**
     * Both lists are RecyclerView and both labels are TextView, so two swapped arguments still
     * compile but store the wrong view. DrawerBinding passes slot 7 as activitiesView and slot 6
     * as typeView.
     */
    public BaseDrawerBinding(Object bindingComponent, View root, int localFieldCount, DrawerLayout drawerLayout, RecyclerView activitiesView, RecyclerView typeView, RelativeLayout rightLayout, CommonTabLayout tabLayout, TextView resetText, TextView okText, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.activitiesView = activitiesView;
        this.typeView = typeView;
        this.rightLayout = rightLayout;
        this.tabLayout = tabLayout;
        this.resetText = resetText;
        this.okText = okText;
        this.viewPager = viewPager;
    }
}
