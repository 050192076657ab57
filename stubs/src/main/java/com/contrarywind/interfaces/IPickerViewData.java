// Stands in for Android-PickerView's IPickerViewData (com.contrarywind:Android-PickerView is served
// by no registry).
package com.contrarywind.interfaces;

/** An option that shows its own text in a picker; other options show toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
