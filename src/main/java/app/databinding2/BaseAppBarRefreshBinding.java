/*
 * Holds final references to five views of an app-bar refresh layout. A subclass resolves the views
 * and passes them to the constructor. The constructor first hands the component, root and field
 * count to ViewDataBinding and then stores the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseAppBarRefreshBinding extends ViewDataBinding {

    public final com.scwang.smartrefresh.header.MaterialHeader header;
    public final com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView recyclerView;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeLayout;
    public final TextView tvCustomerName;
    public final TextView tvCustomerNo;


    /**
     * localFieldCount sets how many observable slots ViewDataBinding reserves;
     * AppBarRefreshBinding passes 1, matching its single onFieldChange() case.
     */
    public BaseAppBarRefreshBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout cdLayout, com.scwang.smartrefresh.header.MaterialHeader header, com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout swipeLayout, TextView tvCustomerName, TextView tvCustomerNo) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.tvCustomerName = tvCustomerName;
        this.tvCustomerNo = tvCustomerNo;
    }
}
