package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.TerminalItemView;
import com.velrorio.base.customview.TerminalView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds a final reference to each view of the balance layout. Each one is set once in the
 * constructor, so a subclass must pass every view to it.
 */
public abstract class BalanceFragmentBinding extends ViewDataBinding
{

	public final LinearLayout availableLayout;

	public final TerminalView allTerminal;

	public final TerminalView availableTerminal;

	public final TextView allText;

	public final TextView bankText;

	public final TextView freezingText;

	public final TerminalItemView incomeItem;

	public final TerminalItemView incomeMonthItem;

	public final TerminalItemView incomeWaitingItem;

	public final SmartRefreshLayout refreshLayout;

	public final TextView readyText;

	public final MaterialHeader refreshHeader;

	public final TextView summaryText;

	public final LinearLayout waitingLayout;

	public final TextView waitingText;

	public final TerminalItemView withdrawItem;

	public final TerminalView freezingTerminal;

	public final TerminalView waitingTerminal;

	public final View dividerView;

	public final LinearLayout balanceLayout;

	public final LinearLayout openCardLayout;

	/**
	 * The parameter order is not the field order. A subclass's casts must match this list position
	 * by position, or a view lands in the wrong field or the cast throws. The int goes straight to
	 * the superclass.
	 */
	public BalanceFragmentBinding(Object localbindingcomponent, View view, int i, MaterialHeader refreshHeader, LinearLayout availableLayout, LinearLayout balanceLayout, LinearLayout openCardLayout, LinearLayout waitingLayout, SmartRefreshLayout refreshLayout, TerminalView allTerminal, TerminalView availableTerminal, TerminalView freezingTerminal, TerminalItemView incomeItem, TerminalItemView incomeMonthItem, TerminalItemView incomeWaitingItem, TerminalView waitingTerminal, TerminalItemView withdrawItem, TextView allText, TextView bankText, TextView freezingText, TextView readyText, TextView summaryText, TextView waitingText, View dividerView)
	{
		super(localbindingcomponent, view, i);
		this.refreshHeader = refreshHeader;
		this.availableLayout = availableLayout;
		this.balanceLayout = balanceLayout;
		this.openCardLayout = openCardLayout;
		this.waitingLayout = waitingLayout;
		this.refreshLayout = refreshLayout;
		this.allTerminal = allTerminal;
		this.availableTerminal = availableTerminal;
		this.freezingTerminal = freezingTerminal;
		this.incomeItem = incomeItem;
		this.incomeMonthItem = incomeMonthItem;
		this.incomeWaitingItem = incomeWaitingItem;
		this.waitingTerminal = waitingTerminal;
		this.withdrawItem = withdrawItem;
		this.allText = allText;
		this.bankText = bankText;
		this.freezingText = freezingText;
		this.readyText = readyText;
		this.summaryText = summaryText;
		this.waitingText = waitingText;
		this.dividerView = dividerView;
	}

}
