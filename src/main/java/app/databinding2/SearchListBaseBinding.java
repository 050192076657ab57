/*
 * Holds typed references to a searchable list layout. It has a query field, a status row with text
 * and icon, a selector area with a role list and background view, a refresh layout with a Material
 * header, and a load-more list. A subclass finds the views and passes them in the constructor's
 * parameter order. The constructor hands the binding component, root and local field count to
 * ViewDataBinding first, then stores each view in a public final field.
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

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SearchListBaseBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText etQuery;
    @NonNull
    public final MaterialHeader header;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final LinearLayout llStatus;
    @NonNull
    public final LoadMoreRecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlSelector;
    @NonNull
    public final RecyclerView rvRole;
    @NonNull
    public final SmartRefreshLayout swipeLayout;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final View vBackground;
    /**
     * Parameters are positional, and only the casts at the call site check types, so the argument
     * order must follow the names here.
     */
    public SearchListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditText etQuery
        , MaterialHeader header
        , ImageView ivStatus
        , LinearLayout llStatus
        , LoadMoreRecyclerView recyclerView
        , RelativeLayout rlSelector
        , RecyclerView rvRole
        , SmartRefreshLayout swipeLayout
        , TextView tvStatus
        , View vBackground
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etQuery = etQuery;
        this.header = header;
        this.ivStatus = ivStatus;
        this.llStatus = llStatus;
        this.recyclerView = recyclerView;
        this.rlSelector = rlSelector;
        this.rvRole = rvRole;
        this.swipeLayout = swipeLayout;
        this.tvStatus = tvStatus;
        this.vBackground = vBackground;
    }
}
