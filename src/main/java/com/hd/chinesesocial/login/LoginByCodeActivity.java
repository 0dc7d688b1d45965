/*
 * Signs a user in with a phone number and a verification code requested from the server. Tapping
 * the get-code view sends the phone and country code. On success a 60-second countdown replaces
 * the view's text and keeps it disabled until the timer finishes. Tapping login sends the phone
 * and code; result code 2003 leads to a face-recognition prompt, while any other success stores
 * the access token, fetches the profile, saves it and opens MainActivity. The country code starts
 * at a default and is changed only by the area-picker result. A progress dialog covers each
 * network request.
 */
package com.hd.chinesesocial.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.LoginByPhoneBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.android.ActivitiesHelper;
import com.hd.utils.android.ToastUtils;

public class LoginByCodeActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.people_view)
    ImageView peopleView;
    @BindView(R.id.phone_view)
    ImageView phoneView;
    @BindView(R.id.get_area_no)
    TextView getAreaNo;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.phone_delete_view)
    ImageView phoneDeleteView;
    @BindView(R.id.phone_right_layout)
    LinearLayout phoneRightLayout;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    /**
     * Serves as both the get-code button and the countdown display; it is disabled from a
     * successful code request until the timer's onFinish.
     */
    @BindView(R.id.getcode)
    TextView tv_getCode;

    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.code_delete_view)
    ImageView codeDeleteView;
    @BindView(R.id.code_right_layout)
    LinearLayout codeRightLayout;
    @BindView(R.id.code_layout)
    RelativeLayout codeLayout;
    @BindView(R.id.login_by_code_btn)
    Button loginByCodeBtn;

    @BindView(R.id.login_by_account_btn)
    TextView loginByAccountBtn;
    @BindView(R.id.agreement_btn)
    TextView agreementBtn;

    /**
     * Built in onCreate, started only after the server accepts a code request, and cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Sent with the code request (not with login); replaced only by a non-empty value returned
     * from the area picker.
     */
    private String countryCode = "001";
    /**
     * Overwritten from the trimmed phone box on every get-code or login click.
     */
    private String phone;

    /**
     * One service instance per activity, shared by the code, login and profile requests.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LoginByCodeActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_code);
        ButterKnife.bind(this);
        // Shows the clear button only while the box has text; INVISIBLE rather than GONE keeps its
        // space so the row does not shift.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    phoneDeleteView.setVisibility(View.VISIBLE);
                } else {
                    phoneDeleteView.setVisibility(View.INVISIBLE);
                }
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    codeDeleteView.setVisibility(View.VISIBLE);
                } else {
                    codeDeleteView.setVisibility(View.INVISIBLE);
                }
            }
        });

        // 60000 ms in total with a 1000 ms interval gives about sixty ticks. onTick shows the
        // whole seconds left by integer division, so 42750 ms remaining displays "42".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                if (tv_getCode != null) {
                    String remainTime = String.valueOf(l / 1000);
                    tv_getCode.setText(remainTime);
                }
            }

            @Override
            public void onFinish() {
                // Restores the prompt text, re-enables the view and resets the colour, undoing
                // what getCode set on success.
                if (tv_getCode != null) {
                    tv_getCode.setText("获取验证码");
                    tv_getCode.setEnabled(true);
                    tv_getCode.setTextColor(Color.rgb(0xEE, 0xEE, 0xEE));
                }

            }
        };


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls once the activity is being destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back_btn, R.id.login_by_account_btn, R.id.code_delete_view, R.id.get_area_no, R.id.phone_delete_view, R.id.getcode, R.id.agreement_btn, R.id.login_by_code_btn})
    public void onViewClicked(View view) {
        // The case is chosen by the clicked view's id, covering every id listed in the OnClick
        // annotation.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.phone_delete_view:
                phoneEdit.setText("");
                break;
            case R.id.getcode:
                // Input is trimmed, so a phone box holding only spaces counts as empty and no
                // request is sent.
                phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this,"请输入手机号");
                } else {
                    getCode(phone, countryCode);
                }
                break;
            case R.id.code_delete_view:
                codeEdit.setText("");
                break;
            case R.id.get_area_no:
                // Request code 1001 must match the check in onActivityResult, or the picked area
                // is ignored.
                ChoiceCountryOrAreaActivity.launch(this, 1001);
                break;
            case R.id.agreement_btn:
                new ProtocolDialog(this, R.style.dialog).show();
                break;
            case R.id.login_by_account_btn:
                // This screen finishes after opening account login, so the two login screens do
                // not stack.
                LoginByAccountActivity.launch(this);
                finish();
                break;
            case R.id.login_by_code_btn:
                // The phone is checked before the code. Each missing value shows its own toast and
                // returns from the method without a request.
                phone = phoneEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this,"请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this,"请输入验证码");
                    return;
                }
                logInByPhone(phone, code);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result for request 1001 that carries data is used, and an empty
        // countryCode extra keeps the previous value; a returned "44" sets countryCode to "44" and
        // shows "(+44)".
        if (resultCode == RESULT_OK && data != null && requestCode == 1001) {
            String code = data.getStringExtra("countryCode");
            if (!TextUtils.isEmpty(code)) {
                countryCode = code;
                getAreaNo.setText("(+" + countryCode + ")");
            }
        }
    }


    /**
     * On success the toast shows the server's message, the countdown starts, and the view is
     * disabled and recoloured until onFinish. On failure only the error is shown and the view
     * stays enabled, so the user can retry at once.
     */
    private void getCode(String phone, String countryCode) {
        showProgressDialog("请稍后...");
        httpApi.getLoginCode(phone, countryCode).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog();
                ToastUtils.show(LoginByCodeActivity.this,msg);
                countDownTimer.start();
                tv_getCode.setEnabled(false);
                tv_getCode.setTextColor(Color.rgb(0xFF, 0xD5, 0x21));
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(LoginByCodeActivity.this,errorMsg);
            }
        });

    }

    /**
     * Result code 2003 sends the user to the face-recognition prompt with the returned user token
     * and user id, without storing an access token. Any other success stores the access token
     * before the profile request is made.
     */
    private void logInByPhone(String phone, String code) {
        showProgressDialog("请稍后...");
        httpApi.loginByPhone(phone, code).enqueue(new CallBack<LoginByPhoneBean>() {
            @Override
            public void success(LoginByPhoneBean response, String msg, int code) {
                dismissProgressDialog();
                if (code == 2003) {
                    ToastUtils.showView(getActivity(),msg);
                    // Concatenating with an empty string turns the user id into the String the
                    // launcher takes.
                    FaceRecognitionPromptActivity.launch(getActivity(), response.user_token, response.userId +"");
                } else {
                    AccessTokenUtil.getInitialize().refreshToken(response.access_token);
                    getUserInfo();
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(LoginByCodeActivity.this,errorMsg);
            }
        });
    }

    /**
     * On success the profile is saved through UserInfoUtil before MainActivity opens. Then
     * closeExcept(MainActivity.class) is called and this activity finishes. On failure the user
     * stays here with the error shown.
     */
    private void getUserInfo() {
        httpApi.getUserInfo().enqueue(new CallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean response, String msg, int code) {
                new UserInfoUtil(ChineseSocialApplication.context).setUserInfo(response);
                dismissProgressDialog();
                MainActivity.launch(LoginByCodeActivity.this);
                ActivitiesHelper.getInstance().closeExcept(MainActivity.class);
                finish();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(LoginByCodeActivity.this,errorMsg);
            }
        });
    }

}
