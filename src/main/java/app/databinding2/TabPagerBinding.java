/*
 * Abstract data binding holder for a layout with a sliding tab strip over a ViewPager inside a
 * LinearLayout; TabPagerBindingImpl supplies the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zentevia.cardview.CardView;

public abstract class TabPagerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llLayout;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager vPager;
    /**
     * Views arrive in the subclass's cast order; localFieldCount is forwarded to ViewDataBinding
     * for its observable slots.
     */
    public TabPagerBinding(Object bindingComponent, View root, int localFieldCount,
                           CardView cdLayout,
                           LinearLayout llLayout,
                           SlidingTabLayout tabLayout,
                           ViewPager vPager) {
        super(bindingComponent, root, localFieldCount);
        this.llLayout = llLayout;
        this.tabLayout = tabLayout;
        this.vPager = vPager;
    }
}
