/*
 * Single-choice picker for one of five education levels, started for a result with the current
 * level's label. Each level pairs a label with an int code from 2 to 6, held in mEducationString
 * and mEducationInt. initView derives both from the prefilled label, and each row tap sets both
 * and moves the check mark, using clearSelect to hide the other marks. Confirm returns the pair as
 * "educationString" and "educationInt" with RESULT_OK.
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
 * @Description：
 * 修改学历
 */

public class ModifyEducationActivity extends BaseActivity {
    @BindView(R.id.secondary_school_right_view)
    ImageView secondarySchoolRightView;
    @BindView(R.id.secondary_school_layout)
    FrameLayout secondarySchoolLayout;
    @BindView(R.id.college_right_view)
    ImageView collegeRightView;
    @BindView(R.id.college_layout)
    FrameLayout collegeLayout;
    @BindView(R.id.undergraduate_course_layout)
    FrameLayout undergraduateCourseLayout;
    @BindView(R.id.undergraduate_course_right_view)
    ImageView undergraduateCourseRightView;
    @BindView(R.id.master_right_view)
    ImageView masterRightView;
    @BindView(R.id.master_layout)
    FrameLayout masterLayout;
    @BindView(R.id.doctor_layout)
    FrameLayout doctorLayout;
    @BindView(R.id.doctor_right_view)
    ImageView doctorRightView;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;


    /**
     * Label and code of the current choice; every tap changes them together, and confirm returns
     * them as a pair.
     */
    private String mEducationString;
    private int mEducationInt;
    /**
     * education must equal one of the five row labels exactly to preselect a row.
     */
    public static void launch(Activity activity, int requestCode, String education) {
        Intent intent = new Intent(activity, ModifyEducationActivity.class);
        intent.putExtra("education", education);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_education);
        ButterKnife.bind(this);
        initView();
    }


    public void initView() {
        mEducationString = getIntent().getStringExtra("education");
        if (!TextUtils.isEmpty(mEducationString)) {
            // i is a row index 0–4 for the check mark. A known label also sets mEducationInt to
            // i + 2, the 2–6 code a tap on that row stores.
            int i =-1;
            switch (mEducationString) {
                case "中专及以下":
                    i=0;
                    break;
                case "大专":
                    i=1;
                    break;
                case "本科":
                    i=2;
                    break;
                case "硕士":
                    i=3;
                    break;
                case "博士及以上":
                    i=4;
                    break;
            }
            // E.g. "本科" gives i = 2 and code 4; an unrecognized label leaves i at -1, so no row is
            // marked and mEducationInt keeps its default 0.
            if (i >= 0) {
                mEducationInt = i + 2;
            }
            // Only the matching mark is shown; the others keep whatever visibility the layout
            // gives them.
            switch (i){
                case 0:
                    secondarySchoolRightView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    collegeRightView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    undergraduateCourseRightView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    masterRightView.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    doctorRightView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Hides every mark, so the single setVisibility that follows in each tap case leaves exactly
     * one row marked.
     */
    public void clearSelect() {
        secondarySchoolRightView.setVisibility(View.GONE);
        collegeRightView.setVisibility(View.GONE);
        undergraduateCourseRightView.setVisibility(View.GONE);
        masterRightView.setVisibility(View.GONE);
        doctorRightView.setVisibility(View.GONE);
    }

    @OnClick({R.id.back_btn, R.id.secondary_school_layout, R.id.college_layout, R.id.undergraduate_course_layout, R.id.master_layout, R.id.doctor_layout, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Leaves without a result, so the caller gets RESULT_CANCELED.
                finish();
                break;
            // Row codes: 中专及以下 2, 大专 3, 本科 4, 硕士 5, 博士及以上 6, the same values initView gets from i
            // + 2.
            case R.id.secondary_school_layout:
                mEducationString = "中专及以下";
                mEducationInt=2;
                clearSelect();
                secondarySchoolRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.college_layout:
                mEducationString = "大专";
                mEducationInt=3;
                clearSelect();
                collegeRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.undergraduate_course_layout:
                mEducationString = "本科";
                mEducationInt=4;
                clearSelect();
                undergraduateCourseRightView.setVisibility(View.VISIBLE);
                break;

            case R.id.doctor_layout:
                mEducationString = "博士及以上";
                mEducationInt=6;
                clearSelect();
                doctorRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.master_layout:
                mEducationString = "硕士";
                mEducationInt=5;
                clearSelect();
                masterRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.sure_btn:
                // Only the label is checked. mEducationInt is set by a tap or from a known
                // prefilled label.
                if (TextUtils.isEmpty(mEducationString)) {
                    ToastUtils.showView(getContext(), "请选择学历");
                    return;
                }
                // The returned pair is the last row tapped, or the prefilled values when no row
                // was tapped.
                Intent intent = new Intent();
                intent.putExtra("educationString", mEducationString);
                intent.putExtra("educationInt", mEducationInt);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
