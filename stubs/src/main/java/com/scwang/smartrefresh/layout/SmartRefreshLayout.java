// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which the Maven registry does not serve.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Wraps a content view and an optional MaterialHeader child. Pulling down while the content is at
 * its top (or autoRefresh) shows the header and calls the refresh listener; finishRefresh hides
 * the header again.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int triggerDistance = DensityUtil.dp2px(64);
    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View header = findHeader();
        if (header != null) {
            header.setVisibility(GONE);
            header.bringToFront();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    /** Loading more is done by the content view (LoadMoreRecyclerView); the flag is only kept. */
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /** Starts a refresh after delayed ms, unless refresh is off or one is running. */
    public boolean autoRefresh(int delayed) {
        if (!enableRefresh || refreshing) {
            return false;
        }
        if (delayed > 0) {
            postDelayed(this::startRefresh, delayed);
        } else {
            startRefresh();
        }
        return true;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public RefreshLayout finishRefresh(int delayed) {
        if (delayed > 0) {
            postDelayed(this::stopRefresh, delayed);
        } else {
            stopRefresh();
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop) {
            View content = findContent();
            dragging = content == null || !content.canScrollVertically(-1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) {
            return super.onTouchEvent(ev);
        }
        float pulled = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = pulled > touchSlop;
                // The header only switches to visible once the pull passes the touch slop and does
                // not follow the finger, and stopRefresh hides it at once, unlike the library,
                // which drags the header and content down with the pull and animates them back
                // when refreshing ends.
                showHeader(dragging);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && pulled >= triggerDistance) {
                    startRefresh();
                } else {
                    showHeader(false);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                showHeader(false);
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        showHeader(true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void stopRefresh() {
        refreshing = false;
        showHeader(false);
    }

    private void showHeader(boolean show) {
        View header = findHeader();
        if (header != null) {
            header.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private View findHeader() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MaterialHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private View findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof MaterialHeader)) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
