/*
 * Holds the three card views of a photo-cards layout for a subclass; the constructor forwards db,
 * root and the observed-field count to ViewDataBinding and stores each card as given.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zentevia.cardview.CardView;

public abstract class CardGroupBinding extends ViewDataBinding {

    public final CardView cameraCard;
    public final CardView photoCard;
    public final CardView positionCard;

    public CardGroupBinding(Object db, View root, int localFieldId, CardView cameraCard, CardView photoCard,
                               CardView positionCard) {
        super(db, root, localFieldId);

        this.cameraCard = cameraCard;
        this.photoCard = photoCard;
        this.positionCard = positionCard;
    }

}
