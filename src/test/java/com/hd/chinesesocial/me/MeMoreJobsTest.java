package com.hd.chinesesocial.me;

import static com.hd.chinesesocial.AppTestSupport.launch;
import static com.hd.chinesesocial.AppTestSupport.nextStarted;
import static com.hd.chinesesocial.AppTestSupport.waitFor;
import static com.hd.chinesesocial.me.MeJobsTest.clickInDialog;
import static com.hd.chinesesocial.me.MeJobsTest.open;
import static com.hd.chinesesocial.me.MeJobsTest.tap;
import static com.hd.chinesesocial.me.MeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.chinesesocial.AppTestSupport;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.Config;
import com.hd.chinesesocial.me.authenticateCenter.AuthenticateCenterActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyMyInfoActivity;
import com.hd.network_library.Constant;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.chinesesocial.me.setting.AccountSecurityActivity;
import com.hd.chinesesocial.me.setting.BlackListActivity;
import com.hd.chinesesocial.me.setting.PrivacyPermissionActivity;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pl.wheelview.WheelView;
import com.hd.stubserver.StubServer;
import com.hd.stubserver.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

/** Verification with pictures, video and WeChat; profile photos and pickers; settings; feedback with pictures. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MeMoreJobsTest {
    private StubServer server;
    private User me;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        me = AppTestSupport.logIn(server);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        forgetFileRoots();
    }

    /** Each test has its own external storage folder: FileProvider's cached roots of another go. */
    @org.junit.After
    public void forgetFileRoots() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Plays the system gallery: a picked item's DATA column is the file named in its Uri. */
    public static class Gallery extends android.content.ContentProvider {
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{uri.getQueryParameter("path")});
            return c;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    private static String file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(f.toPath(), bytes);
        return f.getAbsolutePath();
    }

    /** The gallery hands back the file. */
    private static void album(Activity screen, String path) {
        Intent pick = nextStarted(2000);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1?path=" + path)));
    }

    /** In the app's album, opened by screen, both pictures' ticks are tapped, then 确定. */
    private static void tickInAlbum(Activity screen) throws Exception {
        Intent asked = nextStarted(2000);
        Activity album = launch(asked).get();
        RecyclerView grid = album.findViewById(R.id.phonepiclist);
        waitFor("the album", 10000, () -> grid.getAdapter().getItemCount() == 2);
        MeJobsTest.clickRow(grid, 0, R.id.clickarea);
        MeJobsTest.clickRow(grid, 1, R.id.clickarea);
        tap(album.findViewById(R.id.define));
        shadowOf(screen).receiveResult(asked, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    /** The camera app writes what it shot where it is asked to. */
    private static void camera(Activity screen, String action, byte[] shot) throws Exception {
        Intent capture = nextStarted(2000);
        assertEquals(action, capture.getAction());
        try (OutputStream out = screen.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(shot);
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent());
    }

    private void sendCards(AuthenticateCenterActivity centre, int row, int front, int back) throws Exception {
        tap(centre.findViewById(row));
        Activity page = launch(nextStarted(2000)).get();
        tap(page.findViewById(front));
        clickInDialog(R.id.local_photo_btn);
        album(page, file("front.png", AppTestSupport.png(0xff2244aa)));
        tap(page.findViewById(back));
        clickInDialog(R.id.take_photo_btn);
        camera(page, MediaStore.ACTION_IMAGE_CAPTURE, AppTestSupport.png(0xffaa4422));
        tap(page.findViewById(R.id.sure_btn));
        waitFor("the cards sent", 8000, page::isFinishing);
    }

    @Test
    public void idCardAndProfessionGoUnderReviewAndTheCentreShowsTheVerdict() throws Exception {
        AuthenticateCenterActivity centre = open(AuthenticateCenterActivity.class);
        sendCards(centre, R.id.credentials_authenticate_layout, R.id.id_card_positive_view, R.id.id_card_back_view);
        sendCards(centre, R.id.post_authenticate_layout, R.id.profession_positive_view, R.id.profession_back_view);
        assertEquals(0, server.store().review(me.id, "idcard").status);
        assertTrue(server.store().review(me.id, "position").first.startsWith("/uploads/images/"));

        server.store().decideReview(me.id, "idcard", true, null);
        server.store().decideReview(me.id, "position", false, "照片不清晰");
        AuthenticateCenterActivity again = open(AuthenticateCenterActivity.class);
        waitFor("the verdicts", 3000, () -> "已认证".equals(text(again, R.id.id_tips_view))
                && "审核失败".equals(text(again, R.id.profession_tips_view)));
    }

    @Test
    public void videoWeChatAndFaceRowsOfTheCentre() throws Exception {
        AuthenticateCenterActivity centre = open(AuthenticateCenterActivity.class);
        // like its sibling rows, the video row has its icon and its arrow
        assertTrue(((ImageView) centre.findViewById(R.id.vedio_authenticate_icon_view)).getDrawable() != null
                && ((ImageView) centre.findViewById(R.id.vedio_authenticate_right_icon)).getDrawable() != null);
        tap(centre.findViewById(R.id.vedio_authenticate_layout));
        clickInDialog(R.id.start_vedio_btn);
        Activity take = launch(nextStarted(2000)).get();
        byte[] mp4 = "\0\0\0\u0018ftypmp42\0\0\0\0mp42isom\0\0\0\u0008free".getBytes("ISO-8859-1");
        camera(take, MediaStore.ACTION_VIDEO_CAPTURE, mp4);
        Activity video = launch(nextStarted(2000)).get();
        tap(video.findViewById(R.id.sure_btn));
        waitFor("the video under review", 8000, () -> "审核中".equals(text(centre, R.id.vedio_tips_view)));
        assertTrue(video.isFinishing() && take.isFinishing());
        tap(centre.findViewById(R.id.vedio_authenticate_layout));
        assertEquals("视频认证审核中,请耐心等待", ShadowToast.getTextOfLatestToast());

        tap(centre.findViewById(R.id.wx_authenticate_layout));
        weChatAnswers(server.store().wxAuthorize("wx-ming"));
        waitFor("WeChat bound", 3000, () -> "已认证".equals(text(centre, R.id.wx_tips_view)));
        assertEquals("wx-ming", me.openId);

        tap(centre.findViewById(R.id.face_recognition_layout));
        assertTrue(nextStarted(2000).getComponent().getClassName().endsWith("FaceRecognitionPromptActivity"));
    }

    @Test
    public void feedbackTakesUpToThreePicturesFromTheAlbumAndTheCamera() throws Exception {
        FeedBackActivity screen = open(FeedBackActivity.class);
        ((TextView) screen.findViewById(R.id.feedback_edit)).setText("图片打不开");
        ((TextView) screen.findViewById(R.id.phone_edit)).setText("13800000001");
        tap(screen.findViewById(R.id.plus_btn));
        clickInDialog(R.id.local_photo_btn);
        Intent pick = nextStarted(2000);
        assertTrue(pick.getComponent().getClassName().endsWith("LocalPicListActivity"));
        String a = file("a.png", AppTestSupport.png(0xff112233)), b = file("b.png", AppTestSupport.png(0xff445566));
        Bundle chosen = new Bundle();
        chosen.putStringArrayList("chooseImageList", new java.util.ArrayList<>(java.util.Arrays.asList(a, b)));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("bundle", chosen));
        // Reopened from a thumbnail, the album with both unticked leaves no thumbnail; ticked again, both show
        android.view.ViewGroup thumbnails = screen.findViewById(R.id.select_picture_layout);
        com.hd.chinesesocial.publish.PublishJobsTest.Media.images.clear();
        com.hd.chinesesocial.publish.PublishJobsTest.Media.images.add(new Object[]{"a", a, 2L, "image/png", 0L});
        com.hd.chinesesocial.publish.PublishJobsTest.Media.images.add(new Object[]{"b", b, 1L, "image/png", 0L});
        Robolectric.buildContentProvider(com.hd.chinesesocial.publish.PublishJobsTest.Media.class).create(MediaStore.AUTHORITY);
        tap(thumbnails.getChildAt(0));
        tickInAlbum(screen);
        assertEquals(0, thumbnails.getChildCount());
        tap(screen.findViewById(R.id.plus_btn));
        clickInDialog(R.id.local_photo_btn);
        tickInAlbum(screen);
        assertEquals(2, thumbnails.getChildCount());
        tap(screen.findViewById(R.id.plus_btn));
        clickInDialog(R.id.take_photo_btn);
        camera(screen, MediaStore.ACTION_IMAGE_CAPTURE, AppTestSupport.png(0xff778899));
        tap(screen.findViewById(R.id.plus_btn));
        clickInDialog(R.id.take_photo_btn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多只能上传3张照片", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((android.view.ViewGroup) screen.findViewById(R.id.select_picture_layout)).getChildCount());

        tap(screen.findViewById(R.id.sure_btn));
        waitFor("the feedback", 8000, () -> server.store().feedback().size() == 1);
        assertEquals(3, server.store().feedback().get(0).images.size());
    }

    @Test
    public void accountSecurityPrivacyInPostsAndSearchAndBlacklistPaging() throws Exception {
        Activity security = open(AccountSecurityActivity.class);
        assertEquals("13800000001", text(security, R.id.phone_number));
        tap(security.findViewById(R.id.privacy_rights_layout));
        assertTrue(nextStarted(2000).getComponent().getClassName().endsWith("PhoneAuthenticateActivity"));

        server.store().posts.add(me.id, "我的动态");
        AppTestSupport.online(me, 39.9, 116.4);
        User other = server.store().createUser("13800000002", "secret1", "小红", 2, "1992-02-02", "中国");
        User friend = server.store().createUser("13800000003", "secret1", "小刚", 1, "1992-02-02", "中国");
        AppTestSupport.as(friend, api -> api.concernUser("" + me.id).execute());
        AppTestSupport.as(me, api -> api.concernUser("" + friend.id).execute());
        assertEquals("[1, 1]", seenBy(other));
        PrivacyPermissionActivity privacy = open(PrivacyPermissionActivity.class);
        CompoundButton topic = privacy.findViewById(R.id.dynamic_switch_btn);
        CompoundButton near = privacy.findViewById(R.id.near_switch_btn);
        AppTestSupport.settle();
        assertTrue(!topic.isChecked() && !near.isChecked());
        topic.setChecked(true);
        near.setChecked(true);
        waitFor("both on", 3000, () -> me.topicPurview == 1 && me.searchPurview == 1);
        assertEquals("[0, 0]", seenBy(other));
        assertEquals("[1, 0]", seenBy(friend));
        assertEquals("[1, 0]", seenBy(me));

        for (int i = 0; i < 12; i++) {
            User u = server.store().createUser("137000000" + (10 + i), "secret1", "黑" + i, 2, "1992-02-02", "中国");
            u.face.add("/f/" + u.id + ".png");
            server.store().social.toggleBlock(me.id, u.id);
        }
        BlackListActivity blacklist = open(BlackListActivity.class);
        RecyclerView rows = blacklist.findViewById(R.id.black_list_recycler);
        waitFor("the first page", 5000, () -> rows.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) blacklist.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("the second page", 5000, () -> rows.getAdapter().getItemCount() == 12);
    }

    /** What u finds of me: my posts on my profile, and whether I am in the online list. */
    private String seenBy(User u) throws Exception {
        return AppTestSupport.as(u, api -> {
            int posts = api.getOtherDynamic("" + me.id, true, "1").execute().body().data.data.size();
            int listed = 0;
            for (com.hd.network_library.bean.UserInfoBean b : api.getOnlineList(null, null, null, null, null, null, null,
                    null, null, null, 0, null, true, "1").execute().body().data.data) {
                listed += b.id == me.id ? 1 : 0;
            }
            return "[" + posts + ", " + listed + "]";
        });
    }

    @Test
    public void aPhotoFromTheAlbumIsFaceCheckedUploadedAndSaved() throws Exception {
        me.nationality = me.address = me.company = me.position = "上海";
        me.height = me.weight = "匀称";
        me.sexual = me.degree = me.income = 2;
        me.hobby.add("跑步");
        me.face.addAll(java.util.Arrays.asList("/u/a.png", "/u/b.png"));
        server.putMedia("/u/b.png", AppTestSupport.png(0xff00aa00), "image/png");
        new UserInfoUtil(RuntimeEnvironment.getApplication()).setUserInfo(
                HttpStore.apiManger.createApi(HttpApi.class).getUserInfo().execute().body().data);
        server.store().addFace(Config.groupID, "" + me.id, null, AppTestSupport.png(0xff808080));
        Constant.OAUTH_TOKEN = null;
        ModifyMyInfoActivity screen = open(ModifyMyInfoActivity.class);
        waitFor("the face token", 3000, () -> Constant.OAUTH_TOKEN != null);

        // Slot 0's photo is replaced and slot 2 gets a new one: the uploads go back into their slots.
        android.view.ViewGroup slots = screen.findViewById(R.id.drag_square);
        tap(slots.getChildAt(0));
        album(screen, file("me.png", AppTestSupport.png(0xff808080)));
        tap(slots.getChildAt(2));
        album(screen, file("more.png", AppTestSupport.png(0xff404040)));
        Activity income = picker(screen, screen.findViewById(R.id.income_layout));
        tap(income.findViewById(R.id.income_200k_layout));
        answer(screen, income);
        tap(screen.findViewById(R.id.submit_btn));
        waitFor("the saved profile", 8000, screen::isFinishing);
        assertEquals(1, me.faceStatus);
        assertEquals("/u/b.png", me.face.get(1));
        assertTrue(me.face.get(0).startsWith("/uploads/images/") && me.face.get(2).startsWith("/uploads/images/"));
        assertEquals("121-200k", text(open(ModifyMyInfoActivity.class), R.id.income_text_view));
    }

    @Test
    public void eachPickerReturnsIntoItsRowAndBackAsksWhetherToDiscard() throws Exception {
        ModifyMyInfoActivity screen = open(ModifyMyInfoActivity.class);
        Object[][] rows = {
                {R.id.sign_name_layout, R.id.sign_name_edit_view, "天天向上", R.id.sign_name_view},
                {R.id.company_layout, R.id.company_edit_view, "华人科技", R.id.company_text_view},
                {R.id.emotion_layout, R.id.married_layout, "已婚", R.id.emotion_text_view},
                {R.id.orientation_layout, R.id.heterosexual_layout, "异性", R.id.orientation_text_view},
                {R.id.height_layout, R.id.height4_layout, "169-175", R.id.height_text_view},
                {R.id.weight_layout, R.id.weight3_layout, "匀称", R.id.weight_text_view},
                {R.id.education_layout, R.id.college_layout, "大专", R.id.education_text_view},
                {R.id.income_layout, R.id.income_30k_layout, "11-30K", R.id.income_text_view},
        };
        for (Object[] row : rows) {
            tap(screen.findViewById((Integer) row[0]));
            Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
            Activity picker = launch(asked).get();
            View input = picker.findViewById((Integer) row[1]);
            if (input instanceof android.widget.EditText) {
                ((TextView) input).setText((String) row[2]);
            } else {
                tap(input);
            }
            tap(picker.findViewById(R.id.sure_btn));
            shadowOf(screen).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertEquals(row[2], text(screen, (Integer) row[3]));
        }

        tap(screen.findViewById(R.id.submit_btn));
        assertEquals("常住信息尚未完善", ShadowToast.getTextOfLatestToast());
        screen.onBackPressed();
        assertEquals("是否放弃本次编辑?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        clickInDialog(R.id.right);
        assertTrue(screen.isFinishing());
        assertEquals(null, me.personalSign);
    }

    @Test
    public void nameSexBirthdayProfessionAndHobbiesComeBackIntoTheirRowsAndAreSaved() throws Exception {
        ModifyMyInfoActivity screen = open(ModifyMyInfoActivity.class);
        Activity info = picker(screen, screen.findViewById(R.id.user_info_layout));
        ((TextView) info.findViewById(R.id.nick_name_edit)).setText("小美");
        tap(info.findViewById(R.id.sex_layout));
        clickInDialog(R.id.male_btn);
        tap(info.findViewById(R.id.birthday_layout));
        android.app.Dialog date = ShadowDialog.getLatestDialog();
        ((WheelView) date.findViewById(R.id.year)).setDefault(69);
        ((WheelView) date.findViewById(R.id.month)).setDefault(4);
        ((WheelView) date.findViewById(R.id.date)).setDefault(11);
        clickInDialog(R.id.define);
        assertEquals("女", text(info, R.id.sex_view));
        answer(screen, info);
        assertEquals("小美", text(screen, R.id.true_name_view));
        assertEquals("30", text(screen, R.id.age_view));

        Activity job = picker(screen, screen.findViewById(R.id.profession_layout));
        RecyclerView types = job.findViewById(R.id.profession_type_recycler);
        waitFor("the professions", 3000, () -> types.getAdapter().getItemCount() == 5);
        row(types, 1);
        row(job.findViewById(R.id.profession_recycler), 1);
        answer(screen, job);
        assertEquals("会计", text(screen, R.id.profession_text_view));

        Activity hobbies = picker(screen, ((android.view.ViewGroup) screen.findViewById(R.id.tab_flow_layout)).getChildAt(0));
        RecyclerView tabs = hobbies.findViewById(R.id.tabs_recycler);
        RecyclerView grid = hobbies.findViewById(R.id.hobby_recycler);
        waitFor("the hobbies", 3000, () -> tabs.getAdapter().getItemCount() == 3);
        row(grid, 0);
        row(tabs, 2);
        row(grid, 3);
        answer(screen, hobbies);
        assertEquals("[#, 跑步, 电影]", "" + tabTexts(screen));

        screen.onBackPressed();
        clickInDialog(R.id.left);
        waitFor("the saved profile", 5000, screen::isFinishing);
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 30;
        assertEquals("小美 2 " + year + "-05-12 会计 [跑步, 电影]",
                me.nickname + " " + me.gender + " " + me.birthday + " " + me.position + " " + me.hobby);
    }

    private static Activity picker(Activity screen, View row) throws Exception {
        tap(row);
        return launch(shadowOf(screen).getNextStartedActivityForResult().intent).get();
    }

    /** The picker confirms, and its answer comes back to the screen that asked. */
    private static void answer(Activity screen, Activity picker) {
        tap(picker.findViewById(R.id.sure_btn));
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void row(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(row));
    }

    private static java.util.List<String> tabTexts(Activity screen) {
        android.view.ViewGroup tags = screen.findViewById(R.id.tab_flow_layout);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** Plays WeChat's answer to SendAuth, as the login tests do. */
    private static void weChatAnswers(String code) throws Exception {
        java.lang.reflect.Method answer = com.hd.chinesesocial.login.LoginJobsTest.class.getDeclaredMethod("weChatAnswers", String.class);
        answer.setAccessible(true);
        answer.invoke(null, code);
    }
}
