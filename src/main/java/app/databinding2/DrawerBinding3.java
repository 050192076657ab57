/*
 * Binds a drawer screen to a LimitModel variable: the drawer holds a tab strip, a pager and a
 * right-hand panel with two grids and reset and ok texts. The two-argument constructor has the
 * data-binding runtime gather the views into a ten-slot array. The three-argument constructor
 * passes slots 2 to 9 to the superclass and keeps slots 0 and 1 itself. After that, invalidation,
 * field changes and rebinds only set or clear bits in mDirtyFlags, which hasPendingBindings reads
 * under the same lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.model3.LimitModel;
import com.flyco.tablayout.CommonTabLayout;
import com.zentevia.letk.R;

public class DrawerBinding3 extends DrawerBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 have no id entry here; the constructor still reads them as the root and
     * sidebar layouts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so the binding counts as pending from construction. Bit 0x1
     * marks a state field change and bit 0x2 a full invalidation.
     */
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout rootLayout2;
    public final LinearLayout sidebarLayout;

    static {
        sViewsWithIds.put(R.id.dl_layout, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.v_pager, 4);
        sViewsWithIds.put(R.id.ll_right, 5);
        sViewsWithIds.put(R.id.gv_type, 6);
        sViewsWithIds.put(R.id.gv_activities, 7);
        sViewsWithIds.put(R.id.tv_reset, 8);
        sViewsWithIds.put(R.id.tv_ok, 9);
    }

    public DrawerBinding3(final DataBindingComponent bindingComponent, final View root) {
        // The 10 is the slot count: the ids fill slots 2 to 9 and the two layouts take 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DrawerBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 tells the superclass there is one observable local field, index 0, which
        // onFieldChange routes to onChangeState.
        super(bindingComponent, root, 1, (DrawerLayout) bindings[2], (RecyclerView) bindings[7], (RecyclerView) bindings[6], (RelativeLayout) bindings[5], (CommonTabLayout) bindings[3], (TextView) bindings[9], (TextView) bindings[8], (ViewPager) bindings[4]);
        this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag once the view has been located.
        this.rootLayout2.setTag(null);
        this.sidebarLayout = (android.widget.LinearLayout) bindings[1];
        this.sidebarLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expression reads the model, so a rebind only clears the pending bits under the
            // lock.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Invalidates all binding expressions.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 bit is replaced by the full-invalidation
            // bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only variable id 48 is accepted; any other id is left unset and reported as false.
        if (48 == variableId) {
            setState((LimitModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setState(final LimitModel viewModel) {

    }

    @Override
    public boolean onFieldChange(
        final int localFieldId,
        final Object object,
        final int fieldId
    ) {
        switch (localFieldId) {
            case 0: {
                return onChangeState((LimitModel) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeState(final LimitModel viewModel, final int fieldId) {
        // Field id 0 means the whole object changed; any other field id is ignored and reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
