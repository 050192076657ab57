/*
 * Abstract data-binding base that exposes twenty-one views of one layout as public final fields:
 * four TerminalViews, four TerminalItemViews, six TextViews, four LinearLayouts, a
 * SmartRefreshLayout with its MaterialHeader, and a plain divider View. The constructor forwards
 * its first three arguments to ViewDataBinding and stores every view argument unchanged.
 * BalanceFragmentBindingImpl fills it from the array built by mapBindings, so the parameter order
 * here and the slot indices there must stay in step.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.TerminalItemView;
import com.velrorio.base.customview.TerminalView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BalanceFragmentBinding extends ViewDataBinding
{

	public final LinearLayout llAvailable;

	public final TerminalView allTerminal;

	public final TerminalView availableTerminal;

	public final TextView tvAll;

	public final TextView tvBk;

	public final TextView tvFreezing;

	public final TerminalItemView tmIncome;

	public final TerminalItemView tmIncomeMonth;

	public final TerminalItemView tmIncomeWaiting;

	public final SmartRefreshLayout swipeLayout;

	public final TextView tvReady;

	public final MaterialHeader header;

	public final TextView tvSd;

	public final LinearLayout llWaiting;

	public final TextView tvWaiting;

	public final TerminalItemView tmWithdraw;

	public final TerminalView freezingTerminal;

	public final TerminalView waitingTerminal;

	public final View vDivider;

	public final LinearLayout llBalance;

	public final LinearLayout llOpenCard;

	public BalanceFragmentBinding(Object localbindingcomponent, View view, int i, MaterialHeader header, LinearLayout llAvailable, LinearLayout llBalance, LinearLayout llOpenCard, LinearLayout llWaiting, SmartRefreshLayout swipeLayout, TerminalView allTerminal, TerminalView availableTerminal, TerminalView freezingTerminal, TerminalItemView tmIncome, TerminalItemView tmIncomeMonth, TerminalItemView tmIncomeWaiting, TerminalView waitingTerminal, TerminalItemView tmWithdraw, TextView tvAll, TextView tvBk, TextView tvFreezing, TextView tvReady, TextView tvSd, TextView tvWaiting, View vDivider)
	{
		// Runs before any field is assigned; each final field below is then set exactly once,
		// which the compiler enforces.
		super(localbindingcomponent, view, i);
		// Many parameters share a type (six TextViews, four TerminalViews, four
		// TerminalItemViews), so passing two of them in swapped positions still compiles and
		// silently stores the wrong view.
		this.header = header;
		this.llAvailable = llAvailable;
		this.llBalance = llBalance;
		this.llOpenCard = llOpenCard;
		this.llWaiting = llWaiting;
		this.swipeLayout = swipeLayout;
		this.allTerminal = allTerminal;
		this.availableTerminal = availableTerminal;
		this.freezingTerminal = freezingTerminal;
		this.tmIncome = tmIncome;
		this.tmIncomeMonth = tmIncomeMonth;
		this.tmIncomeWaiting = tmIncomeWaiting;
		this.waitingTerminal = waitingTerminal;
		this.tmWithdraw = tmWithdraw;
		this.tvAll = tvAll;
		this.tvBk = tvBk;
		this.tvFreezing = tvFreezing;
		this.tvReady = tvReady;
		this.tvSd = tvSd;
		this.tvWaiting = tvWaiting;
		this.vDivider = vDivider;
	}

}
