/*
 * Keeps public final references to the views of a refreshable list screen. These are a clearable
 * edit field, a refresh header and refresh layout, a load-more list, a second list, a selector, a
 * status text, an image and a divider view. The constructor passes the binding component, root and
 * local field count to ViewDataBinding, then stores each view.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SwipeListBinding extends ViewDataBinding {
  // UI controls (layouts with IDs) processed by binding

  public final View divider;
  public final ImageView emptyImage;
  public final LinearLayout llLayout;
  public final LinearLayout contentLayout;
  public final LoadMoreRecyclerView recyclerView;
  public final MaterialHeader header;
  public final RecyclerView rvType;
  public final RelativeLayout rlSelector;
  public final SmartRefreshLayout swipeLayout;
  public final TextView tvStatus;
  public final ClearEditText etQuery;
  /**
   * llLayout and contentLayout are adjacent LinearLayout parameters, so passing them swapped still
   * compiles but binds each field to the other view.
   */
  public SwipeListBinding(Object bindingComponent, View root, int localFieldCount,
      ClearEditText etQuery, MaterialHeader header, ImageView ivForBindingRatio,
      LinearLayout llLayout, LinearLayout contentLayout, LoadMoreRecyclerView recyclerView,
      RelativeLayout rlSelector, RecyclerView rvType, SmartRefreshLayout swipeLayout,
      TextView tvStatus, View view2) {
    super(bindingComponent, root, localFieldCount);
    // divider takes the last argument, view2, and emptyImage takes ivForBindingRatio.
    this.divider = view2;
    this.emptyImage = ivForBindingRatio;
    this.llLayout = llLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.header = header;
    this.rvType = rvType;
    this.rlSelector = rlSelector;
    this.swipeLayout = swipeLayout;
    this.tvStatus = tvStatus;
    this.etQuery = etQuery;
  }
}
