/*
 * Binds a layout of three password fields and two text views to PasswordBindingBase. sViewsWithIds
 * gives six views slots 2 to 7, mapBindings fills an 8-slot array, and the array constructor
 * passes those six to the base while keeping slot 0, the root RelativeLayout, and slot 1, a
 * LinearLayout, as its own fields. Dirty bits in one long, changed only under synchronized(this),
 * connect invalidateAll and onChangeViewModel, which set bits, with hasPendingBindings, which
 * reports them, and executeBindings, which clears them.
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

public class PasswordChangeBinding extends PasswordBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Index of each listed view in the bindings array.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 have no entry; mapBindings fills them from the views' tags, which the
    // constructor clears after reading.
    sViewsWithIds.put(R.id.tv_soft_info, 2);
    sViewsWithIds.put(R.id.et_pwd, 3);
    sViewsWithIds.put(R.id.et_pwd_new, 4);
    sViewsWithIds.put(R.id.et_pwd_confirm, 5);
    sViewsWithIds.put(R.id.tv_forgot, 6);
    sViewsWithIds.put(R.id.tv_modify, 7);
  }

  // views
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Slot 1, a LinearLayout that this class keeps rather than the base.
   */
  @NonNull
  public final LinearLayout llRoot;

  // dirty flag
  public long mDirtyFlags = -1L;

  /**
   * 8 covers slot 0 through the highest listed slot, 7.
   */
  public PasswordChangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public PasswordChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slots 3, 5, 4, 6, 7 and 2 as etPwd, etPwdConfirm, etPwdNew, tvForgot, tvModify and
    // tvSoftInfo; slot order and parameter order differ, so both must be edited together.
    super(bindingComponent, root, 1
      , (com.velrorio.base.customview.PasswordEditText) bindings[3]
      , (com.velrorio.base.customview.PasswordEditText) bindings[5]
      , (com.velrorio.base.customview.PasswordEditText) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[2]
      );
    // Slot 0 is the root; its tag and slot 1's are cleared once the views are read.
    this.rlRoot = (android.widget.RelativeLayout) bindings[0];
    this.rlRoot.setTag(null);
    this.llRoot = (android.widget.LinearLayout) bindings[1];
    this.llRoot.setTag(null);
    setRootTag(root);
    // Comes after all fields are set so the first scheduled rebind finds every view.
    invalidateAll();
  }
  /**
   * Overwrites the flags with 0x2, dropping a pending 0x1, then requests a rebind outside the
   * lock.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  /**
   * True for any nonzero flags, for example 0x2 after construction, and false only once
   * executeBindings has reset them.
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
   * Only variable id 7 is accepted, cast to FeeModel and answered with true; other ids return
   * false, and a non-null value of another type throws ClassCastException.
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
   * Field 0 is the one observable slot, matching the count of 1 given to the base.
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
   * fieldId 0 sets bit 0x1 and returns true so ViewDataBinding schedules a rebind; any other field
   * id returns false and changes nothing.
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
   * Clears all bits under the lock without touching a view; hasPendingBindings then reports false
   * until the next invalidation.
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
