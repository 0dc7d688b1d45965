package com.hd.chinesesocial.common.view.cardSwipView;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Swipe handling of the card stack. Only the top card (adapter position 0) swipes, to the left or
 * to the right. While it moves, the card tilts up to CardConfig.DEFAULT_ROTATE_DEGREE, the cards
 * behind it grow towards the next level up, and the listener hears onSwiping with a ratio from -1
 * (fully left) to 1 (fully right) and CardConfig.SWIPING_LEFT, SWIPING_RIGHT or SWIPING_NONE.
 * <p>
 * A finished swipe removes the card's item from the data list (the same list the adapter shows),
 * notifies the adapter and reports onSwiped with the item and CardConfig.SWIPED_LEFT or
 * SWIPED_RIGHT; when that leaves the list empty, onSwipedClear follows.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    private final RecyclerView.Adapter adapter;
    private List<T> dataList;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        this.mListener = listener;
    }

    /**
     * The list must be the one the adapter shows; null means no cards.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getAdapterPosition() != 0) {
            return 0;
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Swipes are started by CardLayoutManager on the top card only.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setOnTouchListener(null);
        int position = viewHolder.getAdapterPosition();
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return;
        }
        T item = dataList.remove(position);
        adapter.notifyItemRemoved(position);
        if (mListener != null) {
            mListener.onSwiped(viewHolder, item,
                    direction == ItemTouchHelper.LEFT ? CardConfig.SWIPED_LEFT : CardConfig.SWIPED_RIGHT);
            if (dataList.isEmpty()) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        View itemView = viewHolder.itemView;
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        float ratio = threshold > 0 ? dX / threshold : 0f;
        ratio = Math.max(-1f, Math.min(1f, ratio));
        itemView.setRotation(ratio * CardConfig.DEFAULT_ROTATE_DEGREE);

        // The cards behind move one level up as the top card leaves. The top card is the last
        // child, the one behind it the child before, and so on.
        float density = recyclerView.getResources().getDisplayMetrics().density;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            int level = childCount - 1 - i;
            float scale = 1f - level * CardConfig.DEFAULT_SCALE + Math.abs(ratio) * CardConfig.DEFAULT_SCALE;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY((level - Math.abs(ratio)) * CardConfig.DEFAULT_TRANSLATE_Y * density);
        }

        if (mListener != null) {
            int direction;
            if (ratio < 0) {
                direction = CardConfig.SWIPING_LEFT;
            } else if (ratio > 0) {
                direction = CardConfig.SWIPING_RIGHT;
            } else {
                direction = CardConfig.SWIPING_NONE;
            }
            mListener.onSwiping(viewHolder, ratio, direction);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0f);
    }
}
