/*
 * Base binding for a pull-to-refresh home screen. It keeps final references to its refresh
 * container, header, layout sections and text views, plus a mutable PartnerModel slot. A subclass
 * supplies the mapped views to the constructor in parameter order, and the local field count goes
 * to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.model3.PartnerModel;

public abstract class HomeBinding2 extends ViewDataBinding {

    /**
     * Not final and starts as null. It holds whatever model a subclass assigns, so any reader must
     * handle null.
     */
    @Nullable
    public PartnerModel viewModel;


    public final FrameLayout flLayout;
    public final MaterialHeader header;

    public final RelativeLayout topLayout;
    public final RelativeLayout cardLayout;
    public final RelativeLayout bannerLayout;
    public final SmartRefreshLayout swipeLayout;
    public final TextView balanceText;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView tipText;

    /**
     * The constructor has six RelativeLayout positions and seven TextView positions, so arguments
     * bind strictly by position. A reordered call would still compile but would attach views to
     * the wrong fields.
     */
    public HomeBinding2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flLayout, MaterialHeader header, ImageView profilePhotoImage, NestedScrollView scrollView, RelativeLayout topLayout, RelativeLayout incomeLayout, RelativeLayout cardLayout, RelativeLayout bannerLayout, RelativeLayout orderLayout, RelativeLayout signLayout, SmartRefreshLayout swipeLayout, TextView balanceText, TextView incomeTitleText, TextView permissionTitleText, TextView nameText, TextView timeText, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flLayout = flLayout;
        this.header = header;
        this.topLayout = topLayout;
        this.cardLayout = cardLayout;
        this.bannerLayout = bannerLayout;
        this.swipeLayout = swipeLayout;
        this.balanceText = balanceText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.tipText = tipText;
    }

}
