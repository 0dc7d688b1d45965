/*
 * Edit screen for the user's company, started for a result with the current name prefilled.
 * Confirming returns the trimmed text as the "company" extra with RESULT_OK.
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
 * 修改公司
 */

public class ModifyCompanyActivity extends BaseActivity {


    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.company_edit_view)
    EditText companyEditView;
    private String mCompany;

    /**
     * The caller reads the edited name from the "company" extra in onActivityResult under this
     * requestCode.
     */
    public static void launch(Activity activity, int requestCode, String company) {
        Intent intent = new Intent(activity, ModifyCompanyActivity.class);
        intent.putExtra("company", company);
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_company);
        ButterKnife.bind(this);
        initView();
    }


    public void initView() {
         // A null or empty extra clears the field; otherwise the cursor is placed after the last
         // character, e.g. at 4 for a four-character name.
         mCompany = getIntent().getStringExtra("company");
        if (TextUtils.isEmpty(mCompany)) {
            companyEditView.setText(null);
        } else {
            companyEditView.setText(mCompany);
            companyEditView.setSelection(mCompany.length());
        }
    }

    @OnClick({R.id.back_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // No result is set, so the caller sees RESULT_CANCELED.
                finish();
                break;
            case R.id.sure_btn:
                // mCompany is overwritten with the trimmed input before the check, so a blank
                // entry such as "   " becomes "" and is rejected with a prompt.
                mCompany = companyEditView.getText().toString().trim();
                if (TextUtils.isEmpty(mCompany)) {
                    ToastUtils.showView(getContext(),"请添加公司信息");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("company",mCompany);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
