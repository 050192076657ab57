/*
 * Maps the inflated invoice layout onto InvoiceBinding and tracks a dirty bitmask for rebinds. The
 * first constructor runs ViewDataBinding.mapBindings over a 13-slot array, and the second
 * constructor distributes the slots by position to the base class. Only slot 0, the root layout,
 * is found by tag. dirtyFlags is read and written only inside synchronized blocks on the binding:
 * invalidateAll and the field-change callback set bits, and executeBindings clears them without
 * touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zentevia.letk.R;

public class InvoiceBindingImpl extends InvoiceBinding {

    // Included layouts
    public static final IncludedLayouts sIncludes = null;

    // Views with ID
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Static initializer
    static {
        // Slots 1 to 12 are found by view id. Slot 0 is left for the tagged root layout, and 12 is
        // the highest slot, which is why the array size is 13.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.cd_layout, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.tv_invoice, 4);
        sViewsWithIds.put(R.id.ll_invoice, 5);
        sViewsWithIds.put(R.id.ll_open_card, 6);
        sViewsWithIds.put(R.id.tv_sd, 7);
        sViewsWithIds.put(R.id.tv_bk, 8);
        sViewsWithIds.put(R.id.tv_invoice_all, 9);
        sViewsWithIds.put(R.id.tv_invoice_ready, 10);
        sViewsWithIds.put(R.id.tv_invoice_not_ready, 11);
        sViewsWithIds.put(R.id.v_pager, 12);
    }

    // View fields
    public final RelativeLayout rootLayout;


    // Values
    public long dirtyFlags = -1L;

    public InvoiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public InvoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow InvoiceBinding's parameter order. For example, slot 3
        // (R.id.app_bar_layout) fills the AppBarLayout position and slot 12 (R.id.v_pager) fills
        // vPager. The 1 gives one observable slot, which is seen as local field 0.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3]
                , (CoordinatorLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (CommonTabLayout) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (ViewPager) bindings[12]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root layout.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so an earlier 0x1 is replaced by 0x2. Both values count
            // as pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set. Right after construction the value is 0x2, so
            // this is true until the first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 32 is accepted and cast to PartnerModel. A value of another type would
        // throw ClassCastException at the cast, and any other id returns false.
        if (32 == variableId) {
            setViewModel((app.model3.PartnerModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable app.model3.PartnerModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((app.model3.PartnerModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(app.model3.PartnerModel viewModel, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true so the runtime schedules a rebind. Other field
        // ids return false.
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
            // Resets the mask to 0, which ends the pending state. No view values are written.
            this.dirtyFlags = 0;
        }
    }
}
