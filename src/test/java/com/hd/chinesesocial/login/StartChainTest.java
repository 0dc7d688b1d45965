/*
 * Drives the app's launch sequence under Robolectric with a paused main looper, seeding a fresh
 * server per test and reading each next started activity from its intent before launching it by
 * hand. One test walks the ad path into the login hub and then restarts with only a token stored;
 * the others cover the no-ad path and the ad screen's tap and skip buttons.
 */
package com.hd.chinesesocial.login;

import static com.hd.chinesesocial.AppTestSupport.launch;
import static com.hd.chinesesocial.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.hd.chinesesocial.AppTestSupport;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.view.WebViewActivity;
import com.hd.stubserver.StubServer;
import com.hd.utils.Account.AccessTokenUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** The start chain: StartAppActivity → ADActivity (when the server holds an ad) → the login hub. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartChainTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps ads and accounts from one test out of the next.
        server = AppTestSupport.server();
    }

    private Intent startApp() {
        // Building and setting up the start activity lets it choose the next screen; the returned
        // intent is whatever it started, not a launched activity.
        Robolectric.buildActivity(StartAppActivity.class).setup();
        return nextStarted(8000);
    }

    @Test
    public void withAnAdTheAdScreenShowsThenTheLoginHub() throws Exception {
        server.putMedia("/uploads/ad.png", AppTestSupport.png(0xFF3366CC), "image/png");
        server.store().addAd(1, "/uploads/ad.png", "http://app.example/promo", 1);
        AppTestSupport.warmUpImageLoading(server);

        Intent ad = startApp();
        assertEquals(ADActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://app.example/uploads/ad.png", ad.getStringExtra("imgUrl"));
        // The ad was stored with 1 as its last argument, and the intent carries 1000, so the
        // stored value reaches the ad screen multiplied by a thousand.
        assertEquals(1000L, ad.getLongExtra("duration", 0));

        ActivityController<ADActivity> adScreen = launch(ad);
        assertEquals(View.VISIBLE, adScreen.get().findViewById(R.id.adimage).getVisibility());
        Intent hub = nextStarted(5000);
        assertEquals(LoginOrRegisterActivity.class.getName(), hub.getComponent().getClassName());
        // Once the hub has been started, the ad screen is expected to finish itself rather than
        // stay under the hub.
        assertTrue(adScreen.get().isFinishing());
        ActivityController<LoginOrRegisterActivity> hubScreen = launch(hub);
        assertNotNull(hubScreen.get().findViewById(R.id.login_btn));
        hubScreen.pause().stop().destroy();

        // signed up by phone and closed on the base-profile screen: a token, no stored user info
        AccessTokenUtil.getInitialize().refreshToken(server.store().tokenFor(server.store().createAccount("13900000002", "secret2").id));
        // Clearing the queue makes sure the next reads see only activities started by the second
        // launch, not leftovers from the first half.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The ad is still stored, so this start yields the ad screen again; tapping skip must lead
        // to the hub even though a token is now present.
        launch(startApp()).get().findViewById(R.id.jump).performClick();
        assertEquals(LoginOrRegisterActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
        // This time nothing is tapped, so the hub start comes from the ad screen alone.
        launch(startApp());
        assertEquals(LoginOrRegisterActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void withoutAnAdItGoesStraightToTheLoginHub() {
        Intent next = startApp();
        assertEquals(LoginOrRegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTapOnTheAdOpensItsLinkOverTheLoginHubAndSkipDoesNot() throws Exception {
        Intent ad = new Intent().setClassName("com.hd.chinesesocial", ADActivity.class.getName())
                .putExtra("imgUrl", "http://app.example/none.png").putExtra("webUrl", "http://app.example/promo")
                .putExtra("duration", 60000L);
        launch(ad).get().findViewById(R.id.adimage).performClick();
        Intent hub = nextStarted(1000);
        // A tap passes the ad's link on to the hub as its "url" extra, and the hub is expected to
        // open it in the web view.
        assertEquals("http://app.example/promo", hub.getStringExtra("url"));
        ActivityController<LoginOrRegisterActivity> hubScreen = launch(hub);
        assertEquals(WebViewActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
        hubScreen.pause().stop().destroy();

        launch(ad).get().findViewById(R.id.jump).performClick();
        // Skipping reaches the hub as well, but without a "url" extra.
        assertEquals(null, nextStarted(1000).getStringExtra("url"));
    }
}
