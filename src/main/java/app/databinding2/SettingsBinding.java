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

/**
 * Holds references to the views of a settings-style screen and has no binding logic of its own.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    public final MaterialHeader header;
    public final ImageView iconView;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final LinearLayout fourthLayout;
    public final LinearLayout fifthLayout;
    public final LinearLayout sixthLayout;
    public final LinearLayout seventhLayout;
    public final LinearLayout eighthLayout;
    public final LoadMoreRecyclerView recyclerView;
    public final CardView cardView;
    public final RelativeLayout topLayout;
    public final RelativeLayout bottomLayout;
    public final RecyclerView listView;
    public final RecyclerView secondListView;
    public final CardView secondCardView;
    public final Switch switchView;
    public final SmartRefreshLayout swipeRefreshLayout;
    public final TextView titleText;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final View firstDivider;
    public final View secondDivider;

    /**
     * Parameters are positional and many share a type. Swapping two LinearLayouts, RecyclerViews,
     * CardViews or TextViews still compiles but binds the wrong views, so callers must follow this
     * exact order.
     */
    public SettingsBinding(Object db, View root, int localFieldId, MaterialHeader header, ImageView iconView, LinearLayout firstLayout,
                              LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout,
                              LinearLayout fifthLayout,
                              LinearLayout sixthLayout, LinearLayout seventhLayout, LinearLayout eighthLayout,
                              LoadMoreRecyclerView recyclerView, CardView cardView, RelativeLayout topLayout,
                              RelativeLayout middleLayout, RelativeLayout bottomLayout,
                              RecyclerView listView, RecyclerView secondListView,
                              CardView secondCardView, Switch switchView, SmartRefreshLayout swipeRefreshLayout,
                              TextView titleText, TextView firstText, TextView secondText, TextView thirdText, View
                                      firstDivider, View secondDivider) {
        // The third argument goes straight to ViewDataBinding as the number of observable slots.
        super(db, root, localFieldId);

        this.header = header;
        this.iconView = iconView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.eighthLayout = eighthLayout;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.listView = listView;
        this.secondListView = secondListView;
        this.secondCardView = secondCardView;
        this.switchView = switchView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleText = titleText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

}
