/*
 * Fires onLoadMore when scrolling stops with the last adapter position visible, but only if the
 * last scroll movement went toward the end of the list. onScrolled records the direction, and
 * onScrollStateChanged checks it once the state turns idle. The RecyclerView's layout manager must
 * be a LinearLayoutManager or a subclass, or the cast fails. Paired with LoadMoreWrapper, that
 * last position is its footer row.
 */
package com.mibevel.olacarrental.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when a scroll up the list stops with its last row in view.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Holds the direction of the most recent onScrolled call until scrolling goes idle.
     */
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingUpward
                && manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A positive dy means the content moved toward later items; zero or negative clears the
        // flag.
        isSlidingUpward = dy > 0;
    }

    public abstract void onLoadMore();
}
