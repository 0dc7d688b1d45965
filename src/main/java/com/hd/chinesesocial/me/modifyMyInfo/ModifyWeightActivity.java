/*
 * Lets the user pick one of five fixed body-type labels and hands the pick back to the calling
 * activity. launch starts the screen for a result, passing the current label under the "weight"
 * extra. initView reads that extra into mWeight and shows the check mark beside the matching row.
 * Each row tap replaces mWeight and moves the check mark. Confirming returns mWeight under the
 * same "weight" key with RESULT_OK.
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

public class ModifyWeightActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.weight1_right_view)
    ImageView weight1RightView;
    @BindView(R.id.weight1_layout)
    FrameLayout weight1Layout;
    @BindView(R.id.weight2_right_view)
    ImageView weight2RightView;
    @BindView(R.id.weight2_layout)
    FrameLayout weight2Layout;
    @BindView(R.id.weight3_right_view)
    ImageView weight3RightView;
    @BindView(R.id.weight3_layout)
    FrameLayout weight3Layout;
    @BindView(R.id.weight4_right_view)
    ImageView weight4RightView;
    @BindView(R.id.weight4_layout)
    FrameLayout weight4Layout;
    @BindView(R.id.weight5_right_view)
    ImageView weight5RightView;
    @BindView(R.id.weight5_layout)
    FrameLayout weight5Layout;

    /**
     * Current selection. It starts as the caller's value and is overwritten by each row tap; null
     * or empty means nothing is chosen yet.
     */
    private String mWeight;


    /**
     * The caller must handle onActivityResult with the same requestCode and read the "weight"
     * extra from the returned intent.
     */
    public static void launch(Activity activity, int requestCode, String weight) {
        Intent intent = new Intent(activity, ModifyWeightActivity.class);
        intent.putExtra("weight", weight);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_weight);
        // Binding has to follow setContentView, because the required views are looked up in the
        // inflated layout and binding fails if they are absent.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        mWeight = getIntent().getStringExtra("weight");
        // A null or empty extra, or a label that matches none of the cases, shows no check mark,
        // and mWeight keeps that value until a row is tapped.
        if (!TextUtils.isEmpty(mWeight)){
            switch (mWeight) {
                case "偏瘦":
                    weight1RightView.setVisibility(View.VISIBLE);
                    break;
                case "运动型":
                    weight2RightView.setVisibility(View.VISIBLE);
                    break;
                case "匀称":
                    weight3RightView.setVisibility(View.VISIBLE);
                    break;
                case "微胖":
                    weight4RightView.setVisibility(View.VISIBLE);
                    break;
                case "胖子一枚":
                    weight5RightView.setVisibility(View.VISIBLE);
                    break;
            }
        }


    }


    /**
     * Hides all five check marks, so the single setVisibility call that follows it in
     * onViewClicked leaves exactly one visible.
     */
    public void clearSelect() {
        weight1RightView.setVisibility(View.GONE);
        weight2RightView.setVisibility(View.GONE);
        weight3RightView.setVisibility(View.GONE);
        weight4RightView.setVisibility(View.GONE);
        weight5RightView.setVisibility(View.GONE);
    }

    @OnClick({R.id.back_btn, R.id.weight1_layout, R.id.weight2_layout, R.id.weight3_layout, R.id.weight4_layout, R.id.weight5_layout, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Finishing without setResult gives the caller RESULT_CANCELED, so its stored
                // value stays unchanged.
                finish();
                break;
            case R.id.weight1_layout:
                mWeight = "偏瘦";
                clearSelect();
                weight1RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.weight2_layout:
                mWeight = "运动型";
                clearSelect();
                weight2RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.weight3_layout:
                mWeight = "匀称";
                clearSelect();
                weight3RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.weight4_layout:
                mWeight = "微胖";
                clearSelect();
                weight4RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.weight5_layout:
                mWeight = "胖子一枚";
                clearSelect();
                weight5RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.sure_btn:
                // Blocks confirming when nothing was ever chosen, for example when the screen
                // opened with an empty extra and no row was tapped; the screen stays open.
                if (TextUtils.isEmpty(mWeight)) {
                    ToastUtils.showView(getContext(), "请选择体重");
                    return;
                }
                Intent intent = new Intent();
                // Uses the same key that launch writes, so the caller reads input and output the
                // same way.
                intent.putExtra("weight", mWeight);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
