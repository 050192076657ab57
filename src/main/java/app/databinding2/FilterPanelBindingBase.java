/*
 * Holds final references to the filter panel's views: an app bar, an OK button, a select-all
 * checkbox, a query field, a refresh header, an image view, two LinearLayouts, a load-more list,
 * the refresh layout, a TerminalView and a TextView. FilterPanelBinding is the concrete subclass
 * that finds these views and calls the constructor. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding before it assigns the views, since Java
 * requires the super call first.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.TerminalView;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FilterPanelBindingBase extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final ClearEditText etQuery;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final TerminalView tmTrans;

  @NonNull
  public final TextView tvSelected;

  /**
   * Parameters run in alphabetical order of the view names. llBottom and llFilter share a type, as
   * do tvProxyType and tvSelected, so a caller that swaps either pair still compiles but binds the
   * wrong view.
   */
  public FilterPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Button btnOk, CheckBox cbAll, CoordinatorLayout cdLayout,
      ClearEditText etQuery, MaterialHeader header, ImageView ivFilter, LinearLayout llBottom,
      LinearLayout llFilter, LoadMoreRecyclerView recyclerView, SmartRefreshLayout swipeLayout,
      TerminalView tmTrans, TextView tvProxyType, TextView tvSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnOk = btnOk;
    this.cbAll = cbAll;
    this.etQuery = etQuery;
    this.header = header;
    this.ivFilter = ivFilter;
    this.llBottom = llBottom;
    this.llFilter = llFilter;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.tmTrans = tmTrans;
    this.tvSelected = tvSelected;
  }
}
