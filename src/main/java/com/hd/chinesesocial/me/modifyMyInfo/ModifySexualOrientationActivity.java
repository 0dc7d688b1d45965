/*
 * Lets the user pick one of three sexual-orientation options and returns it both as a display
 * string and as an integer code. The caller passes the current string, and initView marks the
 * matching option and sets its code. Each option click stores a string and code together, hides
 * all three check marks and shows the clicked one. Confirm refuses until a string is set, then
 * returns orientationString and orientationInt with RESULT_OK.
 */
package com.hd.chinesesocial.me.modifyMyInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.utils.android.ToastUtils;

/**
 * 编辑个人信息—修改性取向界面
 */
public class ModifySexualOrientationActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.homosexual_layout)
    FrameLayout homosexualLayout;
    @BindView(R.id.heterosexual_layout)
    FrameLayout heterosexualLayout;
    @BindView(R.id.unlimited_layout)
    FrameLayout unlimitedLayout;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.homosexual_right_view)
    ImageView homosexualRightView;
    @BindView(R.id.heterosexual_right_view)
    ImageView heterosexualRightView;
    @BindView(R.id.unlimited_right_view)
    ImageView unlimitedRightView;

    /**
     * Current choice as the display string; a null or empty value means nothing is chosen and
     * blocks confirm.
     */
    private String mSexualOrientationString;
    /**
     * Integer code returned alongside the string. It stays at the default 0 until a known string
     * arrives or an option is clicked.
     */
    private int mSexualOrientationInt;

    /**
     * To preselect an option, sexualOrientation must equal one of the three strings that initView
     * checks.
     */
    public static void launch(Activity activity, int requestCode, String sexualOrientation) {
        Intent intent = new Intent(activity, ModifySexualOrientationActivity.class);
        intent.putExtra("sexualOrientation", sexualOrientation);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_sexual_orientation);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        mSexualOrientationString = getIntent().getStringExtra("sexualOrientation");
        // A non-empty string that matches no case shows no mark and leaves the code at 0. The
        // string itself is kept, so confirming straight away returns it with code 0.
        if (!TextUtils.isEmpty(mSexualOrientationString)) {
            switch (mSexualOrientationString) {
                case "同性":
                    homosexualRightView.setVisibility(View.VISIBLE);
                    mSexualOrientationInt = 3;
                    break;
                case "异性":
                    heterosexualRightView.setVisibility(View.VISIBLE);
                    mSexualOrientationInt = 2;
                    break;
                case "不限":
                    unlimitedRightView.setVisibility(View.VISIBLE);
                    mSexualOrientationInt = 4;
                    break;
            }
        }
    }

    /**
     * Each option click calls this before showing its own mark, so exactly one mark stays visible.
     */
    public void clearSelect() {
        homosexualRightView.setVisibility(View.GONE);
        heterosexualRightView.setVisibility(View.GONE);
        unlimitedRightView.setVisibility(View.GONE);
    }

    @OnClick({R.id.back_btn, R.id.homosexual_layout, R.id.heterosexual_layout, R.id.unlimited_layout, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back closes without setResult, so the caller receives RESULT_CANCELED.
            case R.id.back_btn:
                finish();
                break;
            // String and code are set together so the two returned extras always agree; for
            // example, this option gives "同性" with 3.
            case R.id.homosexual_layout:
                mSexualOrientationString = "同性";
                mSexualOrientationInt = 3;
                clearSelect();
                homosexualRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.heterosexual_layout:
                mSexualOrientationString = "异性";
                mSexualOrientationInt = 2;
                clearSelect();
                heterosexualRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.unlimited_layout:
                mSexualOrientationString = "不限";
                mSexualOrientationInt = 4;
                clearSelect();
                unlimitedRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.sure_btn:
                // A null or empty string here means no option was preselected or clicked.
                if (TextUtils.isEmpty(mSexualOrientationString)) {
                    ToastUtils.showView(getContext(), "请选择性取向");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("orientationString", mSexualOrientationString);
                intent.putExtra("orientationInt", mSexualOrientationInt);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
