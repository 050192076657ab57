/*
 * Holds a time-range filter's start and end text fields, its LinearLayout, a TerminalView and a
 * label, each assigned once after ViewDataBinding is initialized.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.TerminalView;

public abstract class BaseTimeRangeBinding extends ViewDataBinding {

    public final com.velrorio.base.customview.ClearEditText etEnd;
    public final com.velrorio.base.customview.ClearEditText etStart;
    public final LinearLayout llLayout;
    public final com.velrorio.base.customview.TerminalView terminalView;
    public final TextView typeText;

    /**
     * Both text fields are ClearEditText, so argument order alone decides which is which.
     * TimeRangeSheetBinding passes slot 4 (R.id.et_end) first and slot 3 (R.id.et_start) second.
     */
    public BaseTimeRangeBinding(Object bindingComponent, View root, int localFieldCount, ClearEditText etEnd, ClearEditText etStart, LinearLayout llFilter, TerminalView tmTrans, TextView typeText, TextView okText) {
        super(bindingComponent, root, localFieldCount);
        this.etEnd = etEnd;
        this.etStart = etStart;
        // The parameter named llFilter is stored as llLayout, and subclasses reach it under
        // that name.
        this.llLayout = llFilter;
        this.terminalView = tmTrans;
        this.typeText = typeText;
    }
}
