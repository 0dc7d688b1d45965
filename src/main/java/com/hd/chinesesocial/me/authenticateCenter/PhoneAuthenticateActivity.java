/*
 * Changes the phone number bound to the current account, confirmed by an SMS code. The get-code
 * button requests a code for the typed number and current area code. On success it locks itself
 * for 60 seconds using the CountDownTimer built in initView. The area row opens
 * ChoiceCountryOrAreaActivity, and its result updates countryCode and the shown country.
 * Submitting parses the code as an int and calls changeBindingPhone; on success it writes the new
 * number into the cached UserInfoBean and closes the page.
 */
package com.hd.chinesesocial.me.authenticateCenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.login.ChoiceCountryOrAreaActivity;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;

/**
 * 手机认证页面
 */
public class PhoneAuthenticateActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.area_icon_view)
    ImageView areaIconView;
    @BindView(R.id.area_number_view)
    TextView areaNumberView;
    @BindView(R.id.country_text_view)
    TextView countryTextView;
    @BindView(R.id.area_right_icon)
    ImageView areaRightIcon;
    @BindView(R.id.area_layout)
    RelativeLayout areaLayout;
    @BindView(R.id.phone_right_icon)
    ImageView phoneRightIcon;
    @BindView(R.id.get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.phone_icon_view)
    ImageView phoneIconView;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.code_icon_view)
    ImageView codeIconView;
    @BindView(R.id.code_layout)
    RelativeLayout codeLayout;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * 默认中国86
     */
    private String countryCode = "86";
    /**
     * Display name returned by the area picker; it is only shown and is not sent with any request.
     */
    private String country;

    /**
     * Shared by the code request and the submit request.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * Loaded in initView; its phone is overwritten and saved back only after a successful change.
     */
    private UserInfoBean mUserInfoBean;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PhoneAuthenticateActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_authenticate);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        mUserInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
        // Runs 60000 ms with 1000 ms ticks. Each tick shows the whole seconds left, so 59999 ms
        // shows "59". onFinish restores the label and re-enables the button.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null checks keep ticks or the finish call from touching a view that is no
                // longer bound.
                if (getCodeBtn != null) {
                    String remainTime = String.valueOf(millisUntilFinished / 1000);
                    getCodeBtn.setText(remainTime);
                }
            }

            @Override
            public void onFinish() {
                if (getCodeBtn != null) {
                    getCodeBtn.setText("获取验证码");
                    getCodeBtn.setEnabled(true);
                    getCodeBtn.setTextColor(Color.rgb(238, 238, 238));
                }
            }
        };
    }

    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks once the page is closed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.back_btn, R.id.get_code_btn, R.id.area_layout, R.id.phone_right_icon, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.get_code_btn:
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    ToastUtils.showView(this.getContext(), "请输入有效的手机号");
                    return;
                }
                // The countdown starts and the button is disabled only when the server accepts the
                // request, so a failed send can be retried at once.
                httpApi.getSmsCodeByChangePhone(phoneEdit.getText().toString().trim(), countryCode).enqueue(new CallBack<BaseBean>() {
                    @Override
                    public void success(BaseBean response, String msg, int code) {
                        ToastUtils.show(getContext(), msg);
                        countDownTimer.start();
                        getCodeBtn.setEnabled(false);
                        getCodeBtn.setTextColor(Color.rgb(255, 213, 33));
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        ToastUtils.showView(getContext(), errorMsg);
                    }
                });

                break;
            case R.id.area_layout:
                // 1001 is the request code, but onActivityResult does not check it and reads any
                // OK result as a country choice.
                ChoiceCountryOrAreaActivity.launch(getActivity(), 1001);
                break;
            case R.id.phone_right_icon:
                phoneEdit.setText(null);
                break;
            case R.id.submit_btn:
                // An empty number or code stops here, before the progress dialog is shown.
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    ToastUtils.showView(this.getContext(), "请输入有效的手机号");
                    return;
                }
                if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                    ToastUtils.showView(this.getContext(), "请输入有效的验证码");
                    return;
                }

                final int smsCode;
                try {
                    smsCode = Integer.parseInt(codeEdit.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.showView(this.getContext(), "请输入有效的验证码");
                    return;
                }

                showProgressDialog("正在提交数据中,请稍候...");
                // The code is parsed as an int, and a value that cannot be parsed is rejected
                // above. Leading zeros are lost: "0123" is sent as 123.
                httpApi.changeBindingPhone(phoneEdit.getText().toString().trim(), smsCode).enqueue(new CallBack<BaseBean>() {
                    @Override
                    public void success(BaseBean response, String msg, int code) {
                        dismissProgressDialog();
                        ToastUtils.showView(getContext(), msg);
                        // The number is read from the field again when the response arrives, and
                        // the cached profile is persisted before the page closes.
                        mUserInfoBean.phone = phoneEdit.getText().toString().trim();
                        UserInfoUtil.getInstance(getContext()).setUserInfo(mUserInfoBean);
                        finish();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissProgressDialog();
                        ToastUtils.showView(getContext(), errorMsg);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Reads the "country" and "countryCode" extras. The "+" is added only for display;
            // countryCode itself is sent without it when the next code is requested.
            country = data.getStringExtra("country");
            countryCode = data.getStringExtra("countryCode");
            countryTextView.setText(country);
            areaNumberView.setText("+" + countryCode);

        }
    }
}
