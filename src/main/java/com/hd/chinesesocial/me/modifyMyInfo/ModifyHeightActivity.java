/*
 * Lets the user pick one of seven height rows and returns the chosen label to the starting
 * activity. launch passes the current value in the "height" extra. onCreate inflates the layout,
 * binds the views, then initView ticks the row whose label matches that value. A row tap stores
 * its label in mHeight and moves the tick to that row. The confirm button returns mHeight, while
 * the back button closes the screen without setting a result.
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
 * Height: one of seven fixed height ranges (those of the online filter), handed back to the caller
 * as "height".
 */
public class ModifyHeightActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.height1_right_view)
    ImageView height1RightView;
    @BindView(R.id.height1_layout)
    FrameLayout height1Layout;
    @BindView(R.id.height2_right_view)
    ImageView height2RightView;
    @BindView(R.id.height2_layout)
    FrameLayout height2Layout;
    @BindView(R.id.height3_right_view)
    ImageView height3RightView;
    @BindView(R.id.height3_layout)
    FrameLayout height3Layout;
    @BindView(R.id.height4_right_view)
    ImageView height4RightView;
    @BindView(R.id.height4_layout)
    FrameLayout height4Layout;
    @BindView(R.id.height5_right_view)
    ImageView height5RightView;
    @BindView(R.id.height5_layout)
    FrameLayout height5Layout;
    @BindView(R.id.height6_right_view)
    ImageView height6RightView;
    @BindView(R.id.height6_layout)
    FrameLayout height6Layout;
    @BindView(R.id.height7_right_view)
    ImageView height7RightView;
    @BindView(R.id.height7_layout)
    FrameLayout height7Layout;

    /**
     * The current choice; until a row is tapped, the value the caller passed.
     */
    private String mHeight;


    /**
     * The caller reads "height" in onActivityResult with the same requestCode.
     */
    public static void launch(Activity activity, int requestCode, String height) {
        Intent intent = new Intent(activity, ModifyHeightActivity.class);
        intent.putExtra("height", height);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_height);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout. initView runs after it because it touches the tick views.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // getStringExtra returns null when the caller sent no extra. TextUtils.isEmpty treats null
        // and "" alike, so neither case ticks any row.
        mHeight = getIntent().getStringExtra("height");
        if (!TextUtils.isEmpty(mHeight)) {
            // 只有与下列身高段完全相同的值才打勾
            switch (mHeight) {
                case "155以下":
                    height1RightView.setVisibility(View.VISIBLE);
                    break;
                case "155-160":
                    height2RightView.setVisibility(View.VISIBLE);
                    break;
                case "161-168":
                    height3RightView.setVisibility(View.VISIBLE);
                    break;
                case "169-175":
                    height4RightView.setVisibility(View.VISIBLE);
                    break;
                case "176-182":
                    height5RightView.setVisibility(View.VISIBLE);
                    break;
                case "183-190":
                    height6RightView.setVisibility(View.VISIBLE);
                    break;
                case "191以上":
                    height7RightView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    /**
     * Hides every tick, so that at most one is ever visible.
     */
    public void clearSelect() {
        height1RightView.setVisibility(View.GONE);
        height2RightView.setVisibility(View.GONE);
        height3RightView.setVisibility(View.GONE);
        height4RightView.setVisibility(View.GONE);
        height5RightView.setVisibility(View.GONE);
        height6RightView.setVisibility(View.GONE);
        height7RightView.setVisibility(View.GONE);
    }

    @OnClick({R.id.back_btn, R.id.height1_layout, R.id.height2_layout, R.id.height3_layout, R.id.height4_layout, R.id.height5_layout, R.id.height6_layout, R.id.height7_layout, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // No setResult is called here, so the caller's onActivityResult sees
                // RESULT_CANCELED with no data.
                finish();
                break;
            case R.id.height1_layout:
                mHeight = "155以下";
                // clearSelect must run before the new tick is shown. In the reverse order it would
                // hide the tick that was just made visible.
                clearSelect();
                height1RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.height2_layout:
                mHeight = "155-160";
                clearSelect();
                height2RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.height3_layout:
                mHeight = "161-168";
                clearSelect();
                height3RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.height4_layout:
                mHeight = "169-175";
                clearSelect();
                height4RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.height5_layout:
                mHeight = "176-182";
                clearSelect();
                height5RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.height6_layout:
                mHeight = "183-190";
                clearSelect();
                height6RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.height7_layout:
                mHeight = "191以上";
                clearSelect();
                height7RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.sure_btn:
                // Example: the screen was launched with no extra and no row was tapped, so mHeight
                // is null. The toast is shown and the screen stays open, with no result sent.
                if (TextUtils.isEmpty(mHeight)) {
                    ToastUtils.showView(getContext(), "请选择身高");
                    return;
                }
                Intent intent = new Intent();
                // The key matches the one launch writes, so the caller reads the input and the
                // output under the same name.
                intent.putExtra("height", mHeight);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
