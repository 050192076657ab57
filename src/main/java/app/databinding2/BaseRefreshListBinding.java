/*
 * Holds the refresh header, load-more list and refresh layout of a refreshable list screen.
 * Subclasses pass in the views they looked up, and the constructor stores them after
 * ViewDataBinding is initialized.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseRefreshListBinding extends ViewDataBinding {

    public final com.scwang.smartrefresh.header.MaterialHeader header;
    public final com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView recyclerView;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;


    /**
     * RefreshListTypeBinding fills refreshLayout from the view with id R.id.swipe_layout (slot 3),
     * so the field name and the layout id differ.
     */
    public BaseRefreshListBinding(Object bindingComponent, View root, int localFieldCount, com.scwang.smartrefresh.header.MaterialHeader header, com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, TextView typeText) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
