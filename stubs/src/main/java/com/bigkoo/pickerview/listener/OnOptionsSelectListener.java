// Stands in for Android-PickerView's OnOptionsSelectListener (com.contrarywind:Android-PickerView
// is served by no registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Called on confirm with the selected index of each column; unused columns give 0. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
