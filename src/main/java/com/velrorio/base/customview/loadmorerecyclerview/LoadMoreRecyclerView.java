/*
 * Adds paging to a RecyclerView by wrapping the caller's adapter in WrapAdapter. The wrapper puts
 * one header view before the items while refresh is on and one footer layout after them while
 * load-more is on. A scroll listener calls checkLoadMore on each downward scroll, and the loading
 * flag blocks further requests until loadMoreComplete or disabling load-more clears it.
 * onTouchEvent turns a downward drag at the top into header height and, on release, may call
 * onRefresh.
 */
package com.velrorio.base.customview.loadmorerecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView that pages its data: scrolling to the end shows the AnimView footer and asks the
 * LoadDataListener for the next page; with refresh enabled, pulling down at the top stretches the
 * AnimImageView header and releasing past its threshold asks for a refresh. The page counter and
 * page size live here so that callers and presenters share them.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * These are callbacks into the owner. onRefresh fires after a pull is released past the
     * threshold, and onLoadMore when a downward scroll reaches the end while load-more is allowed.
     */
    public interface LoadDataListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * View types for the header and footer, taken from the bottom of the int range. The inner
     * adapter must not return either value, or its items would be built and bound as header or
     * footer.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * Page counter held for callers, changed only through setPage. pageSize starts at 10 and has
     * no setter.
     */
    private int page = 0;
    private int pageSize = 10;
    private boolean error;
    private boolean loadMoreEnable;
    private boolean refreshEnable;
    private boolean loading;
    private LoadDataListener loadDataListener;

    private WrapAdapter wrapAdapter;
    private final AnimView footerView;
    private final FrameLayout footerLayout;
    private final AnimImageView headerView;
    private final int refreshThreshold;
    private float downY = -1;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footerLayout = new FrameLayout(context);
        footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView = new AnimView(context);
        // The footer view is a square whose side is twice footerView.centerX, centred in a
        // full-width holder.
        int footerSize = 2 * footerView.centerX;
        footerLayout.addView(footerView, new FrameLayout.LayoutParams(footerSize, footerSize,
                Gravity.CENTER_HORIZONTAL));
        footerView.setColors(Color.parseColor("#3A75F3"), Color.parseColor("#EEEEEE"));
        footerView.setVisibility(GONE);

        headerView = new AnimImageView(context);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        headerView.setColors(Color.WHITE, Color.parseColor("#3A75F3"));
        // The threshold is 80dp in pixels, the height a pull must reach to count as a refresh.
        refreshThreshold = AnimView.dpToPx(context, 80);
        headerView.setMaxHeight(refreshThreshold);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls check for the end, so reaching the end through a data
                // change does not load.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    /**
     * Starts loading the next page once a downward scroll reaches the end of the list.
     */
    private void checkLoadMore() {
        if (!loadMoreEnable || loading || error || loadDataListener == null) {
            return;
        }
        // canScrollVertically(1) is false once the list can move no further down, either at its
        // end or when it is too short to scroll.
        if (!canScrollVertically(1)) {
            // The flag is set before the callback, so scrolls during the request return early. It
            // is cleared by loadMoreComplete or setLoadMoreEnable(false).
            loading = true;
            footerView.setVisibility(VISIBLE);
            loadDataListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The pull gesture needs refresh on, a listener and an adapter; without them, events pass
        // straight to super.
        if (refreshEnable && loadDataListener != null && wrapAdapter != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // If no down event was recorded, the first move becomes the start of the
                    // gesture.
                    if (downY < 0) {
                        downY = e.getRawY();
                    }
                    // The header grows by half the finger travel, so a drag of 200 pixels gives
                    // 100. The event is consumed only while pulling down at the top, and normal
                    // scrolling is left alone otherwise.
                    int pull = (int) ((e.getRawY() - downY) / 2);
                    if (pull > 0 && !canScrollVertically(-1)) {
                        setHeaderHeight(pull);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    // A height above 1 means a pull is showing. Whether it reached the threshold
                    // is read before the header snaps back to 1, and only then is onRefresh
                    // called.
                    if (headerView.getLayoutParams().height > 1) {
                        boolean release = headerView.getLayoutParams().height >= refreshThreshold;
                        setHeaderHeight(1);
                        if (release) {
                            loadDataListener.onRefresh();
                        }
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    private void setHeaderHeight(int height) {
        headerView.getLayoutParams().height = Math.max(1, height);
        headerView.requestLayout();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregisters the observer from the previous inner adapter, so it stops forwarding changes
        // into a replaced wrapper.
        if (wrapAdapter != null) {
            wrapAdapter.release();
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isError() {
        return error;
    }

    /**
     * While the error flag is set, reaching the end does not ask for another page.
     */
    public void setError(boolean error) {
        this.error = error;
    }

    public void setLoadMoreEnable(boolean enable) {
        // Calls with an unchanged value are ignored. Turning load-more off also ends any load in
        // progress and hides the footer; in either direction the row count changes by the footer,
        // hence the full notice.
        if (loadMoreEnable != enable) {
            loadMoreEnable = enable;
            if (!enable) {
                loading = false;
                footerView.setVisibility(GONE);
            }
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setRefreshEnable(boolean enable) {
        // Toggles the header row, and the full notice follows because every inner position shifts
        // by one.
        if (refreshEnable != enable) {
            refreshEnable = enable;
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setLoadDataListener(LoadDataListener listener) {
        loadDataListener = listener;
    }

    /**
     * Ends the current page load: hides the footer and lets the next scroll to the end load again.
     */
    public void loadMoreComplete() {
        loading = false;
        footerView.setVisibility(GONE);
    }

    /**
     * Holds the caller's adapter and adds the refresh header before and the load-more footer
     * after its items, each only while enabled.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        // Forwards each change from the inner adapter with its positions shifted past the header.
        // Moves are sent on as a full change rather than as a shifted move.
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        private int headerCount() {
            return refreshEnable ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // For example, refresh on, 5 inner items and load-more on give 1 + 5 + 1 = 7 rows: the
            // header at 0, inner items at 1 to 5 and the footer at 6.
            return headerCount() + inner.getItemCount() + (loadMoreEnable ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            int innerPosition = position - headerCount();
            if (innerPosition >= inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(innerPosition);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                // The header and footer are single instances reused by each new holder. A view can
                // have only one parent, so each is first detached from any previous one.
                View view = viewType == TYPE_HEADER ? headerView : footerLayout;
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = holder.getItemViewType();
            // Header and footer need no binding, and inner holders get their position minus the
            // header.
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                inner.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            int type = holder.getItemViewType();
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                inner.onBindViewHolder(holder, position - headerCount(), payloads);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            int type = holder.getItemViewType();
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
