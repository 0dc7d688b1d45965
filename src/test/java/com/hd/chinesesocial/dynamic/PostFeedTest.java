package com.hd.chinesesocial.dynamic;

import static com.hd.chinesesocial.AppTestSupport.launch;
import static com.hd.chinesesocial.AppTestSupport.nextStarted;
import static com.hd.chinesesocial.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.chinesesocial.AppTestSupport;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.MainActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.Location.LocationBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.stubserver.Posts;
import com.hd.stubserver.Store;
import com.hd.stubserver.StubServer;
import com.hd.stubserver.User;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** The post feed (tab 0), the category and topic lists, row actions, another user's posts, the picture viewer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PostFeedTest {
    private StubServer server;
    private Store store;
    private User me;
    private long phone = 13900000000L;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        store = server.store();
        me = AppTestSupport.logIn(server);
        me.face.add("/face/me.png");
        me.faceStatus = 1;
        me.address = "深圳";
        me.emotion = me.sexual = me.degree = me.income = 1;
        me.height = me.weight = me.company = me.position = "x";
        me.hobby.add("跑步");
        refreshMe();
        LocationBean here = new LocationBean();
        here.city = "深圳";
        here.longitude = 114.06;
        here.latitude = 22.54;
        ChineseSocialApplication.aMapLocation = here;
    }

    /** The app's stored user info, fetched again with GET user as after a profile change. */
    private void refreshMe() throws Exception {
        new UserInfoUtil(RuntimeEnvironment.getApplication()).setUserInfo(
                HttpStore.apiManger.createApi(HttpApi.class).getUserInfo().execute().body().data);
    }

    private User user(String nickname) {
        User u = store.createUser(String.valueOf(++phone), "secret1", nickname, 2, "1995-05-05", "中国");
        u.face.add("/face/" + u.id + ".png");
        return u;
    }

    private Posts.Post post(User author, String text, String city) {
        Posts.Post p = store.posts.add(author.id, text);
        p.city = city;
        return p;
    }

    private MainActivity main;

    private RecyclerView feed() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.dynamiclist);
        waitFor("the feed", 5000, () -> list.getAdapter().getItemCount() > 0
                || main.findViewById(R.id.nodyanmiccontainer).getVisibility() == View.VISIBLE);
        return list;
    }

    /** The rows' texts, laid out tall enough to bind them all. */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(R.id.msg)).getText().toString());
        }
        return texts;
    }

    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private void tab(int i, RecyclerView list, String firstText) {
        ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(i).performClick();
        waitFor("tab " + i, 5000, () -> !texts(list).isEmpty() && texts(list).get(0).equals(firstText));
    }

    @Test
    public void theFeedShowsCategoriesTabsAndPages() throws Exception {
        for (String name : new String[]{"美食", "旅行", "运动", "读书"}) {
            store.posts.addCategory(name, "/cate/" + name + ".png");
        }
        User friend = user("小红");
        User far = user("老王");
        store.social.toggleFollow(me.id, friend.id);
        Posts.Post liked = post(far, "北京的雪", "北京");
        liked.likes.add(friend.id);
        post(friend, "深圳的海", "深圳");
        for (int i = 1; i <= 11; i++) {
            post(far, "第" + i + "条", "北京");
        }

        RecyclerView list = feed();
        assertEquals("旅行", ((TextView) main.findViewById(R.id.tagtext2)).getText().toString());
        assertEquals("北京的雪", texts(list).get(0));
        assertEquals(10, list.getAdapter().getItemCount());

        tab(0, list, "第11条");
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        waitFor("page 2", 5000, () -> list.getAdapter().getItemCount() == 13);
        assertEquals("北京的雪", texts(list).get(12));
        post(far, "新的一条", "北京");
        assertTrue(refresh.autoRefresh());
        waitFor("the refresh", 5000, () -> texts(list).get(0).equals("新的一条") && list.getAdapter().getItemCount() == 10);

        tab(2, list, "深圳的海");
        assertEquals(1, list.getAdapter().getItemCount());
        post(friend, "广州的花", "广州");
        tab(3, list, "广州的花");
        assertEquals(2, list.getAdapter().getItemCount());

        main.findViewById(R.id.allcontainer).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView tags = popup.getContentView().findViewById(R.id.taglist);
        tags.measure(1080, 2000);
        tags.layout(0, 0, 1080, 2000);
        tags.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent category = nextStarted(3000);
        assertEquals(DynamicListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("读书", category.getStringExtra("topicCateName"));
    }
}
