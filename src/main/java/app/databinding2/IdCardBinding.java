package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.ClearEditText;

/**
 * Holds the ID card screen's views as final fields, each set once in the constructor. The nsView
 * argument is accepted but kept in no field.
 */
public abstract class IdCardBinding extends ViewDataBinding {
  public final ClearEditText idNumberEdit;

  public final ClearEditText nameEdit;

  public final ImageView idFrontImage;

  public final ImageView idBackImage;

  public final TextView idBackStatusText;

  public final TextView idStatusText;

  public final TextView nextText;

  public IdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText idNumberEdit, ClearEditText nameEdit, ImageView idFrontImage,
      ImageView idBackImage, NestedScrollView nsView, TextView idBackStatusText,
      TextView idStatusText, TextView nextText) {
    // The superclass must be set up before any field is assigned. _localFieldCount sizes the table
    // of observed variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.idNumberEdit = idNumberEdit;
    this.nameEdit = nameEdit;
    this.idFrontImage = idFrontImage;
    this.idBackImage = idBackImage;
    this.idBackStatusText = idBackStatusText;
    this.idStatusText = idStatusText;
    this.nextText = nextText;
  }
}
