/*
 * Data binding base for a layout with a single ZXingView scanner view, kept in a final field that
 * the generated implementation fills.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.zxing.ZXingView;

public abstract class ZxingViewBinding extends ViewDataBinding {
  @NonNull
  public final ZXingView zxingView;

  public ZxingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZXingView zxingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zxingView = zxingView;
  }
}
