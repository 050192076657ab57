/*
 * Holds final references to a refresh header, a load-more list and the SmartRefreshLayout around
 * them for ViewDataBinding subclasses such as SwipeHeaderListBinding, which supplies the three
 * views; the constructor forwards component, root and field count to ViewDataBinding before
 * storing them.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SwipeListBindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  public SwipeListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialHeader header, LoadMoreRecyclerView recyclerView, SmartRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }
}
