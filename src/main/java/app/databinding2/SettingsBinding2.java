/*
 * Keeps final references to the controls of a card and fee settings layout: check boxes, a switch,
 * layouts and text views. CardBindingImpl fills them through the constructor by argument position,
 * so the view in each field is decided by the order of that call and not by the field name.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.RoundCheckBox;

public abstract class SettingsBinding2 extends ViewDataBinding {

    public final CheckBox checkBox;
    public final RoundCheckBox card0CheckBox;
    public final RoundCheckBox card3CheckBox;
    public final LinearLayout contentLayout;
    public final LinearLayout feeLayout;
    public final Switch ysfSwitch;
    public final TextView proxyTypeText;
    public final TextView creditText;
    public final TextView debitText;
    public final TextView scanText;
    public final TextView feeDebitText;
    public final TextView d0Text;
    public final TextView feeYsfText;

    /**
     * With four LinearLayout positions and seven TextView positions, a misordered call still
     * compiles. Each field simply takes the argument at its position.
     */
    public SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, RoundCheckBox card0CheckBox, RoundCheckBox card3CheckBox, View divider, LinearLayout contentLayout, LinearLayout summaryLayout, LinearLayout feeLayout, LinearLayout topLayout, Switch ysfSwitch, TextView proxyTypeText, TextView creditText, TextView debitText, TextView scanText, TextView feeDebitText, TextView d0Text, TextView feeYsfText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.card0CheckBox = card0CheckBox;
        this.card3CheckBox = card3CheckBox;
        this.contentLayout = contentLayout;
        this.feeLayout = feeLayout;
        this.ysfSwitch = ysfSwitch;
        this.proxyTypeText = proxyTypeText;
        this.creditText = creditText;
        this.debitText = debitText;
        this.scanText = scanText;
        this.feeDebitText = feeDebitText;
        this.d0Text = d0Text;
        this.feeYsfText = feeYsfText;
    }


}
