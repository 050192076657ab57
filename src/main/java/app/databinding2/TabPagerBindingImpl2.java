/*
 * Concrete binding for TabPagerBinding2: it maps the layout's views with mapBindings, passes four
 * of them to the base constructor, and keeps the root RelativeLayout and content LinearLayout.
 * dirtyFlags records pending work under the object lock; invalidateAll and onChangeTabViewModel
 * set bits, hasPendingBindings reports any set bit, and executeBindings only clears them, so
 * rebinding changes no view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.model3.TradeModel;

import com.flyco.tablayout.CommonTabLayout;
import com.zentevia.cardview.CardView;
import com.zentevia.letk.R;

public class TabPagerBindingImpl2 extends TabPagerBinding2
{

	public static final ViewDataBinding.IncludedLayouts includes = null;

	public static final SparseIntArray viewsWithIds;

	static
	{
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.cd_layout, 2);
		viewsWithIds.put(R.id.tab_layout, 3);
		viewsWithIds.put(R.id.iv, 4);
		viewsWithIds.put(R.id.v_pager, 5);
	}

	public final LinearLayout contentLayout;

	public final RelativeLayout rootLayout;

	public long dirtyFlags = -1L;

	public TabPagerBindingImpl2(DataBindingComponent bindingComponent, View root)
	{
		// 6 is one past v_pager's slot 5, the highest mapped.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
	}

	public TabPagerBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Slots are taken as 2, 4, 3, 5 to match the base constructor's cdLayout, iv, tabLayout,
		// vPager order, so iv at slot 4 comes before tab_layout at slot 3.
		super(bindingComponent, root, 1, (CardView) bindings[2], (View) bindings[4], (CommonTabLayout) bindings[3],
		      (ViewPager) bindings[5]);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.contentLayout = (LinearLayout) bindings[1];
		this.contentLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		// The value is cast to TradeModel, so another type throws ClassCastException; other ids
		// return false.
		boolean variableSet = true;
		// 29 is the id of the view model variable
		if(29 == variableId)
		{
			setViewModel((TradeModel) variable);
		} else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(TradeModel ViewModel)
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
				return onChangeTabViewModel((TradeModel) object, fieldId);
		}
		return false;
	}

	public final boolean onChangeTabViewModel(TradeModel TabViewModel, int fieldId)
	{
		// Only fieldId 0, the whole-object change, sets bit 0x1 and asks for a rebind by returning
		// true.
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
