package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentevia.letk.R;

/**
 * Two TextViews fill slots 3 and 4; slots 0 to 2 are the containers kept as mboundView fields.
 */
public class CheckItemBindingImpl extends DualTextBinding  {

    @Nullable
    public static final ViewDataBinding.f sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_check, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView2;

    public CheckItemBindingImpl(@Nullable h.k.d bindingComponent, @NonNull View root) {
        // 5 is one more than the highest mapped slot (4).
        this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CheckItemBindingImpl(h.k.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        C(root);
        markAllDirty();
    }


    public void markAllDirty() {
        synchronized(this) {
            // 0x2 is the all-dirty bit. No view depends on these flags, because l() only clears
            // them.
            mDirtyFlags = 0x2L;
        }
        B();
    }

    @Override
    public boolean t() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean D(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setCheckViewModel((app.model3.FeeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheckViewModel(@Nullable app.model3.FeeModel CheckViewModel) {
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckViewModel((app.model3.FeeModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCheckViewModel(app.model3.FeeModel CheckViewModel, int fieldId) {
        // Only field 0 marks this binding dirty; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void l() {
        // Clearing every bit makes t() report false until the next change arrives.
        synchronized(this) {
            mDirtyFlags = 0;
        }
}
}
