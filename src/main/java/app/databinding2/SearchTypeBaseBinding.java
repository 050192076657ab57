/*
 * Holds typed references to a search-by-type layout. The views are the query field, the llLayout
 * and status rows, the status text and icon, a selector area with a type list and background view,
 * and a refresh layout with a Material header and load-more list. SearchTypeBinding supplies the
 * views positionally. The constructor passes the binding component, root and local field count to
 * ViewDataBinding before storing each view in a public final field.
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

public abstract class SearchTypeBaseBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText etQuery;
    @NonNull
    public final MaterialHeader header;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final LinearLayout llLayout;
    @NonNull
    public final LinearLayout llStatus;
    @NonNull
    public final LoadMoreRecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlSelector;
    @NonNull
    public final RecyclerView rvType;
    @NonNull
    public final SmartRefreshLayout swipeLayout;
    @NonNull
    public final TextView tvStatus;
    /**
     * Typed as a plain View, so callers need a cast to reach any subclass-specific method.
     */
    @NonNull
    public final View vBackground;
    /**
     * Parameters are positional. llLayout and llStatus share a type, so swapping them compiles
     * but binds the wrong views.
     */
    public SearchTypeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditText etQuery
        , MaterialHeader header
        , ImageView ivStatus
        , LinearLayout llLayout
        , LinearLayout llStatus
        , LoadMoreRecyclerView recyclerView
        , RelativeLayout rlSelector
        , RecyclerView rvType
        , SmartRefreshLayout swipeLayout
        , TextView tvStatus
        , View vBackground
        ) {
        // The superclass constructor runs before any field below is set, so every field is null
        // while it runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.etQuery = etQuery;
        this.header = header;
        this.ivStatus = ivStatus;
        this.llLayout = llLayout;
        this.llStatus = llStatus;
        this.recyclerView = recyclerView;
        this.rlSelector = rlSelector;
        this.rvType = rvType;
        this.swipeLayout = swipeLayout;
        this.tvStatus = tvStatus;
        this.vBackground = vBackground;
    }
}
