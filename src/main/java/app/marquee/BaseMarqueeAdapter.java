/*
 * Abstract adapter holding the data list for an XMarqueeView. Subclasses create the item views and
 * bind them by position, and getCount reports the list size.
 */
package app.marquee;

import android.view.View;

import com.velrorio.base.customview.xmarqueeview.XMarqueeView;

import java.util.List;

public abstract class BaseMarqueeAdapter<T> {
    public List<T> datas;

    public interface MarqueeListener {
    }

    public abstract View createView(XMarqueeView parent);

    public abstract void bindItem(View holder, View view, int position);

    public BaseMarqueeAdapter(List<T> datas) {
        this.datas = datas;
        // The list is assigned before the check, but a null list still aborts construction with a
        // RuntimeException.
        if (datas == null) {
            throw new RuntimeException("XMarqueeView datas is Null");
        }
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setListener(MarqueeListener listener) {
    }
}
