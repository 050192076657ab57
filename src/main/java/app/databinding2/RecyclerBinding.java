/*
 * Binds a list layout to a FeeModel variable. mapBindings fills a three-slot array:
 * R.id.recycler_view goes to slot 2, and slots 0 and 1 come from binding tags and become
 * mainLayout and bottomLayout. The constructor ends with invalidateAll(). From then on,
 * mDirtyFlags, changed under the object's lock, tracks whether executeBindings() still has to run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.FeeModel;

import com.zentevia.letk.R;

public class RecyclerBinding extends BaseRecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    // views
    public final RelativeLayout mainLayout;
    public final LinearLayout bottomLayout;

    // rebind flags: 0x1 view model changed, 0x2 invalidate all
    public long mDirtyFlags = -1L;

    /**
     * Overwrites the flags with 2 rather than OR-ing, then asks the base class to schedule
     * executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled, because super was given one field; unknown ids return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeVm((FeeModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 12 is accepted; other ids return false and nothing is stored.
        boolean variableSet = true;
        if (12 == variableId) {
            setVm((FeeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Clears all flags and updates no view.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public RecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots hold indices 0 to 2; the highest mapped slot is 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
        );
        this.mainLayout = (RelativeLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.setRootTag(root);
        // Called once both layouts are set; it moves the flags from -1 to 2 and schedules the
        // first executeBindings().
        this.invalidateAll();
    }

    /**
     * fieldId 0 ORs in 0x1 and returns true, for example turning flags 2 into 3. Other property
     * ids return false.
     */
    public final boolean onChangeVm(FeeModel FeeModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setVm(FeeModel Vm) {
    }

}
