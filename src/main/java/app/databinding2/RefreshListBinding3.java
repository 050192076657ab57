package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;

/**
 * Holds the views of a refreshable list with time and filter controls. Subclasses pass them in by
 * position, e.g. TimeFilterListBinding passes slot 8 as header, 6 as filterIcon, 4 as timeIcon,
 * and 5 and 2 as the filter and time layouts.
 */
public abstract class RefreshListBinding3 extends ViewDataBinding {

    public final com.scwang.smartrefresh.header.MaterialHeader header;
    public final ImageView filterIcon;
    public final ImageView timeIcon;
    public final LinearLayout filterLayout;
    public final LinearLayout timeLayout;
    public final LoadMoreRecyclerView recyclerView;
    public final androidx.recyclerview.widget.RecyclerView filterRecyclerView;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeRefreshLayout;
    public final TextView timeText;

    public RefreshListBinding3(Object db, View root, int localFieldId, com.scwang.smartrefresh.header.MaterialHeader header, ImageView filterIcon
            , ImageView timeIcon, LinearLayout filterLayout, LinearLayout timeLayout, LoadMoreRecyclerView recyclerView
            , androidx.recyclerview.widget.RecyclerView filterRecyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout swipeRefreshLayout, TextView timeText) {
        // The third argument goes straight to ViewDataBinding as the number of observable slots.
        super(db, root, localFieldId);

        this.header = header;
        this.filterIcon = filterIcon;
        this.timeIcon = timeIcon;
        this.filterLayout = filterLayout;
        this.timeLayout = timeLayout;
        this.recyclerView = recyclerView;
        this.filterRecyclerView = filterRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.timeText = timeText;
    }

}
