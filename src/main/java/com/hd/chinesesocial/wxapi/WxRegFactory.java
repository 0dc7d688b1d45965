package com.hd.chinesesocial.wxapi;

import com.hd.chinesesocial.ChineseSocialApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 SDK 入口：应用内唯一的 IWXAPI，创建时即向微信注册本应用的 AppID
 */
public class WxRegFactory {

    /** 微信开放平台上本应用的 AppID（与分享时使用的同一个） */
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
