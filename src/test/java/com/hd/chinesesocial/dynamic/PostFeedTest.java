/*
 * Exercises the post feed and the screens it leads to against an in-process stub server, with the
 * main looper paused. Each test seeds the server's Store with users and posts, and only then opens
 * MainActivity through feed(). Rows are read back through row() and texts(), which force a tall
 * layout so every adapter position has a bound view. Page size, ordering and the city, follow and
 * category filters are checked by the row counts and the first row's text after tab switches,
 * loads and refreshes. Other helpers play the parts the test cannot reach through the UI: a WeChat
 * reply, the chosen city, and dialogs opened by the app.
 */
package com.hd.chinesesocial.dynamic;

import static com.hd.chinesesocial.AppTestSupport.launch;
import static com.hd.chinesesocial.AppTestSupport.nextStarted;
import static com.hd.chinesesocial.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hd.chinesesocial.AppTestSupport;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.MainActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.Location.LocationBean;
import com.hd.chinesesocial.common.dialog.InterceptDialog;
import com.hd.chinesesocial.common.dialog.ShareDialog;
import com.hd.chinesesocial.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.hd.chinesesocial.login.ChoiceCityActivity;
import com.hd.utils.android.LocalPreferencesHelper;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The post feed (tab 0), the category and topic lists, row actions, another user's posts, the picture viewer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PostFeedTest {
    /**
     * The server, its store and the logged-in user, all set in setUp; the test methods mutate
     * store and me directly to shape what the app fetches next.
     */
    private StubServer server;
    private Store store;
    private User me;
    /**
     * Account counter for user(): it is pre-incremented, so the first extra user gets 13900000001
     * and each later one the next number, keeping accounts unique within a test.
     */
    private long phone = 13900000000L;

    @Before
    public void setUp() throws Exception {
        // Gives me a face picture, faceStatus 1 and filled profile fields, then re-fetches them
        // into the app. withoutAVerifiedFaceRowActionsAskForIt shows that a faceStatus of 0 turns
        // row actions into an InterceptDialog.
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
        // The app's current location is set to 深圳 with coordinates. The city-filtered tab is
        // therefore expected to show only posts whose city is 深圳 until another city is picked.
        LocationBean here = new LocationBean();
        here.city = "深圳";
        here.longitude = 114.06;
        here.latitude = 22.54;
        ChineseSocialApplication.aMapLocation = here;
    }

    /** The app's stored user info, fetched again with GET user as after a profile change. */
    private void refreshMe() throws Exception {
        // Calls the app's own HttpApi synchronously with execute() and stores the body's data
        // through UserInfoUtil. It must run after each change to me, because the app reads the
        // stored copy, not the Store.
        new UserInfoUtil(RuntimeEnvironment.getApplication()).setUserInfo(
                HttpStore.apiManger.createApi(HttpApi.class).getUserInfo().execute().body().data);
    }

    private User user(String nickname) {
        // Each extra user has password secret1, the gender and birthday shown, and a face path
        // built from the id, so the feed has a head picture to show.
        User u = store.createUser(String.valueOf(++phone), "secret1", nickname, 2, "1995-05-05", "中国");
        u.face.add("/face/" + u.id + ".png");
        return u;
    }

    private Posts.Post post(User author, String text, String city) {
        // Posts are added in call order. The tests below expect newest-first pages, so a post
        // added later comes before earlier ones in a list.
        Posts.Post p = store.posts.add(author.id, text);
        p.city = city;
        return p;
    }

    private MainActivity main;

    private RecyclerView feed() {
        // A fresh MainActivity for each call. The wait ends on either rows or the visible empty
        // view, so an empty feed does not time out here.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.dynamiclist);
        waitFor("the feed", 5000, () -> list.getAdapter().getItemCount() > 0
                || main.findViewById(R.id.nodyanmiccontainer).getVisibility() == View.VISIBLE);
        return list;
    }

    /** The rows' texts, laid out tall enough to bind them all. */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // row() lays the list out again on every index. Calling texts() after a data change
        // therefore reads the new rows, not stale holders.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(R.id.msg)).getText().toString());
        }
        return texts;
    }

    private static View row(RecyclerView list, int i) {
        // RecyclerView binds only rows that fit its bounds. A 1080 by 40000 exact size is tall
        // enough to bind all rows of the page sizes used here; without it,
        // findViewHolderForAdapterPosition returns null for off-screen positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Clicks the i-th tab and waits until the first row's text equals firstText. This confirms the
     * new tab's data has arrived, not just that the click happened.
     */
    private void tab(int i, RecyclerView list, String firstText) {
        ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(i).performClick();
        waitFor("tab " + i, 5000, () -> !texts(list).isEmpty() && texts(list).get(0).equals(firstText));
    }

    @Test
    public void theFeedShowsCategoriesTabsAndPages() throws Exception {
        // The four categories are added in order; the assertion on tagtext2 below expects the
        // second name, 旅行, in the second tag slot.
        for (String name : new String[]{"美食", "旅行", "运动", "读书"}) {
            store.posts.addCategory(name, "/cate/" + name + ".png");
        }
        User friend = user("小红");
        User far = user("老王");
        store.social.toggleFollow(me.id, friend.id);
        Posts.Post liked = post(far, "北京的雪", "北京");
        liked.likes.add(friend.id);
        post(friend, "深圳的海", "深圳");
        // 13 posts in all: the liked one, the friend's, and eleven numbered ones. The opening tab
        // shows 10 rows, so the page size is 10; the one liked post comes first on that tab.
        for (int i = 1; i <= 11; i++) {
            post(far, "第" + i + "条", "北京");
        }

        RecyclerView list = feed();
        assertEquals("旅行", ((TextView) main.findViewById(R.id.tagtext2)).getText().toString());
        assertEquals("北京的雪", texts(list).get(0));
        assertEquals(10, list.getAdapter().getItemCount());

        // On tab 0 the newest post, 第11条, leads. Loading more adds the remaining three, so 13 rows
        // end with the oldest, 北京的雪, at index 12.
        tab(0, list, "第11条");
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        waitFor("page 2", 5000, () -> list.getAdapter().getItemCount() == 13);
        assertEquals("北京的雪", texts(list).get(12));
        post(far, "新的一条", "北京");
        // After a refresh only the first page is kept: 10 rows headed by the post added just
        // before.
        assertTrue(refresh.autoRefresh());
        waitFor("the refresh", 5000, () -> texts(list).get(0).equals("新的一条") && list.getAdapter().getItemCount() == 10);

        // Tab 2 is filtered by the current city 深圳 and holds only the friend's post. Tab 3 lists
        // followed users' posts, so the friend's 广州 post makes it 2.
        tab(2, list, "深圳的海");
        assertEquals(1, list.getAdapter().getItemCount());
        post(friend, "广州的花", "广州");
        tab(3, list, "广州的花");
        assertEquals(2, list.getAdapter().getItemCount());

        main.findViewById(R.id.allcontainer).performClick();
        // The popup is read from the application shadow because it is not a view in the activity's
        // hierarchy. It is measured and laid out by hand so position 3 (读书, the fourth category)
        // has a bound row to click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView tags = popup.getContentView().findViewById(R.id.taglist);
        tags.measure(1080, 2000);
        tags.layout(0, 0, 1080, 2000);
        tags.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent category = nextStarted(3000);
        assertEquals(DynamicListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("读书", category.getStringExtra("topicCateName"));
    }

    private String started(String activityClass) {
        Intent next = nextStarted(3000);
        // The greedy regex strips everything up to the last dot, so only the simple class name is
        // compared. The returned extra is url if present, else id, else to_user_id.
        assertEquals(activityClass, next.getComponent().getClassName().replaceAll(".*\\.", ""));
        return next.getStringExtra(next.hasExtra("url") ? "url" : next.hasExtra("id") ? "id" : "to_user_id");
    }

    @Test
    public void theBannerOpensItsLinkAndIsCached() throws Exception {
        // The banner image is served by the stub server, so the banner has a real picture to load.
        server.putMedia("/ads/b.png", AppTestSupport.png(0xFF00AA00), "image/png");
        store.addAd(2, "/ads/b.png", "http://app.example/promo", 0);
        post(me, "有一条", "深圳");
        feed();
        View banner = main.findViewById(R.id.banner);
        waitFor("the banner", 5000, () -> banner.getVisibility() == View.VISIBLE);
        // The banner data is also written to local preferences under BANNER, checked here through
        // the link URL it must contain.
        assertTrue(ChineseSocialApplication.localPreferencesHelper.getString(LocalPreferencesHelper.BANNER).contains("http://app.example/promo"));
        banner.measure(1080, 400);
        banner.layout(0, 0, 1080, 400);
        ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0).findViewById(R.id.image_view).performClick();
        assertEquals("http://app.example/promo", started("WebViewActivity"));
    }

    @Test
    public void aNewCityReloadsTheFeed() throws Exception {
        // One 北京 post is added before the feed opens and one 深圳 post after. The city tab first
        // shows the 深圳 post, then after the city change exactly the 北京 one.
        post(user("小李"), "北京的雪", "北京");
        RecyclerView list = feed();
        post(user("小张"), "深圳的海", "深圳");
        tab(2, list, "深圳的海");
        main.findViewById(R.id.location).performClick();
        Intent pick = nextStarted(3000);
        assertEquals(ChoiceCityActivity.class.getName(), pick.getComponent().getClassName());
        // Plays the city picker: delivers RESULT_OK with city_name for the request MainActivity
        // started. The feed must reload, and the location label must show the new city.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city_name", "北京"));
        waitFor("the feed for 北京", 5000, () -> texts(list).equals(Collections.singletonList("北京的雪")));
        assertEquals("北京", ((TextView) main.findViewById(R.id.locationname)).getText().toString());
    }

    @Test
    public void anEmptyFeedShowsItsEmptyViewAnEmptyNextPageKeepsTheRows() {
        RecyclerView list = feed();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.nodyanmiccontainer).getVisibility());

        User other = user("小红");
        // Exactly 10 posts, one full page. The load-more that follows gets an empty page, and the
        // 10 rows must stay instead of being cleared.
        for (int i = 1; i <= 10; i++) {
            post(other, "第" + i + "条", "北京");
        }
        tab(0, list, "第10条");
        assertEquals(View.GONE, main.findViewById(R.id.nodyanmiccontainer).getVisibility());
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        // settle is used here, not waitFor, because the expected state after an empty page is no
        // change; there is nothing new to wait for.
        AppTestSupport.settle();
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(refresh.autoRefresh());
        AppTestSupport.settle();
        // nobody followed: the 关注 tab is empty
        ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(3).performClick();
        AppTestSupport.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.nodyanmiccontainer).getVisibility());
    }

    @Test
    public void aCategoryListAndATopicListPage() throws Exception {
        Posts.Category food = store.posts.addCategory("美食", "/cate/food.png");
        Posts.Topic weekend = store.posts.topic("周末");
        User other = user("小红");
        for (int i = 1; i <= 8; i++) {
            // 8 + 2 = 10 food posts, one full category page. Newest-first, 北京美食 then 深圳美食 head the
            // list, so index 1 is 深圳美食. The 12 topic posts fill a page plus 2.
            post(other, "美食" + i, "北京").cateId = food.id;
        }
        for (int i = 1; i <= 12; i++) {
            post(other, "周末" + i, "北京").topics.add(weekend);
        }
        post(other, "深圳美食", "深圳").cateId = food.id;
        post(other, "北京美食", "北京").cateId = food.id;
        RecyclerView feed = feed();

        main.findViewById(R.id.tagcontainer1).performClick();
        DynamicListActivity category = (DynamicListActivity) launch(nextStarted(3000)).get();
        RecyclerView list = category.findViewById(R.id.dynamiclist);
        waitFor("the category", 5000, () -> list.getAdapter().getItemCount() == 10 && texts(list).get(1).equals("深圳美食"));
        // its empty second page keeps the ten rows on screen
        assertTrue(((SmartRefreshLayout) category.findViewById(R.id.refreshLayout)).autoLoadMore());
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, category.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());
        ((ViewGroup) category.findViewById(R.id.tablayout)).getChildAt(1).performClick();
        waitFor("near in the category", 5000, () -> texts(list).equals(Collections.singletonList("深圳美食")));

        // Newest-first, the third feed row is a 周末 topic post. Its text ends with the topic link,
        // so the last ClickableSpan is clicked to open the topic list.
        TextView text = row(feed, 2).findViewById(R.id.msg);
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(text);
        Intent topic = nextStarted(3000);
        assertEquals(String.valueOf(weekend.id), topic.getStringExtra("topicId"));
        DynamicListActivity topicList = (DynamicListActivity) launch(topic).get();
        RecyclerView posts = topicList.findViewById(R.id.dynamiclist);
        waitFor("the topic's first page", 5000, () -> posts.getAdapter().getItemCount() == 10);
        assertTrue(((SmartRefreshLayout) topicList.findViewById(R.id.refreshLayout)).autoLoadMore());
        waitFor("the topic's second page", 5000, () -> posts.getAdapter().getItemCount() == 12);
        // The oldest topic post is last after the second page. Its row text carries the topic
        // appended as #周末#.
        assertEquals("周末1#周末#", texts(posts).get(11));
    }

    private static String count(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    private static Dialog nextDialog(Dialog before) {
        // Waits for a dialog that is new compared with before, is showing, and is not a
        // ProgressDialog, so loading spinners the app shows along the way are passed over.
        waitFor("a dialog", 5000, () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** WeChat answers the app's share request, as the WeChat app does, to its wxapi activity. */
    private void weChatAnswers(String transaction) throws Exception {
        // Builds the reply WeChat sends after a share: an ERR_OK SendMessageToWX.Resp whose
        // transaction names the shared post. It is packed with the SDK's message token and aimed
        // at the app's WXEntryActivity.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = transaction;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // The entry activity is expected to handle the reply and finish at once.
        assertTrue(launch(nextStarted(3000)).get().isFinishing());
    }

    @Test
    public void rowActionsLikeShareMenuDetailProfileAndVideo() throws Exception {
        User other = user("小红");
        // The video post is added first, so newest-first puts the text post at row 0 and the video
        // post at row 1.
        Posts.Post video = post(other, "视频", "深圳");
        video.video = "/video/v.mp4";
        video.videoThumb = "/video/v.png";
        video.mediaType = 2;
        Posts.Post text = post(other, "文字", "深圳");
        RecyclerView list = feed();

        // Like and unlike are checked both on the row's count label and on the Store's likes set,
        // so a label change without a server call fails.
        row(list, 0).findViewById(R.id.likecontainer).performClick();
        waitFor("the like", 5000, () -> count(list, 0, R.id.likeconunt).equals("1"));
        assertTrue(text.likes.contains(me.id));
        row(list, 0).findViewById(R.id.likecontainer).performClick();
        waitFor("the unlike", 5000, () -> count(list, 0, R.id.likeconunt).equals("0") && text.likes.isEmpty());

        row(list, 0).findViewById(R.id.moremenu).performClick();
        Dialog menu = nextDialog(null);
        assertEquals("关注TA", ((TextView) menu.findViewById(R.id.textview1)).getText().toString());
        menu.findViewById(R.id.textview1).performClick();
        waitFor("the follow", 5000, () -> !menu.isShowing());
        assertTrue(store.social.follows(me.id, other.id));
        row(list, 0).findViewById(R.id.moremenu).performClick();
        Dialog again = nextDialog(menu);
        assertEquals("取消关注", ((TextView) again.findViewById(R.id.textview1)).getText().toString());
        // a user with no photo of their own greets from the menu: my line shows the default head picture
        me.face.clear();
        refreshMe();
        again.findViewById(R.id.textview2).performClick();
        Activity chat = launch(nextStarted(3000)).get();
        ((TextView) chat.findViewById(R.id.content_edit_view)).setText("你好");
        chat.findViewById(R.id.btn_send).performClick();
        RecyclerView lines = chat.findViewById(R.id.recycler_greeting);
        waitFor("my greeting", 5000, () -> lines.getAdapter().getItemCount() == 1);
        ImageView head = row(lines, 0).findViewById(R.id.right_user_header_view);
        waitFor("my head picture", 5000, () -> head.getDrawable() != null);
        assertEquals("你好", store.inbox.between(me.id, other.id).get(0).content);

        row(list, 0).performClick();
        assertEquals(String.valueOf(text.id), started("DynamicDetailActivity"));
        row(list, 0).findViewById(R.id.headcontainer).performClick();
        assertEquals(String.valueOf(other.id), started("MyIndexActivity"));
        row(list, 1).findViewById(R.id.videocontainer).performClick();
        // The video extra is the server-relative path prefixed with the app's media host.
        assertEquals("http://app.example/video/v.mp4", started("PlayerActivity"));

        row(list, 0).findViewById(R.id.sharecontainer).performClick();
        Dialog share = nextDialog(again);
        assertTrue(share instanceof ShareDialog);
        // Robolectric has no WeChat installed, so tapping WeChat share shows the not-installed
        // toast. The reply is then delivered directly so the share still counts.
        share.findViewById(R.id.sharewechat).performClick();
        assertEquals("检测到未安装微信", ShadowToast.getTextOfLatestToast());
        // The transaction string ties the reply to the text post; the row's share label and the
        // Store's shares count must both become 1.
        weChatAnswers("webpage-dynamic" + text.id);
        waitFor("the share count", 5000, () -> count(list, 0, R.id.sharecount).equals("1"));
        assertEquals(1, text.shares);
    }

    @Test
    public void withoutAVerifiedFaceRowActionsAskForIt() throws Exception {
        // faceStatus 0 is pushed into the app before the feed opens. A like tap must then show the
        // InterceptDialog and never reach the server, leaving likes empty.
        me.faceStatus = 0;
        refreshMe();
        Posts.Post p = post(user("小红"), "文字", "深圳");
        RecyclerView list = feed();
        row(list, 0).findViewById(R.id.likecontainer).performClick();
        assertTrue(nextDialog(null) instanceof InterceptDialog);
        assertTrue(p.likes.isEmpty());
    }

    private static OtherDynamicActivity postsOf(User user) throws Exception {
        // Opens another user's post list directly, with user_id passed as a String extra. It
        // returns once the first 10-row page has loaded.
        OtherDynamicActivity screen = (OtherDynamicActivity) launch(new Intent(RuntimeEnvironment.getApplication(),
                OtherDynamicActivity.class).putExtra("user_id", String.valueOf(user.id))).get();
        RecyclerView list = screen.findViewById(R.id.my_dynamic_recycler);
        waitFor("the first page", 5000, () -> list.getAdapter().getItemCount() == 10);
        return screen;
    }

    @Test
    public void anotherUsersPostsLoadMore() throws Exception {
        User other = user("小红");
        User passer = user("路人");
        // other gets 12 posts and passer gets 10, interleaved so each list must be filtered by
        // author, not just paged.
        for (int i = 1; i <= 12; i++) {
            post(other, "第" + i + "条", "北京");
            if (i <= 10) {
                post(passer, "别人的", "北京");
            }
        }
        OtherDynamicActivity screen = postsOf(other);
        RecyclerView list = screen.findViewById(R.id.my_dynamic_recycler);
        SmartRefreshLayout more = screen.findViewById(R.id.refreshLayout);
        assertTrue(more.autoLoadMore());
        waitFor("the second page", 5000, () -> list.getAdapter().getItemCount() == 12);
        assertEquals("第1条", texts(list).get(11));
        // With all 12 rows loaded, the second autoLoadMore is expected to return false.
        assertFalse(more.autoLoadMore());

        // exactly ten posts: the empty second page keeps them and ends the load-more
        OtherDynamicActivity ten = postsOf(passer);
        SmartRefreshLayout tenMore = ten.findViewById(R.id.refreshLayout);
        assertTrue(tenMore.autoLoadMore());
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, tenMore.getVisibility());
        assertEquals(10, ((RecyclerView) ten.findViewById(R.id.my_dynamic_recycler)).getAdapter().getItemCount());
        assertTrue(tenMore.autoLoadMore());
    }

    @Test
    public void thePictureViewerSwipesAndClosesOnATap() throws Exception {
        Posts.Post p = post(user("小红"), "三张图", "深圳");
        for (int i = 1; i <= 3; i++) {
            // Three images with distinct colours, all served by the stub server. Tapping the
            // second thumbnail must open the viewer with all three full URLs and page 1 selected.
            server.putMedia("/pics/" + i + ".png", AppTestSupport.png(0xFF000000 + i * 0x40), "image/png");
            p.images.add("/pics/" + i + ".png");
        }
        RecyclerView list = feed();
        row(list, 0).findViewById(R.id.img2).performClick();
        Intent view = nextStarted(3000);
        assertEquals(Arrays.asList("http://app.example/pics/1.png", "http://app.example/pics/2.png",
                "http://app.example/pics/3.png"), view.getStringArrayListExtra("list"));
        PicViewActivity viewer = (PicViewActivity) launch(view).get();
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(R.id.banner)).getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        assertEquals(1, pager.getCurrentItem());
        // A fake drag of 700 pixels to the left on the 1080-pixel-wide pager passes the
        // page-change threshold, so the pager settles on item 2.
        assertTrue(pager.beginFakeDrag());
        pager.fakeDragBy(-700);
        pager.endFakeDrag();
        assertEquals(2, pager.getCurrentItem());
        pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.image).performClick();
        assertTrue(viewer.isFinishing());
    }
}
