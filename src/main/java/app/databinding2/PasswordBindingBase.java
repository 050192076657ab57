/*
 * Holds final references to three PasswordEditText fields and two TextViews for a ViewDataBinding
 * subclass. PasswordChangeBinding supplies the views, and the constructor forwards the component,
 * root and field count to ViewDataBinding before storing them.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.PasswordEditText;

public abstract class PasswordBindingBase extends ViewDataBinding {
  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final PasswordEditText etPwdConfirm;

  @NonNull
  public final PasswordEditText etPwdNew;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvModify;

  /**
   * etPwd, etPwdConfirm and etPwdNew share a type, so a caller that passes them out of this order
   * still compiles.
   */
  public PasswordBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      PasswordEditText etPwd, PasswordEditText etPwdConfirm, PasswordEditText etPwdNew,
      TextView tvForgot, TextView tvModify, TextView tvSoftInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
    this.etPwdConfirm = etPwdConfirm;
    this.etPwdNew = etPwdNew;
    this.tvForgot = tvForgot;
    this.tvModify = tvModify;
  }
}
