// Stands in for ExpandableRecyclerAdapter's AbstractExpandableAdapterItem (served by no registry).
package com.zaihuishou.expandablerecycleradapter.viewholder;

import com.zaihuishou.expandablerecycleradapter.adapter.BaseExpandableAdapter;
import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;

/** Row of an expandable item; doExpandOrUnexpand shows or hides the item's children. */
public abstract class AbstractExpandableAdapterItem extends AbstractAdapterItem<Object> {

    private BaseExpandableAdapter adapter;
    private ExpandableListItem expandableListItem;

    public void setAdapter(BaseExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    /** Called after the item was expanded (true) or collapsed (false). */
    public abstract void onExpansionToggled(boolean expanded);

    @Override
    public void onUpdateViews(Object model, int position) {
        expandableListItem = model instanceof ExpandableListItem ? (ExpandableListItem) model : null;
    }

    public void doExpandOrUnexpand() {
        if (adapter != null && expandableListItem != null) {
            onExpansionToggled(adapter.toggle(expandableListItem));
        }
    }
}
