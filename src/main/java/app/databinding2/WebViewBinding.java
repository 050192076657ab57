/*
 * Binds a layout with a title, a time label and a DWebView to WebBindingBase. sViewsWithIds gives
 * three views slots 2 to 4, mapBindings fills a 5-slot array, and the array constructor passes
 * those three to the base while keeping slot 0, the root RelativeLayout, and slot 1, a
 * LinearLayout. A long of dirty bits under synchronized(this) is set by invalidateAll and
 * onChangeViewModel, read by hasPendingBindings and cleared by executeBindings.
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

public class WebViewBinding extends WebBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Index of each listed view in the bindings array.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 are not listed; mapBindings fills them from tags the constructor clears
    // afterwards.
    sViewsWithIds.put(R.id.tv_title_web, 2);
    sViewsWithIds.put(R.id.tv_time, 3);
    sViewsWithIds.put(R.id.web_view, 4);
  }

  // views
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Slot 1, a LinearLayout kept here rather than in the base.
   */
  @NonNull
  public final LinearLayout llRoot;

  // dirty flag
  public long mDirtyFlags = -1L;

  public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is slot 0 plus the highest listed slot, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes tvTime, tvTitleWeb, webView, so slots go 3, 2, 4; both first two are
    // TextViews, so swapping them compiles but binds the title as the time.
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (wendu.dsbridge.DWebView) bindings[4]
      );
    // Slot 0 is the root; its tag and slot 1's are cleared once read.
    this.rlRoot = (android.widget.RelativeLayout) bindings[0];
    this.rlRoot.setTag(null);
    this.llRoot = (android.widget.LinearLayout) bindings[1];
    this.llRoot.setTag(null);
    setRootTag(root);
    // Last, so the rebind it schedules sees every field set.
    invalidateAll();
  }
  /**
   * Writes exactly 0x2, dropping a pending 0x1, then requests a rebind outside the lock.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  /**
   * True for nonzero flags such as 0x2 after construction, false only after executeBindings.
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
   * Only variable id 7 is accepted, cast to FeeModel and answered true; other ids return false,
   * and a non-null value of another type throws ClassCastException.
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
   * Field 0 is the only observable slot, matching the count of 1 given to the base.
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
   * fieldId 0 ORs in 0x1 and returns true so a rebind can be scheduled; any other id returns false
   * with the flags unchanged.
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
   * Clears all bits under the lock without touching a view, so hasPendingBindings is false until
   * the next invalidation.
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
