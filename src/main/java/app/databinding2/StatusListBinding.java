/*
 * Binds a layout with a query field, a refresh list and a selector overlay to
 * SearchListBaseBinding. sViewsWithIds gives ten views slots 2 to 11, mapBindings builds a 12-slot
 * array, and the array constructor passes those ten to the superclass while keeping slot 0, the
 * root RelativeLayout, and slot 1, a LinearLayout. One long of dirty bits, touched only under
 * synchronized(this), ties invalidateAll and onChangeViewModel, which set bits, to
 * hasPendingBindings, which reports them, and executeBindings, which clears them.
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

public class StatusListBinding extends SearchListBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its index in the bindings array.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 are not listed; mapBindings fills them from tags the constructor clears
    // afterwards.
    sViewsWithIds.put(R.id.et_query, 2);
    sViewsWithIds.put(R.id.ll_status, 3);
    sViewsWithIds.put(R.id.tv_status, 4);
    sViewsWithIds.put(R.id.iv_status, 5);
    sViewsWithIds.put(R.id.swipe_layout, 6);
    sViewsWithIds.put(R.id.header, 7);
    sViewsWithIds.put(R.id.recyclerView, 8);
    sViewsWithIds.put(R.id.rl_selector, 9);
    sViewsWithIds.put(R.id.v_bg, 10);
    sViewsWithIds.put(R.id.rv_role, 11);
  }

  // views
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Slot 1, a LinearLayout held by this class next to the root.
   */
  @NonNull
  public final LinearLayout llStatus2;

  // dirty flag
  public long mDirtyFlags = -1L;

  public StatusListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 spans slot 0 through the highest listed slot, 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public StatusListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slots 2, 7, 5, 3, 8, 9, 11, 6, 4 and 10 in that order, which must match the
    // superclass constructor's parameters; a view whose class differs from its cast throws
    // ClassCastException here.
    super(bindingComponent, root, 1
      , (com.velrorio.base.customview.ClearEditText) bindings[2]
      , (com.scwang.smartrefresh.header.MaterialHeader) bindings[7]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.LinearLayout) bindings[3]
      , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindings[8]
      , (android.widget.RelativeLayout) bindings[9]
      , (androidx.recyclerview.widget.RecyclerView) bindings[11]
      , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.view.View) bindings[10]
      );
    // Slot 0 is the root; its tag is cleared here and slot 1's just below.
    this.rlRoot = (android.widget.RelativeLayout) bindings[0];
    this.rlRoot.setTag(null);
    this.llStatus2 = (android.widget.LinearLayout) bindings[1];
    this.llStatus2.setTag(null);
    setRootTag(root);
    // Placed last so the rebind it schedules finds every field assigned.
    invalidateAll();
  }
  /**
   * Sets the flags to exactly 0x2, replacing any pending 0x1, and requests the rebind outside the
   * lock.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  /**
   * Any nonzero value, such as 0x1 or 0x2, means a rebind is still due; only 0 returns false.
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
   * Only variable id 54 is taken, cast to QrModel and answered with true; other ids give false,
   * and a non-null value of another class throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (54 == variableId) {
      setViewModel((app.model3.QrModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable app.model3.QrModel ViewModel) {
  }
  /**
   * Only local field 0 exists, matching the count of 1 passed up; other ids return false.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((app.model3.QrModel) object, fieldId);
    }
    return false;
  }
  /**
   * For fieldId 0 it ORs in 0x1 and returns true, letting ViewDataBinding schedule a rebind; other
   * field ids return false with the flags unchanged.
   */
  public final boolean onChangeViewModel(app.model3.QrModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Zeroes the flags under the lock and sets no view, so hasPendingBindings is false until the
   * next change.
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
