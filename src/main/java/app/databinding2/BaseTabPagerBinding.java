/*
 * Holds a tab pager screen's LinearLayout container, sliding tab bar and ViewPager as final
 * fields, set after ViewDataBinding is initialized.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zentevia.cardview.CardView;

public abstract class BaseTabPagerBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;


    /**
     * TabPagerBinding3 passes its slot-0 view as container and reads this field right after
     * super() returns to clear that view's tag.
     */
    public BaseTabPagerBinding(Object bindingComponent, View root, int localFieldCount, CardView cdLayout, LinearLayout container, SlidingTabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
