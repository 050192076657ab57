/*
 * Binds a searchable list with a filter drawer to a CounterModel and writes the model's counter as
 * text into countText. The constructor maps the hierarchy into an 18-slot array, passes the views
 * with ids to DrawerSearchBinding, and keeps rootLayout, filterPanel and countText. setViewModel
 * and the model's change callbacks set bits in dirtyFlags and request a rebind. executeBindings
 * takes and clears the bits under the lock, reads getCounter() and sets the text. A null model or
 * a null counter clears the text.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

import app.model3.CounterModel;

public class SearchListBinding2 extends DrawerSearchBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 0 to 2 are not listed here. The constructor reads them as rootLayout, filterPanel and
     * countText and clears each one's tag.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dl_layout, 3);
        viewsWithIds.put(R.id.et_query, 4);
        viewsWithIds.put(R.id.ll_filter, 5);
        viewsWithIds.put(R.id.iv_filter, 6);
        viewsWithIds.put(R.id.swipe_layout, 7);
        viewsWithIds.put(R.id.header, 8);
        viewsWithIds.put(R.id.recyclerView, 9);
        viewsWithIds.put(R.id.ll_right, 10);
        viewsWithIds.put(R.id.gv_type, 11);
        viewsWithIds.put(R.id.gv_status, 12);
        viewsWithIds.put(R.id.gv_activities, 13);
        viewsWithIds.put(R.id.gv_reward_mode, 14);
        viewsWithIds.put(R.id.ll_bottom, 15);
        viewsWithIds.put(R.id.tv_reset, 16);
        viewsWithIds.put(R.id.tv_ok, 17);
    }
    // views
    public final LinearLayout filterPanel;
    public final TextView countText;
    public final RelativeLayout rootLayout;

    public SearchListBinding2(DataBindingComponent bindingComponent, View root) {
        // The array has 18 slots because 17 is the highest index in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    public SearchListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the CounterModel that setViewModel registers at index 0.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[3]
            , (com.velrorio.base.customview.ClearEditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smartrefresh.header.MaterialHeader) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.filterPanel = (android.widget.LinearLayout) bindings[1];
        this.filterPanel.setTag(null);
        this.countText = (android.widget.TextView) bindings[2];
        this.countText.setTag(null);
        setRootTag(root);
        // Queues the first pass so countText is written even before a model arrives. With no
        // model, the text is set to null.
        invalidateAll();
    }
    /**
     * The constructor's invalidateAll() replaces this -1 with 0x4.
     */
    public long dirtyFlags = -1;
    public void invalidateAll() {
        synchronized(this) {
            // Bit layout: 0x1 is a new or wholly changed model, 0x2 is field 53, and 0x4 is this
            // initial full pass. The 0x7 mask in executeBindings() covers all three.
            dirtyFlags = 0x4L;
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
        // Any id other than 43 returns false, so the caller knows this layout has no such
        // variable.
        if (43 == variableId) {
            setViewModel((CounterModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setViewModel(CounterModel ViewModel) {
        // Local field 0 here is the same index onFieldChange() routes to onChangeViewModel.
        updateRegistration(0, ViewModel);
        // The model is stored before the flag is raised, so the pass that the flag triggers reads
        // this model.
        this.drawerViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 43 is the same variable id that setVariable() accepts.
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CounterModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 and fieldId 53 return true, which requests a rebind. Any other field returns false
     * and leaves the text as it is.
     */
    public final boolean onChangeViewModel(CounterModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing the flags in one locked step means a change during the view
            // update sets new bits, which a later pass handles.
            this.dirtyFlags = 0;
        }
        CounterModel drawerViewModel = this.drawerViewModel;
        java.lang.String viewModelCounterToString = null;
        java.lang.Integer viewModelCounter1 = null;

        // For example, after a field 53 change dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero, so the
        // counter is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (drawerViewModel != null) {
                    // read viewModel.counter
                    viewModelCounter1 = drawerViewModel.getCounter();
                }

                // A counter of 12 becomes the text "12". A null counter leaves the string null
                // instead of throwing.
                if (viewModelCounter1 != null) {
                    // read viewModel.counter.toString()
                    viewModelCounterToString = viewModelCounter1.toString();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelCounterToString);
        }
    }
}
