/*
 * Shows seven annual income ranges as tappable rows, marks one with a check image, and returns the
 * chosen label and its numeric code to the caller. initView reads the label passed by launch and,
 * for a known label, marks its row and sets the code. Each row tap replaces both values and moves
 * the mark by way of clearSelect. Confirm sends them back with RESULT_OK once a label is set.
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

public class ModifyIncomeActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.income_10k_layout)
    FrameLayout income10kLayout;
    @BindView(R.id.income_30k_layout)
    FrameLayout income30kLayout;
    @BindView(R.id.income_50k_layout)
    FrameLayout income50kLayout;
    @BindView(R.id.income_80k_layout)
    FrameLayout income80kLayout;
    @BindView(R.id.income_120k_layout)
    FrameLayout income120kLayout;
    @BindView(R.id.income_200k_layout)
    FrameLayout income200kLayout;
    @BindView(R.id.income_high_layout)
    FrameLayout incomeHighLayout;
    @BindView(R.id.income_10k_right_view)
    ImageView income10kRightView;
    @BindView(R.id.income_30k_right_view)
    ImageView income30kRightView;
    @BindView(R.id.income_50k_right_view)
    ImageView income50kRightView;
    @BindView(R.id.income_80k_right_view)
    ImageView income80kRightView;
    @BindView(R.id.income_120k_right_view)
    ImageView income120kRightView;
    @BindView(R.id.income_200k_right_view)
    ImageView income200kRightView;
    @BindView(R.id.income_high_right_view)
    ImageView incomeHighRightView;
    /**
     * Label of the current choice; it starts as the launch extra, so it may hold text that none of
     * the rows use.
     */
    private String mIncomeString;
    /**
     * Code of the tapped row, from 2 for "10K及以下" up to 8 for "200K以上". It stays 0 until a row is
     * tapped or a known label is passed in.
     */
    private int mIncomeInt;

    /**
     * The caller receives the extras "incomeString" and "incomeInt" under requestCode when the
     * user confirms.
     */
    public static void launch(Activity activity, int requestCode, String income) {
        Intent intent = new Intent(activity, ModifyIncomeActivity.class);
        intent.putExtra("income", income);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_income);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        mIncomeString = getIntent().getStringExtra("income");
        // A null or empty extra skips the switch, leaving the code at 0 and no row marked by this
        // method.
        if (!TextUtils.isEmpty(mIncomeString)) {
            // A non-empty label that matches no case shows no check image here, yet it stays in
            // mIncomeString and can still be confirmed.
            switch (mIncomeString) {
                case "10K及以下":
                    mIncomeInt = 2;
                    income10kRightView.setVisibility(View.VISIBLE);
                    break;
                case "11-30K":
                    mIncomeInt = 3;
                    income30kRightView.setVisibility(View.VISIBLE);
                    break;
                case "31-50K":
                    mIncomeInt = 4;
                    income50kRightView.setVisibility(View.VISIBLE);
                    break;
                case "51-80K":
                    mIncomeInt = 5;
                    income80kRightView.setVisibility(View.VISIBLE);
                    break;
                case "81-120K":
                    mIncomeInt = 6;
                    income120kRightView.setVisibility(View.VISIBLE);
                    break;
                case "121-200K":
                    mIncomeInt = 7;
                    income200kRightView.setVisibility(View.VISIBLE);
                    break;
                case "200K以上":
                    mIncomeInt = 8;
                    incomeHighRightView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Hides all seven check images, so that when a row then shows its own, exactly one stays
     * visible.
     */
    public void clearSelect() {
        income10kRightView.setVisibility(View.GONE);
        income30kRightView.setVisibility(View.GONE);
        income50kRightView.setVisibility(View.GONE);
        income80kRightView.setVisibility(View.GONE);
        income120kRightView.setVisibility(View.GONE);
        income200kRightView.setVisibility(View.GONE);
        incomeHighRightView.setVisibility(View.GONE);
    }

    @OnClick({R.id.back_btn, R.id.income_10k_layout, R.id.income_30k_layout
            , R.id.income_50k_layout, R.id.income_80k_layout, R.id.income_120k_layout
            , R.id.income_200k_layout, R.id.income_high_layout, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Each row case sets the label and code together, then clears before showing its own
            // mark; showing first would let clearSelect hide it again. Example: opened with
            // "31-50K" (code 4), a tap here gives "10K及以下" and code 2, with only
            // income10kRightView visible.
            case R.id.income_10k_layout:
                mIncomeString = "10K及以下";
                mIncomeInt = 2;
                clearSelect();
                income10kRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.income_30k_layout:
                mIncomeString = "11-30K";
                mIncomeInt = 3;
                clearSelect();
                income30kRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.income_50k_layout:
                mIncomeString = "31-50K";
                mIncomeInt = 4;
                clearSelect();
                income50kRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.income_80k_layout:
                mIncomeString = "51-80K";
                mIncomeInt = 5;
                clearSelect();
                income80kRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.income_120k_layout:
                mIncomeString = "81-120K";
                mIncomeInt = 6;
                clearSelect();
                income120kRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.income_200k_layout:
                mIncomeString = "121-200K";
                mIncomeInt = 7;
                clearSelect();
                income200kRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.income_high_layout:
                mIncomeString = "200K以上";
                mIncomeInt = 8;
                clearSelect();
                incomeHighRightView.setVisibility(View.VISIBLE);
                break;
            // When the screen opens with an existing income and the user confirms without tapping
            // a row, the old label is returned with its matching incomeInt, or 0 for a label
            // initView does not know.
            case R.id.sure_btn:
                // Back finishes without a result, while this branch needs a label; with none, a
                // toast asks for a choice and the screen stays open.
                if (TextUtils.isEmpty(mIncomeString)) {
                    ToastUtils.showView(getContext(), "请选择年收入");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("incomeString", mIncomeString);
                    intent.putExtra("incomeInt", mIncomeInt);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
