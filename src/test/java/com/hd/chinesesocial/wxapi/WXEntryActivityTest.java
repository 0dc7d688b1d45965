/*
 * Checks how WXEntryActivity handles login and share responses by calling onResp directly with
 * responses built in the test. The test instance subscribes to the app's common EventBus when page
 * builds the activity and collects every event in heard; tearDown unsubscribes it. A login
 * response posts an event with its code only on success. A share response is counted by the server
 * and announced only when its transaction ends in the post id.
 */
package com.hd.chinesesocial.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hd.chinesesocial.AppTestSupport;
import com.hd.network_library.event.DynamicEvent;
import com.hd.network_library.event.WxLoginEvent;
import com.hd.stubserver.StubServer;
import com.hd.utils.EventBusUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The SDK passes on only intents signed by WeChat, absent here, so responses go to onResp. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WXEntryActivityTest {
    /**
     * Every event posted on the common bus while the test is registered, of any type.
     */
    public final List<Object> heard = new ArrayList<>();

    /**
     * The Object parameter makes the bus deliver events of every class to this method.
     */
    @Subscribe
    public void on(Object event) {
        heard.add(event);
    }

    private WXEntryActivity page() {
        // Registers before the activity is built, so nothing posted during its set-up is missed.
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        return Robolectric.buildActivity(WXEntryActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
    }

    @Test
    public void anAuthorizedLoginPostsItsCodeACancelOnlySaysSo() {
        WXEntryActivity page = page();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        page.onResp(resp);
        assertEquals("已取消微信授权", ShadowToast.getTextOfLatestToast());
        // A cancel shows its toast and posts no event.
        assertTrue(heard.isEmpty());
        // The same response object is reused, now successful and carrying a code.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "081wx";
        page.onResp(resp);
        assertEquals("081wx", ((WxLoginEvent) heard.get(0)).mCode);
    }

    @Test
    public void onlyASharedPostIsCountedAndAnnounced() throws Exception {
        StubServer server = AppTestSupport.server();
        int post = server.store().posts.add(AppTestSupport.logIn(server).id, "分享我").id;
        WXEntryActivity page = page();
        page.onResp(share(BaseResp.ErrCode.ERR_SENT_FAILED, "webpage-dynamic" + post));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // Two successful shares whose transactions do not end in a post id: one lacks the post
        // prefix, the other has a non-numeric tail.
        page.onResp(share(BaseResp.ErrCode.ERR_OK, "webpage1700000000000"));
        page.onResp(share(BaseResp.ErrCode.ERR_OK, "webpage-dynamicx"));
        page.onResp(share(BaseResp.ErrCode.ERR_OK, "webpage-dynamic" + post));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        AppTestSupport.waitFor("the share event", 5000, () -> !heard.isEmpty());
        // Waits another 300 ms, so a late event from an ignored response would show up before
        // heard is counted.
        long end = System.currentTimeMillis() + 300;
        AppTestSupport.waitFor("late answers", 1000, () -> System.currentTimeMillis() > end);
        assertEquals(1, heard.size());
        assertEquals(String.valueOf(post), ((DynamicEvent) heard.get(0)).dynamicId);
        assertTrue(((DynamicEvent) heard.get(0)).isShare);
        // The server counted exactly one share for the post.
        assertEquals(1, server.store().posts.get(post).shares);
    }

    private static SendMessageToWX.Resp share(int errCode, String transaction) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = transaction;
        return resp;
    }
}
