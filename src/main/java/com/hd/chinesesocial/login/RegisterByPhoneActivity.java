/*
 * Registers a user with a phone number, a verification code and a password. onCreate binds the
 * views, may preset the dialing code from a stored location's country, builds a 60-second
 * countdown for the get-code label, and shows each field's clear icon only while that field has
 * text. Every click goes through onViewClicked. The get-code label calls getCode, which on success
 * starts the countdown and disables the label until the countdown finishes. The register button
 * checks for empty fields and then calls regist, which refreshes the stored token, opens
 * PerfectInformationActivity and closes this screen. The dialing code can also be changed through
 * a picker opened for a result, and the timer is cancelled in onDestroy.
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
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.ProtocolDialog;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.PhoneRegisterBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.android.ToastUtils;

/**
 * 手机号注册页
 */
public class RegisterByPhoneActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.people_view)
    ImageView peopleView;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.phone_delete_view)
    ImageView phoneDeleteView;
    @BindView(R.id.phone_right_layout)
    LinearLayout phoneRightLayout;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.lock_view)
    ImageView lockView;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.code_delete_view)
    ImageView codeDeleteView;
    @BindView(R.id.code_right_layout)
    LinearLayout codeRightLayout;
    @BindView(R.id.code_layout)
    RelativeLayout codeLayout;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.password_delete_view)
    ImageView passwordDeleteView;
    @BindView(R.id.password_right_layout)
    LinearLayout passwordRightLayout;
    @BindView(R.id.password_layout)
    RelativeLayout passwordLayout;
    @BindView(R.id.phone_register_btn)
    Button phoneRegisterBtn;
    @BindView(R.id.email_register_btn)
    TextView emailRegisterBtn;
    @BindView(R.id.isonum)
    TextView tv_isoNum;
    @BindView(R.id.phone_view)
    ImageView phoneView;
    @BindView(R.id.getcode)
    TextView tv_getCode;
    @BindView(R.id.look_password_btn)
    ImageView lookPasswordBtn;
    @BindView(R.id.agreement_btn)
    TextView agreementBtn;


    /**
     * Created once per activity instance when its fields are initialized, and used by both getCode
     * and regist.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * Overwritten with the trimmed text of phoneEdit on every get-code or register click.
     */
    private String phone;
    /**
     * Holds "+86" or "+001" when set from the location in onCreate. It holds the picker's string
     * exactly as returned when set in onActivityResult, and it is passed unchanged to
     * getRegisterCode.
     */
    private String countryCode = "+86";
    /**
     * Passed to the country picker and matched against requestCode in onActivityResult.
     */
    private final int REQUEST_COUNTRY_CODE = 4791;
    private CountDownTimer countDownTimer;
    /**
     * True while the password is shown as plain text. Only the look-password click flips it.
     */
    private boolean openRoClose = false;//默认是不可见

    /**
     * Starts this screen as a plain activity, with no extras and no result expected.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, RegisterByPhoneActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_by_phone);
        // Binding must come after setContentView because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        // If there is no stored location or its country name is empty, countryCode stays "+86" and
        // the label keeps its layout text.
        if (ChineseSocialApplication.aMapLocation != null) {
            String countryName = ChineseSocialApplication.aMapLocation.country;
            if (!TextUtils.isEmpty(countryName)) {
                // For example, "China" or "中国" gives "(+86)", while any other name, such as
                // "Japan", gives countryCode "+001" and the label "(+001)".
                if (countryName.equals("China") || countryName.equals("中国")) {
                    countryCode = "+86";
                } else {
                    countryCode = "+001";
                }
                tv_isoNum.setText("(" + countryCode + ")");
            }
        }

        // Runs for 60000 ms in total and ticks every 1000 ms. Each tick shows the whole seconds
        // left through integer division, so 42350 ms remaining displays "42".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Guards against the view field being null when a tick or the finish callback
                // arrives.
                if (tv_getCode != null) {
                    String remainTime = String.valueOf(millisUntilFinished / 1000);
                    tv_getCode.setText(remainTime);
                }
            }

            @Override
            public void onFinish() {
                // Undoes what a successful getCode did: it restores the label text, re-enables the
                // label and resets its colour so a new code can be requested.
                if (tv_getCode != null) {
                    tv_getCode.setText("获取验证码");
                    tv_getCode.setEnabled(true);
                    tv_getCode.setTextColor(Color.rgb(238, 238, 238));
                }
            }
        };


        // The three text watchers all follow one rule: the clear icon is visible only while the
        // field is non-empty. INVISIBLE rather than GONE keeps the icon's layout space, so the row
        // does not shift as the user types.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    passwordDeleteView.setVisibility(View.VISIBLE);
                } else {
                    passwordDeleteView.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further ticks or onFinish from touching the label after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored, and an empty "countryCode" extra
        // leaves the current code as it is.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_COUNTRY_CODE) {
                String code = data.getStringExtra("countryCode");
                if (!TextUtils.isEmpty(code)) {
                    countryCode = code;
                    // The label adds a "+" in front of the picked code, so a result of "44" is
                    // displayed as "(+44)".
                    tv_isoNum.setText("(+" + countryCode + ")");
                }
            }
        }
    }

    /**
     * One handler serves all ten ids, and the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.phone_register_btn, R.id.email_register_btn, R.id.back_btn, R.id.phone_delete_view, R.id.code_delete_view, R.id.password_delete_view, R.id.isonum, R.id.getcode, R.id.look_password_btn, R.id.agreement_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.phone_register_btn:
                phone = phoneEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();
                String psd = passwordEdit.getText().toString().trim();

                // The fields are checked in order: phone, then code, then password. The first
                // empty one shows its message and stops the method, and only emptiness is checked
                // here.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(psd)) {
                    ToastUtils.show(this, "请输入6-12位密码");
                    return;
                }
                // Reached only when all three trimmed fields are non-empty.
                regist(phone, code, psd);

                break;
            case R.id.getcode:
                phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "请输入手机号");
                } else {
                    // Sends whatever countryCode holds at the moment of the click, whether it came
                    // from the default, the location or the picker.
                    getCode(phone, countryCode);
                }
                break;

            case R.id.phone_delete_view:
                phoneEdit.setText("");
                break;
            case R.id.code_delete_view:
                codeEdit.setText("");
                break;
            case R.id.password_delete_view:
                passwordEdit.setText("");
                break;
            case R.id.email_register_btn:
                // Opens the email registration screen and finishes this one, so pressing back does
                // not return here.
                RegisterByEmailActivity.launch(this);
                finish();
                break;

            case R.id.isonum:
                // The picker's answer comes back through onActivityResult under
                // REQUEST_COUNTRY_CODE.
                ChoiceCountryOrAreaActivity.launch(this, REQUEST_COUNTRY_CODE);
                break;

            case R.id.look_password_btn:

                String passString = passwordEdit.getText().toString().trim();
                // The visibility toggle does nothing while the password field is empty, and
                // openRoClose is left unchanged.
                if (TextUtils.isEmpty(passString)) {
                    return;
                }
                // Switches between masked and plain display. setSelection keeps the cursor at the
                // end of the text after the transformation method is swapped.
                if (openRoClose == true) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                    openRoClose = false;
                } else {
                    //密码可见
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                    openRoClose = true;
                }
                break;

            case R.id.agreement_btn:
                // Each click builds and shows a new protocol dialog with the dialog style.
                new ProtocolDialog(this, R.style.dialog).show();
                break;
        }
    }

    /**
     * Shows a progress dialog, then requests a code for the phone and area code. Both callbacks
     * dismiss the progress dialog and show the server's message. Only success starts the countdown
     * and locks the label, so after a failure the user can tap again at once.
     */
    private void getCode(String phone, String areaCode) {
        showProgressDialog("获取验证码中...");
        httpApi.getRegisterCode(phone, areaCode).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog();
                ToastUtils.show(RegisterByPhoneActivity.this, msg);
                // start() begins the 60-second countdown, and the label stays disabled until
                // onFinish re-enables it.
                countDownTimer.start();
                tv_getCode.setEnabled(false);
                tv_getCode.setTextColor(Color.rgb(255, 213, 33));
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(RegisterByPhoneActivity.this, errorMsg);
            }
        });
    }

    /**
     * Sends the phone, the code and psd, with psd passed for both of the last two arguments. On
     * success it refreshes the stored token with response.user_token before opening
     * PerfectInformationActivity with that token and the user id converted to text, then finishes.
     * On failure it only shows the error, so the user can correct the fields and submit again.
     */
    private void regist(String phone, String code, String psd) {
        showProgressDialog("正在提交数据中,请稍候...");
        httpApi.registerByPhone(phone, code, psd, psd).enqueue(new CallBack<PhoneRegisterBean>() {
            @Override
            public void success(PhoneRegisterBean response, String msg, int code) {
                dismissProgressDialog();
                ToastUtils.show(RegisterByPhoneActivity.this, msg);
                AccessTokenUtil.getInitialize().refreshToken(response.user_token);
                PerfectInformationActivity.launch(RegisterByPhoneActivity.this, response.user_token, response.userId + "");
                finish();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(RegisterByPhoneActivity.this, errorMsg);
            }
        });
    }

}
