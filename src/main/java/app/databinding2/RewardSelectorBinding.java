/*
 * Abstract base binding for a selection screen built from a refresh header and layout, an app bar,
 * a query field, a load-more list, a TerminalView, a check box, a button, an image and text views.
 * The subclass casts each view from its slot array and passes it in. The constructor keeps eleven
 * of them as final fields for direct access and forwards localFieldCount to ViewDataBinding. It
 * holds no model or dirty-flag state.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RewardSelectorBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final android.widget.Button btnOk;

    @NonNull
    public final android.widget.CheckBox cbAll;

    @NonNull
    public final com.velrorio.base.customview.ClearEditText etQuery;

    @NonNull
    public final com.scwang.smartrefresh.header.MaterialHeader header;

    @NonNull
    public final android.widget.ImageView ivFilter;

    @NonNull
    public final android.widget.LinearLayout llFilter;

    @NonNull
    public final com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeLayout;

    @NonNull
    public final com.velrorio.base.customview.TerminalView tmTrans;

    @NonNull
    public final android.widget.TextView tvSelected;

    /**
     * Parameters are in alphabetical order of the view names (appBarLayout, btnOk, cbAll,
     * cdLayout, … tvSelected), and the subclass must pass its slots in exactly this order.
     */
    public RewardSelectorBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull com.google.android.material.appbar.AppBarLayout appBarLayout, @NonNull android.widget.Button btnOk, @NonNull android.widget.CheckBox cbAll, @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout cdLayout, @NonNull com.velrorio.base.customview.ClearEditText etQuery, @NonNull com.scwang.smartrefresh.header.MaterialHeader header, @NonNull android.widget.ImageView ivFilter, @NonNull android.widget.LinearLayout llBottom, @NonNull android.widget.LinearLayout llFilter, @NonNull com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView recyclerView, @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout swipeLayout, @NonNull com.velrorio.base.customview.TerminalView tmTrans, @NonNull android.widget.TextView tvProxyType, @NonNull android.widget.TextView tvSelected) {
        // localFieldCount sizes the base class's table of observed objects; ProxySelectBindingImpl
        // passes 1.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnOk = btnOk;
        this.cbAll = cbAll;
        this.etQuery = etQuery;
        this.header = header;
        this.ivFilter = ivFilter;
        this.llFilter = llFilter;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.tmTrans = tmTrans;
        this.tvSelected = tvSelected;
    }

}
