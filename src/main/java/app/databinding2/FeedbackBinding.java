/*
 * Abstract data binding holder for a feedback form layout, exposing the confirm button, the
 * feedback text field and the phone field; FeedbackBindingImpl looks the views up and passes them
 * in.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.ClearEditText;

public abstract class FeedbackBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText etFeedback;
    @NonNull
    public final ClearEditText etPhone;

    /**
     * localFieldCount reaches ViewDataBinding, which sizes its observable-listener slots from it.
     */
    public FeedbackBinding(Object bindingComponent, View root, int localFieldCount,
                           Button btnConfirm,
                           EditText etFeedback,
                           ClearEditText etPhone) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etFeedback = etFeedback;
        this.etPhone = etPhone;
    }
}
