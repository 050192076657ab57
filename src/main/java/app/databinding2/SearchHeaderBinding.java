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

/**
 * Holds the search header views by name.
 */
public abstract class SearchHeaderBinding extends ViewDataBinding {
    /**
     * Not final and not assigned here, so it starts null.
     */
    public AccountModel mCardViewModel;
    public final ClearEditText etInput;
    public final MaterialHeader header;
    public final LinearLayout llContent;
    public final SmartRefreshLayout refreshLayout;
    public final TextView tvEight;
    public final TextView tvEight2;
    public final TextView tvEight3;
    public final TextView tvSix;
    public final TextView tvSix2;
    public final TextView tvSix3;
    public final TextView tvTen;
    public final TextView tvTen2;
    public final TextView tvTen3;
    public final TextView tvTen4;

    /**
     * ivClear and tvOther are accepted but not stored. Thirteen TextView parameters sit in a row,
     * and tvOther falls between tvSix3 and tvTen, so only position separates them.
     */
    public SearchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditText etInput
        , MaterialHeader header
        , ImageView ivClear
        , LinearLayout llContent
        , SmartRefreshLayout refreshLayout
        , TextView tvEight
        , TextView tvEight2
        , TextView tvEight3
        , TextView tvSix
        , TextView tvSix2
        , TextView tvSix3
        , TextView tvOther
        , TextView tvTen
        , TextView tvTen2
        , TextView tvTen3
        , TextView tvTen4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.header = header;
        this.llContent = llContent;
        this.refreshLayout = refreshLayout;
        this.tvEight = tvEight;
        this.tvEight2 = tvEight2;
        this.tvEight3 = tvEight3;
        this.tvSix = tvSix;
        this.tvSix2 = tvSix2;
        this.tvSix3 = tvSix3;
        this.tvTen = tvTen;
        this.tvTen2 = tvTen2;
        this.tvTen3 = tvTen3;
        this.tvTen4 = tvTen4;
    }
}
