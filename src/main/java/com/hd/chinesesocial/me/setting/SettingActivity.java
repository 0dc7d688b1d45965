/*
 * Settings menu that opens the account security, privacy permission and blacklist screens, closes
 * on the back button and handles logout. Logout first asks for confirmation in a TipsDialog. On
 * confirm it sends an offline record to the server without waiting for the answer. It then clears
 * the local token and user info, logs out of JMessage and cancels all notifications. Last, it
 * opens the login screen and closes the other activities tracked by ActivitiesHelper.
 */
package com.hd.chinesesocial.me.setting;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.TipsDialog;
import com.hd.chinesesocial.login.LoginOrRegisterActivity;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.android.ActivitiesHelper;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.account_security_layout)
    RelativeLayout accountSecurityLayout;
    @BindView(R.id.account_security_view)
    ImageView accountSecurityView;
    @BindView(R.id.privacy_rights_layout)
    RelativeLayout privacyRightsLayout;
    @BindView(R.id.privacy_rights_view)
    ImageView privacyRightsView;
    @BindView(R.id.blacklist_layout)
    RelativeLayout blacklistLayout;
    @BindView(R.id.blacklist_view)
    ImageView blacklistView;
    @BindView(R.id.logout_layout)
    RelativeLayout logoutLayout;
    @BindView(R.id.logout_view)
    ImageView logoutView;

    /**
     * Kept as a field so the confirm listener, which is built before the dialog exists, can reach
     * the dialog and dismiss it.
     */
    private TipsDialog tipsDialog;

    public static void launch(Activity context) {
        Intent i = new Intent(context, SettingActivity.class);
        context.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }


    /**
     * One handler for all five clickable views, told apart by view id.
     */
    @OnClick({R.id.back_btn, R.id.account_security_layout, R.id.privacy_rights_layout, R.id.blacklist_layout, R.id.logout_layout})
    public void onViewClicked(View v){
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.account_security_layout:
                AccountSecurityActivity.launch(getActivity());
                break;
            case R.id.privacy_rights_layout:
                PrivacyPermissionActivity.launch(getActivity());
                break;
            case R.id.blacklist_layout:
                BlackListActivity.launch(getActivity());
                break;
            case R.id.logout_layout:
                // Only the confirm action is supplied here; the dialog is rebuilt on each tap of
                // the logout row.
                tipsDialog = new TipsDialog(getContext(), R.style.dialog, "确定退出登录？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipsDialog.dismiss();
                        //注销
                        HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
                        // The token is read here, before removeToken below, so the request carries
                        // the current session's token. Both callbacks are empty, so logout goes on
                        // whether or not the server records it.
                        httpApi.offlineRecord(AccessTokenUtil.getInitialize().getToken()).enqueue(new CallBack<BaseBean>() {
                            @Override
                            public void success(BaseBean response, String msg, int code) {

                            }

                            @Override
                            public void fail(int code, String errorMsg) {

                            }
                        });
                        // Local clean-up runs right after enqueueing, not in a callback, so it
                        // never waits on the network.
                        AccessTokenUtil.getInitialize().removeToken();
                        UserInfoUtil.getInstance(SettingActivity.this.getActivity()).clearUserInfo();
                        JMessageClient.logout();
                        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE );
                        // cancelAll removes every notification this app has posted, so none are
                        // left on screen after logout.
                        manager.cancelAll();
                        // Launched before closeExcept, which then closes the tracked activities
                        // other than LoginOrRegisterActivity.
                        LoginOrRegisterActivity.launch(SettingActivity.this.getActivity());
                        ActivitiesHelper.getInstance().closeExcept(LoginOrRegisterActivity.class);
                    }
                });
                tipsDialog.show();
                break;
            default:
                break;
        }
    }
}
