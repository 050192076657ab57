/*
 * One expandable node of the capture list: a group folder name and the leaf entries under it, plus
 * the expanded flag that the adapter library reads and sets.
 */
package debug.capture.ui;

import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;

import java.util.List;

public class CaptureGroup implements ExpandableListItem {
    public String name;
    public List<CaptureLeafItem.LeafData> items;
    public boolean expanded = false;//是否展开

    @Override
    public List<?> getChildItemList() {
        return items;
    }

    @Override
    public void setExpanded(boolean isExpand) {
        expanded = isExpand;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }
}
