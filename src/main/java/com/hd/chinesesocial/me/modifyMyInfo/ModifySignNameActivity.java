/*
 * Edits the personal signature. launch passes the current text, and initView puts it into the edit
 * box with the cursor at the end. Confirm returns the trimmed text under "sign_name" with
 * RESULT_OK.
 */
package com.hd.chinesesocial.me.modifyMyInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.utils.android.ToastUtils;

/**
 * 编辑个人信息—修改个性签名界面
 */
public class ModifySignNameActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.sign_name_edit_view)
    EditText signNameEditView;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    public static void launch(Activity activity, int requestCode, String signName) {
        Intent intent = new Intent(activity, ModifySignNameActivity.class);
        intent.putExtra("sign_name", signName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_sign_name);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // A null or empty extra leaves the edit box as the layout defines it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("sign_name"))) {
            signNameEditView.setText(getIntent().getStringExtra("sign_name"));
            // Placing the selection at the text length puts the cursor after the last character,
            // for example at 5 for a five-character signature.
            signNameEditView.setSelection(getIntent().getStringExtra("sign_name").length());
        }
    }

    @OnClick({R.id.back_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back closes without setResult, so the caller receives RESULT_CANCELED.
            case R.id.back_btn:
                finish();
                break;
            case R.id.sure_btn:
                // Because the text is trimmed, input of only spaces counts as empty and is
                // refused. The returned value is trimmed the same way, so leading and trailing
                // spaces never reach the caller.
                if (TextUtils.isEmpty(signNameEditView.getText().toString().trim())) {
                    ToastUtils.showView(getContext(), "请输入个性签名");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("sign_name", signNameEditView.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
