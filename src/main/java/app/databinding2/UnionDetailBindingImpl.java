/*
 * Concrete binding for the union detail layout that shows three Integer values from the bound
 * UnionModel's unionDetail as text. setViewModel registers the model in observable slot 0, stores
 * it and sets dirty bit 0x1; a change notified by the model sets 0x1 for field 0 or 0x2 for field
 * 55, and invalidateAll sets 0x4. requestRebind then leads to executeBindings, which snapshots and
 * clears the flags, reads unionDetail if any of the three bits is set, and writes the converted
 * strings to the text views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.klbb.model.resp.UnionDetailBean;
import com.zentevia.letk.R;

import app.model3.UnionModel;

public class UnionDetailBindingImpl extends UnionDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 4 are absent: the frame and root layouts and the three bound text views are
        // found by their binding tags, the rest by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.ns_view, 7);
        sViewsWithIds.put(R.id.rl_union_manage, 8);
        sViewsWithIds.put(R.id.rl_manage, 9);
        sViewsWithIds.put(R.id.tv_manage, 10);
        sViewsWithIds.put(R.id.rl_union_expand, 11);
        sViewsWithIds.put(R.id.rl_expand_inner, 12);
        sViewsWithIds.put(R.id.tv_expand, 13);
    }

    // views

    @NonNull
    public final LinearLayout rootLayout;

    // 记录状态

    public long dirtyFlags = -1L;

    public UnionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public UnionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow UnionDetailBinding's parameter order; for example tvSlaveAlliance is
        // slot 3, tvCustomer slot 4 and tvSubAlliance slot 2.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
                , (MaterialHeader) bindings[6]
                , (NestedScrollView) bindings[7]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[8]
                , (SmartRefreshLayout) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // Each tagged view has its binding tag cleared after mapping, including the three text
        // views that executeBindings writes.
        this.flLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.tvSlaveAlliance.setTag(null);
        this.tvCustomer.setTag(null);
        this.tvSubAlliance.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable UnionModel ViewModel) {
        // Registers the model under local field 0, so its property change callbacks arrive at
        // onFieldChange with localFieldId 0; this replaces any earlier model's registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 57 changed, then schedules the rebind that
        // reads the new model.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for every other id; a value for id 57 that is not a UnionModel throws
        // ClassCastException.
        if (57 == variableId) {
            setViewModel((UnionModel) variable);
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
            // 0x4 is a bit that only invalidateAll sets; it lies inside the 0x7 mask, so
            // executeBindings still rereads every value.
            dirtyFlags = 0x4L;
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
     * Rebinds all the variables with the data currently stored in the provided variables.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a change arriving during the rebind sets fresh
        // bits and causes a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UnionModel ViewModel = viewModel;
        UnionDetailBean unionDetailViewModel = null;
        java.lang.Integer ViewModelUnionDetailSlaveAlliance = null;
        java.lang.String ViewModelUnionDetailSlaveAllianceInteger = null;
        java.lang.Integer ViewModelUnionDetailCustomer = null;
        java.lang.Integer ViewModelUnionDetailSubAlliance = null;
        java.lang.String ViewModelUnionDetailCustomerInteger = null;
        java.lang.String ViewModelUnionDetailSubAllianceInteger = null;
        // Mask 0x7 covers the model being replaced (0x1), its field 55 changing (0x2) and
        // invalidateAll (0x4); with none set the values stay null and the text views are left
        // untouched.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.unionDetail
            if (ViewModel != null) {
                unionDetailViewModel = ViewModel.getUnionDetail();
            }
            // A null model or a null unionDetail leaves all three values null, which later clears
            // the three texts.
            if (unionDetailViewModel != null) {
                // read viewModel.unionDetail.slaveAlliance
                ViewModelUnionDetailSlaveAlliance = unionDetailViewModel.getSlaveAlliance();
                // read viewModel.unionDetail.customer
                ViewModelUnionDetailCustomer = unionDetailViewModel.getCustomer();
                // read viewModel.unionDetail.subAlliance
                ViewModelUnionDetailSubAlliance = unionDetailViewModel.getSubAlliance();
            }
        }
        // read viewModel.unionDetail.slaveAlliance as text
        if (ViewModelUnionDetailSlaveAlliance != null) {
            // A null Integer stays null rather than becoming text; a value of 12 becomes "12".
            ViewModelUnionDetailSlaveAllianceInteger = ViewModelUnionDetailSlaveAlliance.toString();
        }
        // read viewModel.unionDetail.customer as text
        if (ViewModelUnionDetailCustomer != null) {
            ViewModelUnionDetailCustomerInteger = ViewModelUnionDetailCustomer.toString();
        }
        // read viewModel.unionDetail.subAlliance as text
        if (ViewModelUnionDetailSubAlliance != null) {
            ViewModelUnionDetailSubAllianceInteger = ViewModelUnionDetailSubAlliance.toString();
        }
        // Same mask as the read above, so text is only written when the values were actually
        // reread.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSlaveAlliance, ViewModelUnionDetailSlaveAllianceInteger);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCustomer, ViewModelUnionDetailCustomerInteger);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubAlliance, ViewModelUnionDetailSubAllianceInteger);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((UnionModel) object, fieldId);
            default:
                return false;
        }
    }
    /**
     * Field 0 marks the whole model dirty with 0x1 and field 55 with 0x2; both trigger the same
     * reread in executeBindings, and any other field id returns false so no rebind is requested.
     */
    public final boolean onChangeViewModel(UnionModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
