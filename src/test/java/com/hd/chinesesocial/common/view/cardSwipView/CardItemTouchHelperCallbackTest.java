package com.hd.chinesesocial.common.view.cardSwipView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CardItemTouchHelperCallbackTest {
    private final List<String> cards = new ArrayList<>(List.of("甲", "乙"));
    private final List<String> heard = new ArrayList<>();

    @Test
    public void onlyTheTopCardSwipesEachSwipeRemovesAndReportsItsSide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        RecyclerView.Adapter<ViewHolder> adapter = new RecyclerView.Adapter<ViewHolder>() {
            public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView card = new TextView(parent.getContext());
                card.setLayoutParams(new RecyclerView.LayoutParams(200, 300));
                return new ViewHolder(card) { };
            }

            public void onBindViewHolder(ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(cards.get(position));
            }

            public int getItemCount() {
                return cards.size();
            }
        };
        rv.setAdapter(adapter);
        CardItemTouchHelperCallback<String> callback = new CardItemTouchHelperCallback<>(adapter, cards);
        callback.setOnSwipedListener(new OnSwipeListener<String>() {
            public void onSwipedClear() {
                heard.add("clear");
            }

            public void onSwiped(ViewHolder holder, String card, int direction) {
                heard.add(card + direction);
            }

            public void onSwiping(ViewHolder holder, float ratio, int direction) {
                heard.add(ratio + "/" + direction);
            }
        });
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        rv.setLayoutManager(new CardLayoutManager(rv, helper));
        helper.attachToRecyclerView(rv);
        activity.setContentView(rv, new ViewGroup.LayoutParams(400, 600));
        shadowOf(Looper.getMainLooper()).idle();

        ViewHolder top = rv.findViewHolderForAdapterPosition(0);
        assertEquals(0, callback.getMovementFlags(rv, rv.findViewHolderForAdapterPosition(1)));
        callback.onChildDraw(new Canvas(), rv, top, -100, 0, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        callback.onChildDraw(new Canvas(), rv, top, 900, 0, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        assertEquals(List.of("-0.5/" + CardConfig.SWIPING_LEFT, "1.0/" + CardConfig.SWIPING_RIGHT), heard);
        callback.clearView(rv, top);
        assertEquals(0f, top.itemView.getRotation() + top.itemView.getTranslationX(), 0f);
        heard.clear();

        // A finger drags the top card off to the right: the like side.
        long down = SystemClock.uptimeMillis();
        for (int x = 200; x <= 560; x += 20) {
            int action = x == 200 ? MotionEvent.ACTION_DOWN : x == 560 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 300, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("甲" + CardConfig.SWIPED_RIGHT), heard);
        assertEquals(List.of("乙"), cards);

        callback.onSwiped(rv.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(List.of("甲" + CardConfig.SWIPED_RIGHT, "乙" + CardConfig.SWIPED_LEFT, "clear"), heard);
        assertEquals(0, adapter.getItemCount());
    }
}
