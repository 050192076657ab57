package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Base binding for the invoice screen. It holds the views a subclass hands in after mapping the
 * layout.
 */
public abstract class InvoiceBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout invoiceLayout;
    public final LinearLayout openCardLayout;
    public final CommonTabLayout tabLayout;
    public final TextView bkText;
    public final TextView invoiceAllText;
    public final TextView invoiceNotReadyText;
    public final TextView sdText;
    public final ViewPager viewPager;

    /**
     * appBarLayout, invoiceText and invoiceReadyText are accepted but kept in no field, so those
     * views are reachable only through the root view. Subclasses must pass arguments in exactly
     * this order.
     */
    public InvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, LinearLayout invoiceLayout, LinearLayout openCardLayout, CommonTabLayout tabLayout, TextView bkText, TextView invoiceText, TextView invoiceAllText, TextView invoiceNotReadyText, TextView invoiceReadyText, TextView sdText, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.invoiceLayout = invoiceLayout;
        this.openCardLayout = openCardLayout;
        this.tabLayout = tabLayout;
        this.bkText = bkText;
        this.invoiceAllText = invoiceAllText;
        this.invoiceNotReadyText = invoiceNotReadyText;
        this.sdText = sdText;
        this.viewPager = viewPager;
    }
}
