/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh, not served by any
 * registry): told when the layout starts a refresh.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** A refresh started; call refreshLayout.finishRefresh() when the data is in. */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
