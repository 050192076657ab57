/*
 * Holds the views of a list screen in final fields: an app bar, a query field, a filter icon, a
 * pull-to-refresh layout with its header, a load-more list, the cbAll checkbox, a tvSelected label
 * and a btnOk button. The constructor receives the views the subclass extracts, in a fixed order,
 * and assigns the fields once.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.TerminalView;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ProxyFilterBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final Button btnOk;

  public final CheckBox cbAll;

  public final ClearEditText etQuery;

  public final MaterialHeader header;

  public final ImageView ivFilter;

  public final LinearLayout bottomLayout;

  public final LoadMoreRecyclerView recyclerView;

  public final SmartRefreshLayout swipeLayout;

  public final TerminalView proxyTypeText;

  public final TextView tvSelected;

  /**
   * The two LinearLayouts (llFilter, then bottomLayout) and the two trailing TextViews (textView,
   * then tvSelected) are told apart only by position, so reordering these arguments still
   * compiles.
   */
  public ProxyFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, Button btnOk, CheckBox cbAll,
      CoordinatorLayout cdLayout, ClearEditText etQuery, MaterialHeader header,
      ImageView ivFilter, LinearLayout llFilter, LinearLayout bottomLayout,
      LoadMoreRecyclerView recyclerView, SmartRefreshLayout swipeLayout, TerminalView proxyTypeText,
      TextView textView, TextView tvSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnOk = btnOk;
    this.cbAll = cbAll;
    this.etQuery = etQuery;
    this.header = header;
    this.ivFilter = ivFilter;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.proxyTypeText = proxyTypeText;
    this.tvSelected = tvSelected;
  }
}
