/*
 * Abstract data binding holder for a union detail screen: a pull-to-refresh SmartRefreshLayout
 * with MaterialHeader, manage and expand rows, three text views for slave-alliance, customer and
 * sub-alliance values, and the bound UnionModel. UnionDetailBindingImpl supplies the views and
 * fills the three text views from viewModel.unionDetail.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.model3.UnionModel;

public abstract class UnionDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flLayout;
    @NonNull
    public final MaterialHeader header;
    @NonNull
    public final RelativeLayout rlUnionExpand;
    @NonNull
    public final RelativeLayout rlUnionManage;
    @NonNull
    public final SmartRefreshLayout swipeLayout;
    /**
     * tvSlaveAlliance, tvCustomer and tvSubAlliance are the only views whose text the subclass
     * sets.
     */
    @NonNull
    public final TextView tvSlaveAlliance;
    @NonNull
    public final TextView tvCustomer;
    @NonNull
    public final TextView tvSubAlliance;

    /**
     * Set by UnionDetailBindingImpl.setViewModel and read by its executeBindings; null makes the
     * three text views show no text.
     */
    public UnionModel viewModel;

    /**
     * localFieldCount must be at least 1 for the subclass to register viewModel in slot 0.
     */
    public UnionDetailBinding(Object bindingComponent, View root, int localFieldCount,
                              FrameLayout flLayout,
                              MaterialHeader header,
                              NestedScrollView nsView,
                              RelativeLayout rlExpandInner,
                              RelativeLayout rlManage,
                              RelativeLayout rlUnionExpand,
                              RelativeLayout rlUnionManage,
                              SmartRefreshLayout swipeLayout,
                              TextView tvSlaveAlliance,
                              TextView tvExpand,
                              TextView tvManage,
                              TextView tvCustomer,
                              TextView tvSubAlliance) {
        super(bindingComponent, root, localFieldCount);
        this.flLayout = flLayout;
        this.header = header;
        this.rlUnionExpand = rlUnionExpand;
        this.rlUnionManage = rlUnionManage;
        this.swipeLayout = swipeLayout;
        this.tvSlaveAlliance = tvSlaveAlliance;
        this.tvCustomer = tvCustomer;
        this.tvSubAlliance = tvSubAlliance;
    }
}
