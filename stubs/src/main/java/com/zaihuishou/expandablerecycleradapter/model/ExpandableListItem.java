// Stands in for ExpandableRecyclerAdapter's ExpandableListItem (com.zaihuishou:expandablerecycleradapter
// is served by no registry).
package com.zaihuishou.expandablerecycleradapter.model;

import java.util.List;

/** A list item whose children show below it while it is expanded. */
public interface ExpandableListItem {
    List<?> getChildItemList();

    boolean isExpanded();

    void setExpanded(boolean isExpanded);
}
