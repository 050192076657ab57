/*
 * Holds typed references to the views of a record list layout for subclasses such as
 * RecordFilterBinding to fill. The layout has time and filter controls, a refresh layout with a
 * Material header, and a load-more list. The subclass finds the views and passes them positionally
 * to the constructor. The constructor forwards the binding component, root and local field count
 * to ViewDataBinding, then stores the views in public final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrorio.base.customview.TerminalView;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RecordListBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialHeader header;
    @NonNull
    public final ImageView ivTime;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final LinearLayout llFilter;
    @NonNull
    public final LoadMoreRecyclerView recyclerView;
    @NonNull
    public final RecyclerView rvFilter;
    @NonNull
    public final SmartRefreshLayout swipeLayout;
    @NonNull
    public final TextView tvTime;
    /**
     * Same-typed neighbours such as ivTime and ivFilter, or llTime and llFilter, can be swapped by
     * a caller without a compile error. The argument order therefore has to be checked against the
     * parameter names.
     */
    public RecordListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialHeader header
        , ImageView ivTime
        , ImageView ivFilter
        , LinearLayout llTime
        , LinearLayout llFilter
        , LoadMoreRecyclerView recyclerView
        , RelativeLayout rlHeader
        , RecyclerView rvFilter
        , SmartRefreshLayout swipeLayout
        , TerminalView tmAll
        , TextView tvTime
        ) {
        // The superclass is constructed first and the fields are assigned only afterwards, so they
        // are null while ViewDataBinding's constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.ivTime = ivTime;
        this.ivFilter = ivFilter;
        this.llTime = llTime;
        this.llFilter = llFilter;
        this.recyclerView = recyclerView;
        this.rvFilter = rvFilter;
        this.swipeLayout = swipeLayout;
        this.tvTime = tvTime;
    }
}
