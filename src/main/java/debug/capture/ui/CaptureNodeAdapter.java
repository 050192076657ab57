/*
 * Adapter for the two-level capture tree, mapping groups and their leaf entries to row views. It
 * keeps one UrlAdapter and gives it to every leaf row, so tapping any entry fills the same detail
 * list.
 */
package debug.capture.ui;

import com.zaihuishou.expandablerecycleradapter.adapter.BaseExpandableAdapter;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractAdapterItem;

import java.util.List;

public class CaptureNodeAdapter extends BaseExpandableAdapter {

    public UrlAdapter urlAdapter;

    public CaptureNodeAdapter(List list, UrlAdapter urlAdapter) {
        super(list);
        this.urlAdapter = urlAdapter;
    }

    @Override
    public AbstractAdapterItem<Object> getItemView(Object type) {
        // Keys must match those returned by getItemViewType(Object): 1 for CaptureGroup, 2 for
        // LeafData. Any other key, including its -1, yields null.
        switch ((Integer) type) {
            case 1:
                return new CaptureGroupItem();
            case 2:
                return new CaptureLeafItem(urlAdapter);
        }
        return null;
    }

    @Override
    public Object getItemViewType(Object item) {
        // These numbers are the keys getItemView switches on; an item of neither type gets -1, and
        // no view is made for it.
        if (item instanceof CaptureGroup) {
            return 1;
        } else if (item instanceof CaptureLeafItem.LeafData) {
            return 2;
        }
        return -1;
    }
}
