/*
 * Abstract binding that exposes eleven views of a refreshable layout as public final fields: a
 * MaterialHeader, a SmartRefreshLayout, five TerminalItemViews, three TerminalViews and a
 * TextView. The constructor passes its first three arguments to ViewDataBinding and stores each
 * view argument in the field of the same name, so a subclass must supply them in this parameter
 * order.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.TerminalItemView;
import com.velrorio.base.customview.TerminalView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class TerminalListBinding extends ViewDataBinding
{

	public final MaterialHeader refreshHeader;

	public final SmartRefreshLayout refreshLayout;

	public final TerminalItemView topItem;

	public final TerminalView topTerminal;

	public final TerminalItemView middleItem;

	public final TerminalView middleTerminal;

	public final TerminalItemView lowerItem;

	public final TerminalItemView bottomItem;

	public final TerminalItemView footerItem;

	public final TerminalView footerTerminal;

	public final TextView titleText;

	public TerminalListBinding(Object localbindingcomponent, View view, int i, MaterialHeader refreshHeader, SmartRefreshLayout refreshLayout, TerminalItemView topItem, TerminalView topTerminal, TerminalItemView middleItem, TerminalView middleTerminal, TerminalItemView lowerItem, TerminalItemView bottomItem, TerminalItemView footerItem, TerminalView footerTerminal, TextView titleText)
	{
		super(localbindingcomponent, view, i);
		this.refreshHeader = refreshHeader;
		this.refreshLayout = refreshLayout;
		// topItem, middleItem, lowerItem, bottomItem and footerItem share a type, so misordered
		// arguments compile and bind the wrong views.
		this.topItem = topItem;
		this.topTerminal = topTerminal;
		this.middleItem = middleItem;
		this.middleTerminal = middleTerminal;
		this.lowerItem = lowerItem;
		this.bottomItem = bottomItem;
		this.footerItem = footerItem;
		this.footerTerminal = footerTerminal;
		this.titleText = titleText;
	}

}
