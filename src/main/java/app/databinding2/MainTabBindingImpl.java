/*
 * Concrete binding for the main tab layout: mapBindings fills seven slots, the root LinearLayout
 * at slot 0 through its binding tag and the fragment host, mode text, tab group and three tab
 * buttons by id, and the constructor passes them to MainTabBinding. The dirty flags here only
 * signal a pending rebind, which resets them. setVariable handles only id 20, expecting an
 * OfferModel; onFieldChange handles only local field 0.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

import app.model3.OfferModel;

public class MainTabBindingImpl extends MainTabBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is missing because the root LinearLayout is located by its binding tag; every
        // other view is located by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.host_fragment, 1);
        sViewsWithIds.put(R.id.tv_mode, 2);
        sViewsWithIds.put(R.id.radio_tab, 3);
        sViewsWithIds.put(R.id.rb_tab_home, 4);
        sViewsWithIds.put(R.id.rb_tab_proxy, 5);
        sViewsWithIds.put(R.id.rb_tab_personal, 6);
    }

    // 记录状态

    public long dirtyFlags = -1L;

    public MainTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 7 covers slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public MainTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow MainTabBinding's parameter order, not slot order: the personal tab is
        // slot 6 and the proxy tab slot 5.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , (RadioGroup) bindings[3]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[5]
                , (TextView) bindings[2]
        );
        // rootLayout was assigned by the super constructor, so its tag can be cleared here.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the flags from -1 to 0x2 and schedules the first executeBindings, which only zeroes
        // them.
        invalidateAll();
    }

    public final boolean onChangeViewModel(OfferModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable OfferModel ViewModel) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id; a value that is not an OfferModel fails the cast with
        // ClassCastException.
        if ( 20 == variableId) {
            setViewModel((OfferModel) variable);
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
                return onChangeViewModel((OfferModel) object, fieldId);
            default:
                return false;
        }
    }
}
