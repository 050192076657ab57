/*
 * Keeps final references to the views of an invoice screen built on a CoordinatorLayout with a tab
 * bar and a ViewPager. Views arrive by constructor position from a subclass such as
 * InvoiceBindingImpl, and the local field count is forwarded to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public abstract class InvoiceBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout llInvoice;
    public final LinearLayout llOpenCard;
    public final CommonTabLayout tabLayout;
    public final TextView tvBk;
    public final TextView tvInvoiceAll;
    public final TextView tvInvoiceNotReady;
    public final TextView tvSd;
    public final ViewPager vPager;

    /**
     * Each argument is matched by position, and there are five TextView positions in a row. The
     * caller's order decides which view ends up in tvBk, tvInvoiceAll, tvInvoiceNotReady and tvSd.
     */
    public InvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, LinearLayout llInvoice, LinearLayout llOpenCard, CommonTabLayout tabLayout, TextView tvBk, TextView invoiceText, TextView tvInvoiceAll, TextView tvInvoiceNotReady, TextView invoiceReadyText, TextView tvSd, ViewPager vPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.llInvoice = llInvoice;
        this.llOpenCard = llOpenCard;
        this.tabLayout = tabLayout;
        this.tvBk = tvBk;
        this.tvInvoiceAll = tvInvoiceAll;
        this.tvInvoiceNotReady = tvInvoiceNotReady;
        this.tvSd = tvSd;
        this.vPager = vPager;
    }
}
