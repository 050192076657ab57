/*
 * Stores the frame, header, list and refresh views that a subclass such as RefreshListBinding2
 * finds, so code using the binding can reach them. ViewDataBinding first receives the binding
 * component, root and local field count, and each view is then kept in a public final field.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base for a refreshable list layout. The flLayout, header, list and refresh layout are passed in
 * by a subclass.
 */
public abstract class RefreshListBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flLayout;
    @NonNull
    public final MaterialHeader header;
    @NonNull
    public final LoadMoreRecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout swipeLayout;
    public RefreshListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flLayout
        , MaterialHeader header
        , LoadMoreRecyclerView recyclerView
        , SmartRefreshLayout swipeLayout
        ) {
        // ViewDataBinding's constructor runs before the fields are set, so they are still null
        // during it.
        super(_bindingComponent, _root, _localFieldCount);
        this.flLayout = flLayout;
        this.header = header;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
    }
}
