/*
 * Stand-in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smartrefresh, not served by any
 * registry): told when the layout starts loading the next page.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /** A load-more started; call refreshLayout.finishLoadMore() when the page is in. */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
