package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for Aspsine's SwipeToLoadLayout (not served): a layout around a list that refreshes it
 * and loads more of it. Turning refreshing or loading-more on asks the matching listener once, until
 * it is turned off again; no pull gesture or header/footer views. Only the members the code calls.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        boolean starts = refreshing && !this.refreshing && !loadingMore;
        this.refreshing = refreshing;
        if (starts && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        boolean starts = loadingMore && !this.loadingMore && !refreshing;
        this.loadingMore = loadingMore;
        if (starts && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }
}
