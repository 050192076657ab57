/*
 * Abstract base binding for a phone-and-password form, giving typed access to a clearable phone
 * field, a password field and a hint text view. The constructor stores the three views and
 * forwards localFieldCount to ViewDataBinding; it has no variables or bind logic.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PasswordFormBinding2 extends ViewDataBinding {

    @NonNull
    public final com.velrorio.base.customview.ClearEditText etPhone;

    @NonNull
    public final com.velrorio.base.customview.PasswordEditText etPwd;

    @NonNull
    public final android.widget.TextView tvHint;

    public PasswordFormBinding2(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull com.velrorio.base.customview.ClearEditText etPhone, @NonNull com.velrorio.base.customview.PasswordEditText etPwd, @NonNull android.widget.TextView tvHint) {
        super(bindingComponent, root, localFieldCount);
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.tvHint = tvHint;
    }

}
