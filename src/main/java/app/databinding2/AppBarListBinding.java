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

/**
 * Final references to the app-bar list views. Several views passed to the constructor are dropped.
 */
public abstract class AppBarListBinding extends ViewDataBinding
{

	public final ImageView imageView;

	public final LinearLayout contentLayout;

	public final LoadMoreRecyclerView recyclerView;

	public final AppBarLayout appBarLayout;

	public final Button actionButton;

	public final CheckBox selectCheckBox;

	public final ClearEditText searchEditText;

	public final MaterialHeader refreshHeader;

	public final SmartRefreshLayout refreshLayout;

	public final TerminalView terminalView;

	public final TextView titleText;

	/**
	 * coordinatorLayout, linearLayout and textView are accepted but not stored, yet they still
	 * occupy positions. textView and titleText are both TextView, so swapping them compiles but
	 * keeps the wrong view as the title.
	 */
	public AppBarListBinding(Object localbindingcomponent, View view, int i, AppBarLayout appBarLayout, Button actionButton, CheckBox selectCheckBox, CoordinatorLayout coordinatorLayout, ClearEditText searchEditText, MaterialHeader refreshHeader, ImageView imageView, LinearLayout linearLayout, LinearLayout contentLayout, LoadMoreRecyclerView recyclerView, SmartRefreshLayout refreshLayout, TerminalView terminalView, TextView textView, TextView titleText)
	{
		super(localbindingcomponent, view, i);
		this.appBarLayout = appBarLayout;
		this.actionButton = actionButton;
		this.selectCheckBox = selectCheckBox;
		this.searchEditText = searchEditText;
		this.refreshHeader = refreshHeader;
		this.imageView = imageView;
		this.contentLayout = contentLayout;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
		this.terminalView = terminalView;
		this.titleText = titleText;
	}

}
