/*
 * Tells the user after sign-up either that the account already exists (the default) or, in email
 * mode, that a verification mail was sent. launch carries the mode, the email address, the token
 * and the user id, and onCreate reads them back. In email mode only, onCreate replaces the title,
 * tip and button texts. In email mode the main button asks the server for the email's verification
 * status using the token; on success it opens profile completion with the token and user id. In
 * the other mode it opens account login instead. Back only closes the screen.
 */
package com.hd.chinesesocial.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;

public class AccountIsExistTipsActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.tips_view)
    TextView tipsView;
    @BindView(R.id.go_to_login_btn)
    Button goToLoginBtn;
    private boolean isEmail = false;

    private String emailAddress;
    private String token;
    private String user_id;

    /**
     * API client built when the activity object is created and used for the status check.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);

    public static void launch(Activity activity, boolean isEmail, String emailAddress, String token, String user_id) {
        Intent intent = new Intent(activity, AccountIsExistTipsActivity.class);
        intent.putExtra("isEmail", isEmail);
        intent.putExtra("emailAddress", emailAddress);
        intent.putExtra("token", token);
        intent.putExtra("user_id", user_id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_is_exist);
        ButterKnife.bind(this);
        // Defaults to false, so a launch without this extra keeps the layout's own texts.
        isEmail = getIntent().getBooleanExtra("isEmail", false);
        emailAddress = getIntent().getStringExtra("emailAddress");
        token = getIntent().getStringExtra("token");
        user_id = getIntent().getStringExtra("user_id");
        if (isEmail) {
            titleView.setText("邮箱注册");
            // The address is placed between fixed text pieces, so a null address would show up
            // literally as "null".
            tipsView.setText("验证信息已发送" + emailAddress + "邮箱\n，去邮箱通过验证后继续填写后续资料");
            goToLoginBtn.setText("已验证");
        }
    }

    @OnClick({R.id.back_btn, R.id.go_to_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.go_to_login_btn:
                if (isEmail) {
                    // The screen finishes only on success. On failure the error is shown and the
                    // user stays here, so they can press again once verified.
                    httpApi.getEmailStatus(token).enqueue(new CallBack<BaseBean>() {
                        @Override
                        public void success(BaseBean response, String msg, int code) {
                            ToastUtils.show(AccountIsExistTipsActivity.this, msg);
                            // Passes the same token and user id this screen received on to the
                            // next step.
                            PerfectInformationActivity.launch(AccountIsExistTipsActivity.this, token, user_id);
                            finish();
                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            ToastUtils.show(AccountIsExistTipsActivity.this, errorMsg);
                        }
                    });
                } else {
                    // Account-exists mode: goes straight to account login and closes this tip.
                    LoginByAccountActivity.launch(this);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
