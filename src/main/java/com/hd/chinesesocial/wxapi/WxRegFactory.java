package com.hd.chinesesocial.wxapi;

import com.hd.chinesesocial.ChineseSocialApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat SDK's entry: the app's one IWXAPI, registered with WeChat under the app's AppID when
 * made.
 */
public class WxRegFactory {

    /** The app's AppID on the WeChat open platform (the one shares use too). */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static WxRegFactory instance;

    private final IWXAPI api;

    private WxRegFactory() {
        api = WXAPIFactory.createWXAPI(ChineseSocialApplication.context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Created on first use, after the application has set ChineseSocialApplication.context.
     */
    public static synchronized WxRegFactory getInitialize() {
        if (instance == null) {
            instance = new WxRegFactory();
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }
}
