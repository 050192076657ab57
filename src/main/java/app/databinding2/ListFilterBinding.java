/*
 * Declares the abstract binding for a refreshable list with a time row, a filter row and a filter
 * list. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores all nine views in public final fields; ListFilterBindingImpl supplies
 * them from its bindings array.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ListFilterBinding extends ViewDataBinding {
    public final MaterialHeader header;
    public final ImageView ivFilter;
    public final ImageView ivTime;
    public final LinearLayout llFilter;
    public final LinearLayout llTime;
    public final LoadMoreRecyclerView recyclerView;
    public final RecyclerView rvFilter;
    public final SmartRefreshLayout swipeLayout;
    public final TextView tvTime;

    /**
     * ivFilter and ivTime share a type, as do llFilter and llTime, so swapped arguments still
     * compile but bind the wrong views.
     */
    public ListFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialHeader header
        , ImageView ivFilter
        , ImageView ivTime
        , LinearLayout llFilter
        , LinearLayout llTime
        , LoadMoreRecyclerView recyclerView
        , RecyclerView rvFilter
        , SmartRefreshLayout swipeLayout
        , TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.ivFilter = ivFilter;
        this.ivTime = ivTime;
        this.llFilter = llFilter;
        this.llTime = llTime;
        this.recyclerView = recyclerView;
        this.rvFilter = rvFilter;
        this.swipeLayout = swipeLayout;
        this.tvTime = tvTime;
    }
}
