/*
 * Abstract binding that exposes twelve views as public final fields: a DrawerLayout, a
 * ClearEditText, a filter icon and layout, a SmartRefreshLayout with a LoadMoreRecyclerView, a
 * RelativeLayout, two more RecyclerViews and two TextViews. The constructor forwards its first
 * three arguments to ViewDataBinding and stores every view argument. viewModel is the one mutable
 * field: SearchDrawerBindingImpl.setViewModel writes it and its executeBindings reads it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.QuotaModel;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SearchDrawerBinding extends ViewDataBinding
{

	public final DrawerLayout drawerLayout;

	public final ImageView filterIcon;

	public final LinearLayout filterLayout;

	public final LoadMoreRecyclerView recyclerView;

	public final ClearEditText queryEditText;

	public final RecyclerView returnRecyclerView;

	public final MaterialHeader refreshHeader;

	public final TextView resetText;

	public final SmartRefreshLayout refreshLayout;

	public final RelativeLayout rightPanel;

	public final RecyclerView typeRecyclerView;

	/**
	 * Not final and not set by the constructor, so it stays null until a model is supplied;
	 * executeBindings treats null as no quota.
	 */
	public QuotaModel viewModel;

	public final TextView okText;

	public SearchDrawerBinding(Object localbindingcomponent, View view, int i, DrawerLayout drawerLayout, ClearEditText queryEditText, RecyclerView returnRecyclerView, RecyclerView typeRecyclerView, MaterialHeader refreshHeader, ImageView filterIcon, LinearLayout filterLayout, RelativeLayout rightPanel, LoadMoreRecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView okText, TextView resetText)
	{
		super(localbindingcomponent, view, i);
		this.drawerLayout = drawerLayout;
		this.queryEditText = queryEditText;
		this.returnRecyclerView = returnRecyclerView;
		this.typeRecyclerView = typeRecyclerView;
		this.refreshHeader = refreshHeader;
		this.filterIcon = filterIcon;
		this.filterLayout = filterLayout;
		this.rightPanel = rightPanel;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
		this.okText = okText;
		this.resetText = resetText;
	}

}
