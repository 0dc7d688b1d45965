/*
 * Exercises a post's detail screen and user profile screens under Robolectric against a stub
 * server, checking both what the views show and what the stub store records. setUp logs in a user,
 * fills in that user's profile fields, saves the server's copy of them locally, creates a second
 * user and fixes the current location on the application object. Each test seeds posts, comments
 * or relations straight into the store, launches a screen, clicks or drags its views, then waits
 * on the paused main looper until requests land. Shared helpers lay a RecyclerView out so rows can
 * be fetched by adapter position, and return the newest showing dialog that differs from a
 * previous one.
 */
package com.hd.chinesesocial.me.myIndex;

import static com.hd.chinesesocial.AppTestSupport.drag;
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.chinesesocial.AppTestSupport;
import com.hd.chinesesocial.ChineseSocialApplication;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A post's detail and comments, my and another user's profile, the menu for another user, a report. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DetailAndProfileTest {
    /**
     * Replaced in each setUp; the tests read the store through it.
     */
    private StubServer server;
    /**
     * Shortcut to server.store(), used both to seed posts, comments, follows and blocks and to
     * check what the screens changed.
     */
    private Store store;
    /**
     * The logged-in user whose screens are driven.
     */
    private User me;
    /**
     * A second user created in setUp who writes the posts and comments and owns the profile that
     * is visited.
     */
    private User other;
    /**
     * Built when the test instance is created, ahead of setUp, and first called in setUp after
     * logIn.
     */
    private final HttpApi api = HttpStore.apiManger.createApi(HttpApi.class);

    /**
     * Order matters: the profile fields are set on me before getUserInfo runs, so the copy saved
     * locally already carries them.
     */
    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        store = server.store();
        me = AppTestSupport.logIn(server);
        // Fills the profile fields on the stub's user object; the address 深圳 is read back by the
        // own-profile test.
        me.face.add("/face/me.png");
        me.faceStatus = 1;
        me.address = "深圳";
        me.emotion = me.sexual = me.degree = me.income = 1;
        me.height = me.weight = me.company = me.position = "x";
        me.hobby.add("跑步");
        // Fetches me from the stub server and stores it through UserInfoUtil, so screens that read
        // the saved user info see the fields set above.
        new UserInfoUtil(RuntimeEnvironment.getApplication()).setUserInfo(api.getUserInfo().execute().body().data);
        // Same city as me but placed elsewhere by the tests; each test gives this user posts,
        // likes or relations of its own.
        other = store.createUser("13900000002", "secret1", "小红", 2, "1995-05-05", "中国");
        other.face.add("/face/red.png");
        // Fixed location of 22.54, 114.06; users and posts put at 22.54, 114.16 lie 0.1° of
        // longitude east of it, about 10.3 km at that latitude.
        LocationBean here = new LocationBean();
        here.longitude = 114.06;
        here.latitude = 22.54;
        ChineseSocialApplication.aMapLocation = here;
    }

    /**
     * An exact 1080×60000 measure lets the RecyclerView bind every row at once, so
     * findViewHolderForAdapterPosition is non-null even for position 19; with a screen-sized
     * height, far rows would have no holder and itemView would throw.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Window coordinates: x at index 0, y at index 1, which the layout assertions compare against
     * view heights.
     */
    private static int[] at(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy;
    }

    /**
     * Waits up to 5 s for a latest dialog that is showing, is not before and is not a
     * ProgressDialog; null as before accepts any dialog. The ProgressDialog check skips a loading
     * dialog shown during a request.
     */
    private static Dialog nextDialog(Dialog before) {
        waitFor("a dialog", 5000, () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads a TextView's text under v; pass the decor view to search a whole window or dialog.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The post id travels as a String extra named "id".
     */
    private DynamicDetailActivity detail(Posts.Post p) throws Exception {
        return (DynamicDetailActivity) launch(new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra("id", String.valueOf(p.id))).get();
    }

    @Test
    public void aPostsDetailCommentsRepliesPraiseAndDelete() throws Exception {
        // Post and me share the city and latitude, so the same-city mark shows, and the longitudes
        // 114.16 and 114.06 give the distance checked below.
        Posts.Post p = store.posts.add(other.id, "今天的海");
        p.city = me.city = "深圳";
        p.lat = me.lat = 22.54;
        p.lng = 114.16;
        me.lng = 114.06;
        // Sixteen comments: the first page shows the post row plus 15 comments (16 items), and
        // page 2 brings the 16th, making 17.
        for (int i = 1; i <= 16; i++) {
            store.posts.addComment(p, other.id, null, "评论" + i, new ArrayList<>());
        }
        DynamicDetailActivity screen = detail(p);
        RecyclerView list = screen.findViewById(R.id.detaillist);
        waitFor("the first page", 5000, () -> list.getAdapter().getItemCount() == 16);
        // Opening the detail counts one view on the post.
        assertEquals(1, p.views);
        assertEquals("今天的海", text(row(list, 0), R.id.allmsg));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.samecity).getVisibility());
        // 0.1° × 111.32 km × cos 22.54° ≈ 10.28 km, shown to one decimal as 10.3km.
        assertEquals("10.3km", text(row(list, 0), R.id.distance));
        assertEquals("1楼", text(row(list, 1), R.id.floor));
        // autoLoadMore returns true only when it starts a load, so a false here means no second
        // page was asked for.
        assertTrue(((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore());
        waitFor("the second page", 5000, () -> list.getAdapter().getItemCount() == 17);
        assertEquals("评论16", text(row(list, 16), R.id.commenttext));

        // Row 0 is the post itself; row 1 is the first comment, 1楼.
        row(list, 0).findViewById(R.id.likecontainer).performClick();
        waitFor("the like", 5000, () -> text(row(list, 0), R.id.likeconunt).equals("1"));
        assertTrue(p.likes.contains(me.id));
        row(list, 1).findViewById(R.id.comment_like_layout).performClick();
        waitFor("the comment praise", 5000, () -> text(row(list, 1), R.id.comment_like_count).equals("1"));

        // An empty input is refused with a toast and nothing is sent.
        screen.findViewById(R.id.sendbtn).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.png");
        Files.write(pic.toPath(), AppTestSupport.png(0xFF3366CC));
        // The picture button starts a picker; the test answers with the picked paths under
        // "chooseImageList" inside a "bundle" extra.
        screen.findViewById(R.id.choose_local_img).performClick();
        Bundle chosen = new Bundle();
        chosen.putStringArrayList("chooseImageList", new ArrayList<>(List.of(pic.getPath())));
        shadowOf(screen).receiveResult(nextStarted(3000), Activity.RESULT_OK, new Intent().putExtra("bundle", chosen));
        ((EditText) screen.findViewById(R.id.commentinput)).setText("好看");
        // Sends text plus one picture; the store keeps it as the 17th comment with floor 17.
        screen.findViewById(R.id.sendbtn).performClick();
        waitFor("the comment's row", 10000, () -> list.getAdapter().getItemCount() == 19);
        Posts.Comment mine = store.posts.comments(p).get(16);
        assertEquals(1, mine.images.size());
        assertEquals(17, mine.floor);

        // Tapping another user's comment row turns the input into a reply to its author, shown in
        // the hint and stored as toUserId.
        row(list, 2).performClick();
        EditText input = screen.findViewById(R.id.commentinput);
        assertEquals("回复小红：", input.getHint().toString());
        input.setText("谢谢");
        screen.findViewById(R.id.sendbtn).performClick();
        waitFor("the reply", 5000, () -> store.posts.comments(p).size() == 18);
        assertEquals(Integer.valueOf(other.id), store.posts.comments(p).get(17).toUserId);
        waitFor("the reply's row", 5000, () -> list.getAdapter().getItemCount() == 20);
        // The comment button on the post row clears the reply target, so this comment is stored
        // with a null toUserId.
        row(list, 0).findViewById(R.id.commentcontainer).performClick();
        input.setText("再说一句");
        screen.findViewById(R.id.sendbtn).performClick();
        waitFor("the plain comment", 5000, () -> list.getAdapter().getItemCount() == 21);
        assertEquals(null, store.posts.comments(p).get(18).toUserId);

        // Long-press, then the dialog's right button deletes; the post's comments counter drops
        // along with the stored list, from 19 to 18.
        row(list, 19).performLongClick();
        Dialog confirm = nextDialog(null);
        confirm.findViewById(R.id.right).performClick();
        waitFor("the deletion", 5000, () -> store.posts.comments(p).size() == 18);
        assertEquals(18, p.comments);

        // Each menu opening waits for a dialog other than the one before it, so a stale dialog is
        // not reused: item 1 follows, item 2 starts a screen carrying to_user_id, item 3 opens the
        // author's profile by id.
        screen.findViewById(R.id.menu).performClick();
        Dialog menu = nextDialog(confirm);
        menu.findViewById(R.id.textview1).performClick();
        waitFor("the follow", 5000, () -> !menu.isShowing());
        assertTrue(store.social.follows(me.id, other.id));
        screen.findViewById(R.id.menu).performClick();
        Dialog again = nextDialog(menu);
        again.findViewById(R.id.textview2).performClick();
        assertEquals(String.valueOf(other.id), nextStarted(3000).getStringExtra("to_user_id"));
        screen.findViewById(R.id.menu).performClick();
        TextView profileRow = nextDialog(again).findViewById(R.id.textview3);
        assertEquals("TA的主页", profileRow.getText().toString());
        profileRow.performClick();
        assertEquals(String.valueOf(other.id), nextStarted(3000).getStringExtra("id"));
        // Leaving the detail with back starts MainActivity.
        screen.onBackPressed();
        assertEquals("com.hd.chinesesocial.MainActivity", nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void aPullDownAfterTheSecondCommentPageBringsTheFirstCommentsBack() throws Exception {
        // a refresh after loading comment page 2 asks for page 1 again: the first comments come back
        Posts.Post p = store.posts.add(other.id, "今天的海");
        for (int i = 1; i <= 16; i++) {
            store.posts.addComment(p, other.id, null, "评论" + i, new ArrayList<>());
        }
        DynamicDetailActivity screen = detail(p);
        RecyclerView list = screen.findViewById(R.id.detaillist);
        waitFor("the first page", 5000, () -> list.getAdapter().getItemCount() == 16);
        // Drags up (dy −300 from y 350) at most 30 times until the second page arrives.
        for (int i = 0; i < 30 && list.getAdapter().getItemCount() == 16; i++) {
            drag(screen, 160, 350, 0, -300);
        }
        waitFor("the second page", 5000, () -> list.getAdapter().getItemCount() == 17);
        // Drags down until the list can scroll up no further; the extra drag after that is the
        // pull that refreshes.
        for (int i = 0; i < 30 && list.canScrollVertically(-1); i++) {
            drag(screen, 160, 50, 0, 300);
        }
        drag(screen, 160, 50, 0, 300);
        waitFor("the refreshed first page", 5000, () -> list.getAdapter().getItemCount() == 16);
        // The refresh asks for page 1 again, so the count returns to 16 and row 1 is again the
        // first comment.
        assertEquals("评论1", text(row(list, 1), R.id.commenttext));
    }

    /**
     * A null id opens my own profile; any other id opens that user's profile with isFromOnline
     * set.
     */
    private MyIndexActivity profile(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyIndexActivity.class);
        if (id != null) {
            intent.putExtra("isFromOnline", true).putExtra("id", id);
        }
        MyIndexActivity screen = (MyIndexActivity) launch(intent).get();
        // Measuring and laying out the pager at 1080×1920 lays out its pages, so the posts list
        // inside exists and binds.
        View page = screen.findViewById(R.id.viewpager);
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        return screen;
    }

    /**
     * Waits up to 5 s until the posts list holds exactly count rows.
     */
    private static RecyclerView posts(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.my_dynamic_recycler);
        waitFor(count + " posts", 5000, () -> list != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * 360×640 dp at xhdpi (2×) is a 720×1280 px window, the size of the bitmaps drawn into below.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void myProfileShowsMyInfoAndMyPostsWithTheirActions() throws Exception {
        // Eleven posts: a first page of 10, then 11 after one load-more.
        for (int i = 1; i <= 11; i++) {
            store.posts.add(me.id, "我的" + i);
        }
        MyIndexActivity screen = profile(null);
        // the 完善资料 bar leaves the title bar (back, title, edit) uncovered
        assertTrue(screen.findViewById(R.id.login_tips_layout).getTop() >= screen.findViewById(R.id.title_layout_bar).getBottom());
        assertEquals("小明", text(screen.getWindow().getDecorView(), R.id.nick_name_view));
        assertEquals("深圳", text(screen.getWindow().getDecorView(), R.id.address_text_view));
        RecyclerView list = posts(screen, 10);
        assertTrue(((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore());
        posts(screen, 11);
        // Index 0 of all() is the post shown in row 0, the one liked, shared and deleted below.
        Posts.Post newest = store.posts.all().get(0);

        row(list, 0).findViewById(R.id.likecontainer).performClick();
        waitFor("the like", 5000, () -> text(row(list, 0), R.id.likeconunt).equals("1"));
        assertTrue(newest.likes.contains(me.id));
        row(list, 0).findViewById(R.id.sharecontainer).performClick();
        Dialog share = nextDialog(null);
        assertTrue(share instanceof com.hd.chinesesocial.common.dialog.ShareDialog);
        share.dismiss();
        row(list, 0).findViewById(R.id.moremenu).performClick();
        Dialog menu = nextDialog(share);
        // Deleting drops the list back to 10 rows and removes the post from the store.
        menu.findViewById(R.id.delete).performClick();
        posts(screen, 10);
        assertEquals(null, store.posts.get(newest.id));
        // in the real window, unscrolled: the 资料/动态 tabs show whole above the 完善资料 bar, and a tap on 动态 opens it
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        View tabs = screen.findViewById(R.id.tabs);
        View bar = screen.findViewById(R.id.login_tips_layout);
        assertTrue(at(tabs)[1] + tabs.getHeight() <= at(bar)[1]);
        View dynamicTab = ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(1);
        // A drag of zero distance works as a tap at the tab's centre.
        drag(screen, at(dynamicTab)[0] + dynamicTab.getWidth() / 2f, at(dynamicTab)[1] + dynamicTab.getHeight() / 2f, 0, 0);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        // the frame drawn after the page's slide
        screen.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888)));
        // An x of 0 means the 动态 page has slid fully into view.
        assertEquals(0, at(list)[0]);
        // my posts dragged to their end: the last row's like/comment/share row ends above the bar, and the
        // tabs pin just below the title bar
        for (int i = 0; i < 30 && list.canScrollVertically(1); i++) {
            // Each step drags 600 px up from y 1100, at most 30 times, until the list cannot
            // scroll further.
            drag(screen, 360, 1100, 0, -600);
        }
        // Position 9 is the last of the 10 rows left after the deletion; the parent of
        // likecontainer is the row's action strip.
        View actions = (View) list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.likecontainer).getParent();
        View title = screen.findViewById(R.id.title_layout_bar);
        assertTrue(at(actions)[1] + actions.getHeight() <= at(bar)[1]);
        assertEquals(at(title)[1] + title.getHeight(), at(tabs)[1]);

        screen.findViewById(R.id.edit_btn).performClick();
        // On my own profile the edit button opens the profile editor; on another's profile it
        // opens the user menu (see the menu test).
        assertEquals(com.hd.chinesesocial.me.modifyMyInfo.ModifyMyInfoActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anEmptyNextPageKeepsMyTenPostsShown() throws Exception {
        // exactly one full page of my posts: the empty page 2 leaves them shown, not the no-data view
        for (int i = 1; i <= 10; i++) {
            // Exactly 10 posts fill page 1, so the load triggered by the extra drag below returns
            // an empty page.
            store.posts.add(me.id, "我的" + i);
        }
        MyIndexActivity screen = profile(null);
        RecyclerView list = posts(screen, 10);
        View dynamicTab = ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1);
        drag(screen, at(dynamicTab)[0] + dynamicTab.getWidth() / 2f, at(dynamicTab)[1] + dynamicTab.getHeight() / 2f, 0, 0);
        screen.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888)));
        for (int i = 0; i < 30 && list.canScrollVertically(1); i++) {
            drag(screen, 360, 1100, 0, -600);
        }
        drag(screen, 360, 1100, 0, -600);
        AppTestSupport.settle();
        // After the empty page the list, not the no-data view, stays visible with its 10 rows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.refreshLayout).getVisibility());
        assertTrue(list.isShown());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void anotherUsersProfileLikeFollowMutualAndChat() throws Exception {
        // Other is placed online 0.1° of longitude east of the fixed location, giving 10.27km with
        // two decimals.
        AppTestSupport.online(other, 22.54, 114.16);
        store.posts.add(other.id, "她的动态");
        // Other already follows me, so my follow below makes it mutual and shows the mutual-follow
        // dialog.
        store.social.toggleFollow(other.id, me.id);
        MyIndexActivity screen = profile(String.valueOf(other.id));
        View attention = screen.findViewById(R.id.attention);
        waitFor("the relation", 5000, () -> screen.findViewById(R.id.interactivecontainer).getVisibility() == View.VISIBLE);
        assertEquals("关注TA", ((TextView) attention).getText().toString());
        assertEquals("10.27km  深圳", text(screen.getWindow().getDecorView(), R.id.sign_name_view));
        posts(screen, 1);

        // Greeting before following is refused with a toast.
        screen.findViewById(R.id.chat).performClick();
        assertEquals("请先关注TA，才能进行打招呼操作", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.like).performClick();
        waitFor("the like", 5000, () -> text(screen.getWindow().getDecorView(), R.id.like_count_view).equals("1"));
        assertTrue(other.likedBy.contains(me.id));

        attention.performClick();
        Dialog mutual = nextDialog(null);
        assertTrue(store.social.follows(me.id, other.id));
        assertEquals("你和小红相互关注了对方", text(mutual.getWindow().getDecorView(), R.id.prompt));
        assertEquals("已关注", ((TextView) attention).getText().toString());
        mutual.findViewById(R.id.chat).performClick();
        // The chat target is the user id zero-padded to 11 digits, e.g. id 2 becomes
        // "00000000002".
        assertEquals(String.format("%011d", other.id), nextStarted(3000).getStringExtra("targetId"));
    }

    @Test
    public void aLikeOnAProfileAfterBackFromAnotherProfileGoesToItsOwnUser() throws Exception {
        // back on X's profile after Y's profile was opened on top, the like goes to X, not Y
        User third = store.createUser("13900000003", "secret1", "小刚", 1, "1992-02-02", "中国");
        // The lifecycle is driven by hand in framework order: X paused, Y started on top, X
        // stopped; after Y finishes, Y paused, X restarted and resumed, then Y stopped and
        // destroyed.
        ActivityController<MyIndexActivity> first = launch(new Intent(RuntimeEnvironment.getApplication(), MyIndexActivity.class)
                .putExtra("isFromOnline", true).putExtra("id", String.valueOf(other.id)));
        waitFor("X's relation", 5000, () -> first.get().findViewById(R.id.interactivecontainer).getVisibility() == View.VISIBLE);
        first.pause();
        MyIndexActivity.launch(first.get(), true, String.valueOf(third.id));
        ActivityController<MyIndexActivity> second = launch(nextStarted(3000));
        first.stop();
        waitFor("Y's relation", 5000, () -> second.get().findViewById(R.id.interactivecontainer).getVisibility() == View.VISIBLE);
        second.get().findViewById(R.id.back_btn).performClick();
        assertTrue(second.get().isFinishing());
        second.pause();
        first.restart().resume();
        second.stop().destroy();
        first.get().findViewById(R.id.like).performClick();
        waitFor("the like", 5000, () -> text(first.get().getWindow().getDecorView(), R.id.like_count_view).equals("1"));
        // Only X's likedBy gains me; Y's stays empty.
        assertEquals(List.of(), new ArrayList<>(third.likedBy));
        assertEquals(List.of(me.id), new ArrayList<>(other.likedBy));
    }

    /**
     * Text of the follow button on a profile screen.
     */
    private String attention(Activity screen) {
        return text(screen.getWindow().getDecorView(), R.id.attention);
    }

    /**
     * Opens u's profile and waits until its interaction bar, shown once the relation is loaded,
     * becomes visible.
     */
    private MyIndexActivity related(User u) throws Exception {
        MyIndexActivity screen = profile(String.valueOf(u.id));
        waitFor("the relation", 5000, () -> screen.findViewById(R.id.interactivecontainer).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void theMenuBlocksUnblocksFollowsAndReports() throws Exception {
        // Me already follows other, so the menu's switch starts checked.
        store.social.toggleFollow(me.id, other.id);
        MyIndexActivity screen = related(other);
        assertEquals("已关注", attention(screen));
        // On another user's profile the edit button opens the menu screen.
        screen.findViewById(R.id.edit_btn).performClick();
        Activity menu = launch(nextStarted(3000)).get();
        CompoundButton follow = menu.findViewById(R.id.switchbutton);
        assertTrue(follow.isChecked());

        // Blocking is confirmed with the dialog's right button; it also clears the follow shown on
        // the profile.
        menu.findViewById(R.id.blackcontainer).performClick();
        Dialog confirm = nextDialog(null);
        confirm.findViewById(R.id.right).performClick();
        waitFor("the block", 5000, () -> text(menu.getWindow().getDecorView(), R.id.black).equals("取消拉黑"));
        assertTrue(store.social.blocks(me.id, other.id));
        assertEquals("关注TA", attention(screen));
        // Chat with a blocked user opens a 该用户被封禁 dialog instead of a chat; its option button
        // closes it.
        screen.findViewById(R.id.chat).performClick();
        Dialog banned = nextDialog(confirm);
        assertEquals("该用户被封禁", text(banned.getWindow().getDecorView(), R.id.title));
        banned.findViewById(R.id.option).performClick();

        // A second tap on the block row unblocks; following again through the switch then lets
        // chat open GreetingChatActivity.
        menu.findViewById(R.id.blackcontainer).performClick();
        nextDialog(banned).findViewById(R.id.right).performClick();
        waitFor("the unblock", 5000, () -> text(menu.getWindow().getDecorView(), R.id.black).equals("拉黑"));
        assertFalse(store.social.blocks(me.id, other.id));
        follow.performClick();
        waitFor("the follow", 5000, () -> "已关注".equals(attention(screen)) && follow.isChecked());
        assertTrue(store.social.follows(me.id, other.id));
        screen.findViewById(R.id.chat).performClick();
        assertEquals(com.hd.chinesesocial.message.GreetingChatActivity.class.getName(), nextStarted(3000).getComponent().getClassName());

        menu.findViewById(R.id.reportcontainer).performClick();
        Activity report = launch(nextStarted(3000)).get();
        // Sending a report with no reason chosen is refused with a toast.
        report.findViewById(R.id.sure_btn).performClick();
        assertEquals("请选择一项原因", ShadowToast.getTextOfLatestToast());
        row(report.findViewById(R.id.report_contain_recycler), 1).performClick();
        // The latest dialog is captured before idling so nextDialog waits for the confirmation
        // opened by the sure button, not an earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        report.findViewById(R.id.sure_btn).performClick();
        nextDialog(before).findViewById(R.id.right).performClick();
        waitFor("the report", 5000, report::isFinishing);
        // Row 1 of the reasons is 垃圾广告; each report is recorded as the reported id and the reason.
        assertEquals(List.of(other.id + "|垃圾广告"), reports());
    }

    /**
     * Joins the first two fields of each report made by me with "|".
     */
    private List<String> reports() {
        List<String> list = new ArrayList<>();
        store.posts.reportsBy(me).forEach(r -> list.add(r[0] + "|" + r[1]));
        return list;
    }

    @Test
    public void anAnonymousPostMyOwnPostsDeletionAndAGonePostInTheDetail() throws Exception {
        // One plain post and one marked anonymous, both by other.
        Posts.Post p = store.posts.add(other.id, "帖子");
        Posts.Post anonymous = store.posts.add(other.id, "匿名的");
        anonymous.anonymous = true;
        RecyclerView header = detail(anonymous).findViewById(R.id.detaillist);
        waitFor("the anonymous post", 5000, () -> header.getAdapter().getItemCount() == 2);
        // The anonymous post's header row hides the author's name.
        assertEquals("匿名用户", text(row(header, 0), R.id.username));
        Posts.Post mine = store.posts.add(me.id, "我的");
        DynamicDetailActivity own = detail(mine);
        waitFor("my post", 5000, () -> ((RecyclerView) own.findViewById(R.id.detaillist)).getAdapter().getItemCount() == 2);
        // On my own post the menu offers delete, which removes the post and finishes the screen.
        own.findViewById(R.id.menu).performClick();
        nextDialog(null).findViewById(R.id.delete).performClick();
        waitFor("my post's deletion", 5000, own::isFinishing);
        assertEquals(null, store.posts.get(mine.id));
        // A post removed from the store before the detail opens shows the deleted state instead of
        // its content.
        store.posts.remove(p.id);
        DynamicDetailActivity gone = detail(p);
        waitFor("the deleted state", 5000, () -> gone.findViewById(R.id.nodyanmiccontainer).getVisibility() == View.VISIBLE);
        assertEquals("该动态已被删除", text(gone.getWindow().getDecorView(), R.id.prompt2));
    }
}
