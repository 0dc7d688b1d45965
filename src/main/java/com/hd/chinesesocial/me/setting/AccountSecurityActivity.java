/*
 * Shows the account security screen: on creation it fills in the bound phone number from the
 * stored user info, and its two click targets either close the screen or move on to phone
 * authentication. It keeps no state beyond the bound views.
 */
package com.hd.chinesesocial.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.me.authenticateCenter.PhoneAuthenticateActivity;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;

public class AccountSecurityActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.phone_number_tips)
    TextView phoneNumberTips;
    @BindView(R.id.privacy_rights_layout)
    RelativeLayout privacyRightsLayout;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    /**
     * 打开方式
     *
     * @param activity
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AccountSecurityActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        initView();
    }


    public void initView() {
        // Reads the user profile held by UserInfoUtil; no network call is made here.
        UserInfoBean userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
        // With a non-empty phone, the number replaces the layout's default text and the tip
        // switches to the rebind label in yellow; with an empty or null phone, the layout defaults
        // stay.
        if (!TextUtils.isEmpty(userInfoBean.phone)) {
            phoneNumber.setText(userInfoBean.phone);
            phoneNumberTips.setText("改绑");
            phoneNumberTips.setTextColor(getResources().getColor(R.color.yellow_FFD521));
        }
    }

    @OnClick({R.id.back_btn, R.id.privacy_rights_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.privacy_rights_layout:
                PhoneAuthenticateActivity.launch(getActivity());
                // Finishes this screen after launching authentication, so returning from there
                // goes to the screen before this one instead of coming back here.
                finish();
                break;
        }
    }




}
