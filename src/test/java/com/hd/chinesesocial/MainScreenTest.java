/*
 * Drives the main screen under Robolectric with the main looper paused, so each UI change is
 * awaited through AppTestSupport.waitFor instead of read at once. setUp gives every test a stub
 * server and a logged-in user. The first test walks from the start screen through every tab, a tab
 * change sent over the event bus, and the publish screen. The second test checks which tab
 * fragment stays visible after the activity is recreated. Both tests poll the shown helper to see
 * which tab is on screen.
 */
package com.hd.chinesesocial;

import static com.hd.chinesesocial.AppTestSupport.launch;
import static com.hd.chinesesocial.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.hd.chinesesocial.dynamic.DynamicFragment;
import com.hd.chinesesocial.login.StartAppActivity;
import com.hd.chinesesocial.me.MeFragment;
import com.hd.chinesesocial.message.MessageFragment;
import com.hd.chinesesocial.onLine.OnlineFragment;
import com.hd.chinesesocial.publish.PublishActivity;
import com.hd.network_library.event.MainFragmentChangeEvent;
import com.hd.stubserver.StubServer;
import com.hd.utils.EventBusUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.stream.Collectors;

/** A logged-in user lands on the main screen; its four tabs and the publish screen open. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        AppTestSupport.logIn(server);
    }

    /**
     * Returns the first fragment the manager reports as visible, in the manager's list order, or
     * null when none is visible yet. Inside waitFor a null result fails the instanceof check, so
     * the condition is simply tried again.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void aLoggedInUserLandsOnTheMainScreenAndEachTabOpens() throws Exception {
        // setup() takes the start screen through create, start and resume. With a logged-in user
        // it is expected to start MainActivity, and nextStarted returns that intent within 8000
        // ms.
        Robolectric.buildActivity(StartAppActivity.class).setup();
        Intent next = nextStarted(8000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = (MainActivity) launch(next).get();
        AppTestSupport.waitFor("the feed", 3000, () -> shown(main) instanceof DynamicFragment);

        // tabs and expected are parallel arrays: clicking tabs[i] must make expected[i] the
        // visible fragment. The last pair returns to the feed, so the event check below starts
        // from a known tab.
        int[] tabs = {R.id.tab_online, R.id.tab_message, R.id.tab_me, R.id.tab_dynamic};
        Class<?>[] expected = {OnlineFragment.class, MessageFragment.class, MeFragment.class, DynamicFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Copied to a local so the lambda captures an effectively final value; the loop
            // variable i changes on every turn and cannot be captured.
            Class<?> type = expected[i];
            AppTestSupport.waitFor(type.getSimpleName(), 3000, () -> type.isInstance(shown(main)));
        }

        // Posting index 2 on the common event bus must select the same messages tab that
        // tab_message reaches by a click.
        EventBusUtil.getInstance().getCommonEventBus().post(new MainFragmentChangeEvent(2));
        AppTestSupport.waitFor("the messages tab", 3000, () -> shown(main) instanceof MessageFragment);

        // The publish tab starts a separate activity instead of swapping a fragment, so it is
        // checked through the started intent.
        main.findViewById(R.id.tab_publish).performClick();
        Intent publish = nextStarted(3000);
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(launch(publish).get().findViewById(R.id.publish) != null);
    }

    @Test
    public void afterTheMainScreenIsRecreatedATabTapShowsOnlyThatTab() throws Exception {
        // Restored tab fragments are reused after a recreate, so no old feed stays visible under a new tab.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.waitFor("the feed", 3000, () -> shown(controller.get()) instanceof DynamicFragment);
        // recreate() tears the activity down and rebuilds it from saved state, so controller.get()
        // must be read again afterwards to reach the new instance.
        controller.recreate();
        MainActivity main = controller.get();
        main.findViewById(R.id.tab_online).performClick();
        AppTestSupport.waitFor("the online tab", 3000, () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof OnlineFragment && f.isVisible()));
        // Expects exactly one visible fragment, an OnlineFragment. A restored DynamicFragment left
        // visible under the new tab would add a second entry and fail the comparison.
        assertEquals(Arrays.asList(OnlineFragment.class), main.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isVisible).map(Object::getClass).collect(Collectors.toList()));
    }
}
