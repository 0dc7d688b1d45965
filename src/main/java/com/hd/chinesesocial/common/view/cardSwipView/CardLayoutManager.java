package com.hd.chinesesocial.common.view.cardSwipView;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the adapter's items out as a stack of cards, centred in the RecyclerView. Position 0 is the
 * top card; behind it lie up to CardConfig.DEFAULT_SHOW_ITEM more cards, each one level deeper
 * scaled down by CardConfig.DEFAULT_SCALE and moved down by CardConfig.DEFAULT_TRANSLATE_Y dp, so
 * their lower edges show under the top card. Nothing scrolls.
 * <p>
 * Only the top card can be swiped: once a finger on it has moved sideways past the touch slop,
 * the swipe is handed to the ItemTouchHelper. A tap still reaches the card's click listeners.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        mRecyclerView = recyclerView;
        mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        float density = mRecyclerView.getResources().getDisplayMetrics().density;
        int showCount = Math.min(itemCount, CardConfig.DEFAULT_SHOW_ITEM + 1);
        // The deepest card is added first, so the top card is the last child: it is drawn over
        // the others and is the one found under a touch.
        for (int position = showCount - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecorated(view, left, top, left + width, top + height);

            float scale = 1f - position * CardConfig.DEFAULT_SCALE;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationX(0f);
            view.setTranslationY(position * CardConfig.DEFAULT_TRANSLATE_Y * density);
            view.setRotation(0f);
            if (position == 0) {
                view.setOnTouchListener(new TopCardTouchListener(mRecyclerView.getChildViewHolder(view)));
            } else {
                view.setOnTouchListener(null);
            }
        }
    }

    /**
     * Starts the swipe of the top card once the finger has moved sideways more than the touch
     * slop (and more sideways than up or down). Smaller moves and taps are left to the card.
     */
    private class TopCardTouchListener implements View.OnTouchListener {
        private final RecyclerView.ViewHolder mHolder;
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        private boolean mStarted;

        TopCardTouchListener(RecyclerView.ViewHolder holder) {
            mHolder = holder;
            mTouchSlop = ViewConfiguration.get(mRecyclerView.getContext()).getScaledTouchSlop();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStarted = false;
                    // A card that is not clickable keeps the gesture by taking the down event.
                    return !v.isClickable();
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(event.getRawX() - mDownX);
                    float dy = Math.abs(event.getRawY() - mDownY);
                    if (!mStarted && dx > mTouchSlop && dx > dy) {
                        mStarted = true;
                        mItemTouchHelper.startSwipe(mHolder);
                    }
                    return mStarted;
                default:
                    return false;
            }
        }
    }
}
