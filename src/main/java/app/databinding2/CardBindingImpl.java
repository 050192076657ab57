/*
 * Connects the inflated card settings layout to its views and tracks a dirty bitmask for rebinds.
 * The two-argument constructor walks the view tree once with ViewDataBinding.mapBindings, which
 * fills an 18-slot array from the id table below and from view tags, and then hands the slots to
 * the SettingsBinding2 constructor by position. Rebind state lives in dirtyFlags and is guarded by
 * synchronizing on the binding. invalidateAll and the field-change callback set bits,
 * hasPendingBindings reads them, and executeBindings clears them without writing to any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.RoundCheckBox;
import com.zentevia.cardview.CardView;
import com.zentevia.letk.R;

import app.model3.FeeModel;

public class CardBindingImpl extends SettingsBinding2 {

    // Included layouts
    public static final IncludedLayouts sIncludes = null;

    // Views with ID
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Static initializer
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are missing because
        // the card view and root layout are found by tag instead, and every slot here must stay
        // below the array size 18 passed to mapBindings.
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.ll_top, 3);
        sViewsWithIds.put(R.id.tv_proxy_type, 4);
        sViewsWithIds.put(R.id.cb, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.tv_fee_debit, 7);
        sViewsWithIds.put(R.id.tv_credit, 8);
        sViewsWithIds.put(R.id.tv_scan, 9);
        sViewsWithIds.put(R.id.tv_debit, 10);
        sViewsWithIds.put(R.id.tv_d0, 11);
        sViewsWithIds.put(R.id.ll_card_d0, 12);
        sViewsWithIds.put(R.id.cb_card_0, 13);
        sViewsWithIds.put(R.id.cb_card_3, 14);
        sViewsWithIds.put(R.id.sw_ysf, 15);
        sViewsWithIds.put(R.id.ll_fee, 16);
        sViewsWithIds.put(R.id.tv_fee_ysf, 17);
    }

    // View fields
    public final CardView cardView;
    public final RelativeLayout rootLayout;


    // Values
    public long dirtyFlags = -1L;

    public CardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the bindings array length: one past the highest slot used, which is 17 for
        // R.id.tv_fee_ysf.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public CardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go into SettingsBinding2's parameter list by position, so each slot lands in the
        // field at that position. For example, slot 12 (R.id.ll_card_d0) becomes contentLayout and
        // slot 8 (R.id.tv_credit) becomes proxyTypeText. The 1 reserves one observable field slot,
        // which onFieldChange sees as local field 0.
        super(bindingComponent, root, 1
                , (CheckBox) bindings[5]
                , (RoundCheckBox) bindings[13]
                , (RoundCheckBox) bindings[14]
                , (View) bindings[2]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[3]
                , (Switch) bindings[15]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[17]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
        );
        this.cardView = (CardView) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so the view's tag is free
        // again.
        this.cardView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending 0x1 set by onChangeViewModel is replaced.
            // Either value still counts as pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts. After the constructor, dirtyFlags is 0x2, so this returns true
            // until executeBindings resets it to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted. Any other id returns false, which tells the caller that
        // this layout has no such variable.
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
        // Field id 0 sets bit 0x1 and returns true, which tells the data binding runtime to
        // schedule a rebind. Any other field id changes nothing and returns false.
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
            // Resets every pending bit, so hasPendingBindings turns false. No view is written
            // here.
            this.dirtyFlags = 0;
        }
    }
}
