/*
 * Drives the app's messaging screens end to end under Robolectric against an in-process server
 * from AppTestSupport, whose store each test seeds with users, greetings, notices, likes, comments
 * and follows. Each test then builds an activity, taps views through click(), waits with waitFor()
 * until a list or badge shows the expected data, and reads both the views and the store back.
 * setUp logs in a fully profiled user and saves that profile locally, so every screen starts past
 * its checks. The static helpers are shared by all tests: row() lays out a RecyclerView,
 * fragment() finds a fragment and push() delivers a JPush broadcast.
 */
package com.hd.chinesesocial.message;

import static com.hd.chinesesocial.AppTestSupport.launch;
import static com.hd.chinesesocial.AppTestSupport.nextStarted;
import static com.hd.chinesesocial.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.hd.chinesesocial.AppTestSupport;
import com.hd.chinesesocial.MainActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.jchat.activity.ChatActivity;
import com.hd.chinesesocial.me.MyVisitorActivity;
import com.hd.chinesesocial.me.setting.BlackListActivity;
import com.hd.chinesesocial.me.myIndex.DynamicDetailActivity;
import com.hd.network_library.Constant;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.stubserver.Messages;
import com.hd.stubserver.StubServer;
import com.hd.stubserver.User;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.Account.ImUserIDUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

