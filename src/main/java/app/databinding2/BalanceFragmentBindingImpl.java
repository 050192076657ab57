/*
 * Concrete binding for BalanceFragmentBinding: it locates each view through mapBindings, hands
 * twenty-one of them to the base constructor, and keeps the outer RelativeLayout and inner
 * LinearLayout itself. Change tracking runs through dirtyFlags, read and written under the object
 * lock: invalidateAll and onChangeBalanceViewModel set bits, hasPendingBindings reports whether
 * any is set, and executeBindings only clears them, so a rebind writes no view property.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.AgentModel;

import com.velrorio.base.customview.TerminalItemView;
import com.velrorio.base.customview.TerminalView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.letk.R;

public class BalanceFragmentBindingImpl extends BalanceFragmentBinding
{

	public static final ViewDataBinding.IncludedLayouts includes = null;

	/**
	 * Maps a view id to its slot in the bindings array; slots 0 and 1 have no entry because
	 * mapBindings places those views by their binding tags.
	 */
	public static final SparseIntArray viewsWithIds;

	static
	{
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.swipe_layout, 2);
		viewsWithIds.put(R.id.header, 3);
		viewsWithIds.put(R.id.ll_balance, 4);
		viewsWithIds.put(R.id.ll_open_card, 5);
		viewsWithIds.put(R.id.tv_sd, 6);
		viewsWithIds.put(R.id.tv_bk, 7);
		viewsWithIds.put(R.id.tv_all, 8);
		viewsWithIds.put(R.id.tv_ready, 9);
		viewsWithIds.put(R.id.tv_freezing, 10);
		viewsWithIds.put(R.id.tv_waiting, 11);
		viewsWithIds.put(R.id.tm_all, 12);
		viewsWithIds.put(R.id.v_divider, 13);
		viewsWithIds.put(R.id.ll_available, 14);
		viewsWithIds.put(R.id.tm_available, 15);
		viewsWithIds.put(R.id.tm_freezing, 16);
		viewsWithIds.put(R.id.ll_waiting, 17);
		viewsWithIds.put(R.id.tm_waiting, 18);
		viewsWithIds.put(R.id.tm_withdraw, 19);
		viewsWithIds.put(R.id.tm_income, 20);
		viewsWithIds.put(R.id.tm_income_month, 21);
		viewsWithIds.put(R.id.tm_income_waiting, 22);
	}

	public final LinearLayout contentLayout;

	public final RelativeLayout rootLayout;

	/**
	 * Starts with every bit set, but the constructor's invalidateAll immediately replaces that
	 * with 2.
	 */
	public long dirtyFlags = -1L;

	public BalanceFragmentBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// 23 is one past the highest slot in viewsWithIds (22), giving indices 0 to 22; adding a
		// view means raising this count too.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
	}

	public BalanceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Arguments are picked by slot, not in order: ll_available sits at slot 14 but is the
		// second view argument, becoming llAvailable, while ll_balance at slot 4 comes next. A
		// slot holding the wrong widget type fails only here, at runtime, in the cast.
		super(bindingComponent, root, 1, (MaterialHeader) bindings[3],
		      (LinearLayout) bindings[14], (LinearLayout) bindings[4], (LinearLayout) bindings[5],
		      (LinearLayout) bindings[17], (SmartRefreshLayout) bindings[2],
		      (TerminalView) bindings[12], (TerminalView) bindings[15], (TerminalView) bindings[16],
		      (TerminalItemView) bindings[20], (TerminalItemView) bindings[21], (TerminalItemView) bindings[22],
		      (TerminalView) bindings[18], (TerminalItemView) bindings[19], (TextView) bindings[8],
		      (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[6],
		      (TextView) bindings[11], (View) bindings[13]);
		this.rootLayout = (RelativeLayout) bindings[0];
		// Clears the binding tag that placed this view at slot 0.
		this.rootLayout.setTag(null);
		this.contentLayout = (LinearLayout) bindings[1];
		this.contentLayout.setTag(null);
		// Stores this binding on the root view so it can later be fetched from that view.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		// The value is cast to AgentModel, so another type throws ClassCastException; any other id
		// returns false.
		boolean variableSet = true;
		// 1 is the id of the view model variable
		if(1 == variableId)
		{
			setViewModel((AgentModel) variable);
		} else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(AgentModel ViewModel)
	{

	}

	public void invalidateAll()
	{
		synchronized (this)
		{
			dirtyFlags = 2;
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
				return onChangeBalanceViewModel((AgentModel) object, fieldId);
		}
		return false;
	}

	public final boolean onChangeBalanceViewModel(AgentModel BalanceViewModel, int fieldId)
	{
		// fieldId 0 means the whole object changed; setting bit 0x1 and returning true lets the
		// library schedule a rebind, while other property ids return false.
		if(fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings()
	{
		synchronized (this)
		{
			dirtyFlags = 0;
		}
	}
}
