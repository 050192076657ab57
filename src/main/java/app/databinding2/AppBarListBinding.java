/*
 * Holds the view references for one data-binding layout as public final fields, so callers reach
 * views directly instead of looking them up. Its one constructor passes the binding component,
 * root view and local field count to ViewDataBinding and then stores eleven of the fourteen views
 * it receives. A concrete subclass must pass the views in exactly this parameter order.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.TerminalView;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AppBarListBinding extends ViewDataBinding
{

	public final ImageView ivFilter;

	public final LinearLayout llFilter;

	public final LoadMoreRecyclerView recyclerView;

	public final AppBarLayout appBarLayout;

	public final Button btnOk;

	public final CheckBox cbAll;

	public final ClearEditText etQuery;

	public final MaterialHeader header;

	public final SmartRefreshLayout swipeLayout;

	public final TerminalView terminalView;

	public final TextView tvSelected;

	/**
	 * coordinatorLayout, linearLayout and textView are accepted but not stored, yet they still
	 * occupy positions. textView and tvSelected are both TextView, so swapping them compiles but
	 * keeps the wrong view as the title.
	 */
	public AppBarListBinding(Object localbindingcomponent, View view, int i, AppBarLayout appBarLayout, Button btnOk, CheckBox cbAll, CoordinatorLayout coordinatorLayout, ClearEditText etQuery, MaterialHeader header, ImageView ivFilter, LinearLayout linearLayout, LinearLayout llFilter, LoadMoreRecyclerView recyclerView, SmartRefreshLayout swipeLayout, TerminalView terminalView, TextView textView, TextView tvSelected)
	{
		// Must run first, as Java requires; ViewDataBinding keeps the root view, and i sets how
		// many observable slots a subclass may register.
		super(localbindingcomponent, view, i);
		// Fields are set by parameter name, so their declaration order above has no bearing on
		// which view each one holds.
		this.appBarLayout = appBarLayout;
		this.btnOk = btnOk;
		this.cbAll = cbAll;
		this.etQuery = etQuery;
		this.header = header;
		this.ivFilter = ivFilter;
		this.llFilter = llFilter;
		this.recyclerView = recyclerView;
		this.swipeLayout = swipeLayout;
		this.terminalView = terminalView;
		this.tvSelected = tvSelected;
	}

}
