/*
 * Exercises the Me tab and the screens behind it under Robolectric with a paused looper, logged in
 * as one user against a freshly seeded server store. Small helpers open an activity by its class,
 * tap a view only after idling the main looper, click inside the latest dialog, and click inside a
 * RecyclerView row after forcing a layout. Each test prepares server state directly, acts on the
 * screens, and then checks both the UI and the store's records.
 */
package com.hd.chinesesocial.me;

import static com.hd.chinesesocial.AppTestSupport.nextStarted;
import static com.hd.chinesesocial.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.chinesesocial.AppTestSupport;
import com.hd.chinesesocial.MainActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.me.authenticateCenter.AuthenticateCenterActivity;
import com.hd.chinesesocial.me.authenticateCenter.EmailAuthenticateActivity;
import com.hd.chinesesocial.me.authenticateCenter.PhoneAuthenticateActivity;
import com.hd.chinesesocial.me.setting.BlackListActivity;
import com.hd.chinesesocial.me.setting.PrivacyPermissionActivity;
import com.hd.chinesesocial.me.setting.SettingActivity;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.stubserver.StubServer;
import com.hd.stubserver.User;
import com.hd.utils.Account.AccessTokenUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab and the screens behind it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MeJobsTest {
    private StubServer server;
    /**
     * The logged-in user's store record; tests read its fields directly after requests, expecting
     * the server's changes to show up on this same object.
     */
    private User me;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        me = AppTestSupport.logIn(server);
    }

    /**
     * Creates a second user with a face image registered under "/f/{id}.png", so screens that show
     * another user's picture have a file to load.
     */
    private User other(String phone, String nickname) throws Exception {
        User u = server.store().createUser(phone, "secret1", nickname, 2, "1992-02-02", "中国");
        server.putMedia("/f/" + u.id + ".png", AppTestSupport.png(0xff3366cc), "image/png");
        u.face.add("/f/" + u.id + ".png");
        return u;
    }

    /** u opens my profile in the app (GET user/{id} with u's token). */
    private void visit(User u) throws Exception {
        // The current token is saved so it can be restored afterwards; without restoring it, every
        // later request in the test would run as u.
        String mine = AccessTokenUtil.getInitialize().getToken();
        AccessTokenUtil.getInitialize().refreshToken(server.store().tokenFor(u.id));
        // execute() runs the request synchronously, so the visit is recorded on the server before
        // any screen asks for visitors.
        HttpStore.apiManger.createApi(HttpApi.class).getOtherUserInfo("" + me.id, null, null).execute();
        AccessTokenUtil.getInitialize().refreshToken(mine);
    }

    static <T extends Activity> T open(Class<T> type) {
        // setup() carries the activity through create, start and resume, so its views exist and
        // its first requests have begun when it is returned.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** ButterKnife ignores a click until the looper has run since the last one. */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static void clickInDialog(int id) {
        // Uses whichever dialog was shown most recently, so the preceding tap must have opened the
        // dialog that holds the view.
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(id));
    }

    static void clickRow(RecyclerView list, int row, int id) {
        // A RecyclerView has no child rows until it is measured and laid out; the 1080 by 1920
        // layout gives the rows room to be created so getChildAt can find them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(row).findViewById(id));
    }

    @Test
    public void theMeTabShowsMyHeaderCountsVisitorsAndService() throws Exception {
        User friend = other("13800000002", "小红");
        // Me follows the friend, the friend follows me, and a third user follows me: one followed,
        // two followers, and one mutual pair, giving the counts 1, 2 and 1 checked below.
        server.store().social.toggleFollow(me.id, friend.id);
        server.store().social.toggleFollow(friend.id, me.id);
        server.store().social.toggleFollow(other("13800000003", "小刚").id, me.id);
        // The friend's visit is what later fills the visitor pile with one face.
        visit(friend);
        // Stores the customer service number that the tab later shows and dials.
        server.store().setSystemData(5, "400-820-8820");

        MainActivity main = open(MainActivity.class);
        tap(main.findViewById(R.id.tab_me));
        // Waiting for the nickname and the service number covers both the profile request and the
        // system data request finishing.
        waitFor("my header", 5000, () -> main.findViewById(R.id.nick_name_view) != null
                && "小明".equals(text(main, R.id.nick_name_view)) && "400-820-8820".equals(text(main, R.id.customer_service_tel_view)));
        assertEquals("1", text(main, R.id.attention_count_view));
        assertEquals("2", text(main, R.id.fans_count_view));
        assertEquals("1", text(main, R.id.friend_count_view));
        // One visit was recorded, so the pile of visitor faces should hold exactly one child.
        waitFor("a visitor's face", 3000, () -> ((android.view.ViewGroup) main.findViewById(R.id.pile_layout)).getChildCount() == 1);

        tap(main.findViewById(R.id.customer_service_layout));
        clickInDialog(R.id.contact_service_btn);
        Intent dial = nextStarted(2000);
        assertEquals("tel:400-820-8820", dial.getDataString());

        tap(main.findViewById(R.id.evaluate_layout));
        // No app can handle the rating request under Robolectric, so the screen is expected to
        // show its toast instead.
        assertEquals("检测到您手机中没安装应用市场", ShadowToast.getTextOfLatestToast());

        tap(main.findViewById(R.id.go_to_legalize_btn));
        assertEquals(AuthenticateCenterActivity.class.getName(), nextStarted(2000).getComponent().getClassName());
    }

    @Test
    public void myVisitorsAreListedAndARowsMenuFollowsAndLooksAtPosts() throws Exception {
        User visitor = other("13800000002", "小红");
        visit(visitor);
        MyVisitorActivity screen = open(MyVisitorActivity.class);
        RecyclerView list = screen.findViewById(R.id.vistor_recycler);
        // The single visit gives one row and makes the total, new and overall visitor counts all
        // 1.
        waitFor("the visitor row", 5000, () -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", text(screen, R.id.visitor_count_view));
        assertEquals("1", text(screen, R.id.new_visitor_count_view));
        assertEquals("1", text(screen, R.id.all_visitor_count_view));

        clickRow(list, 0, R.id.menu_btn);
        clickInDialog(R.id.attention_btn);
        // The follow from the row menu is checked on the server, not on the screen.
        waitFor("the follow", 3000, () -> server.store().social.follows(me.id, visitor.id));

        clickRow(list, 0, R.id.look_dynamic_btn);
        Intent posts = nextStarted(2000);
        // The posts screen is matched by the end of its class name because that class is not
        // referenced here.
        assertTrue(posts.getComponent().getClassName().endsWith("OtherDynamicActivity"));
    }

    @Test
    public void eMailAndPhoneAreBoundFromTheVerificationCentre() throws Exception {
        EmailAuthenticateActivity email = open(EmailAuthenticateActivity.class);
        ((EditText) email.findViewById(R.id.email_edit_view)).setText("ming@example.org");
        tap(email.findViewById(R.id.submit_btn));
        waitFor("the e-mail bound", 3000, email::isFinishing);
        assertEquals("ming@example.org", me.email);
        // The address must also be saved in the locally cached user info, not only on the server.
        assertEquals("ming@example.org", UserInfoUtil.getInstance(email).getUserInfo().email);

        PhoneAuthenticateActivity phone = open(PhoneAuthenticateActivity.class);
        ((EditText) phone.findViewById(R.id.phone_edit)).setText("13900000009");
        tap(phone.findViewById(R.id.get_code_btn));
        // A code is stored for the number once the request reaches the server; that code is used
        // for the valid attempt below.
        waitFor("the code", 3000, () -> server.store().lastCode("13900000009") != null);
        // A code too long for an int (the phone number typed in the code box) is refused, not a crash.
        ((EditText) phone.findViewById(R.id.code_edit)).setText("13900000009");
        tap(phone.findViewById(R.id.submit_btn));
        assertEquals("请输入有效的验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        ((EditText) phone.findViewById(R.id.code_edit)).setText(server.store().lastCode("13900000009"));
        tap(phone.findViewById(R.id.submit_btn));
        waitFor("the phone bound", 3000, phone::isFinishing);
        assertEquals("13900000009", me.phone);

        AuthenticateCenterActivity centre = open(AuthenticateCenterActivity.class);
        assertEquals("已认证", text(centre, R.id.email_tips_view));
        assertEquals("已认证", text(centre, R.id.phone_tips_view));
    }

    @Test
    public void privacySwitchesBlacklistAndLogOut() throws Exception {
        PrivacyPermissionActivity privacy = open(PrivacyPermissionActivity.class);
        android.widget.CompoundButton near = privacy.findViewById(R.id.near_switch_btn);
        // Settling first lets the screen load the stored setting so the switch starts in its real
        // state before the test changes it.
        AppTestSupport.settle();
        assertFalse(near.isChecked());
        near.setChecked(true);
        // Turning the nearby switch on is expected to set the user's search setting on the server
        // to 1.
        waitFor("search hidden", 3000, () -> me.searchPurview == 1);

        User blocked = other("13800000002", "小红");
        // Blocking is set directly in the store so the blacklist opens with one row.
        server.store().social.toggleBlock(me.id, blocked.id);
        BlackListActivity blacklist = open(BlackListActivity.class);
        RecyclerView list = blacklist.findViewById(R.id.black_list_recycler);
        waitFor("the blocked row", 5000, () -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0, R.id.menu_btn);
        clickInDialog(R.id.attention_btn);
        waitFor("the block lifted", 3000, () -> !server.store().social.blocks(me.id, blocked.id));
        // The menu action in a blacklist row lifts the block without also creating a follow.
        assertFalse(server.store().social.follows(me.id, blocked.id));

        // Marking the user online with a position gives logout a state it can visibly clear.
        AppTestSupport.online(me, 39.9, 116.4);
        SettingActivity settings = open(SettingActivity.class);
        tap(settings.findViewById(R.id.logout_layout));
        clickInDialog(R.id.sure_btn);
        assertTrue(nextStarted(2000).getComponent().getClassName().endsWith("LoginOrRegisterActivity"));
        waitFor("offline", 3000, () -> !me.online);
        // Logging out must also remove the locally cached user info, not only return to the login
        // hub.
        assertNull(UserInfoUtil.getInstance(settings).getUserInfo());
    }
}
