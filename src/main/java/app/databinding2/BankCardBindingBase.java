package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.model3.BankCardDetailModel;

import com.velrorio.base.customview.BankCardEditText;

/**
 * Base for a bank card entry binding: a card number field, an action text, an error text, a hint
 * text and a title.
 */
public abstract class BankCardBindingBase extends ViewDataBinding {
  @NonNull
  public final BankCardEditText etCardNo;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor does not set this field. It stays null until assigned.
   */
  public BankCardDetailModel mViewModel;

  /**
   * The four TextViews are told apart only by position.
   */
  public BankCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BankCardEditText etCardNo, TextView tvAction, TextView tvError, TextView tvHint,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCardNo = etCardNo;
    this.tvAction = tvAction;
    this.tvError = tvError;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }
}
