/*
 * Concrete binding for the feedback form layout: mapBindings collects five slots, the root
 * RelativeLayout and inner LinearLayout at 0 and 1 through their binding tags, and the feedback
 * field, phone field and confirm button at 2 to 4 by id. The constructor hands those three views
 * to FeedbackBinding, clears the two tags and marks everything dirty. No view depends on a
 * variable, so the flags only signal a pending rebind; setVariable accepts only id 7, for a
 * FeeModel.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.ClearEditText;
import com.zentevia.letk.R;

import app.model3.FeeModel;

public class FeedbackBindingImpl extends FeedbackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids start at slot 2; slots 0 and 1 are taken by the tagged layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_feedback, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.btn_confirm, 4);
    }

    // views

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    // 记录状态

    public long dirtyFlags = -1L;

    public FeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the button is slot 4 but the first view
        // argument.
        super(bindingComponent, root, 1
                , (Button) bindings[4]
                , (EditText) bindings[2]
                , (ClearEditText) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);

        setRootTag(root);
        // Called after every field is set; it swaps the -1 start value for 0x2 and requests the
        // first rebind.
        invalidateAll();
    }

    public final boolean onChangeViewModel(FeeModel ViewModel, int fieldId) {
        // Only field id 0 marks the binding dirty and returns true; other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable FeeModel ViewModel) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false; a value for id 7 that is not a FeeModel fails the cast.
        if ( 7 == variableId) {
            setViewModel((FeeModel) variable);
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
            // Stays true until executeBindings zeroes the flags.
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
                return onChangeViewModel((FeeModel) object, fieldId);
            default:
                return false;
        }
    }
}
