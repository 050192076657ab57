/*
 * Holds final references to one BankCardEditText and four TextViews, plus a public model field,
 * for a ViewDataBinding subclass to use. The constructor hands the binding component, root view
 * and local field count to ViewDataBinding, then stores each view it is given.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.model3.BankCardDetailModel;

import com.velrorio.base.customview.BankCardEditText;

public abstract class BankCardBindingBase extends ViewDataBinding {
  @NonNull
  public final BankCardEditText etBankNo;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOk;

  /**
   * Unlike the view fields, this is neither final nor marked non-null, so it stays null until some
   * code assigns it.
   */
  public BankCardDetailModel viewModel;

  public BankCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BankCardEditText etBankNo, TextView tvBank, TextView tvCity, TextView tvHint,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBankNo = etBankNo;
    this.tvBank = tvBank;
    this.tvCity = tvCity;
    this.tvHint = tvHint;
    this.tvOk = tvOk;
  }
}
