package debug.capture.ui;

import java.util.List;

public class CaptureNodeAdapter extends k.n.a.a.a {

    public UrlAdapter urlAdapter;

    public CaptureNodeAdapter(List list, UrlAdapter urlAdapter) {
        super(list);
        this.urlAdapter = urlAdapter;
    }

    @Override
    public k.n.a.c.a<Object> g(Object type) {
        // Keys must match those returned by h: 1 for CaptureGroup, 2 for LeafData. Any other key,
        // including h's -1, yields null.
        switch ((Integer) type) {
            case 1:
                return new CaptureGroupItem();
            case 2:
                return new CaptureLeafItem(urlAdapter);
        }
        return null;
    }

    @Override
    public Object h(Object item) {
        if (item instanceof CaptureGroup) {
            return 1;
        } else if (item instanceof CaptureLeafItem.LeafData) {
            return 2;
        }
        return -1;
    }
}
