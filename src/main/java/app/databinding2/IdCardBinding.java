/*
 * Holds a form layout's views in final fields, set once by the constructor: two text inputs, two
 * images with their status labels, and a tvNext label.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.ClearEditText;

public abstract class IdCardBinding extends ViewDataBinding {
  public final ClearEditText etId;

  public final ClearEditText etName;

  public final ImageView ivId;

  public final ImageView ivIdBack;

  public final TextView tvIdBackStatus;

  public final TextView tvIdStatus;

  public final TextView tvNext;

  /**
   * etId and etName share a type, as do ivId and ivIdBack and the three TextViews, so only
   * argument order keeps each field on its own view.
   */
  public IdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etId, ClearEditText etName, ImageView ivId,
      ImageView ivIdBack, NestedScrollView nsView, TextView tvIdBackStatus,
      TextView tvIdStatus, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etId = etId;
    this.etName = etName;
    this.ivId = ivId;
    this.ivIdBack = ivIdBack;
    this.tvIdBackStatus = tvIdBackStatus;
    this.tvIdStatus = tvIdStatus;
    this.tvNext = tvNext;
  }
}
