package com.hd.chinesesocial.onLine;

import static com.hd.chinesesocial.AppTestSupport.launch;
import static com.hd.chinesesocial.AppTestSupport.nextStarted;
import static com.hd.chinesesocial.AppTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.chinesesocial.AppTestSupport;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.MainActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.Location.LocationBean;
import com.hd.chinesesocial.common.Location.LocationUtil;
import com.hd.chinesesocial.login.FaceRecognitionPromptActivity;
import com.hd.chinesesocial.login.StartAppActivity;
import com.hd.network_library.bean.MediaUploadBean;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyMyInfoActivity;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.chinesesocial.player.PlayerActivity;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.ModifyUserInfoEvent;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.EventBusUtil;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.stubserver.Store;
import com.hd.stubserver.StubServer;
import com.hd.stubserver.User;
import com.hd.utils.android.LocalPreferencesHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The online tab: the card deck, the video deck, likes, profiles, filters and location. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OnlineTest {
    private Store store;
    private User me;

    @Before
    public void setUp() throws Exception {
        StubServer server = AppTestSupport.server();
        store = server.store();
        me = AppTestSupport.logIn(server);
        ChineseSocialApplication.aMapLocation = new LocationBean();
        ChineseSocialApplication.aMapLocation.latitude = 39.9087;
        ChineseSocialApplication.aMapLocation.longitude = 116.3975;
    }

    /** Another user (a woman born 1995) whose app opens the online tab at a position. */
    private User user(String nickname, double lat, double lng) throws Exception {
        User u = store.createUser("139" + (10000000 + store.users().size()), "secret1", nickname, 2, "1995-05-05", "中国");
        AppTestSupport.online(u, lat, lng);
        return u;
    }

    /** The main screen on its online tab, once the deck has loaded. */
    private OnlineFragment deck() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_online).performClick();
        OnlineFragment[] f = new OnlineFragment[1];
        waitFor("the online tab", 5000, () -> {
            for (Fragment x : main.getSupportFragmentManager().getFragments()) {
                if (x instanceof OnlineFragment && x.isVisible()) {
                    f[0] = (OnlineFragment) x;
                }
            }
            return f[0] != null && names(f[0]) != null;
        });
        return f[0];
    }

    private static RecyclerView rv(OnlineFragment f) {
        return f.getView().findViewById(R.id.recyclerview);
    }

    /** The nicknames of the cards in the deck, top first; null before the first answer. */
    private static List<String> names(OnlineFragment f) {
        OnlineAdapter a = (OnlineAdapter) rv(f).getAdapter();
        if (a.list == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (UserInfoBean b : a.list) {
            names.add(b.nickname);
        }
        return names;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Drags the top card across the deck, to the right (1) or the left (-1). */
    private static void swipe(OnlineFragment f, int direction) {
        RecyclerView rv = rv(f);
        View top = rv.getChildAt(rv.getChildCount() - 1);
        float x = top.getLeft() + top.getWidth() / 2f;
        float y = top.getTop() + top.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + direction * i * rv.getWidth() / 10f, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x + direction * rv.getWidth(), y, 0));
        idle(1000);
    }

    /** Sets the face check and the full profile of the logged-in user on the server, as the app then reads it. */
    private void gate(boolean face, boolean info) throws Exception {
        me.faceStatus = face ? 1 : 0;
        if (info) {
            me.address = "北京";
            me.emotion = 1;
            me.sexual = 2;
            me.height = "169-175";
            me.weight = "60";
            me.degree = 1;
            me.company = "华人";
            me.position = "程序员";
            me.income = 1;
            me.hobby.add("旅行");
            me.face.add("/face/me.png");
        }
        new UserInfoUtil(RuntimeEnvironment.getApplication()).setUserInfo(
                HttpStore.apiManger.createApi(HttpApi.class).getUserInfo().execute().body().data);
        EventBusUtil.getInstance().getCommonEventBus().post(new ModifyUserInfoEvent(null, null));
        idle(0);
    }

    private static View top(OnlineFragment f) {
        RecyclerView rv = rv(f);
        return rv.getChildAt(rv.getChildCount() - 1);
    }

    /** Taps the row showing text in a list, scrolling to it. */
    private static void tapRow(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle(50);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            View v = h == null ? null : withText(h.itemView, text);
            if (v != null) {
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                v.performClick();
                idle(50);
                return;
            }
        }
        fail("no row " + text);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a row of the filter screen, works the picker it opens and hands back its answer. */
    private static void pick(Activity filter, int row, Consumer<Activity> work) throws Exception {
        filter.findViewById(row).performClick();
        Intent asked = nextStarted(3000);
        Activity picker = launch(asked).get();
        work.accept(picker);
        assertTrue(picker.isFinishing());
        shadowOf(filter).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static Consumer<Activity> choose(String... rows) {
        return p -> {
            for (String row : rows) {
                tapRow(p.findViewById(R.id.filters), row);
            }
            p.findViewById(R.id.define).performClick();
        };
    }

    private static Consumer<Activity> region(String name) {
        return p -> {
            RecyclerView rv = p.findViewById(R.id.area_recycler);
            waitFor("the list", 3000, () -> rv.getAdapter() != null);
            tapRow(rv, name);
        };
    }

    private String saved(String key) {
        return ChineseSocialApplication.localPreferencesHelper.getString(me.id + "_" + key);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theDeckShowsWhoIsOnlineNearestFirstAndASwipeRightFollows() throws Exception {
        HttpStore.apiManger.createApi(HttpApi.class).concernUser("" + user("已关注", 39.909, 116.398).id).execute();
        User near = user("近", 39.91, 116.40);
        User mid = user("中", 39.95, 116.45);
        user("远", 31.23, 121.48);
        OnlineFragment f = deck();
        assertEquals(asList("近", "中", "远"), names(f));
        // the card keeps its bottom row (distance, like count and button) inside it
        assertTrue(top(f).findViewById(R.id.like_box).getBottom() <= top(f).getHeight());

        swipe(f, 1);
        waitFor("the follow", 3000, () -> store.social.follows(me.id, near.id));
        assertEquals(asList("中", "远"), names(f));
        swipe(f, -1);
        assertEquals(asList("远"), names(f));
        idle(500);
        assertFalse(store.social.follows(me.id, mid.id));
        assertEquals(near.id + "," + mid.id, saved(LocalPreferencesHelper.ONLINE));

        swipe(f, -1);
        waitFor("the end of the deck", 3000, () -> "数据已全部加载完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rv(f).getAdapter().getItemCount());
    }

    @Test
    public void pagingAnEmptyDeckBringsTheUnseenUsersAndSwipedOnesStayOut() throws Exception {
        for (int i = 0; i < 14; i++) {
            user("u" + i, 39.91 + i * 0.01, 116.40);
        }
        OnlineFragment f = deck();
        assertEquals(10, names(f).size());
        // four followed and six passed on page 1: page 2 holds the four unseen users
        for (int i = 0; i < 10; i++) {
            swipe(f, i < 4 ? 1 : -1);
        }
        List<String> rest = asList("u10", "u11", "u12", "u13");
        waitFor("the next cards", 3000, () -> rest.equals(names(f)));
        assertEquals(rest, names(deck()));
        swipe(f, 1);
        for (int i = 0; i < 3; i++) {
            swipe(f, -1);
        }
        waitFor("the end of the deck", 3000, () -> "数据已全部加载完".equals(ShadowToast.getTextOfLatestToast()));

        user("new", 39.90, 116.39);
        assertEquals(asList("new"), names(deck()));
    }

    @Test
    public void aLikeNeedsTheFaceCheckAndTheProfileThenTogglesOnTheServer() throws Exception {
        User u = user("她", 39.91, 116.40);
        OnlineFragment f = deck();
        top(f).findViewById(R.id.like).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("去上传", ((TextView) d.findViewById(R.id.sure_btn)).getText().toString());
        d.findViewById(R.id.sure_btn).performClick();
        assertEquals(FaceRecognitionPromptActivity.class.getName(), nextStarted(5000).getComponent().getClassName());

        gate(true, false);
        top(f).findViewById(R.id.like).performClick();
        d = ShadowDialog.getLatestDialog();
        assertEquals("去完善", ((TextView) d.findViewById(R.id.sure_btn)).getText().toString());
        d.findViewById(R.id.sure_btn).performClick();
        assertEquals(ModifyMyInfoActivity.class.getName(), nextStarted(3000).getComponent().getClassName());

        gate(true, true);
        top(f).findViewById(R.id.like).performClick();
        TextView count = top(f).findViewById(R.id.praise_count);
        waitFor("the like", 3000, () -> "1".equals(count.getText().toString()));
        assertTrue(u.likedBy.contains(me.id));
        top(f).findViewById(R.id.like).performClick();
        waitFor("the unlike", 3000, () -> "0".equals(count.getText().toString()));
        assertTrue(u.likedBy.isEmpty());
    }

    @Test
    public void aTapOnACardOpensThatUsersProfile() throws Exception {
        gate(true, true);
        User u = user("她", 39.91, 116.40);
        OnlineFragment f = deck();
        top(f).performClick();
        Intent profile = nextStarted(3000);
        assertEquals(MyIndexActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(u.id), profile.getStringExtra("id"));
    }

    @Test
    public void theVideoDeckShowsUsersWithAVideoAndATapPlaysIt() throws Exception {
        gate(true, true);
        User u = user("有视频", 39.95, 116.45);
        byte[] mp4 = "\0\0\0\u0018ftypmp42\0\0\0\0mp42isom\0\0\0\u0008free".getBytes("ISO-8859-1");
        MediaUploadBean v = AppTestSupport.as(u, api -> {
            MediaUploadBean up = api.uploadVideo(MultipartBody.Part.createFormData("file", "v.mp4",
                    RequestBody.create(MediaType.parse("video/mp4"), mp4))).execute().body().data;
            api.submitVideo(up.url, up.thumb).execute();
            return up;
        });
        store.decideReview(u.id, "video", true, null);
        user("没视频", 39.91, 116.40);
        OnlineFragment f = deck();
        // after the online deck ran empty, the video deck still starts at its first page
        swipe(f, -1);
        swipe(f, -1);
        waitFor("the end of the deck", 3000, () -> "数据已全部加载完".equals(ShadowToast.getTextOfLatestToast()));
        f.getView().findViewById(R.id.vedio_layout).performClick();
        waitFor("the video deck", 3000, () -> asList("有视频").equals(names(f)));
        assertEquals(View.VISIBLE, top(f).findViewById(R.id.video_play_view).getVisibility());
        top(f).performClick();
        Intent play = nextStarted(3000);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://video.example" + v.url, play.getStringExtra("url"));
        assertFalse(launch(play).get().isFinishing());
    }

    @Test
    public void theFilterScreenSetsEachFilterItIsSavedAndTheServerAppliesIt() throws Exception {
        User[] users = {user("她", 31.23, 121.47), user("他", 31.24, 121.48), user("年长", 31.25, 121.49), user("北京的", 39.91, 116.40)};
        for (User u : users) {
            u.emotion = 1;
            u.sexual = 2;
            u.height = "161-168";
            u.position = "教师";
        }
        users[1].gender = 1;
        users[2].birthday = "1970-01-01";
        OnlineFragment f = deck();
        assertEquals(4, names(f).size());

        f.getView().findViewById(R.id.filter).performClick();
        Intent asked = nextStarted(3000);
        Activity filter = launch(asked).get();
        pick(filter, R.id.choice_city_btn, region("上海"));
        pick(filter, R.id.countrycontainer, region("中国"));
        pick(filter, R.id.sexcontainer, choose("女"));
        pick(filter, R.id.marriagecontainer, choose("未婚"));
        pick(filter, R.id.heightcontainer, choose("161-168", "169-175"));
        pick(filter, R.id.sexualcontainer, choose("异性"));
        for (int row : new int[]{R.id.sexcontainer, R.id.marriagecontainer, R.id.sexualcontainer}) {
            // reopened, a picker has the choice ticked: confirming it hands that back
            pick(filter, row, p -> {
                p.findViewById(R.id.define).performClick();
                assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
            });
        }
        pick(filter, R.id.jobcontainer, p -> {
            RecyclerView types = p.findViewById(R.id.profession_type_recycler);
            waitFor("the professions", 3000, () -> types.getAdapter().getItemCount() > 0);
            tapRow(types, "教育");
            tapRow(p.findViewById(R.id.profession_recycler), "教师");
            tapRow(types, "医疗");
            tapRow(p.findViewById(R.id.profession_recycler), "医生");
            p.findViewById(R.id.sure_btn).performClick();
        });
        View bar = filter.findViewById(R.id.seekBar_tg2);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 5, 0));
        String ages = ((TextView) filter.findViewById(R.id.age_limit)).getText().toString().replace(" ", "");
        filter.findViewById(R.id.define).performClick();
        shadowOf(f.getActivity()).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("the filtered deck", 3000, () -> asList("她").equals(names(f)));

        assertEquals(asList("上海", "中国", "2", "1", "2", "161-168, 169-175", "教师, 医生", ages),
                asList(saved(LocalPreferencesHelper.ONLINE_CITY), saved(LocalPreferencesHelper.ONLINE_COUNTRY),
                        saved(LocalPreferencesHelper.ONLINE_GENDER), saved(LocalPreferencesHelper.ONLINE_EMOTION),
                        saved(LocalPreferencesHelper.ONLINE_SEXUAL), saved(LocalPreferencesHelper.ONLINE_HEIGHT),
                        saved(LocalPreferencesHelper.ONLINE_POSITION), saved(LocalPreferencesHelper.ONLINE_AGE)));
        assertEquals(asList("她"), names(deck()));

        // reopened, the saved heights tick their boxes, and the picker gets the heights as they stand
        f.getView().findViewById(R.id.filter).performClick();
        asked = nextStarted(3000);
        filter = launch(asked).get();
        CompoundButton box1 = filter.findViewById(R.id.height_check_btn_1), box3 = filter.findViewById(R.id.height_check_btn_3);
        assertTrue(((CompoundButton) filter.findViewById(R.id.height_check_btn_2)).isChecked() && box3.isChecked());
        box3.performClick();
        box1.performClick();
        pick(filter, R.id.heightcontainer, choose());
        assertEquals("155-160,161-168", ((TextView) filter.findViewById(R.id.height)).getText().toString());
        filter.findViewById(R.id.define).performClick();
        shadowOf(f.getActivity()).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        assertEquals("155-160, 161-168", saved(LocalPreferencesHelper.ONLINE_HEIGHT));

        // reopened, 附近 clears the chosen city and the users near me come back
        f.getView().findViewById(R.id.filter).performClick();
        asked = nextStarted(3000);
        filter = launch(asked).get();
        filter.findViewById(R.id.nearby).performClick();
        filter.findViewById(R.id.define).performClick();
        shadowOf(f.getActivity()).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor("the nearby deck", 3000, () -> asList("北京的", "她").equals(names(f)));
    }

    @Test
    public void theDevicePositionIsNamedByTheServerAndTheDeckSendsIt() throws Exception {
        java.lang.reflect.Field made = LocationUtil.class.getDeclaredField("context");
        made.setAccessible(true);
        Context context = (Context) made.get(LocationUtil.getInstance());
        shadowOf((Application) context.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.20);
        here.setLongitude(121.45);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);

        Robolectric.buildActivity(StartAppActivity.class).setup();
        waitFor("the place", 5000, () -> "上海".equals(ChineseSocialApplication.aMapLocation.city));
        LocationBean at = ChineseSocialApplication.aMapLocation;
        assertEquals(asList("中国", "南京东路", "中国上海南京东路"), asList(at.country, at.street, at.address));

        user("北京的", 39.91, 116.40);
        user("上海的", 31.21, 121.46);
        OnlineFragment f = deck();
        assertEquals(asList("上海的", "北京的"), names(f));
        assertEquals("1.46km  上海", ((TextView) top(f).findViewById(R.id.location_info_view)).getText().toString());
        assertEquals(at.latitude, me.lat, 1e-9);
    }
}
