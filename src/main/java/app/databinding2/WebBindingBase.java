/*
 * Holds final references to two TextViews and a DWebView for a ViewDataBinding subclass;
 * WebViewBinding supplies them, and the constructor calls ViewDataBinding first.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import wendu.dsbridge.DWebView;

public abstract class WebBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleWeb;

  @NonNull
  public final DWebView webView;

  public WebBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTime, TextView tvTitleWeb, DWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.tvTitleWeb = tvTitleWeb;
    this.webView = webView;
  }
}
