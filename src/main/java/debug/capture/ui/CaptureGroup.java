package debug.capture.ui;

import java.util.List;

public class CaptureGroup implements k.n.a.b.a {
    public String name;
    public List<CaptureLeafItem.LeafData> items;
    public boolean expanded = false;//是否展开

    @Override
    public List<?> a() {
        // Returns the live list, not a copy. It is null until items is set.
        return items;
    }

    @Override
    public void b(boolean isExpand) {
        expanded = isExpand;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }
}
