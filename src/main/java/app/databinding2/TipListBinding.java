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

/**
 * Binds a layout with a query field, a refresh layout and header, a text view and a load-more list
 * to SearchHeaderBaseBinding. sViewsWithIds gives five views slots 2 to 6, mapBindings fills a
 * 7-slot array, and the array constructor passes those five up while keeping slot 0, the root
 * RelativeLayout, and slot 1, a LinearLayout. Dirty bits in one long, guarded by
 * synchronized(this), are set by invalidateAll and onChangeViewModel, reported by
 * hasPendingBindings and cleared by executeBindings.
 */
public class TipListBinding extends SearchHeaderBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Index of each listed view in the bindings array.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 are unlisted; mapBindings fills them from tags that the constructor clears.
    sViewsWithIds.put(R.id.et_query, 2);
    sViewsWithIds.put(R.id.swipe_layout, 3);
    sViewsWithIds.put(R.id.header, 4);
    sViewsWithIds.put(R.id.tv_tip, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
  }

  // views
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Slot 1, a LinearLayout held by this class next to the root.
   */
  @NonNull
  public final LinearLayout llRoot;

  // dirty flag
  public long mDirtyFlags = -1L;

  public TipListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is slot 0 plus the highest listed slot, 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public TipListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slots 2, 4, 6, 3 and 5 in the superclass constructor's parameter order; a slot
    // holding another class than its cast throws ClassCastException here.
    super(bindingComponent, root, 1
      , (com.velrorio.base.customview.ClearEditText) bindings[2]
      , (com.scwang.smartrefresh.header.MaterialHeader) bindings[4]
      , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindings[6]
      , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
      , (android.widget.TextView) bindings[5]
      );
    // Slot 0 is the root; it and slot 1 get their tags cleared once read.
    this.rlRoot = (android.widget.RelativeLayout) bindings[0];
    this.rlRoot.setTag(null);
    this.llRoot = (android.widget.LinearLayout) bindings[1];
    this.llRoot.setTag(null);
    setRootTag(root);
    // Runs after all assignments so the first rebind sees every view.
    invalidateAll();
  }
  /**
   * Sets the flags to exactly 0x2, replacing a pending 0x1, and requests a rebind outside the
   * lock.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  /**
   * True while any bit is set, such as 0x2 after construction; false only after executeBindings.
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
   * Only variable id 7 is accepted, cast to FeeModel and answered true; other ids give false, and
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
   * Field 0 is the only slot, matching the count of 1 passed to the superclass.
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
   * fieldId 0 sets bit 0x1 and returns true so ViewDataBinding can schedule a rebind; other ids
   * return false.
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
   * Resets the flags to 0 under the lock and updates no view.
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
