/*
 * Binds a layout with a drawer, tabs, a pager and three lists to a YieldModel, although no view
 * takes a value from the model. The constructor maps the hierarchy into an 11-slot array, passes
 * the views with ids to DrawerTabBinding, and keeps rootLayout and contentLayout itself.
 * invalidateAll and the change callback set bits in dirtyFlags, and executeBindings only clears
 * them, so a rebind updates no view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

import app.model3.YieldModel;

public class FilterDrawerBinding extends DrawerTabBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 0 and 1 are not listed here. The constructor reads them as rootLayout and
     * contentLayout and clears their tags.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dl_layout, 2);
        viewsWithIds.put(R.id.tab_layout, 3);
        viewsWithIds.put(R.id.v_pager, 4);
        viewsWithIds.put(R.id.ll_right, 5);
        viewsWithIds.put(R.id.gv_type, 6);
        viewsWithIds.put(R.id.gv_return, 7);
        viewsWithIds.put(R.id.gv_status, 8);
        viewsWithIds.put(R.id.tv_reset, 9);
        viewsWithIds.put(R.id.tv_ok, 10);
    }
    // views
    public final LinearLayout contentLayout;
    public final RelativeLayout rootLayout;

    public FilterDrawerBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 11 slots because 10 is the highest index in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    public FilterDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, the index 0 slot that onFieldChange routes to
        // onChangeViewModel.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.flyco.tablayout.CommonTabLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Queues a first pass. Because executeBindings writes nothing, that pass only resets the
        // flags.
        invalidateAll();
    }
    /**
     * The constructor's invalidateAll() replaces this -1 with 0x2.
     */
    public long dirtyFlags = -1;
    public void invalidateAll() {
        synchronized(this) {
            // Starts at bit 0x2, which no change handler sets, so hasPendingBindings() reports pending work until
            // executeBindings() clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 35 is accepted and true is returned, but setViewModel keeps nothing, so the model is
        // neither stored nor observed.
        if (35 == variableId) {
            setViewModel((YieldModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setViewModel(YieldModel ViewModel) {
        // the layout binds no expression to this variable
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((YieldModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1 and returns true, which requests a rebind. Any other field returns false.
     */
    public final boolean onChangeViewModel(YieldModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every bit under the lock, so hasPendingBindings() stays false until a callback
        // sets a bit again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
