package app.picker;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
    public int scrollDuration = 2000;             // 滑动速度

    public ViewPagerScroller(Context context) {
        super(context);
    }

    /**
     * 设置切换速度
     */
    public void setScrollDuration(int time) {
        this.scrollDuration = time;
    }

    /**
     * 将自定义的Scroller放置到ViewPager中
     */
    public void attachToPager(ViewPager viewpager) {
        try {
            // Replaces the pager's private scroller field (mScroller) by reflection. On any exception the
            // trace is printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewpager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Both overloads use scrollDuration and ignore any duration passed in.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
