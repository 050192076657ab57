/*
 * Base for a settings list binding that keeps a refresh header and layout, a load-more list,
 * selector layouts with their recyclers, texts and views, two cards, a switch and several
 * container layouts. The constructor forwards db, root and the observed-field count to
 * ViewDataBinding and then assigns each view to a final field. A subclass therefore supplies every
 * view once, at construction.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.cardview.CardView;

public abstract class SettingsBinding extends ViewDataBinding {

    public final MaterialHeader header;
    public final ImageView ivSn;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout llSelectorActivity;
    public final LinearLayout llSelectorActivityInner;
    public final LinearLayout llSelectorReward;
    public final LinearLayout llSelectorRewardInner;
    public final LinearLayout llSwitch;
    public final LinearLayout eighthLayout;
    public final LoadMoreRecyclerView recyclerView;
    public final CardView rewardCard;
    public final RelativeLayout topLayout;
    public final RelativeLayout bottomLayout;
    public final RecyclerView rvSelectorActivity;
    public final RecyclerView rvSelectorReward;
    public final CardView slLayout;
    public final Switch swFee;
    public final SmartRefreshLayout swipeLayout;
    public final TextView titleText;
    public final TextView tvSelectorActivity;
    public final TextView tvSelectorReward;
    public final TextView tvSn;
    public final View vDown;
    public final View vDownReward;

    /**
     * Arguments are positional and many share a type: eight LinearLayouts in a row, three
     * RelativeLayouts, two RecyclerViews, two CardViews, four TextViews and two View parameters. A
     * misordered call compiles yet binds views to the wrong fields.
     */
    public SettingsBinding(Object db, View root, int localFieldId, MaterialHeader header, ImageView ivSn, LinearLayout firstLayout,
                              LinearLayout secondLayout, LinearLayout llSelectorActivity, LinearLayout llSelectorActivityInner,
                              LinearLayout llSelectorReward,
                              LinearLayout llSelectorRewardInner, LinearLayout llSwitch, LinearLayout eighthLayout,
                              LoadMoreRecyclerView recyclerView, CardView rewardCard, RelativeLayout topLayout,
                              RelativeLayout middleLayout, RelativeLayout bottomLayout,
                              RecyclerView rvSelectorActivity, RecyclerView rvSelectorReward,
                              CardView slLayout, Switch swFee, SmartRefreshLayout swipeLayout,
                              TextView titleText, TextView tvSelectorActivity, TextView tvSelectorReward, TextView tvSn, View
                                      vDown, View vDownReward) {
        super(db, root, localFieldId);

        this.header = header;
        this.ivSn = ivSn;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.llSelectorActivity = llSelectorActivity;
        this.llSelectorActivityInner = llSelectorActivityInner;
        this.llSelectorReward = llSelectorReward;
        this.llSelectorRewardInner = llSelectorRewardInner;
        this.llSwitch = llSwitch;
        this.eighthLayout = eighthLayout;
        this.recyclerView = recyclerView;
        this.rewardCard = rewardCard;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.rvSelectorActivity = rvSelectorActivity;
        this.rvSelectorReward = rvSelectorReward;
        this.slLayout = slLayout;
        this.swFee = swFee;
        this.swipeLayout = swipeLayout;
        this.titleText = titleText;
        this.tvSelectorActivity = tvSelectorActivity;
        this.tvSelectorReward = tvSelectorReward;
        this.tvSn = tvSn;
        this.vDown = vDown;
        this.vDownReward = vDownReward;
    }

}
