/*
 * Base for a card-entry layout binding. A subclass hands the nine views it found in the layout to
 * the constructor, which passes db, root and the observed-field count to ViewDataBinding and
 * assigns each view to its final field.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.BankCardEditText;

public abstract class CardInputBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final BankCardEditText etBankNo;
    public final ImageView ivBank;
    public final ImageView ivTips;
    public final TextView tvAgreement;
    public final TextView tvBankBranch;
    public final TextView tvBankStatus;
    public final TextView tvCity;
    public final TextView tvNext;

    /**
     * Views are matched by position: tvAgreement through tvNext are five TextViews in a row, so a
     * caller that swaps two of them still compiles but binds the wrong views.
     */
    public CardInputBinding(Object db, View root, int localFieldId, CheckBox checkBox, BankCardEditText etBankNo,
                               ImageView ivBank, ImageView ivTips, TextView tvAgreement, TextView tvBankBranch, TextView tvBankStatus,
                               TextView tvCity, TextView tvNext) {
        super(db, root, localFieldId);

        this.checkBox = checkBox;
        this.etBankNo = etBankNo;
        this.ivBank = ivBank;
        this.ivTips = ivTips;
        this.tvAgreement = tvAgreement;
        this.tvBankBranch = tvBankBranch;
        this.tvBankStatus = tvBankStatus;
        this.tvCity = tvCity;
        this.tvNext = tvNext;
    }

}
