/*
 * Connects the home tab layout to RadioGroupBinding without writing any value into its views. The
 * constructor collects the views with mapBindings, passes them up and calls invalidateAll, which
 * sets a dirty bit and requests a rebind; executeBindings later just clears the bits. A change on
 * local field 0 with field id 0 sets bit 0x1 and also leads to such a pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.OfferModel;
import com.zentevia.letk.R;

public class HomeTabsBinding extends RadioGroupBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Index 0 is not listed here; the constructor reads it as the LinearLayout container.
        sViewIds.put(R.id.host_fragment, 1);
        sViewIds.put(R.id.tv_mode, 2);
        sViewIds.put(R.id.radio_tab, 3);
        sViewIds.put(R.id.rb_tab_home, 4);
        sViewIds.put(R.id.rb_tab_personal, 5);
    }

    public HomeTabsBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
    }
    public HomeTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot, the local field 0 that onFieldChange dispatches on;
        // views go in the superclass's parameter order, so the TextView at index 2 comes last.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs, leaving 0x2 as the single pending bit until executeBindings
     * resets the flags to zero.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((OfferModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(OfferModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((OfferModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(OfferModel ViewModel, int fieldId) {
        // Returning true tells ViewDataBinding to schedule a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
