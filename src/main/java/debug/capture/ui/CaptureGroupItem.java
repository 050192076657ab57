/*
 * Row view for a CaptureGroup: it shows the group's URL, looked up from its folder name, and turns
 * an arrow as the group opens or closes. A click on the row asks the base class to toggle
 * expansion, and onExpansionToggled animates the arrow to match the new state.
 */
package debug.capture.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ding.ltk.R;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;

import debug.capture.storage.CaptureStorage;

public class CaptureGroupItem extends AbstractExpandableAdapterItem {

    public TextView nameView;
    public ImageView arrow;

    @Override
    public int getLayoutResId() {
        return R.layout.item_capture;
    }

    @Override
    public void onBindViews(View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerClick(CaptureGroupItem.this);
            }
        });
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object data, int position) {
        super.onUpdateViews(data, position);
        if (data instanceof CaptureGroup) {
            final CaptureGroup captureGroup = (CaptureGroup)data;
            String name = captureGroup.name;
            // name is the md5 folder name, so the row shows the URL that save stored for it; an
            // unknown folder shows an empty label.
            String displayName = CaptureStorage.getInstance().getPreference(name);
            nameView.setText(displayName);
        }
    }

    public static void triggerClick(CaptureGroupItem item) {
        item.doExpandOrUnexpand();
    }

    @Override
    public void onExpansionToggled(boolean isExpand) {
        if (isExpand) { // 展开状态
            rotateArrowExpanded();
        } else {        // 收起状态
            rotateArrowCollapsed();
        }
    }

    /**
     * Rotation targets are absolute: opening turns the arrow to 180 degrees and closing turns it
     * to 360, which looks the same as 0 but keeps turning the same way.
     */
    public final void rotateArrowExpanded() {
        arrow.animate().rotation(180).setDuration(300);
    }

    public final void rotateArrowCollapsed() {
        arrow.animate().rotation(360).setDuration(300);
    }
}
