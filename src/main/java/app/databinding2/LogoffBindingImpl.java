/*
 * Binds the logoff layout, which holds two cards, to CardPairBinding and tracks rebind state in a
 * dirty bitmask. ViewDataBinding.mapBindings fills a 4-slot array: slots 0 and 1 come from view
 * tags and slots 2 and 3 from view ids. The cards go to the base class, and this class keeps the
 * two layouts. All dirtyFlags changes happen inside synchronized blocks on the binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.cardview.CardView;
import com.zentevia.letk.R;

import app.model3.FeeModel;

public class LogoffBindingImpl extends CardPairBinding {

    // Included layouts
    public static final IncludedLayouts sIncludes = null;

    // Views with ID
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Static initializer
    static {
        // The two cards take slots 2 and 3. Slots 0 and 1 belong to the tagged root and content
        // layouts.
        sViewsWithIds.put(R.id.cd_logoff, 2);
        sViewsWithIds.put(R.id.cd_permission, 3);
    }

    // View fields
    public final RelativeLayout rootLayout;

    public final LinearLayout contentLayout;


    // Values
    public long dirtyFlags = -1L;

    public LogoffBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LogoffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (R.id.cd_logoff) becomes logoffCard and slot 3 (R.id.cd_permission) becomes
        // permissionCard, following CardPairBinding's parameter order.
        super(bindingComponent, root, 1
                , (CardView) bindings[2]
                , (CardView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the lookup tags from the two tagged layouts after mapping.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which overwrites any earlier bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero mask means a rebind is pending. After construction the mask is 0x2.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 7, cast to FeeModel. Other ids return false.
        if (7 == variableId) {
            setViewModel((FeeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FeeModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FeeModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(FeeModel viewModel, int fieldId) {
        // Field id 0 sets 0x1 and returns true, which prompts the runtime to rebind. Other ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Empties the mask so nothing is reported as pending.
            this.dirtyFlags = 0;
        }
    }
}
