/*
 * Holds typed references to a search layout's views, set once by a subclass's constructor call:
 * the query field, tip text, Material refresh header, refresh layout and load-more list.
 * ViewDataBinding receives the binding component, root and local field count before the views are
 * stored in public final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SearchHeaderBaseBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText etQuery;
    @NonNull
    public final MaterialHeader header;
    @NonNull
    public final LoadMoreRecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout swipeLayout;
    @NonNull
    public final TextView tvTip;
    public SearchHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditText etQuery
        , MaterialHeader header
        , LoadMoreRecyclerView recyclerView
        , SmartRefreshLayout swipeLayout
        , TextView tvTip
        ) {
        // The fields stay unset until this call returns, so nothing in the superclass constructor
        // can see them.
        super(_bindingComponent, _root, _localFieldCount);
        this.etQuery = etQuery;
        this.header = header;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.tvTip = tvTip;
    }
}
