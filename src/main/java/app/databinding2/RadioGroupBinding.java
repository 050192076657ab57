package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the radio group binding. Callers pass all six views in this order.
 */
public abstract class RadioGroupBinding extends ViewDataBinding {
  // UI controls (layouts with IDs) processed by binding

  public final LinearLayout container;
  public final RadioGroup radioTab;
  public RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, FrameLayout mboundView1, RadioGroup radioTab,
      RadioButton rbFirst, RadioButton rbSecond, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only container and radioTab are kept as fields.
    this.container = container;
    this.radioTab = radioTab;
  }
}
