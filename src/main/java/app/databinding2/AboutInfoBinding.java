/*
 * Abstract data binding holder for an about screen layout, exposing its agreement, policy and
 * version text views; AboutInfoBindingImpl supplies the views from the inflated layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AboutInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvPolicy;
    @NonNull
    public final TextView tvVersion;

    /**
     * localFieldCount is forwarded to ViewDataBinding and sets how many observable slots the
     * binding can register.
     */
    public AboutInfoBinding(Object bindingComponent, View root, int localFieldCount,
                            TextView tvAgreement,
                            TextView tvPolicy,
                            TextView tvSoftInfo,
                            TextView tvVersion) {
        super(bindingComponent, root, localFieldCount);
        this.tvAgreement = tvAgreement;
        this.tvPolicy = tvPolicy;
        this.tvVersion = tvVersion;
    }
}
