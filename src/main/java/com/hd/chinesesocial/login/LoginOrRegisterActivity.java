/*
 * Serves as the entry screen offering code login, phone registration and WeChat login. It also
 * requests a fixed set of runtime permissions when created and opens an optional web page passed
 * in the launch intent. WeChat login is split in two: the click sends an authorization request,
 * and the result arrives later as a WxLoginEvent on the common event bus. The activity subscribes
 * to that bus between onCreate and onDestroy. The event's code is exchanged for tokens, then the
 * flow leads either to completing the profile or to loading user info and opening MainActivity.
 */
package com.hd.chinesesocial.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.MainActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.utils.PermissionMangerUtils;
import com.hd.chinesesocial.common.view.WebViewActivity;
import com.hd.chinesesocial.wxapi.WxRegFactory;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.bean.WxLoginBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.WxLoginEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.EventBusUtil;
import com.hd.utils.android.ActivitiesHelper;
import com.hd.utils.android.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginOrRegisterActivity extends BaseActivity {

    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.wx_login_btn)
    ImageView wxLoginBtn;

    /**
     * Requested together in onCreate under request code 100.
     */
    private String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    /**
     * When the launch intent carries this extra, the page opens in WebViewActivity on top of this
     * screen.
     */
    private String url;

    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LoginOrRegisterActivity.class);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity,String url){
        Intent intent = new Intent(activity, LoginOrRegisterActivity.class);
        intent.putExtra("url",url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_register);
        ButterKnife.bind(this);
        // Needed for the WxLoginEvent subscriber below to be called; onDestroy unregisters it.
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        initPermission();
        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)){
            WebViewActivity.launch(this,url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread, so it can show dialogs and start activities. The
     * access token is stored on any success; code 200 loads user info and opens MainActivity, and
     * any other code opens PerfectInformationActivity with the user token and user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxLoginEvent event) {
        showProgressDialog("正在加载中,请稍候...");
        httpApi.wxLogin(event.mCode).enqueue(new CallBack<WxLoginBean>() {
            @Override
            public void success(WxLoginBean response, String msg, int code) {
                dismissProgressDialog();
                ToastUtils.showView(getApplicationContext(), "授权登录成功");
                AccessTokenUtil.getInitialize().refreshToken(response.access_token);
                if (code != 200) {
                    PerfectInformationActivity.launch(LoginOrRegisterActivity.this, response.user_token, response.userId +"");
                } else {
                    showProgressDialog("加载中");
                    httpApi.getUserInfo().enqueue(new CallBack<UserInfoBean>() {
                        @Override
                        public void success(UserInfoBean response, String msg, int code) {
                            new UserInfoUtil(ChineseSocialApplication.context).setUserInfo(response);
                            dismissProgressDialog();
                            MainActivity.launch(getActivity());
                            ActivitiesHelper.getInstance().closeExcept(MainActivity.class);
                            finish();
                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            dismissProgressDialog();
                            ToastUtils.show(getActivity(),errorMsg);
                        }
                    });
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                // A failed exchange finishes this screen as well as showing the error.
                dismissProgressDialog();
                ToastUtils.showView(getApplicationContext(), errorMsg);
                finish();
            }
        });

    }

    /**
     * Nothing happens when all permissions are granted; if any is missing, the app's settings page
     * in the system is opened.
     */
    public void initPermission() {
        PermissionMangerUtils permissionMangerUtils = new PermissionMangerUtils(this) {
            @Override
            public void authorized(int requestCode) {

            }
            @Override
            public void noAuthorization(int lacksPermissionsCode, String[] lacksPermissions) {
                PermissionMangerUtils.startAppSettings(getApplicationContext());
            }
        };
        permissionMangerUtils.checkPermissions(100, PERMISSIONS);
    }


    @OnClick({R.id.login_btn, R.id.register_btn, R.id.wx_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                LoginByCodeActivity.launch(this);
                break;
            case R.id.register_btn:
                RegisterByPhoneActivity.launch(this);
                break;
            case R.id.wx_login_btn:
                // Sends an authorization request to WeChat asking for the user-info scope, with a
                // state string that comes back with the response. The reply is handled in
                // onEventMainThread once a WxLoginEvent is posted.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_login";
                WxRegFactory.getInitialize().getApi().sendReq(req);
                break;
        }
    }


}
