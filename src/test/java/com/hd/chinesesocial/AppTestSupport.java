package com.hd.chinesesocial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.FaceHttpStore;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.stubserver.StubServer;
import com.hd.utils.Account.AccessTokenUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the backend stand-in on port 80 (the app's example hosts map to this machine
 * through stubs/server/hosts), a clean login state, and waiting on the main looper while the app's
 * network and timer threads work.
 */
public final class AppTestSupport {
    private static StubServer server;

    private AppTestSupport() {
    }

    /** The running server with empty state; the app starts logged out. */
    public static StubServer server() throws Exception {
        // Answers to an earlier test's requests must not reach this test's main looper, where
        // they would run the callbacks of that test's screens.
        long end = System.currentTimeMillis() + 5000;
        while ((inFlight(HttpStore.apiManger) > 0 || inFlight(FaceHttpStore.apiManger) > 0) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        java.lang.reflect.Method dropQueue = org.robolectric.shadows.ShadowPausedLooper.class.getDeclaredMethod("resetLooperToInitialState");
        dropQueue.setAccessible(true);
        dropQueue.invoke(shadowOf(Looper.getMainLooper()));
        if (server == null) {
            // Each Robolectric sandbox loads its own copy of this class: the server a test of
            // another sandbox started is stopped first, since port 80 is the one the app reaches.
            Object previous = System.getProperties().get(StubServer.class.getName());
            if (previous != null) {
                previous.getClass().getMethod("stop").invoke(previous);
            }
            server = new StubServer();
            server.start(80);
            System.getProperties().put(StubServer.class.getName(), server);
        }
        server.store().reset();
        // Screens of earlier tests are never destroyed: their subscriptions and their place in
        // ActivitiesHelper go with a fresh bus and an empty list.
        java.lang.reflect.Field bus = com.hd.utils.EventBusUtil.class.getDeclaredField("commonEventBus");
        bus.setAccessible(true);
        bus.set(com.hd.utils.EventBusUtil.getInstance(), org.greenrobot.eventbus.EventBus.builder().build());
        java.lang.reflect.Field defaultBus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        java.lang.reflect.Field activities = com.hd.utils.android.ActivitiesHelper.class.getDeclaredField("activities");
        activities.setAccessible(true);
        ((java.util.List<?>) activities.get(com.hd.utils.android.ActivitiesHelper.getInstance())).clear();
        AccessTokenUtil.getInitialize().removeToken();
        new UserInfoUtil(RuntimeEnvironment.getApplication()).clearUserInfo();
        return server;
    }

    /**
     * Signs in a new user of the server as the app would after a login: the token saved, the user's
     * info fetched with GET user and stored.
     */
    public static com.hd.stubserver.User logIn(StubServer server) throws Exception {
        com.hd.stubserver.User user = server.store().createUser("13800000001", "secret1", "小明", 1, "1990-01-01", "中国");
        AccessTokenUtil.getInitialize().refreshToken(server.store().tokenFor(user.id));
        com.hd.network_library.http.Result<com.hd.network_library.bean.UserInfoBean> info =
                com.hd.network_library.http.HttpStore.apiManger.createApi(com.hd.network_library.http.HttpApi.class)
                        .getUserInfo().execute().body();
        new UserInfoUtil(RuntimeEnvironment.getApplication()).setUserInfo(info.data);
        return user;
    }

    /** Calls of the app's API made on another user's phone. */
    public interface Calls<T> {
        T run(HttpApi api) throws Exception;
    }

    /** Runs calls as user u's app would, signed in with a token the server gives u. */
    public static <T> T as(com.hd.stubserver.User u, Calls<T> calls) throws Exception {
        String mine = AccessTokenUtil.getInitialize().getToken();
        AccessTokenUtil.getInitialize().refreshToken(server.store().tokenFor(u.id));
        try {
            return calls.run(HttpStore.apiManger.createApi(HttpApi.class));
        } finally {
            AccessTokenUtil.getInitialize().refreshToken(mine);
        }
    }

    /** u's app opens the online tab at lat, lng: online/list reports the position. */
    public static void online(com.hd.stubserver.User u, double lat, double lng) throws Exception {
        as(u, api -> api.getOnlineList("" + lng, "" + lat, null, null, null, null, null, null, null, null, 0, null, true, "1").execute());
    }

    /** A finger's drag on the screen from (x, y) by (dx, dy) pixels in window coordinates, and the frames after it. */
    public static void drag(Activity screen, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the main looper until the app's requests are answered and their callbacks have run. */
    public static void settle() {
        waitFor("the answers", 5000, () -> {
            try {
                return inFlight(HttpStore.apiManger) == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Loads one picture from the server through Glide, so that its first-time set-up does not eat
     * into the 3 s the start screen gives the ad picture.
     */
    public static void warmUpImageLoading(StubServer server) throws Exception {
        server.putMedia("/uploads/warm-up.png", png(0xFF000000), "image/png");
        com.bumptech.glide.request.FutureTarget<android.graphics.drawable.Drawable> target =
                com.bumptech.glide.Glide.with(RuntimeEnvironment.getApplication())
                        .load("http://app.example/uploads/warm-up.png").submit();
        waitFor("the warm-up picture", 20000, target::isDone);
    }

    /** A small solid-colour PNG, e.g. for an ad picture on the server. */
    public static byte[] png(int argb) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 96, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, argb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int inFlight(HttpStore store) throws Exception {
        java.lang.reflect.Field field = HttpStore.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) field.get(store)).callFactory()).dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount();
    }

    /** Runs the main looper until the condition holds, or fails after timeoutMs. */
    public static void waitFor(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent nextStarted(long timeoutMs) {
        Intent[] next = new Intent[1];
        waitFor("an activity to start", timeoutMs, () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
