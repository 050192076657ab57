/*
 * Binds the photo-cards layout. The delegating constructor maps five view slots, hands the three
 * cards to CardGroupBinding, keeps the root and photo layout, and then marks the binding dirty. A
 * FeeModel arrives through setVariable. Flag bits are set by invalidateAll and by field-0 changes,
 * and executeBindings clears them without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.FeeModel;
import com.zentevia.letk.R;

public class PhotoCardsBinding extends CardGroupBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 2 to 4; slots 0 and 1 are the tagged root and photo layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cd_position, 2);
        sViewsWithIds.put(R.id.cd_camera, 3);
        sViewsWithIds.put(R.id.cd_photo, 4);
    }

    public final RelativeLayout rootLayout;
    public final LinearLayout photoLayout;
    public long mDirtyFlags;

    public PhotoCardsBinding(DataBindingComponent db, View root) {
        this(db, root, ViewDataBinding.mapBindings(db, root, 5, sIncludes, sViewsWithIds));
    }

    public PhotoCardsBinding(DataBindingComponent db, View root, Object[] bindingComponents) {
        // The order follows CardGroupBinding's parameters, not the slot numbers: the camera card
        // is slot 3, the photo card slot 4 and the position card slot 2.
        super(db, root, 1
                , (com.zentevia.cardview.CardView) bindingComponents[3]
                , (com.zentevia.cardview.CardView) bindingComponents[4]
                , (com.zentevia.cardview.CardView) bindingComponents[2]
        );
        // This starts with every bit set. invalidateAll then narrows it to 2.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.photoLayout = (LinearLayout) bindingComponents[1];
        this.photoLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Variable id 7 is the only one accepted; any other id returns false.
        if (7 == variableId) {
            setViewModel((FeeModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 replaces whatever was set before, including the constructor's -1.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setViewModel(FeeModel vm) {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 maps to the view model; a false result means no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FeeModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(FeeModel viewModel, int fieldId) {
        // Field id 0 sets bit 1; any other field id returns false without touching the flags.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero after construction and after any field-0 change, until executeBindings runs.
            return mDirtyFlags != 0L;
        }
    }

}
