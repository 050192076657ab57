/*
 * Concrete binding for SearchDrawerBinding and the only one here that binds data: the title text
 * shows the view model's quota. setViewModel registers the model at local field 0 and sets bit
 * 0x1, onChangeSearchViewModel adds 0x1 or 0x2 when the model reports a change, and invalidateAll
 * sets 0x4. Each path ends in a rebind, where executeBindings takes and clears the flags under the
 * lock before writing the title outside it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.QuotaModel;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.letk.R;

public class SearchDrawerBindingImpl extends SearchDrawerBinding
{

	public static final ViewDataBinding.IncludedLayouts includes = null;

	public static final SparseIntArray viewsWithIds;

	static
	{
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.dl_layout, 3);
		viewsWithIds.put(R.id.et_query, 4);
		viewsWithIds.put(R.id.ll_filter, 5);
		viewsWithIds.put(R.id.iv_filter, 6);
		viewsWithIds.put(R.id.swipe_layout, 7);
		viewsWithIds.put(R.id.header, 8);
		viewsWithIds.put(R.id.recyclerView, 9);
		viewsWithIds.put(R.id.ll_right, 10);
		viewsWithIds.put(R.id.gv_return, 11);
		viewsWithIds.put(R.id.gv_type, 12);
		viewsWithIds.put(R.id.tv_reset, 13);
		viewsWithIds.put(R.id.tv_ok, 14);
	}

	public final LinearLayout contentLayout;

	public final RelativeLayout rootLayout;

	public final TextView titleText;

	public long dirtyFlags = -1L;

	public SearchDrawerBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// 15 is one past the highest slot, tv_ok at 14.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
	}

	public SearchDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Views go by slot, not order: gv_return (11) and gv_type (12) become returnRecyclerView
		// and typeRecyclerView, and tv_ok (14) precedes tv_reset (13) because okText comes before
		// resetText in the base constructor.
		super(bindingComponent, root, 1, (DrawerLayout) bindings[3], (ClearEditText) bindings[4],
		      (RecyclerView) bindings[11], (RecyclerView) bindings[12], (MaterialHeader) bindings[8],
		      (ImageView) bindings[6], (LinearLayout) bindings[5], (RelativeLayout) bindings[10],
		      (LoadMoreRecyclerView) bindings[9], (SmartRefreshLayout) bindings[7], (TextView) bindings[14],
		      (TextView) bindings[13]);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.contentLayout = (LinearLayout) bindings[1];
		this.contentLayout.setTag(null);
		// Slot 2 has no id entry and is found by its tag; it is the view the quota is written
		// into.
		this.titleText = (TextView) bindings[2];
		this.titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// 22 is the id of the view model variable
		if(22 == variableId)
		{
			setViewModel((QuotaModel) variable);
		} else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(QuotaModel ViewModel)
	{
		// Replaces whatever was registered at local field 0 with this model, so its change
		// callbacks reach onFieldChange with localFieldId 0.
		updateRegistration(0, ViewModel);
		this.viewModel = ViewModel;
		synchronized (this)
		{
			dirtyFlags |= 0x1L;
		}
		// 22 matches the id setVariable accepts, telling listeners on this binding that the view
		// model property changed.
		notifyPropertyChanged(22);
		super.requestRebind();
	}

	public void invalidateAll()
	{
		synchronized (this)
		{
			dirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			return dirtyFlags != 0;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch(localFieldId)
		{
			case 0:
				return onChangeSearchViewModel((QuotaModel) object, fieldId);
		}
		return false;
	}

	public final boolean onChangeSearchViewModel(QuotaModel SearchViewModel, int fieldId)
	{
		// fieldId 0 (the whole model) sets 0x1 and property 53 sets 0x2; both return true so the
		// library schedules a rebind, and other ids are ignored.
		if(fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x1L;
			}
			return true;
		} else if(fieldId == 53)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings()
	{
		long dirtyFlags;
		Integer viewModelQuota = null;
		String convertQuotaToString = null;

		synchronized (this)
		{
			// Copying and clearing under the lock means a change flagged while bindings run sets a
			// fresh bit for another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		QuotaModel viewModel = this.viewModel;

		// 0x7 covers all three bits, so any of the three paths reaches here; flags of just 0x2
		// still reload the quota.
		if((dirtyFlags & 0x7L) != 0)
		{

			if(viewModel != null)
			{
				viewModelQuota = viewModel.getQuota();
			}

			// A null model or quota leaves the text null; a quota of 250 becomes "250".
			if(viewModelQuota != null)
			{
				convertQuotaToString = viewModelQuota.toString();
			}
		}
		if((dirtyFlags & 0x7L) != 0)
		{

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, convertQuotaToString);
		}
	}
}
