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
 * Holds the app bar, marquee and list views by name.
 */
public abstract class AppBarMarqueeBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final MaterialHeader header;
    public final ImageView ivBack;
    public final LinearLayout llContent;
    public final RecyclerView recyclerView;
    public final LoadMoreRecyclerView recyclerView2;
    public final RelativeLayout rlContent;
    public final SmartRefreshLayout refreshLayout;
    public final XMarqueeView vFlipper;
    public final TextView tvFirst;
    public final TextView tvFirst2;
    public final TextView tvFirst3;
    public final TextView tvFive;
    public final TextView tvSecond;

    /**
     * coordinatorLayout and tvOther are accepted but not stored. tvOther sits between tvFirst2 and
     * tvFirst3, so callers must pass a view in that position even though it is dropped.
     */
    public AppBarMarqueeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CoordinatorLayout coordinatorLayout
        , MaterialHeader header
        , ImageView ivBack
        , LinearLayout llContent
        , RecyclerView recyclerView
        , LoadMoreRecyclerView recyclerView2
        , RelativeLayout rlContent
        , SmartRefreshLayout refreshLayout
        , XMarqueeView vFlipper
        , TextView tvFirst
        , TextView tvFirst2
        , TextView tvOther
        , TextView tvFirst3
        , TextView tvFive
        , TextView tvSecond
    ) {
        // Everything after super is plain field assignment.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.header = header;
        this.ivBack = ivBack;
        this.llContent = llContent;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.rlContent = rlContent;
        this.refreshLayout = refreshLayout;
        this.vFlipper = vFlipper;
        this.tvFirst = tvFirst;
        this.tvFirst2 = tvFirst2;
        this.tvFirst3 = tvFirst3;
        this.tvFive = tvFive;
        this.tvSecond = tvSecond;
    }
}
