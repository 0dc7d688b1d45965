/*
 * Lets a user sign up with an email address and password, then hands off to a next screen chosen
 * from the server's reply. onCreate binds the views and adds text watchers that show each field's
 * clear icon only while the field has text. Every bound click goes through onViewClicked, which
 * navigates, clears a field, toggles password visibility, or validates input and calls
 * registByEmail. registByEmail sends the request asynchronously, stores the returned token and, on
 * success, launches one of three activities by response code before closing this screen.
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
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.ProtocolDialog;
import com.hd.network_library.bean.PhoneRegisterBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.android.ToastUtils;

public class RegisterByEmailActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.people_view)
    ImageView peopleView;
    @BindView(R.id.email_layout)
    RelativeLayout emailLayout;
    @BindView(R.id.email_delete_view)
    ImageView emailDeleteView;
    @BindView(R.id.password_layout)
    RelativeLayout passwordLayout;
    @BindView(R.id.password_delete_view)
    ImageView passwordDeleteView;
    @BindView(R.id.lock_view)
    ImageView lockView;
    @BindView(R.id.email_right_layout)
    LinearLayout emailRightLayout;
    @BindView(R.id.password_right_layout)
    LinearLayout passwordRightLayout;
    @BindView(R.id.email_register_btn)
    Button emailRegisterBtn;
    @BindView(R.id.agreement_btn)
    TextView agreementBtn;
    @BindView(R.id.phone_register_btn)
    TextView phoneRegisterBtn;

    /**
     * Created once per activity instance and reused for every registration request.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);

    @BindView(R.id.email_edit)
    EditText emailEdit;
    @BindView(R.id.look_password_btn)
    ImageView lookPasswordBtn;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    /**
     * True while the password is shown as plain text; only the eye button flips it, and only when
     * the field holds non-whitespace text.
     */
    private boolean openRoClose = false;

    /**
     * Kept in a field rather than a local so the asynchronous success callback can pass the
     * submitted address to AccountIsExistTipsActivity.
     */
    private String emailAddress;


    /**
     * Starts the screen with no extras, and the activity reads nothing from its intent.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, RegisterByEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_by_email);
        // Must follow setContentView so the bound fields are filled before the watchers below use
        // emailEdit and passwordEdit.
        ButterKnife.bind(this);
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    emailDeleteView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout when the
                    // field becomes empty.
                    emailDeleteView.setVisibility(View.INVISIBLE);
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
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    passwordDeleteView.setVisibility(View.VISIBLE);
                } else {
                    passwordDeleteView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.email_delete_view, R.id.email_register_btn, R.id.look_password_btn, R.id.password_delete_view, R.id.phone_register_btn, R.id.agreement_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.phone_register_btn:
                RegisterByPhoneActivity.launch(this);
                // Finishing here replaces this screen with the phone registration screen instead
                // of stacking both.
                finish();
                break;
            case R.id.agreement_btn:
                new ProtocolDialog(this, R.style.dialog).show();
                break;

            case R.id.email_delete_view:
                // Clearing the text fires the watcher, which then hides the clear icon.
                emailEdit.setText("");
                break;

            //点击删除按钮，清空密码框
            case R.id.password_delete_view:
                passwordEdit.setText("");
                break;

            //点击查看password密码，点击眼睛时，明文暗文
            case R.id.look_password_btn:
                // With an empty or whitespace-only password the tap does nothing and openRoClose
                // keeps its value.
                if (!TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                    if (openRoClose) {
                        //如果是明文，就换成暗文
                        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        // Moves the cursor back to the end of the text after the transformation
                        // method is swapped.
                        passwordEdit.setSelection(passwordEdit.getText().toString().length());
                        openRoClose = false;
                    } else {
                        // 如果是暗文，就换成明文
                        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        passwordEdit.setSelection(passwordEdit.getText().toString().length());
                        openRoClose = true;
                    }
                }
                break;
            case R.id.email_register_btn:
                emailAddress = emailEdit.getText().toString().trim();
                // Both values are trimmed, so input of only spaces counts as empty and fails the
                // checks below.
                final String psd = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(emailAddress)) {
                    ToastUtils.show(this, "请输入邮箱地址");
                    return;
                }
                if (TextUtils.isEmpty(psd)) {
                    ToastUtils.show(this, "请输入6-12位密码");
                    return;
                }
                showProgressDialog("正在提交数据中,请稍候...");
                // The password is passed twice, filling the request's confirmation argument; the
                // progress dialog shown above is dismissed in both callbacks.
                registByEmail(emailAddress, psd, psd);
                break;
        }
    }

    private void registByEmail(String email, String password, String repass) {
        httpApi.registerByEmail(email, password, repass).enqueue(new CallBack<PhoneRegisterBean>() {
            @Override
            public void success(PhoneRegisterBean response, String msg, int code) {
                dismissProgressDialog();
                // Refreshed before the code check, so every successful outcome leaves the new
                // token stored; code 2004 opens PerfectInformationActivity, 2003 opens
                // FaceRecognitionPromptActivity, and any other success code opens
                // AccountIsExistTipsActivity with the email.
                AccessTokenUtil.getInitialize().refreshToken(response.user_token);
                if (code == 2004) {
                    PerfectInformationActivity.launch(RegisterByEmailActivity.this, response.user_token, response.userId + "");
                } else if (code == 2003) {
                    FaceRecognitionPromptActivity.launch(RegisterByEmailActivity.this, response.user_token, response.userId + "");
                } else {
                    AccountIsExistTipsActivity.launch(RegisterByEmailActivity.this, true, RegisterByEmailActivity.this.emailAddress, response.user_token, response.userId + "");
                }
                // Finished after any successful response so Back does not return to the form.
                finish();
            }

            @Override
            public void fail(int code, String errorMsg) {
                // On failure the screen stays open with the entered values, so the user can retry
                // after reading the server's message.
                dismissProgressDialog();
                ToastUtils.show(RegisterByEmailActivity.this, errorMsg);
            }
        });
    }
}
