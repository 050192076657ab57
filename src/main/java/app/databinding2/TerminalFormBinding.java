/*
 * Base for a terminal range form binding. It stores two ClearEditText fields, a container layout,
 * a TerminalView and an ok TextView given by a subclass, after forwarding db, root and the
 * observed-field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.TerminalView;

public abstract class TerminalFormBinding extends ViewDataBinding {

    public final ClearEditText etEnd;
    public final ClearEditText etStart;
    public final LinearLayout llLayout;
    public final TerminalView terminalView;
    public final TextView okButton;

    /**
     * Parameter order must match the callers. TerminalTransBinding passes slot 4 (et_end) first,
     * slot 3 (et_start) second, and its root view, slot 0, as llLayout.
     */
    public TerminalFormBinding(Object db, View root, int localFieldId, ClearEditText etEnd, ClearEditText etStart,
                                  LinearLayout llLayout, TerminalView terminalView, TextView okButton, TextView
                                          proxyTypeText) {
        super(db, root, localFieldId);

        this.etEnd = etEnd;
        this.etStart = etStart;
        this.llLayout = llLayout;
        this.terminalView = terminalView;
        this.okButton = okButton;
    }

}
