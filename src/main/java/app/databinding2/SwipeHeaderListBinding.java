/*
 * Binds a pull-to-refresh list layout to SwipeListBindingBase. sViewsWithIds puts the refresh
 * layout, its header and the load-more list in slots 2 to 4, mapBindings fills a 5-slot array, and
 * the array constructor passes slots 3, 4 and 2 to the base as header, recyclerView and
 * swipeLayout while keeping slot 0, the root RelativeLayout, and slot 1, a LinearLayout. A long of
 * dirty bits guarded by synchronized(this) is set by invalidateAll and onChangeViewModel, reported
 * by hasPendingBindings and cleared by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class SwipeHeaderListBinding extends SwipeListBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Index of each listed view in the bindings array.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 are absent; mapBindings fills them from tags the constructor then clears.
    sViewsWithIds.put(R.id.swipe_layout, 2);
    sViewsWithIds.put(R.id.header, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }

  // views
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Slot 1, a LinearLayout this class keeps alongside the root.
   */
  @NonNull
  public final LinearLayout llRoot;

  // dirty flag
  public long mDirtyFlags = -1L;

  public SwipeHeaderListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is slot 0 plus the highest listed slot, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public SwipeHeaderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the base parameters header, recyclerView, swipeLayout, so slots go 3, 4, 2;
    // each type differs, so a mismatch shows as a ClassCastException or a compile error.
    super(bindingComponent, root, 1
      , (com.scwang.smartrefresh.header.MaterialHeader) bindings[3]
      , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindings[4]
      , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
      );
    // Slot 0 is the root; both it and slot 1 have their tags cleared after being read.
    this.rlRoot = (android.widget.RelativeLayout) bindings[0];
    this.rlRoot.setTag(null);
    this.llRoot = (android.widget.LinearLayout) bindings[1];
    this.llRoot.setTag(null);
    setRootTag(root);
    // Last step, so the first scheduled rebind sees all views assigned.
    invalidateAll();
  }
  /**
   * Writes exactly 0x2, dropping any pending 0x1, then requests a rebind outside the lock.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  /**
   * Nonzero flags, for example 0x2 right after construction, give true; 0 gives false.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  /**
   * Takes only variable id 7, cast to FeeModel and answered with true; other ids return false, and
   * a non-null value of another type throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (7 == variableId) {
      setViewModel((app.model3.FeeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable app.model3.FeeModel ViewModel) {
  }
  /**
   * Field 0 is the only slot, matching the count of 1 given to the base.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((app.model3.FeeModel) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 ORs in 0x1 and returns true so a rebind can be scheduled; other ids return false and
   * leave the flags alone.
   */
  public final boolean onChangeViewModel(app.model3.FeeModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Clears every bit under the lock without changing a view; hasPendingBindings is false
   * afterwards.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
