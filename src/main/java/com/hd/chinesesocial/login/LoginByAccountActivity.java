/*
 * Logs a user in with an account and password, with the same clear-button and show-password
 * handling for its two inputs. The login request branches on the response code. One branch opens a
 * profile-completion screen with the returned token and id. The other stores the access token,
 * then fetches the user profile. Only when that second request succeeds are the details saved and
 * MainActivity launched. All other activities except MainActivity are then closed. The progress
 * dialog stays up across both requests and is dismissed in every callback.
 */
package com.hd.chinesesocial.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.MainActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.ProtocolDialog;
import com.hd.network_library.bean.LoginByPhoneBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.android.ActivitiesHelper;
import com.hd.utils.android.ToastUtils;

public class LoginByAccountActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.account_right_layout)
    LinearLayout accountRightLayout;
    @BindView(R.id.password_layout)
    RelativeLayout passwordLayout;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.password_right_layout)
    LinearLayout passwordRightLayout;
    @BindView(R.id.login_by_account_btn)
    Button loginByAccountBtn;
    @BindView(R.id.agreement_btn)
    TextView agreementBtn;
    @BindView(R.id.account_layout)
    RelativeLayout accountLayout;
    @BindView(R.id.account_edit)
    EditText accountEdit;
    @BindView(R.id.lock_view)
    ImageView lockView;
    @BindView(R.id.people_view)
    ImageView peopleView;
    @BindView(R.id.phone_delete_view)
    ImageView phoneDeleteView;
    @BindView(R.id.password_delete_view)
    ImageView passwordDeleteView;
    @BindView(R.id.forget_password_btn)
    TextView forgetPasswordBtn;
    @BindView(R.id.look_password_btn)
    ImageView lookPasswordBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;

    /**
     * Shared by login and getUserInfo, which must run in that order because getUserInfo relies on
     * the token stored after login.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);

    @BindView(R.id.login_by_code_btn)
    TextView loginByCodeBtn;
    /**
     * True while the password is shown as plain text; flipped only when the field holds non-blank
     * text.
     */
    private boolean openRoClose = false; // 默认设置密码关闭

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LoginByAccountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_account);
        ButterKnife.bind(this);

        //账号编辑框内容监听
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {//编辑框不为空，显示清除按钮
                    phoneDeleteView.setVisibility(View.VISIBLE);
                } else {//编辑框为空，隐藏清除按钮
                    phoneDeleteView.setVisibility(View.INVISIBLE);
                }
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {//编辑框不为空，显示清除按钮
                    passwordDeleteView.setVisibility(View.VISIBLE);
                } else {//编辑框为空，隐藏清除按钮
                    passwordDeleteView.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @OnClick({R.id.login_by_code_btn, R.id.agreement_btn, R.id.back_btn, R.id.forget_password_btn, R.id.login_by_account_btn, R.id.phone_delete_view, R.id.password_delete_view, R.id.look_password_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_delete_view://清除按钮的点击事件
                accountEdit.setText("");
                break;
            case R.id.password_delete_view://清除按钮的点击事件
                passwordEdit.setText("");
                break;
            case R.id.back_btn://返回
                finish();
                break;
            case R.id.forget_password_btn://忘记密码
                // Both the forget-password and code-login branches finish this screen after
                // launching the next one.
                ForgetPasswordActivity.launch(this);
                finish();
                break;
            case R.id.look_password_btn://查看密码
                if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                    //什么都不做
                } else {
                    if (openRoClose) {//关闭
                        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        // Moves the cursor back to the end after the transformation change resets
                        // it.
                        passwordEdit.setSelection(passwordEdit.getText().toString().length());
                        openRoClose = false;
                    } else {//开启
                        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        passwordEdit.setSelection(passwordEdit.getText().toString().length());
                        openRoClose = true;
                    }
                }
                break;
            case R.id.agreement_btn:
                new ProtocolDialog(this, R.style.dialog).show();

                break;
            case R.id.login_by_account_btn://登录
                // Trimmed values go straight to login; the second argument of login is the
                // password despite its parameter name.
                String phoneNum = accountEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();

                login(phoneNum, password);
                break;
            case R.id.login_by_code_btn://跳转验证码登录
                LoginByCodeActivity.launch(this);
                finish();
                break;
        }
    }

    /**
     * 登录
     *
     * @param phoneNum
     * @param code
     */
    private void login(String phoneNum, String code) {
        showProgressDialog("请稍后...");
        // The progress dialog shown here is dismissed in the 2004 branch and in the failure
        // callback. Otherwise it is dismissed in getUserInfo's callbacks.
        httpApi.loginByAccount(phoneNum, code).enqueue(new CallBack<LoginByPhoneBean>() {
            @Override
            public void success(LoginByPhoneBean response, String msg, int code) {
                // Response code 2004 skips token storage and hands response.user_token and userId,
                // converted to a string, to PerfectInformationActivity; this screen stays open.
                if (code == 2004) {
                    dismissProgressDialog();
                    PerfectInformationActivity.launch(getActivity(), response.user_token, "" + response.userId);
                } else {
                    // The token must be stored before getUserInfo is called, since that request
                    // follows immediately.
                    AccessTokenUtil.getInitialize().refreshToken(response.access_token);
                    getUserInfo();
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(LoginByAccountActivity.this, errorMsg);

            }
        });
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        httpApi.getUserInfo().enqueue(new CallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean response, String msg, int code) {
                // The profile is saved before MainActivity starts, so it is in storage when
                // MainActivity starts.
                UserInfoUtil userInfoUtil = new UserInfoUtil(ChineseSocialApplication.context);
                userInfoUtil.setUserInfo(response);
                dismissProgressDialog();

                MainActivity.launch(LoginByAccountActivity.this);
                // Closes every tracked activity except MainActivity; finish also ends this one.
                ActivitiesHelper.getInstance().closeExcept(MainActivity.class);
                finish();
            }

            @Override
            public void fail(int code, String errorMsg) {
                // A profile failure leaves the user here with the error shown, although the access
                // token has already been stored.
                dismissProgressDialog();
                ToastUtils.show(LoginByAccountActivity.this, errorMsg);

            }
        });
    }

}
