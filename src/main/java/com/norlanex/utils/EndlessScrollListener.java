package com.norlanex.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView endless scroll listener
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    // The current page index
    private int currentPage = 0;

    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;

    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    // Sets the starting page index
    private int visibleThreshold = 0;

    private RecyclerView.LayoutManager layoutManager;

    // This happens many times a second during a scroll, so be wary of the code you place here.
    // More data is requested once the last visible item is within 5 items of the end.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolling (positive dy) can trigger a load.
        if (!(dy > 0)) return;

        int totalItemCount = layoutManager.getItemCount();
        // With a layout manager of none of the three types, this stays 0, so loading starts once
        // fewer than 5 items exist.
        int lastVisibleItemPosition = 0;
        if(layoutManager instanceof StaggeredGridLayoutManager){
            // Returns one position per span. findMax takes the furthest one.
            int[] lastPositions = ((StaggeredGridLayoutManager)layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = findMax(lastPositions);
        }else if(layoutManager instanceof GridLayoutManager){
            lastVisibleItemPosition = ((GridLayoutManager)layoutManager).findLastVisibleItemPosition();
        }else if(layoutManager instanceof LinearLayoutManager){
            lastVisibleItemPosition = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
        }

        // The list shrank, so the count is treated as a new data set. visibleThreshold is never
        // changed from 0, so the page restarts at 0.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.visibleThreshold;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // loading is cleared only once the count grows. If a load adds no items, onLoadMore is not
        // called again until the count changes or reset() runs.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // With 20 items this fires once the last visible index reaches 16 (16 + 5 > 20).
        if (!loading && lastVisibleItemPosition + 5 > totalItemCount) {
            // Incremented before the call, so the first load receives page 1.
            currentPage++;
            onLoadMore(currentPage, totalItemCount, recyclerView);
            loading = true;
        }
    }

    /**
     * returns the maximum value inside an int array
     */
    private int findMax(int[] lastPositions) {
        // An empty array yields 0.
        int max = 0;
        for(int i=0; i<lastPositions.length; i++){
            if(i==0){
                max = lastPositions[i];
            }else if(lastPositions[i] > max){
                max = lastPositions[i];
            }
        }
        return max;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    // Call this method whenever performing new searches
    public void reset() {
        this.currentPage = this.visibleThreshold;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }
}
