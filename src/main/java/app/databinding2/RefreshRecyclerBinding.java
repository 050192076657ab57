/*
 * Base for a refreshable recycler layout binding. A subclass passes a header, a container layout,
 * the load-more list, the refresh layout and two TextViews. The constructor forwards db, root and
 * the observed-field count to ViewDataBinding before storing each view.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshRecyclerBinding extends ViewDataBinding {

    public final MaterialHeader header;
    public final LinearLayout layout;
    public final LoadMoreRecyclerView recyclerView;
    public final SmartRefreshLayout swipeRefreshLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * titleText and subtitleText share a type and come last, so swapping them at the call site
     * compiles but binds each one to the other's view.
     */
    public RefreshRecyclerBinding(Object db, View root, int localFieldId, MaterialHeader header, LinearLayout layout,
                                     LoadMoreRecyclerView recyclerView, SmartRefreshLayout swipeRefreshLayout,
                                     TextView titleText, TextView subtitleText) {
        super(db, root, localFieldId);

        this.header = header;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
