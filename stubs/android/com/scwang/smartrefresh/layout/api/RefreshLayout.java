/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh, not served by
 * any registry): what a refresh listener gets to steer the layout that called it.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh container as its listeners see it: turning refresh / load-more on and off, ending a
 * running refresh or load-more, and starting either one.
 */
public interface RefreshLayout {

    /** Turns pull-to-refresh on or off; off also stops autoRefresh() from firing. */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Turns load-more on or off; off also stops autoLoadMore() from firing. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Ends a running refresh and hides its header. Harmless when none is running. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more and hides its footer. Harmless when none is running. */
    RefreshLayout finishLoadMore();

    /**
     * Starts a refresh as a pull would: shows the header and calls the refresh listener.
     *
     * @return false when refresh is disabled or a refresh or load-more is already running
     */
    boolean autoRefresh();

    /**
     * Starts a load-more as a pull past the end would: shows the footer and calls the load-more
     * listener.
     *
     * @return false when load-more is disabled or a refresh or load-more is already running
     */
    boolean autoLoadMore();
}
