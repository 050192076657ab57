/*
 * Abstract data binding holder for a searchable, refreshable list screen: a query field, a status
 * area with icon and text, a SmartRefreshLayout with a MaterialHeader around a
 * LoadMoreRecyclerView, and a type selector with its own RecyclerView and background view. Each
 * field is set once by the constructor from views that SearchListBindingImpl maps out of the
 * inflated layout.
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

public abstract class SearchListBinding extends ViewDataBinding {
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
     * vBg is typed as a plain View, so any view class in the layout can fill it.
     */
    @NonNull
    public final View vBg;

    /**
     * Parameters are in alphabetical field order, not layout order; the subclass picks each one
     * out of its bindings array by slot, so adding a view means editing both parameter lists
     * together.
     */
    public SearchListBinding(Object bindingComponent, View root, int localFieldCount,
                             ClearEditText etQuery,
                             MaterialHeader header,
                             ImageView ivStatus,
                             LinearLayout llLayout,
                             LinearLayout llStatus,
                             LoadMoreRecyclerView recyclerView,
                             RelativeLayout rlSelector,
                             RecyclerView rvType,
                             SmartRefreshLayout swipeLayout,
                             TextView tvStatus,
                             View vBg) {
        super(bindingComponent, root, localFieldCount);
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
        this.vBg = vBg;
    }
}
