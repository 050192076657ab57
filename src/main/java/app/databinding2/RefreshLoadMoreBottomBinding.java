/*
 * Binds a list layout with a bottom bar to a CardModel slot. mapBindings fills a 6-slot array.
 * Slot 0 is the root RelativeLayout and slot 1 an inner LinearLayout, both kept here with their
 * tags cleared; slots 2 to 5 are the bottom view, swipe layout, header and list passed to the base
 * class. invalidateAll() sets 0x2 in mDirtyFlags, a field-0 change on the model ORs in 0x1, and
 * executeBindings() clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.CardModel;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.letk.R;

public class RefreshLoadMoreBottomBinding extends RefreshLoadMoreBottomBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom, 2);
        sViewsWithIds.put(R.id.swipe_layout, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }


    public final RelativeLayout rootLayout;

    public final LinearLayout contentLayout;

    public long mDirtyFlags;

    public RefreshLoadMoreBottomBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots cover indices 0 to 5, the last being R.id.recyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }

    public RefreshLoadMoreBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters: header (slot 4), bottom view (2), list (5), then
        // the swipe_layout view at slot 3 as the refresh layout.
        super(bindingComponent, root, 1
                , (MaterialHeader) bindings[4], (View) bindings[2], (LoadMoreRecyclerView) bindings[5]
                , (SmartRefreshLayout) bindings[3]);
        // invalidateAll() below overwrites this with 0x2.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted, as a CardModel; any other id returns false.
        if (2 == variableId) {
            setViewModel((CardModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setViewModel(CardModel ViewModel) {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeViewModel((CardModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(CardModel ViewModel, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true, e.g. 0x2 becomes 0x3; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
