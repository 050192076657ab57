/*
 * Abstract base for the agent list layout binding. It gives screens direct, typed access to the
 * refresh header and layout, the load-more list, seven TerminalView views and two text views. The
 * subclass casts each view from its slot array and passes it in, and this class only stores the
 * views and forwards the local field count to ViewDataBinding. It declares no variables and no
 * bind logic.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AgentListBinding extends ViewDataBinding {

    @NonNull
    public final com.scwang.smartrefresh.header.MaterialHeader header;

    @NonNull
    public final com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeLayout;

    /**
     * The seven TerminalView fields share one type, so only the constructor argument order tells
     * them apart. Swapping two arguments would compile and silently bind the wrong view.
     */
    @NonNull
    public final com.velrorio.base.customview.TerminalView tmAll;

    @NonNull
    public final com.velrorio.base.customview.TerminalView tmPos;

    @NonNull
    public final com.velrorio.base.customview.TerminalView tmPosDq;

    @NonNull
    public final com.velrorio.base.customview.TerminalView tmPosDqDeposit;

    @NonNull
    public final com.velrorio.base.customview.TerminalView tmPosDqNone;

    @NonNull
    public final com.velrorio.base.customview.TerminalView tmPosTradDeposit;

    @NonNull
    public final com.velrorio.base.customview.TerminalView tmPosTradNone;

    @NonNull
    public final android.widget.TextView tvAgentName;

    @NonNull
    public final android.widget.TextView tvAgentNo;

    /**
     * Parameters are in alphabetical order of the view names (appBarLayout, cdLayout, header, …
     * tvAgentNo), and the subclass must pass its slots in exactly this order.
     */
    public AgentListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull com.google.android.material.appbar.AppBarLayout appBarLayout, @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout cdLayout, @NonNull com.scwang.smartrefresh.header.MaterialHeader header, @NonNull com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView recyclerView, @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout swipeLayout, @NonNull com.velrorio.base.customview.TerminalView tmAll, @NonNull com.velrorio.base.customview.TerminalView tmPos, @NonNull com.velrorio.base.customview.TerminalView tmPosDq, @NonNull com.velrorio.base.customview.TerminalView tmPosDqDeposit, @NonNull com.velrorio.base.customview.TerminalView tmPosDqNone, @NonNull com.velrorio.base.customview.TerminalView tmPosTradDeposit, @NonNull com.velrorio.base.customview.TerminalView tmPosTradNone, @NonNull android.widget.TextView tvAgentName, @NonNull android.widget.TextView tvAgentNo) {
        // localFieldCount sizes the base class's table of observed objects; AgentListBindingImpl
        // passes 1.
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.tmAll = tmAll;
        this.tmPos = tmPos;
        this.tmPosDq = tmPosDq;
        this.tmPosDqDeposit = tmPosDqDeposit;
        this.tmPosDqNone = tmPosDqNone;
        this.tmPosTradDeposit = tmPosTradDeposit;
        this.tmPosTradNone = tmPosTradNone;
        this.tvAgentName = tvAgentName;
        this.tvAgentNo = tvAgentNo;
    }

}
