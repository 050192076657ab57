/*
 * Holds a refresh header layout's views in final fields, set once by the constructor, plus a
 * mutable mState model reference.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model3.BankCardModel;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshHeaderBinding extends ViewDataBinding {
  /**
   * Unlike the views, this field is public and not final; the constructor never assigns it, so it
   * stays null until something outside sets it.
   */
  public BankCardModel mState;

  public final MaterialHeader header;

  public final SmartRefreshLayout swipeLayout;

  public final TextView headerText;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView hintText;

  public final TextView noticeText;

  public final TextView actionText;

  /**
   * Six TextViews arrive in a row after swipeLayout, so argument order alone ties headerText
   * through actionText to their views.
   */
  public RefreshHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialHeader header, ImageView headerIcon,
      SmartRefreshLayout swipeLayout, TextView headerText, TextView titleText,
      TextView subtitleText, TextView hintText, TextView noticeText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.swipeLayout = swipeLayout;
    this.headerText = headerText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.noticeText = noticeText;
    this.actionText = actionText;
  }
}
