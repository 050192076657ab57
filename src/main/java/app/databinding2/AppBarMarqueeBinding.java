/*
 * Declares the abstract binding for a screen with an app bar, a pull-to-refresh list with a
 * header, a top list, a marquee view and five stored text views. A subclass looks up the inflated
 * views and hands them to the single constructor. The constructor passes the binding component,
 * root and local field count to ViewDataBinding and copies each kept view into a public final
 * field. Because the fields are final and set only there, the order of arguments in a subclass's
 * super call fixes which view each field holds.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrorio.base.customview.xmarqueeview.XMarqueeView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds view references only; it declares no model variable field, so any data handling is left to
 * subclasses.
 */
public abstract class AppBarMarqueeBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final MaterialHeader header;
    public final ImageView ivMsg;
    public final LinearLayout llTop;
    public final RecyclerView recyclerTop;
    public final LoadMoreRecyclerView recyclerView;
    public final RelativeLayout rlContent;
    public final SmartRefreshLayout swipeLayout;
    public final XMarqueeView marqueeView;
    public final TextView tvCompany;
    public final TextView tvNoWithdraw;
    public final TextView tvTotal;
    public final TextView tvTotalUnit;
    public final TextView tvWithdraw;

    /**
     * coordinatorLayout and tvOther are accepted but not stored. tvOther sits between tvNoWithdraw and
     * tvTotal, so callers must pass a view in that position even though it is dropped.
     */
    public AppBarMarqueeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CoordinatorLayout coordinatorLayout
        , MaterialHeader header
        , ImageView ivMsg
        , LinearLayout llTop
        , RecyclerView recyclerTop
        , LoadMoreRecyclerView recyclerView
        , RelativeLayout rlContent
        , SmartRefreshLayout swipeLayout
        , XMarqueeView marqueeView
        , TextView tvCompany
        , TextView tvNoWithdraw
        , TextView tvOther
        , TextView tvTotal
        , TextView tvTotalUnit
        , TextView tvWithdraw
    ) {
        // Java requires this call first, so none of the view fields below is set while
        // ViewDataBinding's constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.header = header;
        this.ivMsg = ivMsg;
        this.llTop = llTop;
        this.recyclerTop = recyclerTop;
        this.recyclerView = recyclerView;
        this.rlContent = rlContent;
        this.swipeLayout = swipeLayout;
        this.marqueeView = marqueeView;
        this.tvCompany = tvCompany;
        this.tvNoWithdraw = tvNoWithdraw;
        this.tvTotal = tvTotal;
        this.tvTotalUnit = tvTotalUnit;
        this.tvWithdraw = tvWithdraw;
    }
}
