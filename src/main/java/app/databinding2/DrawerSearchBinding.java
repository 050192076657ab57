/*
 * Declares the abstract binding for a drawer screen with a search field, four RecyclerViews, a
 * pull-to-refresh list with a header, and two text views. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then copies the views it keeps into
 * public final fields. drawerViewModel is the one non-final field and is never set here, so it
 * stays null until other code assigns it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.CounterModel;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class DrawerSearchBinding extends ViewDataBinding {
    public CounterModel drawerViewModel;
    public final DrawerLayout drawerLayout;
    public final ClearEditText etQuery;
    public final RecyclerView gvActivities;
    public final RecyclerView gvRewardMode;
    public final RecyclerView gvStatus;
    public final RecyclerView gvType;
    public final MaterialHeader header;
    public final ImageView ivFilter;
    public final LinearLayout llContent;
    public final RelativeLayout rlTop;
    public final LoadMoreRecyclerView recyclerView;
    public final SmartRefreshLayout swipeLayout;
    public final TextView tvFirst;
    public final TextView tvSecond;

    /**
     * Four RecyclerView parameters sit in a row, so only their position tells gvActivities,
     * gvRewardMode, gvStatus and gvType apart.
     */
    public DrawerSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DrawerLayout drawerLayout
        , ClearEditText etQuery
        , RecyclerView gvActivities
        , RecyclerView gvRewardMode
        , RecyclerView gvStatus
        , RecyclerView gvType
        , MaterialHeader header
        , ImageView ivFilter
        , LinearLayout llContent
        , LinearLayout llContent2
        , RelativeLayout rlTop
        , LoadMoreRecyclerView recyclerView
        , SmartRefreshLayout swipeLayout
        , TextView tvFirst
        , TextView tvSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.etQuery = etQuery;
        this.gvActivities = gvActivities;
        this.gvRewardMode = gvRewardMode;
        this.gvStatus = gvStatus;
        this.gvType = gvType;
        this.header = header;
        this.ivFilter = ivFilter;
        // The llContent field is filled from the llContent2 argument, and the first LinearLayout
        // argument is not stored, so a subclass must pass the view to keep in the second
        // LinearLayout position.
        this.llContent = llContent2;
        this.rlTop = rlTop;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }
}
