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

/**
 * Base for the swipe list binding. Parameter order differs from field order, and callers must
 * follow the parameters.
 */
public abstract class SwipeListBinding extends ViewDataBinding {
  // UI controls (layouts with IDs) processed by binding

  public final View dividerView;
  public final ImageView imageView;
  public final LinearLayout layoutAmount;
  public final LinearLayout layoutList;
  public final LoadMoreRecyclerView listView;
  public final MaterialHeader mRefreshHeader;
  public final RecyclerView recyclerView;
  public final RelativeLayout rlListLayout;
  public final SmartRefreshLayout swipeLayout;
  public final TextView tvAmount;
  public final ClearEditText tvSearch;
  public SwipeListBinding(Object bindingComponent, View root, int localFieldCount,
      ClearEditText tvSearch, MaterialHeader mRefreshHeader, ImageView ivForBindingRatio,
      LinearLayout layoutAmount, LinearLayout layoutList, LoadMoreRecyclerView listView,
      RelativeLayout rlListLayout, RecyclerView recyclerView, SmartRefreshLayout swipeLayout,
      TextView tvAmount, View view2) {
    super(bindingComponent, root, localFieldCount);
    // dividerView takes the last argument, view2, and imageView takes ivForBindingRatio.
    this.dividerView = view2;
    this.imageView = ivForBindingRatio;
    this.layoutAmount = layoutAmount;
    this.layoutList = layoutList;
    this.listView = listView;
    this.mRefreshHeader = mRefreshHeader;
    this.recyclerView = recyclerView;
    this.rlListLayout = rlListLayout;
    this.swipeLayout = swipeLayout;
    this.tvAmount = tvAmount;
    this.tvSearch = tvSearch;
  }
}
