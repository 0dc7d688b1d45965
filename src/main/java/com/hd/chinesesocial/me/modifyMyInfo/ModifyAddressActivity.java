/*
 * Edit screen for the user's place of residence, started for a result with the current value
 * prefilled. Confirming returns the trimmed text as the "address" extra with RESULT_OK, while back
 * returns nothing.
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
 * @Description：
 * 修改地址
 */

public class ModifyAddressActivity extends BaseActivity {


    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.address_edit_view)
    EditText addressEditView;

    private String mAddress;

    /**
     * requestCode comes back to the caller's onActivityResult together with the "address" extra.
     */
    public static void launch(Activity activity, int requestCode, String address) {
        Intent intent = new Intent(activity, ModifyAddressActivity.class);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);
        ButterKnife.bind(this);
        initView();
    }


    public void initView() {
        mAddress = getIntent().getStringExtra("address");
        if (TextUtils.isEmpty(mAddress)) {
            addressEditView.setText(null);
        } else {
            addressEditView.setText(mAddress);
            // Puts the cursor after the last character, e.g. at 7 for a seven-character address,
            // so typing continues at the end.
            addressEditView.setSelection(mAddress.length());
        }
    }

    @OnClick({R.id.back_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Finishing without setResult gives the caller RESULT_CANCELED and no data.
                finish();
                break;
            case R.id.sure_btn:
                // Whitespace-only input counts as empty and keeps the screen open with a prompt;
                // only the trimmed text is returned.
                if (TextUtils.isEmpty(addressEditView.getText().toString().trim())) {
                    ToastUtils.showView(getContext(), "请添加居住地点");
                    return;
                }
                mAddress = addressEditView.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("address", mAddress);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
