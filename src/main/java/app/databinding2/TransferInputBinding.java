/*
 * Keeps final references to the start and end inputs, the terminal view, the confirm text and the
 * root layout of a transfer form. TransferBindingImpl passes them by position after view mapping,
 * and the local field count goes to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.TerminalView;

public abstract class TransferInputBinding extends ViewDataBinding {


    public final ClearEditText endInput;
    public final ClearEditText startInput;
    public final LinearLayout rootLayout;
    public final TerminalView transTerminal;
    public final TextView okText;

    /**
     * The two ClearEditText positions come first, with endInput before startInput. Each is filled
     * from the argument at its position, whatever view that is.
     */
    public TransferInputBinding(Object _bindingComponent, View _root, int _localFieldCount, ClearEditText endInput, ClearEditText startInput, LinearLayout rootLayout, TerminalView transTerminal, TextView okText, TextView proxyTypeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endInput = endInput;
        this.startInput = startInput;
        this.rootLayout = rootLayout;
        this.transTerminal = transTerminal;
        this.okText = okText;
    }
}
