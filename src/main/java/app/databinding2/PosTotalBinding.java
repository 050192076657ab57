/*
 * Shows four values from a PosTotalModel's total in four text views and passes most of its views
 * up to TerminalPieBinding. setViewModel registers the model and sets bit 0x1. The model's change
 * reports set 0x1 for field id 0 or 0x2 for field 28, and invalidateAll sets 0x4. executeBindings
 * snapshots and clears these bits, and if any of the three is set it reads all four values from
 * getPosTotal() and writes them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.PosTotalModel;
import com.zentevia.klbb.model.resp.PosTotalTotalBean;
import com.zentevia.letk.R;

public class PosTotalBinding extends TerminalPieBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Indices 0 to 5 are not listed: 0 and 1 are the two containers kept in this class, and 2
        // to 5 are text views passed to the superclass; 23 is the highest index, hence 24 slots.
        sViewIds.put(R.id.swipe_layout, 6);
        sViewIds.put(R.id.header, 7);
        sViewIds.put(R.id.cd_layout, 8);
        sViewIds.put(R.id.app_bar_layout, 9);
        sViewIds.put(R.id.tm_all, 10);
        sViewIds.put(R.id.tm_pos_big, 11);
        sViewIds.put(R.id.tm_pos, 12);
        sViewIds.put(R.id.tv_activation, 13);
        sViewIds.put(R.id.rl_pos_deposit, 14);
        sViewIds.put(R.id.tv_pos_deposit_title, 15);
        sViewIds.put(R.id.rl_pos, 16);
        sViewIds.put(R.id.tv_pos_title, 17);
        sViewIds.put(R.id.rl_pos_trad_deposit, 18);
        sViewIds.put(R.id.tv_pos_trad_deposit_title, 19);
        sViewIds.put(R.id.rl_pos_trad, 20);
        sViewIds.put(R.id.tv_pos_trad_title, 21);
        sViewIds.put(R.id.pie_view, 22);
        sViewIds.put(R.id.recyclerView, 23);
    }
    // views
    public final android.widget.RelativeLayout totalContainer;
    public final android.widget.LinearLayout posContainer;

    public PosTotalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewIds));
    }
    public PosTotalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views follow the superclass's parameter order, not index order; bindings[5], for
        // example, is passed before bindings[4].
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (com.scwang.smartrefresh.header.MaterialHeader) bindings[7]
            , (com.velrorio.base.customview.pieview.PieView) bindings[22]
            , (com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView) bindings[23]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (com.velrorio.base.customview.TerminalView) bindings[10]
            , (com.velrorio.base.customview.TerminalView) bindings[12]
            , (com.velrorio.base.customview.TerminalView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            );
        this.totalContainer = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared on the two local containers and on the four inherited text views that
        // executeBindings writes, before the root is tagged and the first pass requested.
        this.totalContainer.setTag(null);
        this.posContainer = (android.widget.LinearLayout) bindings[1];
        this.posContainer.setTag(null);
        this.dqDepositText.setTag(null);
        this.dqDepositNoneText.setTag(null);
        this.depositNoneText.setTag(null);
        this.depositText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside the 0x7 mask, so a full refresh rewrites all four texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (44 == variableId) {
            setViewModel((PosTotalModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PosTotalModel ViewModel) {
        // Local field 0 matches the case that onFieldChange dispatches on, and 44 matches the id setVariable accepts.
        updateRegistration(0, ViewModel);
        // The observer is moved to the new model before the field changes; bit 0x1 then forces the
        // texts to be recomputed, and notifyPropertyChanged(44) informs the binding's listeners.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PosTotalModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(PosTotalModel ViewModel, int fieldId) {
        // Field id 0 stands for the whole model and shares bit 0x1 with setViewModel; returning
        // true lets ViewDataBinding schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 28) {
            // Field 28 gets its own bit, but executeBindings() treats every bit alike, so it refreshes all four
            // texts.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change reported mid-pass
            // sets new bits and is picked up by another pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PosTotalModel viewModel = this.viewModel;
        // changed is nonzero whenever any pending bit is set; a pass with no bits, such as one
        // right after another, leaves the texts untouched.
        long changed = dirtyFlags & 0x7L;
        String dqDeposit = null;
        String depositNone = null;
        String dqDepositNone = null;
        String deposit = null;
        if (changed != 0) {
            PosTotalTotalBean total = null;
            // If there is no model or getPosTotal() returns null, all four strings stay null and
            // are still passed to setText.
            if (viewModel != null) {
                total = viewModel.getPosTotal();
            }
            if (total != null) {
                dqDeposit = total.getDqDeposit();
                depositNone = total.getDepositNone();
                dqDepositNone = total.getDqDepositNone();
                deposit = total.getDeposit();
            }
        }
        // The same condition guards reading and writing, so the texts are set only in a pass that
        // recomputed them.
        if (changed != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dqDepositText, dqDeposit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dqDepositNoneText, dqDepositNone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.depositNoneText, depositNone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.depositText, deposit);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
