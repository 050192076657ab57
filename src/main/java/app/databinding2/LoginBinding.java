/*
 * Connects a thirteen-view layout to PasswordFormBinding. The constructor collects the views with
 * mapBindings and passes eleven of them up. It keeps the scroll view and the container at indices
 * 0 and 1 in its own fields, tags the root and calls invalidateAll to request the first pass.
 * Later passes follow when local field 0 reports field id 0, and each one runs executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.NoticeDetailModel;
import com.zentevia.letk.R;

public class LoginBinding extends PasswordFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Indices start at 2 because 0 and 1 are the scroll view and container read directly in
        // the constructor; the highest index, 12, sets the array size of 13.
        sViewIds.put(R.id.iv_bg, 2);
        sViewIds.put(R.id.sl_layout, 3);
        sViewIds.put(R.id.et_phone, 4);
        sViewIds.put(R.id.et_pwd, 5);
        sViewIds.put(R.id.rl_one, 6);
        sViewIds.put(R.id.cb_agreement, 7);
        sViewIds.put(R.id.tv_left, 8);
        sViewIds.put(R.id.tv_agreement, 9);
        sViewIds.put(R.id.tv_policy, 10);
        sViewIds.put(R.id.btn_login, 11);
        sViewIds.put(R.id.tv_forgot, 12);
    }
    // views
    public final LinearLayout loginContainer;
    /**
     * Both fields are filled from bindings[0] and bindings[1] in the constructor and never
     * reassigned.
     */
    public final NestedScrollView scrollView;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewIds));
    }
    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not index order, so the button at
        // index 11 comes first; the 1 reserves one observer slot, local field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[11]
            , (com.velrorio.base.customview.RoundCheckBox) bindings[7]
            , (com.velrorio.base.customview.ClearEditText) bindings[4]
            , (com.velrorio.base.customview.PasswordEditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.zentevia.cardview.CardView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Each directly held view has its tag cleared after it is taken from the array, and
        // setRootTag then marks the root as belonging to this binding.
        this.scrollView.setTag(null);
        this.loginContainer = (android.widget.LinearLayout) bindings[1];
        this.loginContainer.setTag(null);
        setRootTag(root);
        // Called last so the rebind is requested only after every field is assigned.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2 and drops any pending 0x1 bit; either bit leads to the same
     * pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a bit set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The model arrives only under variable id 17. Likewise, onFieldChange and onChangeViewModel react
        // only to local field 0 and field id 0; anything else returns false.
        if (17 == variableId) {
            setViewModel((NoticeDetailModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(NoticeDetailModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NoticeDetailModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(NoticeDetailModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No view takes a bound value, so a pass only clears the pending bits, and hasPendingBindings() reports
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
