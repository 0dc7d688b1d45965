/*
 * Callbacks a card swipe view uses to report swiping with a ratio and direction, a finished swipe
 * with its item, and a clear event.
 */
package com.hd.chinesesocial.common.view.cardSwipView;

import androidx.recyclerview.widget.RecyclerView;

public interface OnSwipeListener<T> {
    void onSwipedClear();

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t,int direction);

    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio,int direction);

}
