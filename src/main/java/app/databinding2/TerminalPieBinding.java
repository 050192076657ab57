package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.velrorio.base.customview.TerminalView;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrorio.base.customview.pieview.PieView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.model3.PosTotalModel;

/**
 * Base for the terminal pie binding. viewModel is not set in the constructor and stays null until
 * assigned.
 */
public abstract class TerminalPieBinding extends ViewDataBinding {
  // UI controls (layouts with IDs) processed by binding

  public final LoadMoreRecyclerView listView;
  public final MaterialHeader mRefreshHeader;
  public final PieView pieView;
  public final SmartRefreshLayout refreshLayout;
  public final TerminalView swipeLayout;
  public final TerminalView terminalView;
  public final TerminalView tvAmount;
  public final TextView tvCountLand;
  public final TextView tvFifth;
  public final TextView tvMonth;
  public final TextView tvMonthAmount;
  public PosTotalModel viewModel;
  /**
   * Only the named fields keep their views; every parameter still fixes a position the caller must
   * fill.
   */
  public TerminalPieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, MaterialHeader mRefreshHeader,
      PieView pieView, LoadMoreRecyclerView listView, RelativeLayout llLeft, RelativeLayout llRight,
      RelativeLayout rl1, RelativeLayout rl2, SmartRefreshLayout refreshLayout,
      TerminalView swipeLayout, TerminalView terminalView, TerminalView tvAmount,
      TextView tvCountIternetForBindingRatio, TextView tvCountLandForBindingRatio,
      TextView tvCountForBindingRatio, TextView tvFifth, TextView tvForth, TextView tvMonth,
      TextView tvMonthAmount, TextView tvTip, TextView tvHeadTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.mRefreshHeader = mRefreshHeader;
    this.pieView = pieView;
    this.refreshLayout = refreshLayout;
    // swipeLayout, terminalView and tvAmount are all TerminalView; swapping their arguments
    // compiles but binds the wrong views.
    this.swipeLayout = swipeLayout;
    this.terminalView = terminalView;
    this.tvAmount = tvAmount;
    // tvCountLand takes tvCountLandForBindingRatio, not the neighbouring tvCount arguments.
    this.tvCountLand = tvCountLandForBindingRatio;
    this.tvFifth = tvFifth;
    this.tvMonth = tvMonth;
    this.tvMonthAmount = tvMonthAmount;
  }
}
