/*
 * Concrete binding for the tab pager layout: mapBindings fills a four-slot array, the root
 * LinearLayout at slot 0 from its tag and the card, tab strip and pager from their ids, and the
 * constructor passes them to TabPagerBinding. No view depends on a variable, so the dirty flags
 * only signal a pending rebind that executeBindings clears. setVariable accepts only id 29,
 * expecting a TradeModel.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zentevia.cardview.CardView;
import com.zentevia.letk.R;

import app.model3.TradeModel;

public class TabPagerBindingImpl extends TabPagerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids start at slot 1 because slot 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cd_layout, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.v_pager, 3);
    }

    // 记录状态

    public long dirtyFlags = -1L;

    public TabPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 4 matches slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CardView) bindings[1]
                , (LinearLayout) bindings[0]
                , (SlidingTabLayout) bindings[2]
                , (ViewPager) bindings[3]
        );
        // Removes the binding tag from the root once it has been mapped.
        this.llLayout.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 flags with 0x2 and schedules a rebind; executeBindings then sets
        // them to 0.
        invalidateAll();
    }

    public final boolean onChangeViewModel(TradeModel ViewModel, int fieldId) {
        // A change reported with field id 0 sets bit 0x1 and returns true; any other field id
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TradeModel ViewModel) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id yields false; a value for id 29 that is not a TradeModel throws
        // ClassCastException.
        if ( 29 == variableId) {
            setViewModel((TradeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * This layout has no binding expressions; only the dirty flags are cleared.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TradeModel) object, fieldId);
            default:
                return false;
        }
    }
}
