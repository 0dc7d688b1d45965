/*
 * Runs the password-reset flow: the user enters an account, asks for a verification code, then
 * submits a new password twice. Text watchers on the four inputs show or hide each field's clear
 * button as text appears or disappears. The account watcher also shows or hides the area-code
 * label. That label's visibility later decides whether the code request goes out by phone, with
 * countryCode, or by email. A successful code request starts a 60-second countdown that keeps the
 * get-code button disabled until it finishes. A successful reset closes the screen.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Password reset screen. The account field takes a phone number or an email address. Whether the
 * text matches emailRegex decides if the area-code label is shown, and that visibility later picks
 * which verification-code request is sent.
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.password_delete_view)
    ImageView psdDelete;
    @BindView(R.id.new_password_edit_view)
    EditText psdEdit;
    @BindView(R.id.look_password_btn)
    ImageView lookPsd1;
    @BindView(R.id.check_password_edit_view)
    EditText rePsdEdit;
    @BindView(R.id.check_password_delete_view)
    ImageView checkPsdDelete;
    @BindView(R.id.check_look_password_btn)
    ImageView lookPsd2;
    @BindView(R.id.sure_btn)
    Button sure;
    @BindView(R.id.account_edit_view)
    EditText accountEdit;
    @BindView(R.id.account_edit_delete_btn)
    ImageView accountDelete;
    @BindView(R.id.code_edit_view)
    EditText codeEdit;
    @BindView(R.id.code_delete_view)
    ImageView codeDelete;
    @BindView(R.id.getcode)
    TextView getCode;
    @BindView(R.id.isonum)
    TextView isonum; // 国家+区号
    @BindView(R.id.phone_right_layout)
    LinearLayout areaCodeContainer;

    /**
     * Built in onCreate, started only by a successful code request, and cancelled in onDestroy so
     * it cannot keep ticking after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * Sent with every phone code request; it changes only when the country picker returns a
     * non-empty code through onActivityResult.
     */
    private String countryCode = "86"; // 电话时使用，默认值中国
    /**
     * Request code passed to the country picker; onActivityResult ignores results that carry any
     * other code.
     */
    private final int REQUEST_COUNTRY_CODE = 4791;

    /**
     * Created once per activity instance and shared by the three network calls below.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * Tracks whether the first password field is currently shown as plain text; each tap on
     * look_password_btn flips it together with the field's transformation method.
     */
    private boolean openRoClose = false; // 第一次输入密码的开关
    private boolean openRoClose1 = false; // 第二次输入密码的开关


    private String emailRegex = "^[a-z0-9A-Z_+]+([-|\\.][a-z0-9A-Z_+]+)*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";  //正则表达式用于判断邮箱是否输入正确
    /**
     * Written by both the get-code and confirm branches of onViewClicked just before it is used.
     */
    private String account;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);

        // Counts down 60000 ms, firing onTick about once every 1000 ms.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getCode != null) {
                    // Integer division floors the remaining time, so 59500 ms is shown as "59".
                    String remainTime = String.valueOf(millisUntilFinished / 1000);
                    getCode.setText(remainTime);
                }
            }

            @Override
            public void onFinish() {
                // Restores the label, re-enables the button and resets its colour, undoing what
                // the code-request success callbacks set.
                if (getCode != null ) {
                    getCode.setText("获取验证码");
                    getCode.setEnabled(true);
                    getCode.setTextColor(Color.rgb(238,238,238));
                }
            }
        };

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
                    accountDelete.setVisibility(View.VISIBLE);
                } else {//编辑框为空，隐藏清除按钮
                    accountDelete.setVisibility(View.INVISIBLE);
                }

                if (isEmailAddress(editable.toString())) {
                    isonum.setVisibility(View.GONE);
                } else {
                    isonum.setVisibility(View.VISIBLE);
                }
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {//编辑框不为空，显示清除按钮
                    codeDelete.setVisibility(View.VISIBLE);
                } else {//编辑框为空，隐藏清除按钮
                    codeDelete.setVisibility(View.INVISIBLE);
                }
            }
        });

        psdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {//编辑框不为空，显示清除按钮
                    psdDelete.setVisibility(View.VISIBLE);
                } else {//编辑框为空，隐藏清除按钮
                    psdDelete.setVisibility(View.INVISIBLE);
                }
            }
        });

        rePsdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {//编辑框不为空，显示清除按钮
                    checkPsdDelete.setVisibility(View.VISIBLE);
                } else {//编辑框为空，隐藏清除按钮
                    checkPsdDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no further ticks update this activity's
        // views.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }

    // 邮箱正则表达式
    private boolean isEmailAddress(String account) {
        // Empty or null input returns false, so an empty account counts as a phone number and the
        // area-code label is shown.
        if (TextUtils.isEmpty(account)) {
            return false;
        } else {
            Pattern p = Pattern.compile(emailRegex);
            Matcher m = p.matcher(account);
            if (m.matches()) {
                return true;
            } else {
                return false;
            }
        }
    }

    @OnClick({R.id.password_delete_view, R.id.look_password_btn, R.id.check_password_delete_view, R.id.check_look_password_btn, R.id.sure_btn, R.id.account_edit_delete_btn, R.id.code_delete_view, R.id.getcode, R.id.isonum})
    public void onViewClicked(View view) {
        // One handler serves all bound buttons; the get-code and confirm branches return early
        // after showing a toast when the account is empty.
        switch (view.getId()) {
            case R.id.account_edit_delete_btn://清除按钮的点击事件
                accountEdit.setText("");
                break;
            case R.id.password_delete_view://清除按钮的点击事件
                psdEdit.setText("");
                break;
            case R.id.look_password_btn://第一次输入框查看密码
                // Toggling is skipped when the field holds only whitespace or nothing, so
                // openRoClose keeps its value in that case.
                if (TextUtils.isEmpty(psdEdit.getText().toString().trim())) {
                    //什么都不做
                } else {
                    if (openRoClose) {//关闭
                        psdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        // Changing the transformation method resets the cursor, so the selection
                        // is moved back to the end of the text.
                        psdEdit.setSelection(psdEdit.getText().toString().length());
                        openRoClose = false;
                    } else {//开启
                        psdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        psdEdit.setSelection(psdEdit.getText().toString().length());
                        openRoClose = true;
                    }
                }
                break;
            case R.id.check_password_delete_view://清除按钮的点击事件
                rePsdEdit.setText("");
                break;
            case R.id.check_look_password_btn://第二次输入框查看密码
                // Same toggle as the first password field, but using openRoClose1 and the
                // confirmation field.
                if (TextUtils.isEmpty(rePsdEdit.getText().toString().trim())) {
                    //什么都不做
                } else {
                    if (openRoClose1) {//关闭
                        rePsdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        rePsdEdit.setSelection(rePsdEdit.getText().toString().length());
                        openRoClose1 = false;
                    } else {//开启
                        rePsdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        rePsdEdit.setSelection(rePsdEdit.getText().toString().length());
                        openRoClose1 = true;
                    }
                }
                break;
            case R.id.sure_btn://确定按钮的事件
                // Fields are checked in on-screen order and only the first empty one is reported;
                // all four values are trimmed, so whitespace-only input counts as empty.
                account = accountEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();
                String psd = psdEdit.getText().toString().trim();
                String rePsd = rePsdEdit.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show(this, "请输入手机号码/邮箱");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(psd)) {
                    ToastUtils.show(this, "请输入8-20位新密码");
                    return;
                }
                if (TextUtils.isEmpty(rePsd)) {
                    ToastUtils.show(this, "请再次输入8-20位新密码");
                    return;
                }
                //账号修改密码
                modifyPassword(account, code, psd, rePsd);
                break;
            case R.id.isonum:
                //选择国家区号
                ChoiceCountryOrAreaActivity.launch(this, REQUEST_COUNTRY_CODE);
                break;
            case R.id.getcode:
                account = accountEdit.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show(this, "请输入手机号码/邮箱");
                    return;
                }
                // The label's visibility, set by the account watcher, picks the request: visible
                // means phone with countryCode, hidden means email.
                if (isonum.getVisibility() == View.VISIBLE) {
                    getCodeByPhone(account, countryCode);
                } else {
                    getCodeByEmail(account);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is applied only when it is RESULT_OK, has data, matches REQUEST_COUNTRY_CODE
        // and carries a non-empty "countryCode" extra; for example "44" is stored and the label
        // reads "(44)".
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == REQUEST_COUNTRY_CODE) {
                    String code = data.getStringExtra("countryCode");
                    if (!TextUtils.isEmpty(code)) {
                        countryCode = code;
                        isonum.setText("(" + countryCode + ")");
                    }
                }
            }
        }

    }

    /**
     * 获取手机验证码
     *
     * @param phone
     * @param code
     */
    private void getCodeByPhone(String phone, String code) {
        // Shows a progress dialog that both callbacks dismiss. On success the countdown starts and
        // the button is disabled until onFinish; on failure only the error message is shown and
        // the button stays enabled.
        showProgressDialog("请稍后...");
        httpApi.getPhoneModifyPasswordCode(phone, code).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog(true);
                ToastUtils.show(ForgetPasswordActivity.this, msg);
                countDownTimer.start();
                getCode.setEnabled(false);
                getCode.setTextColor(Color.rgb(255,213,33));
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog(true);
                ToastUtils.show(ForgetPasswordActivity.this, errorMsg);

            }
        });
    }


    /**
     * 获取邮箱验证码
     *
     * @param emailAddress
     */
    private void getCodeByEmail(String emailAddress) {
        // Same flow as the phone request but sends only the address. Success and failure are
        // handled identically.
        showProgressDialog("请稍后...");
        httpApi.getEmailModifyPasswordCode(emailAddress).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog(true);
                ToastUtils.show(ForgetPasswordActivity.this, msg);
                countDownTimer.start();
                getCode.setEnabled(false);
                getCode.setTextColor(Color.rgb(255,213,33));
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog(true);
                ToastUtils.show(ForgetPasswordActivity.this, errorMsg);

            }
        });
    }


    /**
     * 修改密码
     *
     * @param account
     * @param code
     * @param psd
     * @param rePsd
     */
    private void modifyPassword(String account, String code, String psd, String rePsd) {
        // Both password strings go to the server as entered. On success the dialog is dismissed,
        // the server message is shown and this activity finishes. On failure the user stays on the
        // screen.
        showProgressDialog("请稍后...");
        httpApi.modifyPassword(account, code, psd, rePsd).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog(false);
                ToastUtils.show(ForgetPasswordActivity.this, msg);
                ForgetPasswordActivity.this.finish();

            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog(true);
                ToastUtils.show(ForgetPasswordActivity.this, errorMsg);

            }
        });
    }

}
