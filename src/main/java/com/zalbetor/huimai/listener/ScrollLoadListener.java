package com.zalbetor.huimai.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore() when a scroll comes to rest at the end of the list.
 */
public abstract class ScrollLoadListener extends RecyclerView.OnScrollListener {

    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            onLoadMore();
        }
    }
}
