package com.hd.chinesesocial.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.event.DynamicEvent;
import com.hd.network_library.event.WxLoginEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.EventBusUtil;
import com.hd.utils.android.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's callback screen: takes the result of an authorization or a share, then closes.
 * An authorization posts a WxLoginEvent with the code on the common bus; a shared post (transaction
 * "webpage-dynamic" plus the post's id, see ShareDialog) has the server count the share, then posts
 * a DynamicEvent with isShare.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String SHARE_DYNAMIC_PREFIX = "webpage-dynamic";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent that is not a WeChat response is ignored and the page just closes.
        if (!WxRegFactory.getInitialize().getApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!WxRegFactory.getInitialize().getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
                EventBusUtil.getInstance().getCommonEventBus().post(new WxLoginEvent(((SendAuth.Resp) resp).code));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show(getApplicationContext(), "已取消微信授权");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                ToastUtils.show(getApplicationContext(), "微信授权被拒绝");
            } else {
                ToastUtils.show(getApplicationContext(), "微信授权失败");
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.show(getApplicationContext(), "分享成功");
                if (resp.transaction != null && resp.transaction.startsWith(SHARE_DYNAMIC_PREFIX)) {
                    countShare(resp.transaction.substring(SHARE_DYNAMIC_PREFIX.length()));
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show(getApplicationContext(), "已取消分享");
            } else {
                ToastUtils.show(getApplicationContext(), "分享失败");
            }
        }
        finish();
    }

    /**
     * Adds one to the post's share count on the server; once that succeeded, the screens showing
     * the post add one to their count too.
     */
    private void countShare(final String dynamicId) {
        if (TextUtils.isEmpty(dynamicId)) {
            return;
        }
        HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        httpApi.shareAddOne(dynamicId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean data, String msg, int code) {
                // CallBack hands some other business codes to success as well.
                if (code != 200) {
                    return;
                }
                DynamicEvent event = new DynamicEvent();
                event.dynamicId = dynamicId;
                event.isShare = true;
                EventBusUtil.getInstance().getCommonEventBus().post(event);
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }
}
