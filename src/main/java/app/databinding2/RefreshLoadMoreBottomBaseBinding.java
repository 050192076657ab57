/*
 * Holds the refresh header, load-more list and refresh layout of a list layout with a bottom view,
 * for a subclass to fill. The constructor forwards the binding component, root and observed-field
 * count to ViewDataBinding and keeps the header, list and refresh layout as public final fields.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshLoadMoreBottomBaseBinding extends ViewDataBinding {

    public RefreshLoadMoreBottomBaseBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialHeader header, View llBottom, LoadMoreRecyclerView recyclerView
            , SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public final MaterialHeader header;

    public final LoadMoreRecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;
}
