/*
 * Holds typed references to a search layout with a status selector. The views are the query field,
 * a CardView around the selector, the outer and inner selector rows, the status text, the
 * vStatusDown view, the status list, and the refresh layout with its Material header and load-more
 * list. SearchSelectorBinding fills them from its mapped bindings array. The constructor first
 * hands the binding component, root and local field count to ViewDataBinding, then stores every
 * view in a public final field.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.cardview.CardView;

public abstract class SearchSelectorBaseBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText etQuery;
    @NonNull
    public final MaterialHeader header;
    @NonNull
    public final LinearLayout llSelectorStatus;
    @NonNull
    public final LinearLayout llSelectorStatusInner;
    @NonNull
    public final LoadMoreRecyclerView recyclerView;
    @NonNull
    public final RecyclerView rvSelectorStatus;
    @NonNull
    public final CardView slLayout;
    @NonNull
    public final SmartRefreshLayout swipeLayout;
    @NonNull
    public final TextView tvSelectorStatus;
    @NonNull
    public final View vStatusDown;
    /**
     * llSelectorStatus and llSelectorStatusInner share a type, so only their position tells them
     * apart. Swapping the arguments still compiles.
     */
    public SearchSelectorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditText etQuery
        , MaterialHeader header
        , LinearLayout llSelectorStatus
        , LinearLayout llSelectorStatusInner
        , LoadMoreRecyclerView recyclerView
        , RecyclerView rvSelectorStatus
        , CardView slLayout
        , SmartRefreshLayout swipeLayout
        , TextView tvSelectorStatus
        , View vStatusDown
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etQuery = etQuery;
        this.header = header;
        this.llSelectorStatus = llSelectorStatus;
        this.llSelectorStatusInner = llSelectorStatusInner;
        this.recyclerView = recyclerView;
        this.rvSelectorStatus = rvSelectorStatus;
        this.slLayout = slLayout;
        this.swipeLayout = swipeLayout;
        this.tvSelectorStatus = tvSelectorStatus;
        this.vStatusDown = vStatusDown;
    }
}
