/*
 * Stores the views of a form as public final fields: a button, a round check box, a clearable edit
 * field, a password field and three text views. The constructor passes the binding component, root
 * and local field count to ViewDataBinding, then keeps seven of its eleven view arguments.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.PasswordEditText;
import com.velrorio.base.customview.RoundCheckBox;
import com.zentevia.cardview.CardView;

public abstract class PasswordFormBinding extends ViewDataBinding {
    // UI controls (layouts with IDs) processed by binding

    public final Button btnLogin;
    public final RoundCheckBox cbAgreement;
    public final ClearEditText etPhone;
    public final PasswordEditText etPwd;
    public final TextView tvAdvert;
    public final TextView tvForgetPwd;
    public final TextView tvHint;
    /**
     * The arguments are positional and four of them are TextViews. Swapping two TextViews still
     * compiles but puts the wrong view in a field.
     */
    public PasswordFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnLogin, RoundCheckBox cbAgreement, ClearEditText etPhone, PasswordEditText etPwd,
        ImageView ivForBindingRatio, RelativeLayout layout, CardView layoutForBindingRatio,
        TextView tvAdvert, TextView tvForgetPwd, TextView tvForgetRatio, TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.cbAgreement = cbAgreement;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.tvAdvert = tvAdvert;
        this.tvForgetPwd = tvForgetPwd;
        this.tvHint = tvHint;
    }
}
