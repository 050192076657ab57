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

/**
 * Base for a proxy list binding with a search field, a refreshable list, role and selector lists,
 * and shadowed card containers.
 */
public abstract class ProxyListBindingBase extends ViewDataBinding {
  @NonNull
  public final ClearEditText etQuery;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvRole;

  @NonNull
  public final RecyclerView rvSelector;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vDivider;

  /**
   * There are four LinearLayouts, two RecyclerViews, two TextViews and two Views in a row. They
   * are told apart only by position, so callers must keep this exact order.
   */
  public ProxyListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etQuery, MaterialHeader header, LinearLayout llHeader, LinearLayout llFilter,
      LinearLayout llBottom, LinearLayout llTags, LoadMoreRecyclerView recyclerView,
      RecyclerView rvRole, RecyclerView rvSelector, ShadowLayout shadowLayout, CardView cardLayout,
      SmartRefreshLayout swipeLayout, TextView tvStatus, TextView tvTitle, View vBg, View vDivider) {
    // Every view field is final and is assigned once here, after the superclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.etQuery = etQuery;
    this.header = header;
    this.llHeader = llHeader;
    this.llFilter = llFilter;
    this.llBottom = llBottom;
    this.llTags = llTags;
    this.recyclerView = recyclerView;
    this.rvRole = rvRole;
    this.rvSelector = rvSelector;
    this.shadowLayout = shadowLayout;
    this.cardLayout = cardLayout;
    this.swipeLayout = swipeLayout;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vDivider = vDivider;
  }
}
