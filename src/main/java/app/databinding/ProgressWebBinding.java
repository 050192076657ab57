/*
 * Data binding base for a layout holding a progress bar and a DWebView, exposing both views as
 * final fields that the generated implementation fills from its mapped view array.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import wendu.dsbridge.DWebView;

public abstract class ProgressWebBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DWebView webView;

  public ProgressWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, DWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
