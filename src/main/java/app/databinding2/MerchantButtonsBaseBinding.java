/*
 * Holds the three item views of a merchant button layout for a subclass to fill. The constructor
 * forwards the binding component, root and observed-field count to ViewDataBinding and stores the
 * views as public final fields.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.TerminalItemView;

public abstract class MerchantButtonsBaseBinding extends ViewDataBinding  {

    public MerchantButtonsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TerminalItemView tmAddMerchant, TerminalItemView tmModify, TerminalItemView tmQuery) {
        super(bindingComponent, root, localFieldCount);
        this.tmAddMerchant = tmAddMerchant;
        this.tmModify = tmModify;
        this.tmQuery = tmQuery;
    }

    public final TerminalItemView tmAddMerchant;

    public final TerminalItemView tmModify;

    public final TerminalItemView tmQuery;

}
