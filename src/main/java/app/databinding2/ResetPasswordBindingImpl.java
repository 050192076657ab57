/*
 * Concrete binding for ResetPasswordBinding: it collects the views with mapBindings, passes eight
 * of them up, and keeps the root RelativeLayout and content LinearLayout itself. dirtyFlags tracks
 * pending work under the object lock; invalidateAll and onChangePasswordViewModel set bits and
 * lead to a rebind, and executeBindings only clears the flags, so no view is changed by a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.HomeModel;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.PasswordEditText;
import com.velrorio.base.customview.TimingTextView;
import com.zentevia.cardview.CardView;
import com.zentevia.letk.R;

public class ResetPasswordBindingImpl extends ResetPasswordBinding
{

	public static final ViewDataBinding.IncludedLayouts includes = null;

	public static final SparseIntArray viewsWithIds;

	static
	{
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.iv_bg, 2);
		viewsWithIds.put(R.id.sl_layout, 3);
		viewsWithIds.put(R.id.et_phone, 4);
		viewsWithIds.put(R.id.et_sms, 5);
		viewsWithIds.put(R.id.tv_timing, 6);
		viewsWithIds.put(R.id.et_pwd, 7);
		viewsWithIds.put(R.id.et_pwd_confirm, 8);
		viewsWithIds.put(R.id.btn_confirm, 9);
	}

	public final LinearLayout contentLayout;

	public final RelativeLayout rootLayout;

	public long dirtyFlags = -1L;

	public ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// 10 is one past the highest slot used (btn_confirm at 9).
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
	}

	public ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Slot 9, the last id mapped, is the first view argument because the base constructor
		// takes the button first; et_pwd (7) and et_pwd_confirm (8) become passwordEditText and
		// confirmPasswordEditText.
		super(bindingComponent, root, 1, (Button) bindings[9], (ClearEditText) bindings[4],
		      (PasswordEditText) bindings[7], (PasswordEditText) bindings[8], (ClearEditText) bindings[5],
		      (ImageView) bindings[2], (CardView) bindings[3], (TimingTextView) bindings[6]);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.contentLayout = (LinearLayout) bindings[1];
		this.contentLayout.setTag(null);
		setRootTag(root);
		// Replaces the initial all-bits value of dirtyFlags with 2 and schedules the first
		// executeBindings.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		// The value is cast to HomeModel; any other id returns false so the caller knows this
		// layout does not declare it.
		boolean variableSet = true;
		// 9 is the id of the view model variable
		if(9 == variableId)
		{
			setViewModel((HomeModel) variable);
		} else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(HomeModel ViewModel)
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
				return onChangePasswordViewModel((HomeModel) object, fieldId);
		}
		return false;
	}

	public final boolean onChangePasswordViewModel(HomeModel PasswordViewModel, int fieldId)
	{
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
