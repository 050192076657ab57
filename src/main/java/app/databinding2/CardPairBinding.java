/*
 * Holds the two CardView references of a layout with a logoff card and a permission card. A
 * subclass fills them by position after view mapping, and the local field count goes straight to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zentevia.cardview.CardView;

public abstract class CardPairBinding extends ViewDataBinding {


    public final CardView logoffCard;
    public final CardView permissionCard;

    public CardPairBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView logoffCard, CardView permissionCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoffCard = logoffCard;
        this.permissionCard = permissionCard;
    }
}
