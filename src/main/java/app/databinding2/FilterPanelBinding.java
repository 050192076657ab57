/*
 * Binds a layout with a refresh header, app bar, query field, load-more list and bottom bar to
 * FilterPanelBindingBase. The static table gives thirteen view ids slots 1 to 13, the two-argument
 * constructor has mapBindings collect the views into a 14-slot array, and the array constructor
 * passes them to the base with slot 0, the root, as swipeLayout. One long of dirty bits, read and
 * written under synchronized(this), links the other methods: invalidateAll and onChangeViewModel
 * set bits, hasPendingBindings reports them, and executeBindings clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

public class FilterPanelBinding extends FilterPanelBindingBase {
  /**
   * Null, so mapBindings has no included sub-layouts to expand for this layout.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a view id to its index in the bindings array; slot 0 has no entry because the constructor
   * reads it as the root SmartRefreshLayout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.cd_layout, 2);
    sViewsWithIds.put(R.id.app_bar_layout, 3);
    sViewsWithIds.put(R.id.ll_filter, 4);
    sViewsWithIds.put(R.id.iv_filter, 5);
    sViewsWithIds.put(R.id.tm_trans, 6);
    sViewsWithIds.put(R.id.tv_proxy_type, 7);
    sViewsWithIds.put(R.id.et_query, 8);
    sViewsWithIds.put(R.id.recyclerView, 9);
    sViewsWithIds.put(R.id.ll_bottom, 10);
    sViewsWithIds.put(R.id.cb_all, 11);
    sViewsWithIds.put(R.id.tv_selected, 12);
    sViewsWithIds.put(R.id.btn_ok, 13);
  }

  // dirty flag
  public long mDirtyFlags = -1L;

  public FilterPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the array length, slot 0 plus the highest listed slot 13, so adding a view means both
    // a new table entry and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public FilterPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, one observable slot that onFieldChange handles as field 0.
    // The casts must follow the base constructor's parameter order, and a slot holding a view of
    // another class throws ClassCastException here.
    super(bindingComponent, root, 1
      , (com.google.android.material.appbar.AppBarLayout) bindings[3]
      , (android.widget.Button) bindings[13]
      , (android.widget.CheckBox) bindings[11]
      , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
      , (com.velrorio.base.customview.ClearEditText) bindings[8]
      , (com.scwang.smartrefresh.header.MaterialHeader) bindings[1]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.LinearLayout) bindings[10]
      , (android.widget.LinearLayout) bindings[4]
      , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindings[9]
      , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
      , (com.velrorio.base.customview.TerminalView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[12]
      );
    // Clears the tag the root carried from inflation after mapBindings has read it; setRootTag
    // then records this binding on the root so it can be looked up from that view.
    this.swipeLayout.setTag(null);
    setRootTag(root);
    // Runs after every view field is assigned, so the first rebind it schedules sees a complete
    // binding.
    invalidateAll();
  }
  /**
   * Sets the flags to exactly 0x2, bit 1, so a pending 0x1 is replaced, then asks for a rebind
   * outside the lock.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  /**
   * Reads the flags under the same lock the writers hold: 0x1 after a model field change or 0x2
   * after invalidateAll both give true, and only 0, after executeBindings, gives false.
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
   * Accepts only variable id 40 and answers true; any other id gives false so the caller knows the
   * variable is not used by this layout. A non-null value that is not a DeviceModel throws
   * ClassCastException at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (40 == variableId) {
      setViewModel((app.model3.DeviceModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable app.model3.DeviceModel ViewModel) {
  }
  /**
   * Local field 0 is the only slot, matching the count of 1 passed to the base; any other id falls
   * through to false.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((app.model3.DeviceModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 sets bit 0x1 and returns true, which lets ViewDataBinding schedule a rebind;
   * other field ids return false and leave the flags as they were.
   */
  public final boolean onChangeViewModel(app.model3.DeviceModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Resets every dirty bit to 0 under the lock and updates no view, so hasPendingBindings stays
   * false until the next invalidateAll or field change.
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
