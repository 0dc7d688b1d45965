/*
 * Stand-in for LMBanners' LBaseAdapter (com.allure.lbanners, not served by any registry): builds
 * the view of one banner page.
 */
package com.allure.lbanners.adapter;

import android.content.Context;
import android.view.View;

import com.allure.lbanners.LMBanners;

@SuppressWarnings("rawtypes")
public interface LBaseAdapter<T> {
    /** The view for the page at position, showing data; called each time the page is laid out. */
    View getView(LMBanners lBanners, Context context, int position, T data);
}
