package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.TerminalView;

public abstract class TerminalFormBinding extends ViewDataBinding {

    public final ClearEditText endInput;
    public final ClearEditText startInput;
    public final LinearLayout inputLayout;
    public final TerminalView terminalView;
    public final TextView okButton;

    /**
     * Parameter order must match the callers. TerminalTransBinding passes slot 4 (et_end) first,
     * slot 3 (et_start) second, and its root view, slot 0, as inputLayout.
     */
    public TerminalFormBinding(Object db, View root, int localFieldId, ClearEditText endInput, ClearEditText startInput,
                                  LinearLayout inputLayout, TerminalView terminalView, TextView okButton, TextView
                                          proxyTypeText) {
        super(db, root, localFieldId);

        this.endInput = endInput;
        this.startInput = startInput;
        this.inputLayout = inputLayout;
        this.terminalView = terminalView;
        this.okButton = okButton;
    }

}
