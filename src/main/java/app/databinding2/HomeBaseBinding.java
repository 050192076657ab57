/*
 * Holds the views of a home screen layout for a data binding subclass to fill. A subclass looks up
 * each view in its layout and passes them to the constructor. The constructor hands the binding
 * component, root view and observed-field count to ViewDataBinding. It then stores the views this
 * type exposes as public final fields. The fields are set once here and callers read them
 * directly; nothing in this type changes or rebinds them.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.velrorio.base.customview.ArrowView;
import com.velrorio.base.customview.CashView;
import com.velrorio.base.customview.xmarqueeview.XMarqueeView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class HomeBaseBinding extends ViewDataBinding  {

    /**
     * Parameters come in a fixed order that HomeBinding matches cast by cast, so adding or
     * reordering one means changing both constructors together. Two views of the same type, such
     * as the TextViews, can be swapped without any error, so the order has to be checked by hand.
     */
    public HomeBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout, Banner banner, CoordinatorLayout cdLayout, CashView cvFr
            , CashView cvIncome, CashView cvReturn, FrameLayout flArrow, MaterialHeader header
            , ArrowView ivArrow, ImageView ivCreate, ImageView ivCredit, ImageView ivMsg
            , ImageView ivService, LinearLayout llContainer, LinearLayout llCreate, LinearLayout llBottom
            , LinearLayout llReturnCash, NestedScrollView nsView, RecyclerView recyclerTop
            , SmartRefreshLayout refreshLayout, XMarqueeView tsNotice, TextView tvActivity, TextView tvCreate
            , TextView tvCtFr, TextView tvCtReturnCash, TextView tvFr, TextView tvIncomeDetail
            , TextView tvReturnCash, TextView tvWithdraw, View vDivider) {
        // Must run before any field is assigned. HomeBinding passes 1 as localFieldCount for its
        // one observed model.
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.cvFr = cvFr;
        this.cvIncome = cvIncome;
        this.cvReturn = cvReturn;
        this.flArrow = flArrow;
        this.header = header;
        this.ivArrow = ivArrow;
        this.ivCreate = ivCreate;
        this.ivCredit = ivCredit;
        this.ivMsg = ivMsg;
        this.ivService = ivService;
        this.llCreate = llCreate;
        this.llBottom = llBottom;
        this.llReturnCash = llReturnCash;
        this.nsView = nsView;
        this.recyclerTop = recyclerTop;
        this.refreshLayout = refreshLayout;
        this.tsNotice = tsNotice;
        this.tvActivity = tvActivity;
        this.tvCreate = tvCreate;
        this.tvIncomeDetail = tvIncomeDetail;
        this.tvWithdraw = tvWithdraw;
        this.vDivider = vDivider;
    }

    public final Banner banner;

    public final CashView cvFr;

    public final CashView cvIncome;

    public final CashView cvReturn;

    public final FrameLayout flArrow;

    public final MaterialHeader header;

    public final ArrowView ivArrow;

    public final ImageView ivCreate;

    public final ImageView ivCredit;

    public final ImageView ivMsg;

    public final ImageView ivService;

    public final LinearLayout llCreate;

    /**
     * In HomeBinding this is slot 1, which has no entry in that class's id table.
     */
    public final LinearLayout llBottom;

    public final LinearLayout llReturnCash;

    public final NestedScrollView nsView;

    public final RecyclerView recyclerTop;

    /**
     * In HomeBinding this is slot 0, the root of the mapped layout.
     */
    public final SmartRefreshLayout refreshLayout;

    public final XMarqueeView tsNotice;

    public final TextView tvActivity;

    public final TextView tvCreate;

    public final TextView tvIncomeDetail;

    public final TextView tvWithdraw;

    public final View vDivider;
}
