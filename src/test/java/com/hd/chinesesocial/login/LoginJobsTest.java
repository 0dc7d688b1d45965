/*
 * Runs the login, registration, password reset and face verification flows through the app's real
 * screens against the in-process stub server, with the main looper paused. Screens that stand in
 * for other apps are played by helpers. pick taps an A-Z list, answer returns a result to the
 * screen that asked, camera and takePhoto act as the camera, and weChatAnswers sends WeChat's
 * reply. Each test reads codes, mail links and stored users straight from the server's Store to
 * type into fields or check results. Activities made with open are kept in a list and destroyed in
 * tearDown.
 */
package com.hd.chinesesocial.login;

import static com.hd.chinesesocial.AppTestSupport.launch;
import static com.hd.chinesesocial.AppTestSupport.nextStarted;
import static com.hd.chinesesocial.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hd.chinesesocial.AppTestSupport;
import com.hd.chinesesocial.MainActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.ProtocolDialog;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.stubserver.StubServer;
import com.hd.stubserver.User;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login jobs driven through the app's screens against the in-process server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        // Granting these permissions up front lets the screens go straight to location, camera,
        // storage and audio use instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    // ------------------------------------------------------------ helpers

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Idles first: ButterKnife ignores a click until the main looper has run after the last one. */
    static void click(Activity a, int id) {
        // Runs every pending main-looper task before the click, so the previous click's handling
        // is finished first.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    static void toast(String text) {
        // Resetting after the match keeps a later toast check from being satisfied by this same
        // toast.
        waitFor("toast " + text, 8000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static Intent started(Class<?> type) {
        // Takes the next started intent within 8000 ms and fails unless it targets exactly the
        // given class.
        Intent next = nextStarted(8000);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** In an A-Z list screen: touches the letter on the side bar, then taps the row with this text. */
    static Intent pick(Intent picker, String letter, String row) throws Exception {
        Activity a = launch(picker).get();
        View bar = a.findViewById(R.id.bar_list);
        ViewGroup list = a.findViewById(R.id.area_recycler);
        waitFor("the list", 8000, () -> list.getChildCount() > 0);
        // The side bar is treated as 27 equal slots centred vertically, each min(20dp, height/27)
        // tall. The touch lands at the middle of the letter's slot. Example: height 1080 at
        // density 2 gives item = min(40, 40) = 40, and for R (index 17) y = 0 + 40 × 17.5 = 700.
        float item = Math.min(20 * a.getResources().getDisplayMetrics().density, bar.getHeight() / 27f);
        float y = (bar.getHeight() - item * 27) / 2 + item * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter) + 0.5f);
        long t = SystemClock.uptimeMillis();
        // DOWN then UP at the same point and time, the smallest touch that jumps the list to that
        // letter's section.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        // A one-element array lets the lambda store the row it found, since a captured local
        // cannot be reassigned.
        View[] hit = new View[1];
        waitFor("row " + row, 3000, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.text_item_name);
                if (row.equals(name.getText().toString())) {
                    hit[0] = name;
                }
            }
            return hit[0] != null;
        });
        hit[0].performClick();
        // Tapping a row must set the result and finish the picker; the result intent is what the
        // caller feeds back through answer.
        assertTrue(a.isFinishing());
        return shadowOf(a).getResultIntent();
    }

    /** Answers the picker the screen started for a result; returns the picker's intent. */
    static Intent answer(Activity screen, Intent result) {
        // Takes the screen's pending for-result request. If the same request is also at the head
        // of the application's started queue, it is drained with nextStarted(0) so the next
        // started() does not see it.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        if (request.filterEquals(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())) {
            nextStarted(0);
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
        return request;
    }

    // ------------------------------------------------------------ jobs

    @Test
    public void loginByCodeWithAreaFromThePickerOpensMain() throws Exception {
        // A complete user with a face picture and nationality 日本. Picking 日本 under R in the area
        // list must give countryCode 81, and the code must be sent with area 81.
        server.store().createUser("9012345678", "secret1", "太郎", 1, "1990-02-03", "日本").face.add("/uploads/images/taro.jpg");
        Activity hub = open(LoginOrRegisterActivity.class);
        click(hub, R.id.login_btn);
        Activity screen = launch(started(LoginByCodeActivity.class)).get();
        click(screen, R.id.agreement_btn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProtocolDialog);
        ShadowDialog.getLatestDialog().dismiss();

        click(screen, R.id.get_area_no);
        Intent area = pick(started(ChoiceCountryOrAreaActivity.class), "R", "日本");
        assertEquals("81", area.getStringExtra("countryCode"));
        answer(screen, area);
        assertEquals("(+81)", ((TextView) screen.findViewById(R.id.get_area_no)).getText().toString());

        type(screen, R.id.phone_edit, "9012345678");
        click(screen, R.id.getcode);
        toast("验证码已发送");
        assertEquals("81", server.store().lastMessage("9012345678").area);
        type(screen, R.id.code_edit, server.store().lastCode("9012345678"));
        click(screen, R.id.login_by_code_btn);
        started(MainActivity.class);
        // The nickname read from the app's stored user info shows that login fetched and saved the
        // profile, not just the token.
        assertEquals("太郎", new UserInfoUtil(screen).getUserInfo().nickname);
    }

    @Test
    public void loginByPasswordOpensMainOrTheBaseProfileWhenIncomplete() throws Exception {
        server.store().createUser("a@b.example", "secret1", "小红", 2, "1995-05-05", "中国");
        // createAccount makes credentials with no profile. Logging in with them must lead to the
        // base-profile screen, carrying a token that the Store maps back to the same user.
        server.store().createAccount("13900000002", "secret2");
        Activity screen = open(LoginByAccountActivity.class);
        type(screen, R.id.account_edit, "a@b.example");
        type(screen, R.id.password_edit, "secret1");
        click(screen, R.id.login_by_account_btn);
        started(MainActivity.class);
        assertEquals("小红", new UserInfoUtil(screen).getUserInfo().nickname);

        screen = open(LoginByAccountActivity.class);
        type(screen, R.id.account_edit, "13900000002");
        type(screen, R.id.password_edit, "secret2");
        click(screen, R.id.login_by_account_btn);
        Intent next = started(PerfectInformationActivity.class);
        // the login screen left behind shows no stuck spinner
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(server.store().userByAccount("13900000002"), server.store().userByToken(next.getStringExtra("token")));
    }

    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Every activity opened here is added to opened, so tearDown can destroy it.
     */
    Activity open(Class<? extends Activity> type) throws Exception {
        ActivityController<Activity> c = launch(new Intent(RuntimeEnvironment.getApplication(), type));
        opened.add(c);
        return c.get();
    }

    /** Screens left on the common event bus would answer the next test's events. */
    @After
    public void tearDown() {
        // Each controller is paused, stopped and destroyed in that order, taking the activity
        // through its normal teardown.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** A picture with a diagonal gradient, the direction set by flip: two of them don't look alike. */
    static byte[] face(boolean flip) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 120; x++) {
                // g runs from x + y, or mirrored (119 − x) + y when flip is set, and is written to
                // all three colour channels. face(false) and face(true) are mirror images of each
                // other.
                int g = (flip ? 119 - x : x) + y;
                image.setRGB(x, y, g << 16 | g << 8 | g);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Test
    public void registerByPhoneThenBaseProfileThenOtherInfoOpensMain() throws Exception {
        // Registration by phone, then the base profile with nickname, gender, birthday and
        // country, then every optional field. The saved user is checked field by field at the end.
        click(open(LoginOrRegisterActivity.class), R.id.register_btn);
        Activity reg = launch(started(RegisterByPhoneActivity.class)).get();
        type(reg, R.id.phone_edit, "13700000003");
        click(reg, R.id.getcode);
        toast("验证码已发送");
        type(reg, R.id.code_edit, server.store().lastCode("13700000003"));
        type(reg, R.id.password_edit, "secret3");
        click(reg, R.id.phone_register_btn);
        toast("注册成功");

        Activity info = launch(started(PerfectInformationActivity.class)).get();
        type(info, R.id.nick_name_edit, "阿明");
        click(info, R.id.female_layout);
        chooseBirthday(info, 30);
        click(info, R.id.choice_country_layout);
        answer(info, pick(started(ChoiceCountryOrAreaActivity.class), "Z", "中国"));
        click(info, R.id.sure_btn);
        toast("资料保存成功");

        Activity other = launch(started(PerfectOtherInfoActivity.class)).get();
        // Each row is: the layout to click, the picker class the app must start, then key and
        // value pairs for the picker's result. Integer values go in as int extras and the rest as
        // String extras, read from index 2 in steps of two.
        Object[][] rows = {
                {R.id.address_layout, "ModifyAddressActivity", "address", "上海"},
                {R.id.emotion_layout, "ModifyEmotionActivity", "emotionInt", 2, "emotionString", "已婚"},
                {R.id.orientation_layout, "ModifySexualOrientationActivity", "orientationInt", 1, "orientationString", "异性"},
                {R.id.height_layout, "ModifyHeightActivity", "height", "170-175cm"},
                {R.id.weight_layout, "ModifyWeightActivity", "weight", "50-60kg"},
                {R.id.education_layout, "ModifyEducationActivity", "educationInt", 3, "educationString", "本科"},
                {R.id.company_layout, "ModifyCompanyActivity", "company", "华人科技"},
                {R.id.profession_layout, "ModifyProfessionActivity", "profession", "工程师"},
                {R.id.income_layout, "ModifyIncomeActivity", "incomeInt", 2, "incomeString", "10-30万"}};
        for (Object[] row : rows) {
            click(other, (Integer) row[0]);
            Intent result = new Intent();
            for (int i = 2; i < row.length; i += 2) {
                if (row[i + 1] instanceof Integer) {
                    result.putExtra((String) row[i], (int) (Integer) row[i + 1]);
                } else {
                    result.putExtra((String) row[i], (String) row[i + 1]);
                }
            }
            assertTrue(answer(other, result).getComponent().getClassName().endsWith((String) row[1]));
        }
        ((ViewGroup) other.findViewById(R.id.tab_flow_layout)).getChildAt(0).performClick();
        // The hobby result carries a leading #; the stored hobby list asserted below is only [读书,
        // 旅行].
        answer(other, new Intent().putExtra("profession", new java.util.ArrayList<>(java.util.Arrays.asList("#", "读书", "旅行"))));
        click(other, R.id.save_btn);
        started(MainActivity.class);

        User u = server.store().userByAccount("13700000003");
        // gender 2 comes from the female choice. The numbers after 上海 are the emotion,
        // orientation, education and income ints from the table.
        assertEquals("阿明 2 中国 上海 2 1 3 2 华人科技 工程师 [读书, 旅行]", u.nickname + " " + u.gender + " " + u.nationality + " "
                + u.address + " " + u.emotion + " " + u.sexual + " " + u.degree + " " + u.income + " " + u.company + " " + u.position + " " + u.hobby);
        assertEquals(java.time.LocalDate.now().getYear() - 30, java.time.LocalDate.parse(u.birthday).getYear());
    }

    /** Opens the date dialog, turns the year wheel back by that many years, confirms. */
    static void chooseBirthday(Activity info, int yearsBack) {
        click(info, R.id.choice_birthday_layout);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((com.pl.wheelview.WheelView) d.findViewById(R.id.year)).setDefault(99 - yearsBack);
        d.findViewById(R.id.define).performClick();
    }

    @Test
    public void registerByEmailWaitsForTheMailLinkThenBaseProfile() throws Exception {
        Activity reg = open(RegisterByEmailActivity.class);
        type(reg, R.id.email_edit, "new@mail.example");
        type(reg, R.id.password_edit, "secret5");
        click(reg, R.id.email_register_btn);
        Activity tips = launch(started(AccountIsExistTipsActivity.class)).get();
        click(tips, R.id.go_to_login_btn);
        toast("邮箱尚未验证，请先点击邮件中的验证链接");

        // The verification link is cut from the mail text at its first http and opened with a
        // plain URL stream. This reaches the stub server as a click in a mail client would, so the
        // second go-to-login succeeds.
        String mail = server.store().lastMessage("new@mail.example").text;
        new java.net.URL(mail.substring(mail.indexOf("http"))).openStream().close();
        click(tips, R.id.go_to_login_btn);
        toast("邮箱验证成功");
        Activity info = launch(started(PerfectInformationActivity.class)).get();
        type(info, R.id.nick_name_edit, "Mail");
        chooseBirthday(info, 20);
        click(info, R.id.choice_country_layout);
        // The country is answered directly with a country extra, without running the picker
        // screen.
        answer(info, new Intent().putExtra("country", "英国"));
        click(info, R.id.sure_btn);
        started(PerfectOtherInfoActivity.class);
        assertTrue(server.store().userByAccount("new@mail.example").baseComplete());
    }

    @Test
    public void forgottenPasswordByPhoneAndByMailReplacesTheOldOne() throws Exception {
        server.store().createUser("13500000005", "oldpass1", "甲", 1, "1990-01-01", "中国");
        server.store().createUser("cd@mail.example", "oldpass2", "乙", 2, "1990-01-01", "中国");
        // an address with "_" in its local part is a mail address too, not a phone number
        server.store().createUser("c_d@mail.example", "oldpass2", "丁", 2, "1990-01-01", "中国");
        // The screen is chosen by whether the account contains @. The area-code view must hide and
        // the code must go by mail for both mail accounts, including the one with _ in its local
        // part.
        for (String account : new String[]{"13500000005", "cd@mail.example", "c_d@mail.example"}) {
            Activity screen = open(ForgetPasswordActivity.class);
            type(screen, R.id.account_edit_view, account);
            assertEquals(account.contains("@") ? View.GONE : View.VISIBLE, screen.findViewById(R.id.isonum).getVisibility());
            click(screen, R.id.getcode);
            toast(account.contains("@") ? "验证码已发送至邮箱" : "验证码已发送");
            type(screen, R.id.code_edit_view, server.store().lastCode(account));
            type(screen, R.id.new_password_edit_view, "newpass9");
            type(screen, R.id.check_password_edit_view, "newpass9");
            click(screen, R.id.sure_btn);
            toast("密码修改成功，请重新登录");
            assertTrue(screen.isFinishing());

            Activity login = open(LoginByAccountActivity.class);
            type(login, R.id.account_edit, account);
            // The old password must be refused first and the new one accepted afterwards. Both
            // mail accounts were created with oldpass2.
            type(login, R.id.password_edit, account.contains("@") ? "oldpass2" : "oldpass1");
            click(login, R.id.login_by_account_btn);
            toast("账号或密码错误");
            type(login, R.id.password_edit, "newpass9");
            click(login, R.id.login_by_account_btn);
            started(MainActivity.class);
        }
    }

    @Test
    public void cityPickerReturnsTheCityTapped() throws Exception {
        // The city picker is driven with the same letter-bar tap as the country picker, here D for
        // 东京.
        Intent result = pick(new Intent(RuntimeEnvironment.getApplication(), ChoiceCityActivity.class), "D", "东京");
        assertEquals("东京", result.getStringExtra("city_name"));
    }

    @Test
    public void faceVerificationOfAnUnfinishedSignUpStoresTheMatchingHeadPicture() throws Exception {
        // External storage is reported as mounted, so the photo steps below can use storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // without a base profile the face route is refused: the password login completes it
        server.store().createAccount("13300000007", "secret7");
        Activity login = open(LoginByCodeActivity.class);
        type(login, R.id.phone_edit, "13300000007");
        click(login, R.id.getcode);
        toast("验证码已发送");
        type(login, R.id.code_edit, server.store().lastCode("13300000007"));
        click(login, R.id.login_by_code_btn);
        toast("注册尚未完成，请使用密码登录完善基本资料");

        User u = server.store().createUser("13300000006", "secret6", "阿六", 2, "1992-06-06", "中国");
        login = open(LoginByCodeActivity.class);
        type(login, R.id.phone_edit, "13300000006");
        click(login, R.id.getcode);
        toast("验证码已发送");
        // the area label names the code the message went to
        assertEquals(server.store().lastMessage("13300000006").area,
                ((TextView) login.findViewById(R.id.get_area_no)).getText().toString().replaceAll("\\D", "").replaceFirst("^0+", ""));
        type(login, R.id.code_edit, server.store().lastCode("13300000006"));
        click(login, R.id.login_by_code_btn);
        click(launch(started(FaceRecognitionPromptActivity.class)).get(), R.id.face);
        Activity live = launch(started(FaceLivenessExpActivity.class)).get();
        byte[] me = face(false);
        camera(live, me);
        Intent next = started(UploadPhotoActivity.class);
        // isFinish is false on this route, as the face step belongs to an unfinished sign-up.
        assertEquals(false, next.getBooleanExtra("isFinish", true));
        Activity upload = launch(next).get();
        // the heading stands out from the screen's background
        TextView heading = (TextView) ((ViewGroup) upload.findViewById(R.id.uploadphoto).getParent()).getChildAt(0);
        View screen = ((ViewGroup) upload.findViewById(android.R.id.content)).getChildAt(0);
        // Compares the screen's ColorDrawable background with the heading's text colour; equal
        // values would make the heading invisible.
        assertTrue(((android.graphics.drawable.ColorDrawable) screen.getBackground()).getColor() != heading.getCurrentTextColor());

        click(upload, R.id.uploadphoto);
        // The mirrored picture must give the not-own-face verdict. Retrying with the same picture
        // used for liveness must give 上传成功.
        takePhoto(upload, face(true));
        TextView verdict = upload.findViewById(R.id.error_text);
        waitFor("the verdict", 8000, () -> verdict.getVisibility() == View.VISIBLE);
        assertEquals("非本人头像照,会导致部分功能无法使用,是否继续", verdict.getText().toString());
        click(upload, R.id.retry_btn);
        takePhoto(upload, me);
        waitFor("the match", 8000, () -> "上传成功".equals(verdict.getText().toString()));
        click(upload, R.id.success_btn);
        assertEquals(1, started(PerfectOtherInfoActivity.class).getIntExtra("face_status", 0));
        assertEquals(1, u.faceStatus);
        assertTrue(u.face.get(0).startsWith("/uploads/images/"));
        // The stored faceCode must equal the logId of the first face record the Store keeps.
        assertEquals(server.store().faces(null).get(0).logId, u.faceCode);
    }

    /** Plays the camera app: answers the capture request with the picture. */
    static void camera(Activity screen, byte[] picture) {
        Intent shot = nextStarted(8000);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // ACTION_IMAGE_CAPTURE without an output URI returns a bitmap in the data extra, so the
        // picture is decoded and returned that way.
        shadowOf(screen).receiveResult(shot, Activity.RESULT_OK,
                new Intent().putExtra("data", BitmapFactory.decodeByteArray(picture, 0, picture.length)));
    }

    /** In the photo-way dialog, "拍照片"; the camera app writes the picture where it is asked to. */
    static void takePhoto(Activity screen, byte[] picture) throws Exception {
        // button2 in the latest dialog is the take-photo choice. The app's capture intent then
        // carries EXTRA_OUTPUT, and the bytes are written to that URI before RESULT_OK is returned
        // with an empty intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        Intent shot = nextStarted(8000);
        try (java.io.OutputStream out = screen.getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(picture);
        }
        shadowOf(screen).receiveResult(shot, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void weChatLoginSignsInAKnownIdentityAndSendsANewOneToTheBaseProfile() throws Exception {
        server.store().createUser("13200000001", "secret1", "微友", 1, "1990-01-01", "中国").openId = "wx-known";
        Activity hub = open(LoginOrRegisterActivity.class);
        click(hub, R.id.wx_login_btn);
        // wxAuthorize registers a code for the openId with the Store. A known openId must log
        // straight in, and a new one must reach the base profile with a token for a user holding
        // that openId.
        weChatAnswers(server.store().wxAuthorize("wx-known"));
        started(MainActivity.class);
        assertEquals("微友", new UserInfoUtil(hub).getUserInfo().nickname);

        weChatAnswers(server.store().wxAuthorize("wx-new"));
        Intent next = started(PerfectInformationActivity.class);
        assertEquals("wx-new", server.store().userByToken(next.getStringExtra("token")).openId);
        // A code the Store never issued must be refused with the expired-authorisation toast.
        weChatAnswers("used-or-forged");
        toast("微信授权已失效，请重新授权");
    }

    /** Plays WeChat: after the user agreed, its answer to SendAuth reaches the app's WXEntryActivity. */
    static void weChatAnswers(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The state must match the one the app sent with its SendAuth request.
        resp.state = "wechat_sdk_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.hd.chinesesocial";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The ContextWrapper reports the WeChat package name, so the reply is sent as coming from
        // WeChat, aimed at com.hd.chinesesocial.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Activity entry = launch(started(com.hd.chinesesocial.wxapi.WXEntryActivity.class)).get();
        assertTrue(entry.isFinishing());
    }

    // ------------------------------------------------------------ rules and error paths

    @Test
    public void wrongOrUsedCodesAndEmptyFieldsAreRefused() throws Exception {
        Activity reg = open(RegisterByPhoneActivity.class);
        type(reg, R.id.phone_edit, "13700000007");
        type(reg, R.id.password_edit, "secret7");
        // Registering without a code must be refused before any request is made.
        click(reg, R.id.phone_register_btn);
        toast("请输入验证码");
        click(reg, R.id.getcode);
        toast("验证码已发送");
        String code = server.store().lastCode("13700000007");
        // A wrong code guaranteed to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(reg, R.id.code_edit, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.phone_register_btn);
        toast("验证码错误或已过期");
        assertNull(server.store().userByAccount("13700000007"));

        server.store().createUser("13700000008", "secret8", "丙", 1, "1990-01-01", "中国").face.add("/uploads/images/c.jpg");
        Activity login = open(LoginByCodeActivity.class);
        type(login, R.id.phone_edit, "13700000008");
        click(login, R.id.getcode);
        toast("验证码已发送");
        type(login, R.id.code_edit, server.store().lastCode("13700000008"));
        click(login, R.id.login_by_code_btn);
        started(MainActivity.class);
        // The same code used a second time, after it already logged in, must be refused as wrong
        // or expired.
        click(login, R.id.login_by_code_btn);
        toast("验证码错误或已过期");
    }

    @Test
    public void baseProfileNeedsANicknameAndAnAdult() throws Exception {
        User u = server.store().createAccount("13700000009", "secret9");
        // The test issues a user token itself and passes it with user_id, so the base-profile
        // screen opens without going through a login.
        String token = server.store().issueToken(u.id, com.hd.stubserver.Store.USER_TOKEN);
        Activity info = launch(new Intent(RuntimeEnvironment.getApplication(), PerfectInformationActivity.class)
                .putExtra("token", token).putExtra("user_id", "" + u.id)).get();
        // At 17 years back the nickname check fires first. With a nickname added, the age check
        // refuses under-18s, and 18 years back is accepted.
        chooseBirthday(info, 17);
        click(info, R.id.sure_btn);
        toast("请填写ID昵称");
        type(info, R.id.nick_name_edit, "少年");
        click(info, R.id.choice_country_layout);
        answer(info, new Intent().putExtra("country", "中国"));
        click(info, R.id.sure_btn);
        toast("18岁以上才能注册使用本app");
        chooseBirthday(info, 18);
        click(info, R.id.sure_btn);
        toast("资料保存成功");
        assertEquals("少年", u.nickname);
    }
}
