/*
 * Holds the refresh header, load-more list and refresh layout of a pull-to-refresh list layout,
 * for a subclass to fill. The constructor forwards the binding component, root and observed-field
 * count to ViewDataBinding and stores the three views as public final fields.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshLoadMoreBaseBinding extends ViewDataBinding  {

    public RefreshLoadMoreBaseBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialHeader header, LoadMoreRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public final MaterialHeader header;

    public final LoadMoreRecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

}
