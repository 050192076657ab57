/*
 * Keeps final references to a refresh layout, its header, a load-more recycler list and its
 * container layout. A subclass passes these to the constructor by position after view mapping, and
 * the local field count is forwarded to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding4 extends ViewDataBinding {


    public final MaterialHeader header;
    public final LoadMoreRecyclerView recyclerView;
    public final RelativeLayout rlLayout;
    public final SmartRefreshLayout swipeLayout;

    /**
     * Arguments bind by position. A subclass has to supply them in this order, starting with the
     * header and ending with the refresh layout.
     */
    public RefreshListBinding4(Object _bindingComponent, View _root, int _localFieldCount, MaterialHeader header, View loadMoreLayout, LoadMoreRecyclerView recyclerView, RelativeLayout rlLayout, SmartRefreshLayout swipeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.rlLayout = rlLayout;
        this.swipeLayout = swipeLayout;
    }


}
