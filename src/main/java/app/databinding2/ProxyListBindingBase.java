/*
 * Holds final references to the views of a list screen: a query field, a refresh layout with its
 * header, a load-more list, two shadow or card containers, and two matching selector groups, each
 * built from outer and inner LinearLayouts, a RecyclerView, a TextView and a plain View. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding, then
 * stores each view passed in by a subclass. Nothing here reads or updates the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.ShadowLayout;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.cardview.CardView;

public abstract class ProxyListBindingBase extends ViewDataBinding {
  @NonNull
  public final ClearEditText etQuery;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final LinearLayout llSelectorRole;

  @NonNull
  public final LinearLayout llSelectorRoleInner;

  @NonNull
  public final LinearLayout llSelectorStatus;

  @NonNull
  public final LinearLayout llSelectorStatusInner;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvSelectorRole;

  @NonNull
  public final RecyclerView rvSelectorStatus;

  @NonNull
  public final ShadowLayout slLayout;

  @NonNull
  public final CardView slRoleLayout;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvSelectorRole;

  @NonNull
  public final TextView tvSelectorStatus;

  @NonNull
  public final View vRoleDown;

  @NonNull
  public final View vStatusDown;

  /**
   * Sixteen views follow the three ViewDataBinding arguments, in alphabetical order of their
   * names. Several share a type (four LinearLayouts, two RecyclerViews, two TextViews, two Views),
   * so a caller that swaps two of them still compiles but binds the wrong views.
   */
  public ProxyListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etQuery, MaterialHeader header, LinearLayout llSelectorRole, LinearLayout llSelectorRoleInner,
      LinearLayout llSelectorStatus, LinearLayout llSelectorStatusInner, LoadMoreRecyclerView recyclerView,
      RecyclerView rvSelectorRole, RecyclerView rvSelectorStatus, ShadowLayout slLayout, CardView slRoleLayout,
      SmartRefreshLayout swipeLayout, TextView tvSelectorRole, TextView tvSelectorStatus, View vRoleDown, View vStatusDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etQuery = etQuery;
    this.header = header;
    this.llSelectorRole = llSelectorRole;
    this.llSelectorRoleInner = llSelectorRoleInner;
    this.llSelectorStatus = llSelectorStatus;
    this.llSelectorStatusInner = llSelectorStatusInner;
    this.recyclerView = recyclerView;
    this.rvSelectorRole = rvSelectorRole;
    this.rvSelectorStatus = rvSelectorStatus;
    this.slLayout = slLayout;
    this.slRoleLayout = slRoleLayout;
    this.swipeLayout = swipeLayout;
    this.tvSelectorRole = tvSelectorRole;
    this.tvSelectorStatus = tvSelectorStatus;
    this.vRoleDown = vRoleDown;
    this.vStatusDown = vStatusDown;
  }
}
