/*
 * Holds public final references to the views of a chart-and-list screen. These are a pie chart,
 * three TerminalViews, a refreshable load-more list and four text views. It also has a mutable
 * PosTotalModel slot. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, then stores the views it keeps.
 */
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

public abstract class TerminalPieBinding extends ViewDataBinding {
  // UI controls (layouts with IDs) processed by binding

  public final LoadMoreRecyclerView listView;
  public final MaterialHeader refreshHeader;
  public final PieView pieChart;
  public final SmartRefreshLayout refreshLayout;
  public final TerminalView terminalTop;
  public final TerminalView terminalBottom;
  public final TerminalView terminalMiddle;
  public final TextView dqDepositText;
  public final TextView dqDepositNoneText;
  public final TextView depositText;
  public final TextView depositNoneText;
  /**
   * This field is not final and this class never sets it, so it is null until assigned from
   * outside.
   */
  public PosTotalModel viewModel;
  /**
   * The arguments are positional, with runs of one type: four RelativeLayouts, three TerminalViews
   * and nine TextViews. Callers must keep this exact order.
   */
  public TerminalPieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, MaterialHeader refreshHeader,
      PieView pieChart, LoadMoreRecyclerView listView, RelativeLayout llLeft, RelativeLayout llRight,
      RelativeLayout rl1, RelativeLayout rl2, SmartRefreshLayout refreshLayout,
      TerminalView terminalTop, TerminalView terminalBottom, TerminalView terminalMiddle,
      TextView tvCountIternetForBindingRatio, TextView tvCountLandForBindingRatio,
      TextView tvCountForBindingRatio, TextView dqDepositNoneText, TextView tvForth, TextView depositText,
      TextView depositNoneText, TextView tvTip, TextView tvHeadTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.refreshHeader = refreshHeader;
    this.pieChart = pieChart;
    this.refreshLayout = refreshLayout;
    // terminalTop, terminalBottom and terminalMiddle are all TerminalView; swapping their arguments
    // compiles but binds the wrong views.
    this.terminalTop = terminalTop;
    this.terminalBottom = terminalBottom;
    this.terminalMiddle = terminalMiddle;
    // dqDepositText takes tvCountLandForBindingRatio, not the neighbouring tvCount arguments.
    this.dqDepositText = tvCountLandForBindingRatio;
    this.dqDepositNoneText = dqDepositNoneText;
    // depositText and depositNoneText get the arguments of the same names, which come after
    // tvForth.
    this.depositText = depositText;
    this.depositNoneText = depositNoneText;
  }
}
