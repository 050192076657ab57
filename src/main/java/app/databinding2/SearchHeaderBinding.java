/*
 * Declares the abstract binding for a screen with an input field, a pull-to-refresh header, a
 * LinearLayout and ten stored text views. The constructor forwards the binding component, root and
 * local field count to ViewDataBinding and copies each kept view into a public final field.
 * cardViewModel is the one non-final field; nothing here assigns it, so it stays null until other
 * code does.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model3.AccountModel;

import com.velrorio.base.customview.ClearEditText;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SearchHeaderBinding extends ViewDataBinding {
    public AccountModel cardViewModel;
    public final ClearEditText etWithdraw;
    public final MaterialHeader header;
    public final LinearLayout llOpenCard;
    public final SmartRefreshLayout swipeLayout;
    public final TextView tvAll;
    public final TextView tvAvailable;
    public final TextView tvFourth;
    public final TextView tvThird;
    public final TextView tvCredit;
    public final TextView tvIncome;
    public final TextView tvModify;
    public final TextView tvReward;
    public final TextView tvTpad;
    public final TextView tvWithdraw;

    /**
     * ivClear and tvOther are accepted but not stored. Thirteen TextView parameters sit in a row,
     * and tvOther falls between tvIncome and tvModify, so only position separates them.
     */
    public SearchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditText etWithdraw
        , MaterialHeader header
        , ImageView ivClear
        , LinearLayout llOpenCard
        , SmartRefreshLayout swipeLayout
        , TextView tvAll
        , TextView tvAvailable
        , TextView tvFourth
        , TextView tvThird
        , TextView tvCredit
        , TextView tvIncome
        , TextView tvOther
        , TextView tvModify
        , TextView tvReward
        , TextView tvTpad
        , TextView tvWithdraw
    ) {
        // No view field is set until this call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.etWithdraw = etWithdraw;
        this.header = header;
        this.llOpenCard = llOpenCard;
        this.swipeLayout = swipeLayout;
        this.tvAll = tvAll;
        this.tvAvailable = tvAvailable;
        // tvFourth is assigned before tvThird, matching the parameter order rather than the
        // numbering in the names.
        this.tvFourth = tvFourth;
        this.tvThird = tvThird;
        this.tvCredit = tvCredit;
        this.tvIncome = tvIncome;
        this.tvModify = tvModify;
        this.tvReward = tvReward;
        this.tvTpad = tvTpad;
        this.tvWithdraw = tvWithdraw;
    }
}
