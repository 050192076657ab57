package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;

/**
 * Holds the views of a refreshable list with time and filter controls. Subclasses pass them in by
 * position, e.g. TimeFilterListBinding passes slot 8 as header, 6 as ivFilter, 4 as ivTime,
 * and 5 and 2 as the filter and time layouts.
 */
public abstract class RefreshListBinding3 extends ViewDataBinding {

    public final com.scwang.smartrefresh.header.MaterialHeader header;
    public final ImageView ivFilter;
    public final ImageView ivTime;
    public final LinearLayout filterLayout;
    public final LinearLayout timeLayout;
    public final LoadMoreRecyclerView recyclerView;
    public final androidx.recyclerview.widget.RecyclerView rvFilter;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeLayout;
    public final TextView tvTime;

    public RefreshListBinding3(Object db, View root, int localFieldId, com.scwang.smartrefresh.header.MaterialHeader header, ImageView ivFilter
            , ImageView ivTime, LinearLayout filterLayout, LinearLayout timeLayout, LoadMoreRecyclerView recyclerView
            , androidx.recyclerview.widget.RecyclerView rvFilter, com.scwang.smartrefresh.layout.SmartRefreshLayout swipeLayout, TextView tvTime) {
        // The third argument goes straight to ViewDataBinding as the number of observable slots.
        super(db, root, localFieldId);

        this.header = header;
        this.ivFilter = ivFilter;
        this.ivTime = ivTime;
        this.filterLayout = filterLayout;
        this.timeLayout = timeLayout;
        this.recyclerView = recyclerView;
        this.rvFilter = rvFilter;
        this.swipeLayout = swipeLayout;
        this.tvTime = tvTime;
    }

}