/** The messages tab, chat, greetings, system notices, post activity, contacts, pushes and an expired token. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessagesTest {
    /**
     * Taken fresh in each setUp from AppTestSupport.server(); every test seeds data through its
     * store().
     */
    private StubServer server;
    /**
     * The store's message box that greetings, likes and comments are written to and whose unread
     * counts the tests check.
     */
    private Messages inbox;
    /**
     * The logged-in user; its fields are changed in setUp before its profile is fetched and saved.
     */
    private User me;
    /**
     * Incremented before each use by user(), so the first created user gets 13900000001 and no two
     * share a phone number.
     */
    private long phone = 13900000000L;

    @Before
    public void setUp() throws Exception {
        // Server and inbox are fetched before logIn so the login and every later seed go to the
        // same store.
        server = AppTestSupport.server();
        inbox = server.store().inbox;
        // Ends any IM session left by an earlier test, such as one where another user signed in to
        // answer.
        JMessageClient.logout();
        // a tap that another test ended with leaves ButterKnife's shared tap gate shut
        java.lang.reflect.Field gate = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so the instance argument of setBoolean is null.
        gate.setAccessible(true);
        gate.setBoolean(null, true);
        // A static that persists between tests: reset so the messages tab opens on pane 0 unless a
        // test picks another.
        Constant.MESSAGE_FRAGMENT_POSITION = 0;
        me = AppTestSupport.logIn(server);
        // a verified user with a full profile, so no screen stops at the verification dialog
        me.faceStatus = 1;
        me.address = "北京";
        me.emotion = 0;
        me.sexual = 1;
        me.height = "175";
        me.weight = "65";
        me.degree = 2;
        me.company = "公司";
        me.position = "工程师";
        me.income = 2;
        me.hobby.add("读书");
        me.face.add("/f/me.jpg");
        // Fetches the profile over the app's own HttpApi with the token logIn stored, then caches
        // it as the app would.
        saveMyInfo(HttpStore.apiManger.createApi(HttpApi.class).getUserInfo().execute().body().data);
    }

    /** The answers still on their way are taken in this test: after a server reset they would log the next one out. */
    @After
    public void tearDown() {
        // Deadline taken from the wall clock: the wait lasts about 600 ms of real time and fails
        // only if that takes over 2000 ms.
        long quiet = System.currentTimeMillis() + 600;
        waitFor("quiet", 2000, () -> System.currentTimeMillis() > quiet);
    }

    private void saveMyInfo(UserInfoBean info) {
        // Writes through the app's UserInfoUtil, the same cache the screens read the current user
        // from.
        new UserInfoUtil(RuntimeEnvironment.getApplication()).setUserInfo(info);
    }

    private User user(String nickname) {
        // Every created user has the same password, gender code, birthday and country; only phone
        // and nickname vary.
        User u = server.store().createUser(String.valueOf(++phone), "secret1", nickname, 2, "1995-05-05", "中国");
        // Gives the user a photo path keyed by id, so screens have a head picture to load; some
        // tests also serve bytes at that path.
        u.face.add("/f/" + u.id + ".jpg");
        return u;
    }

    private MessageFragment messagesTab(int pane) {
        // Set before MainActivity is built so the tab opens on the chosen pane: 1 greetings, 2
        // system notices, 3 post activity, as the tests below use them.
        Constant.MESSAGE_FRAGMENT_POSITION = pane;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_message));
        // One-element array so the waitFor lambda can store the fragment it finds and the method
        // can return it.
        MessageFragment[] tab = new MessageFragment[1];
        // Waits for the fragment to be both attached and visible; fragment() alone can return it
        // before the tab switch has shown it.
        waitFor("the messages tab", 3000, () -> (tab[0] = fragment(main, MessageFragment.class)) != null && tab[0].isVisible());
        return tab[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** Row i of a list, laid out, once the list holds count rows. */
    private static View row(View root, int listId, int count, int i) {
        RecyclerView list = root.findViewById(listId);
        // Waits for an exact count: a list still holding fewer or more rows keeps waiting until
        // the 5 s timeout fails the test.
        waitFor("a list of " + count, 5000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // A fixed 1080x1920 measure and layout lets the layout manager create row views; a
        // position beyond that height yields null from findViewByPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** A tap; then the main looper runs, as between a user's taps (ButterKnife ignores a tap until then). */
    private static void click(View v) {
        v.performClick();
        // Idling the paused main looper also runs anything the click posted, such as a started
        // activity or a queued request callback.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Activity open(String type) throws Exception {
        // Fails unless an activity start is recorded within 3000 ms and its component is exactly
        // type; the started intent is then launched and its activity returned.
        Intent next = nextStarted(3000);
        assertEquals(type, next.getComponent().getClassName());
        return launch(next).get();
    }

    @Test
    public void theMessagesTabShowsUnreadCountsAndItsHeadersSwitchPanes() {
        User ann = user("安娜");
        // Seeds one of each kind: a greeting, a notice, a like and a new follower; the like and
        // the follow both count toward post activity.
        inbox.addGreeting(ann.id, me.id, "你好");
        server.store().addNotice("欢迎", "欢迎来到华人", "<p>欢迎</p>");
        inbox.recordPraise(ann.id, me.id, 7, "我的动态");
        server.store().social.toggleFollow(ann.id, me.id);

        View tab = messagesTab(0).getView();
        // Waits on the greetings badge alone; the other badges are then read at once, so they are
        // expected to fill in the same refresh.
        waitFor("red points", 5000, () -> tab.findViewById(R.id.greet_red_point).getVisibility() == View.VISIBLE);
        assertEquals("1", text(tab, R.id.greet_red_point));
        assertEquals("1", text(tab, R.id.system_red_point));
        // Two because the like and the new follower are both counted on the post-activity badge.
        assertEquals("2", text(tab, R.id.dynamic_red_point));
        // No IM conversation exists yet, so the chat badge stays hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.chat_red_point).getVisibility());

        ViewFlipper panes = tab.findViewById(R.id.message_switcher);
        int[] headers = {R.id.looking_for_greeting_layout, R.id.system_layout, R.id.dynamic_layout, R.id.chat_layout};
        for (int i = 0; i < headers.length; i++) {
            click(tab.findViewById(headers[i]));
            // Each header shows the next pane, wrapping: tapping header 0 (greetings) shows child
            // 1, and tapping header 3 (chat) shows child 0.
            assertEquals((i + 1) % 4, panes.getDisplayedChild());
        }
    }

    @Test
    public void aFriendsSendMessageOpensTheChatAndTheAnswerShowsUnreadInTheConversationListUntilOpened() throws Exception {
        User ann = user("安娜");
        server.putMedia("/f/" + ann.id + ".jpg", AppTestSupport.png(0xff3366cc), "image/png");
        // Follows both ways, which makes the two users friends, the list the contacts screen shows
        // at tabPosition 1.
        server.store().social.toggleFollow(me.id, ann.id);
        server.store().social.toggleFollow(ann.id, me.id);
        messagesTab(0); // the main screen signs me in to the IM
        Activity contacts = Robolectric.buildActivity(AttentionActivity.class, new Intent().putExtra("tabPosition", 1)).setup().get();
        // The button on the only friend row starts the chat.
        click(row(contacts.getWindow().getDecorView(), R.id.friends_recycler, 1, 0).findViewById(R.id.right_view));

        Intent next = nextStarted(3000);
        // The chat is keyed by the IM user id derived from the app user id, not by the raw id.
        String annId = ImUserIDUtil.getImUserId("" + ann.id);
        assertEquals(annId, next.getStringExtra("targetId"));
        ChatActivity chat = (ChatActivity) launch(next).get();
        assertEquals("安娜", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        ((TextView) chat.findViewById(R.id.input_edit)).setText("在吗");
        click(chat.findViewById(R.id.send_btn));
        // The sent text appears as the chat's single row, in the outgoing text view.
        assertEquals("在吗", text(row(chat.getWindow().getDecorView(), R.id.chat_recycler, 1, 0), R.id.send_text_view));

        // Ann, signed in to the IM as the app signs in, finds my message and answers
        JMessageClient.login(annId, server.store().tokenFor(ann.id), null);
        Conversation withMe = JMessageClient.getSingleConversation(ImUserIDUtil.getImUserId("" + me.id), Constant.JPUSH_APP_KEY);
        // The one message sent above is still unread from her side.
        assertEquals(1, withMe.getUnReadMsgCnt());
        JMessageClient.sendMessage(withMe.createSendTextMessage("在的"));

        // A fresh main screen lists the conversation with her answer as its last content and one
        // unread on the row and on the chat badge.
        View tab = messagesTab(0).getView();
        View list = row(tab, R.id.conversation_recycler, 1, 0);
        assertEquals("安娜", text(list, R.id.conversation_title_view));
        assertEquals("在的", text(list, R.id.conversation_content_view));
        assertEquals("1", text(list, R.id.conversation_red_point));
        assertEquals("1", text(tab, R.id.chat_red_point));
        ImageView head = list.findViewById(R.id.conversation_header_view);
        // Reads the Glide request Glide stored in the view's tag and waits until it finishes,
        // loading the PNG served at her photo path.
        waitFor("ann's head picture", 10000, () -> ((Request) head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete());
        click(list);
        // Tapping the row starts a chat with her, launched here to show both messages.
        ChatActivity reopened = (ChatActivity) launch(nextStarted(3000)).get();
        assertEquals("安娜", ((TextView) reopened.findViewById(R.id.title)).getText().toString());
        // Two rows now: the sent message at 0 and her answer at 1, drawn in the incoming text
        // view.
        assertEquals("在的", text(row(reopened.getWindow().getDecorView(), R.id.chat_recycler, 2, 1), R.id.receive_text_view));

        tab = messagesTab(0).getView();
        // Opening the chat read her answer, so both the row badge and the chat badge are hidden on
        // the next tab.
        assertEquals(View.GONE, row(tab, R.id.conversation_recycler, 1, 0).findViewById(R.id.conversation_red_point).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.chat_red_point).getVisibility());
    }

    @Test
    public void aGreetingOpensItsChatWhereAReplyIsSentAndTheSenderFollowed() throws Exception {
        User ann = user("安娜");
        inbox.addGreeting(ann.id, me.id, "你好呀");
        // Pane 1 lists greetings; the single row shows the sender's nickname and greeting text.
        View item = row(messagesTab(1).getView(), R.id.greeting_recycler, 1, 0);
        assertEquals("安娜", text(item, R.id.system_greeting_title));
        assertEquals("你好呀", text(item, R.id.system_greeting_content));
        click(item);

        Activity chat = open(GreetingChatActivity.class.getName());
        View root = chat.getWindow().getDecorView();
        // The greeting shows as the one incoming row of the greeting chat.
        assertEquals("你好呀", text(row(root, R.id.recycler_greeting, 1, 0), R.id.left_jmui_msg_content));
        // Opening the chat is enough to mark the greeting read in the store.
        assertEquals(0, inbox.unreadGreetings(me.id));
        click(chat.findViewById(R.id.btn_send));
        // Sending with an empty input only shows a hint toast; the row count stays 1.
        assertEquals("请先输入想要跟对方说的话", ShadowToast.getTextOfLatestToast());
        ((TextView) chat.findViewById(R.id.content_edit_view)).setText("很高兴认识你");
        click(chat.findViewById(R.id.btn_send));
        assertEquals("很高兴认识你", text(row(root, R.id.recycler_greeting, 2, 1), R.id.right_jmui_msg_content));
        // The reply is stored as the second entry between the two users, sent from me.
        assertEquals("很高兴认识你", inbox.between(me.id, ann.id).get(1).content);
        assertEquals(me.id, inbox.between(me.id, ann.id).get(1).from);

        click(chat.findViewById(R.id.attention_btn));
        // The follow is checked in the store, polled because the request may finish after the
        // click.
        waitFor("the follow", 3000, () -> server.store().social.follows(me.id, ann.id));
    }

    @Test
    public void aSystemNoticeOpensItsPageWithItsHtml() throws Exception {
        server.store().addNotice("系统升级", "今晚升级", "<p>今晚十点升级</p>");
        // Pane 2 lists system notices with title and summary.
        View item = row(messagesTab(2).getView(), R.id.system_message_recycler, 1, 0);
        assertEquals("系统升级", text(item, R.id.system_message_title));
        assertEquals("今晚升级", text(item, R.id.system_message_content));
        click(item);

        Activity page = open(SystemMessageDetailActivity.class.getName());
        WebView web = page.findViewById(R.id.context_webview);
        // The detail page loads the notice's HTML into the WebView with loadDataWithBaseURL; the
        // shadow records the last such call.
        waitFor("the page", 3000, () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>今晚十点升级</p>"));
        // Opening the page marks the notice read.
        assertEquals(0, inbox.unreadNotices(me.id));
    }

    @Test
    public void postActivityShowsNewFansLikesAndCommentsEachOpeningItsList() throws Exception {
        User ann = user("安娜");
        User bob = user("鲍勃");
        // One follower, one like on my post 7 and one comment on it come to me; the like with me
        // as sender goes to the other user and should not count.
        server.store().social.toggleFollow(ann.id, me.id);
        inbox.recordPraise(ann.id, me.id, 7, "今天天气好");
        inbox.recordPraise(me.id, bob.id, 9, "鲍勃的动态");
        inbox.recordComment(bob.id, me.id, 7, "真不错", false);

        View pane = messagesTab(3).getView();
        // Each summary line counts only what came to me: one fan, one like, one comment.
        waitFor("the summary", 5000, () -> text(pane, R.id.fans_tips_view).equals("1位新粉丝关注了你"));
        assertEquals("1条新的点赞", text(pane, R.id.priase_tips_view));
        assertEquals("1条新的评论", text(pane, R.id.comment_tips_view));

        click(pane.findViewById(R.id.fans_layout));
        Activity fans = open(FansActivity.class.getName());
        assertEquals("安娜", text(row(fans.getWindow().getDecorView(), R.id.fans_list_recycler, 1, 0), R.id.user_name_view));

        click(pane.findViewById(R.id.priase_layout));
        // The praise screen holds two fragments, likes of my posts and my likes of others, each
        // with its own list.
        FragmentActivity praise = (FragmentActivity) open(PraiseActivity.class.getName());
        View liked = row(fragment(praise, PraiseMeFragment.class).getView(), R.id.praise_recycler, 1, 0);
        assertEquals("安娜", text(liked, R.id.user_name_view));
        // The liked post's text is shown wrapped in Chinese quotation marks.
        assertEquals("“今天天气好”", text(liked, R.id.content_view));
        View mine = row(fragment(praise, MyPraiseFragment.class).getView(), R.id.praise_recycler, 1, 0);
        assertEquals("鲍勃", text(mine, R.id.user_name_view));
        click(liked);
        // Tapping a like starts a screen with the post id as a String extra, here "7".
        assertEquals("7", nextStarted(3000).getStringExtra("id"));

        click(pane.findViewById(R.id.comment_layout));
        FragmentActivity comments = (FragmentActivity) open(CommentActivity.class.getName());
        View comment = row(fragment(comments, CommentMeFragment.class).getView(), R.id.comment_recycler, 1, 0);
        assertEquals("评论了", text(comment, R.id.type_view));
        assertEquals("“真不错”", text(comment, R.id.content_view));
        click(comment);
        Intent post = nextStarted(3000);
        assertEquals(DynamicDetailActivity.class.getName(), post.getComponent().getClassName());
        // A comment row opens the post it was made on, again post 7.
        assertEquals("7", post.getStringExtra("id"));

        // all seen now: a push refreshes the summary
        waitFor("read", 3000, () -> inbox.unread(me.id, true) == 0 && inbox.unread(me.id, false) == 0);
        // A notification-received broadcast to the app package makes the pane reload, now showing
        // the three empty-summary texts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .setPackage("com.hd.chinesesocial"));
        waitFor("the refreshed summary", 5000, () -> text(pane, R.id.fans_tips_view).equals("暂无新增的粉丝消息"));
        assertEquals("暂无新增的点赞消息", text(pane, R.id.priase_tips_view));
        assertEquals("暂无新增的评论消息", text(pane, R.id.comment_tips_view));
    }

    @Test
    public void contactsUnfollowAfterConfirmFollowBackAFanAndTheCountsFollow() throws Exception {
        User ann = user("安娜");
        User cat = user("小猫");
        server.store().social.toggleFollow(me.id, ann.id);
        server.store().social.toggleFollow(ann.id, me.id);
        server.store().social.toggleFollow(cat.id, me.id);
        // Positions chosen for worked distances: the first user is 0.1 degree of longitude away
        // and the second 0.1 degree of latitude away; on a 6371 km sphere these come to about
        // 10.27 km and 11.12 km, the values shown below.
        me.lat = ann.lat = 22.54;
        cat.lat = 22.64;
        me.lng = cat.lng = 114.06;
        ann.lng = 114.16;
        // GET user carries no counts (the Me tab's job): the cached profile holds what the Me tab shows
        UserInfoBean info = new UserInfoUtil(RuntimeEnvironment.getApplication()).getUserInfo();
        // One followed, two fans, one friend, matching the follows seeded above.
        info.concern_me_count = 1;
        info.fan_me_count = 2;
        info.friend_count = 1;
        saveMyInfo(info);
        AttentionActivity contacts = Robolectric.buildActivity(AttentionActivity.class, new Intent().putExtra("tabPosition", 0)).setup().get();
        View root = contacts.getWindow().getDecorView();
        assertEquals("1", text(root, R.id.friend_count_view));

        View followed = row(fragment(contacts, AttentionFragment.class).getView(), R.id.attention_recycler, 1, 0);
        assertEquals("10.27", text(followed, R.id.distance_view));
        click(followed.findViewById(R.id.right_view));
        // Unfollowing needs the confirm dialog; the tap on the row's button alone changes nothing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
        // Unfollowing a mutual follow drops the friend count to 0 and empties the friends list as
        // well.
        waitFor("the unfollow", 3000, () -> text(root, R.id.friend_count_view).equals("0"));
        assertFalse(server.store().social.follows(me.id, ann.id));
        assertEquals("0", text(root, R.id.attention_count_view));
        View friends = fragment(contacts, FriendsFragment.class).getView();
        waitFor("no friends", 3000, () -> friends.findViewById(R.id.no_friends_layout).getVisibility() == View.VISIBLE);

        click(root.findViewById(R.id.fans_layout));
        // Both fans are listed; the one not followed back is at position 1 and offers a follow
        // button.
        View fan = row(fragment(contacts, FansFragment.class).getView(), R.id.fans_recycler, 2, 1);
        assertEquals("小猫", text(fan, R.id.nick_name_view));
        assertEquals("11.12", text(fan, R.id.distance_view));
        assertEquals("关注", text(fan, R.id.right_view));
        click(fan.findViewById(R.id.right_view));
        // Following back makes her a friend: the friend and followed counts rise to 1 and she
        // appears in the friends list with her distance.
        waitFor("the follow back", 3000, () -> text(root, R.id.friend_count_view).equals("1"));
        assertTrue(server.store().social.follows(me.id, cat.id));
        assertEquals("1", text(root, R.id.attention_count_view));
        assertEquals("小猫 11.12", text(row(friends, R.id.friends_recycler, 1, 0), R.id.nick_name_view)
                + " " + text(row(friends, R.id.friends_recycler, 1, 0), R.id.distance_view));

        // and undone: back to a one-way fan
        click(fan.findViewById(R.id.right_view));
        waitFor("the undo", 3000, () -> text(root, R.id.friend_count_view).equals("0"));
        assertFalse(server.store().social.follows(me.id, cat.id));
        assertEquals("0", text(root, R.id.attention_count_view));
        assertEquals("关注", text(row(fragment(contacts, FansFragment.class).getView(), R.id.fans_recycler, 2, 1), R.id.right_view));
    }

    /** A finger's drag on the screen by dy pixels from the middle of v, and the frames after it. */
    private static void drag(Activity screen, View v, float dy) {
        // Window coordinates, so the drag starts at the view's centre as drawn on the screen.
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        AppTestSupport.drag(screen, xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f, 0, dy);
    }

    @Test
    public void aPullAfterUnfollowingTheOnlyOneShowsWhoIsFollowedNow() throws Exception {
        User ann = user("安娜");
        User cat = user("小猫");
        server.store().social.toggleFollow(me.id, ann.id);
        AttentionActivity contacts = Robolectric.buildActivity(AttentionActivity.class, new Intent().putExtra("tabPosition", 0)).setup().get();
        View page = fragment(contacts, AttentionFragment.class).getView();
        // Unfollowing the only followed user empties the list and shows its empty layout.
        click(row(page, R.id.attention_recycler, 1, 0).findViewById(R.id.right_view));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
        waitFor("the empty list", 3000, () -> page.findViewById(R.id.no_attention_layout).getVisibility() == View.VISIBLE);

        // the list emptied by an unfollow shows the rows a pull brings, not a blank
        server.store().social.toggleFollow(me.id, cat.id);
        // A 300 px downward drag from the middle of the page is the pull that reloads the list.
        drag(contacts, page, 300);
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.attention_recycler).getVisibility());
        assertEquals("小猫", text(row(page, R.id.attention_recycler, 1, 0), R.id.nick_name_view));
    }

    @Test
    public void contactListsComeBackFromAnotherTabWithTheirFirstPage() throws Exception {
        // Twelve mutual follows, two more than the first page of 10 the assertions below expect.
        for (int i = 1; i <= 12; i++) {
            User u = user("联系人" + i);
            server.store().social.toggleFollow(me.id, u.id);
            server.store().social.toggleFollow(u.id, me.id);
        }
        AttentionActivity contacts = Robolectric.buildActivity(AttentionActivity.class, new Intent().putExtra("tabPosition", 0)).setup().get();
        View root = contacts.getWindow().getDecorView();
        // An offscreen bitmap the size of the window, so each frame can be drawn as on a device.
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        int[] tabs = {R.id.attention_layout, R.id.fans_layout};
        int[] lists = {R.id.attention_recycler, R.id.fans_recycler};
        // 关注 and 粉丝, loaded to their end, left for the other tab (which drops their page) and opened again, start over from page 1
        for (int k = 0; k < 4; k++) {
            click(root.findViewById(tabs[k % 2]));
            for (int f = 0; f < 3; f++) {
                // Three 500 ms steps, each followed by a draw, let queued loads and layout passes
                // run.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                root.draw(frame);
            }
            View page = (k % 2 == 0 ? fragment(contacts, AttentionFragment.class) : fragment(contacts, FansFragment.class)).getView();
            RecyclerView list = page.findViewById(lists[k % 2]);
            AppTestSupport.settle();
            // Every visit starts with the first page of 10.
            assertEquals(10, list.getAdapter().getItemCount());
            if (k < 2) {
                // Two upward drags scroll to the end of the list, which loads the remaining 2
                // rows.
                drag(contacts, list, -250);
                drag(contacts, list, -250);
                waitFor("page 2", 5000, () -> list.getAdapter().getItemCount() == 12);
            } else {
                // On the return visit the first row is again the first contact, not a row from
                // page 2.
                assertEquals("联系人1", text(row(page, lists[k % 2], 10, 0), R.id.nick_name_view));
            }
        }
    }

    @Test
    public void aUserWithoutAPhotoWhoCommentsGreetsVisitsOrIsBlockedShowsWithTheDefaultHeadPicture() throws Exception {
        // Created directly with no photo path, unlike users from user().
        User plain = server.store().createUser("13700000000", "secret1", "无照片", 2, "1995-05-05", "中国");
        String post = String.valueOf(server.store().posts.add(me.id, "我的动态").id);
        // My token is saved so it can be restored after acting as the photoless user.
        String mine = AccessTokenUtil.getInitialize().getToken();
        AccessTokenUtil.getInitialize().refreshToken(server.store().tokenFor(plain.id));
        HttpApi api = HttpStore.apiManger.createApi(HttpApi.class);
        // Acting as that user: comment on my post, greet me and view my profile, which records a
        // visit.
        api.sendComment(post, "沙发", null, null).execute();
        api.addGreeting("" + me.id, "你好").execute();
        api.getOtherUserInfo("" + me.id, null, null).execute();
        // Back to my token, so each screen below lists what that user did to me.
        AccessTokenUtil.getInitialize().refreshToken(mine);

        click(row(messagesTab(1).getView(), R.id.greeting_recycler, 1, 0));
        row(open(GreetingChatActivity.class.getName()).getWindow().getDecorView(), R.id.recycler_greeting, 1, 0);
        // The post detail list holds the post at row 0 and the comment at row 1.
        row(launch(new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("id", post)).get()
                .getWindow().getDecorView(), R.id.detaillist, 2, 1);
        // Each row() call fails the test unless that user's row appears.
        row(Robolectric.buildActivity(MyVisitorActivity.class).setup().get().getWindow().getDecorView(), R.id.vistor_recycler, 1, 0);
        api.addOrMoveBlackList("" + plain.id).execute();
        ImageView head = row(Robolectric.buildActivity(BlackListActivity.class).setup().get().getWindow().getDecorView(),
                R.id.black_list_recycler, 1, 0).findViewById(R.id.user_header_view);
        // A non-null drawable means the head view got an image even with no photo path.
        waitFor("the default head picture", 10000, () -> head.getDrawable() != null);
    }

    private static void push(String action, String key, String value) {
        // Limited to the app package so only the app's own receiver gets the broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent." + action)
                .setPackage("com.hd.chinesesocial").putExtra(key, value));
        // Lets the receiver and whatever it posts to the main looper run before the caller
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void openedPushesRouteByTypeAndLoginAndCustomMessagesReachTheMainScreenInFront() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // A notification whose extra says topicdetails opens the post screen with topic_id as its
        // id String.
        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"msg_type\":\"topicdetails\",\"topic_id\":7}");
        Intent post = nextStarted(3000);
        assertEquals(DynamicDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("7", post.getStringExtra("id"));

        String[] types = {"greet", "system", "topic"};
        // Each type opens the main screen on its pane: greet on 1, system on 2, topic on 3.
        for (int pane = 1; pane <= 3; pane++) {
            push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"msg_type\":\"" + types[pane - 1] + "\"}");
            assertEquals(MainActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
            // Copied into an effectively final local for the lambda.
            int expected = pane;
            waitFor("pane " + pane, 3000, () -> {
                MessageFragment tab = fragment(main.get(), MessageFragment.class);
                return tab != null && tab.isVisible()
                        && ((ViewFlipper) tab.getView().findViewById(R.id.message_switcher)).getDisplayedChild() == expected;
            });
        }
        // a notification without a type opens the messages tab too
        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{}");
        assertEquals(MainActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
        // any push refreshes the panes
        server.store().addNotice("新通知", "简介", "<p>x</p>");
        // A received notification reloads the panes, so the notice added just before shows as one
        // row.
        push("NOTIFICATION_RECEIVED", "cn.jpush.android.NOTIFICATION_ID", "1");
        row(fragment(main.get(), MessageFragment.class).getView(), R.id.system_message_recycler, 1, 0);

        push("MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "有人关注了你");
        // A custom message shows as a toast while the main screen is resumed.
        assertEquals("有人关注了你", ShadowToast.getTextOfLatestToast());
        main.pause();
        push("MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "不在前台");
        // After pause, a new custom message shows no toast, so the latest toast is still the first
        // one.
        assertEquals("有人关注了你", ShadowToast.getTextOfLatestToast());

        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"msg_type\":\"greet\"}");
        // An opened notification while paused starts a main screen again, launched here to check
        // it opens on the greetings pane.
        MainActivity opened = (MainActivity) AppTestSupport.launch(nextStarted(3000)).get();
        waitFor("a new main screen on the greetings pane", 3000, () -> {
            MessageFragment tab = fragment(opened, MessageFragment.class);
            return tab != null && tab.isVisible()
                    && ((ViewFlipper) tab.getView().findViewById(R.id.message_switcher)).getDisplayedChild() == 1;
        });

        // With the profile cleared, an opened notification goes to the login hub instead.
        new UserInfoUtil(RuntimeEnvironment.getApplication()).clearUserInfo();
        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"msg_type\":\"greet\"}");
        assertEquals(com.hd.chinesesocial.login.LoginOrRegisterActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void anExpiredTokenLogsOutToTheLoginHubOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Revoking the tokens on the server makes the next request by the Me tab fail as expired.
        server.store().revokeTokens(me.id);
        click(main.findViewById(R.id.tab_me));
        String hub = com.hd.chinesesocial.login.LoginOrRegisterActivity.class.getName();
        // Polls the recorded starts until one is the login hub; any other starts are consumed
        // while polling.
        waitFor("the login hub", 5000, () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && hub.equals(next.getComponent().getClassName());
        });
        AppTestSupport.settle();
        // No second start is recorded after the rest settles: the hub opens only once.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Logging out clears both the saved token and the cached profile.
        assertTrue(android.text.TextUtils.isEmpty(com.hd.utils.Account.AccessTokenUtil.getInitialize().getToken()));
        assertEquals(null, new UserInfoUtil(RuntimeEnvironment.getApplication()).getUserInfo());
    }

    @Test
    public void onlyWhatCameToMeIsUnreadUntilOpenedAndAFanAfterTheFansListIsNew() throws Exception {
        User ann = user("安娜");
        User bob = user("鲍勃");
        // A greeting each way and a comment on my own post: only the greeting from her and her
        // follow should count as unread.
        inbox.addGreeting(me.id, ann.id, "在吗");
        inbox.addGreeting(ann.id, me.id, "在的");
        inbox.recordComment(me.id, me.id, 5, "自己的动态", false);
        server.store().social.toggleFollow(ann.id, me.id);
        View tab = messagesTab(1).getView();
        // Greetings badge 1 counts only the incoming greeting; post-activity badge 1 counts only
        // the follow, not my own comment.
        waitFor("red points", 5000, () -> text(tab, R.id.greet_red_point).equals("1"));
        assertEquals("1", text(tab, R.id.dynamic_red_point));

        click(row(tab, R.id.greeting_recycler, 1, 0));
        Activity chat = open(GreetingChatActivity.class.getName());
        row(chat.getWindow().getDecorView(), R.id.recycler_greeting, 2, 0);
        click(tab.findViewById(R.id.dynamic_layout));
        // Opening the fans list marks the current fan as seen.
        click(tab.findViewById(R.id.fans_layout));
        row(open(FansActivity.class.getName()).getWindow().getDecorView(), R.id.fans_list_recycler, 1, 0);

        // A follow arriving after the fans list was opened is new.
        server.store().social.toggleFollow(bob.id, me.id);
        push("NOTIFICATION_RECEIVED", "cn.jpush.android.NOTIFICATION_ID", "1");
        // After the refresh the greetings badge is hidden, since the chat was opened, while the
        // post-activity badge and summary count only the new fan.
        waitFor("the refreshed red points", 5000, () -> tab.findViewById(R.id.greet_red_point).getVisibility() == View.GONE);
        assertEquals("1", text(tab, R.id.dynamic_red_point));
        assertEquals("1位新粉丝关注了你", text(tab, R.id.fans_tips_view));
    }
}
