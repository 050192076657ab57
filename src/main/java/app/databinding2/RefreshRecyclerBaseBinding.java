/*
 * Holds the refresh header, RecyclerView and SmartRefreshLayout of a pull-to-refresh list layout,
 * for a subclass to fill. The constructor forwards the binding component, root and observed-field
 * count to ViewDataBinding and stores the three views as public final fields, with the refresh
 * layout under the name swipeLayout.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshRecyclerBaseBinding extends ViewDataBinding  {

    public RefreshRecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialHeader header, RecyclerView recyclerView, SmartRefreshLayout swipeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
    }

    public final MaterialHeader header;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout swipeLayout;

}
