/*
 * Walks the app's screens from launch and saves a picture of each. The StubServer is first given
 * one ad with its picture, and Glide is warmed up so that loading it does not delay the start
 * screen. Each round launches an intent, lets the screen run for 1.5 s, and draws its decor view
 * to a PNG named by step number and activity class. It then waits up to 10 s for the next activity
 * the app starts by itself, for at most ten screens.
 */
package com.hd.chinesesocial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.hd.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): runs the app under Robolectric from the launcher activity that
 * the manifest names, against the backend stand-in holding an ad, follows each screen the app opens
 * by itself and saves a PNG of each under target/screens/. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        StubServer server = AppTestSupport.server();
        server.putMedia("/uploads/start-ad.png", AppTestSupport.png(0xFF2E86DE), "image/png");
        server.store().addAd(1, "/uploads/start-ad.png", "http://app.example/", 3);
        AppTestSupport.warmUpImageLoading(server);

        File dir = new File("target/screens");
        dir.mkdirs();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The loop ends when a screen starts nothing within 10 s, since intent then stays null, or
        // after ten screens, so an app that keeps opening screens still finishes.
        for (int n = 1; intent != null && n <= 10; n++) {
            ActivityController<Activity> screen = AppTestSupport.launch(intent);
            settle(1500);
            File png = new File(dir, n + "-" + screen.get().getClass().getSimpleName() + ".png");
            save(screen.get(), png);
            System.out.println("screen " + png);
            // Cleared so that the wait below ends only on an activity started after this screen.
            intent = null;
            long end = System.currentTimeMillis() + 10000;
            while (intent == null && System.currentTimeMillis() < end) {
                settle(50);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // An intent with no component names no activity class for launch to load, so it is
                // skipped and the wait goes on.
                if (intent != null && intent.getComponent() == null) {
                    intent = null; // a system screen (e.g. a permission request): not the app's
                }
            }
        }
    }

    private static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Time is measured on the wall clock. waitFor idles the main looper about every 20 ms
        // until ms have passed, with one extra second before it reports a timeout.
        AppTestSupport.waitFor("time to pass", ms + 1000, () -> System.currentTimeMillis() >= end);
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that has not been laid out has zero width or height, and createBitmap
        // throws on that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
