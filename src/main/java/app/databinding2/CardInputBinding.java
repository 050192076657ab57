package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.BankCardEditText;

/**
 * Holds the views of a card number entry form, supplied by subclasses in constructor order.
 */
public abstract class CardInputBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final BankCardEditText cardNoInput;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    /**
     * Five TextViews come in a row, so their order here alone decides which view each field refers
     * to. A swap compiles without complaint.
     */
    public CardInputBinding(Object db, View root, int localFieldId, CheckBox checkBox, BankCardEditText cardNoInput,
                               ImageView iconView, TextView titleText, TextView firstText, TextView secondText,
                               TextView thirdText, TextView fourthText) {
        super(db, root, localFieldId);

        this.checkBox = checkBox;
        this.cardNoInput = cardNoInput;
        this.iconView = iconView;
        this.titleText = titleText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

}
