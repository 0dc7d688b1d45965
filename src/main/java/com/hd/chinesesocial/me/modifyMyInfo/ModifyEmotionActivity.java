/*
 * Lets the user pick one emotion-status option and returns that choice to the launching activity.
 * launch starts the screen for a result and passes the current label as the "emotion" extra.
 * onCreate binds the views, then initView marks the option matching that label. Each option click
 * updates the shared pair emotionString and emotionInt, and calls clearSelect before showing one
 * check mark, so only that option stays marked. The confirm button returns both values with
 * RESULT_OK, while the back button finishes without setting a result.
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

public class ModifyEmotionActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.unmarried_right_view)
    ImageView unmarriedRightView;
    @BindView(R.id.unmarried_layout)
    FrameLayout unmarriedLayout;
    @BindView(R.id.married_right_view)
    ImageView marriedRightView;
    @BindView(R.id.married_layout)
    FrameLayout marriedLayout;
    @BindView(R.id.divorced_right_view)
    ImageView divorcedRightView;
    @BindView(R.id.divorced_layout)
    FrameLayout divorcedLayout;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.emotion_4_right_view)
    ImageView emotion4RightView;
    @BindView(R.id.emotion_4_layout)
    FrameLayout emotion4Layout;
    @BindView(R.id.emotion_5_right_view)
    ImageView emotion5RightView;
    @BindView(R.id.emotion_5_layout)
    FrameLayout emotion5Layout;
    @BindView(R.id.emotion_6_right_view)
    ImageView emotion6RightView;
    @BindView(R.id.emotion_6_layout)
    FrameLayout emotion6Layout;
    @BindView(R.id.emotion_7_right_view)
    ImageView emotion7RightView;
    @BindView(R.id.emotion_7_layout)
    FrameLayout emotion7Layout;
    /**
     * Label of the current selection. Null or empty means nothing has been chosen, and the confirm
     * button rejects that case.
     */
    private String emotionString;
    /**
     * Numeric code kept in step with emotionString. It is 1 to 6 for the first six options, and 0
     * for the seventh option. 0 is also the default when no label matched.
     */
    private int emotionInt;

    //开启界面
    public static void launch(Activity activity, int requestCode, String emotion) {
        // The caller receives the choice under requestCode. emotion may be null or empty, which
        // means no option is preset.
        Intent mIntent = new Intent(activity, ModifyEmotionActivity.class);
        mIntent.putExtra("emotion", emotion);
        activity.startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_emotion);
        // Binding must follow setContentView because it finds the ids in the inflated content.
        // initView then relies on the bound mark views.
        ButterKnife.bind(this);
        initView();
    }

    //初始化界面
    public void initView() {
        emotionString = getIntent().getStringExtra("emotion");
        // A null or empty extra skips the switch and leaves emotionInt at 0. emotionString stays
        // empty, so the confirm button refuses until an option is clicked.
        if (!TextUtils.isEmpty(emotionString)) {
            // Maps the incoming label to its code and shows that option's mark. For example, "已婚"
            // sets emotionInt to 2 and shows marriedRightView, and confirming without another
            // click returns 2 with the same label. A label matching no case shows no mark and
            // leaves emotionInt at 0, but emotionString keeps the label, so confirming returns
            // that label with 0.
            switch (emotionString) {
                case "未婚":
                    emotionInt = 1;
                    unmarriedRightView.setVisibility(View.VISIBLE);
                    break;
                case "已婚":
                    emotionInt = 2;
                    marriedRightView.setVisibility(View.VISIBLE);
                    break;
                case "离异":
                    emotionInt = 3;
                    divorcedRightView.setVisibility(View.VISIBLE);
                    break;
                case "丧偶":
                    emotionInt = 4;
                    emotion4RightView.setVisibility(View.VISIBLE);
                    break;
                case "分居":
                    emotionInt = 5;
                    emotion5RightView.setVisibility(View.VISIBLE);
                    break;
                case "热恋中":
                    emotionInt = 6;
                    emotion6RightView.setVisibility(View.VISIBLE);
                    break;
                case "保密":
                    emotionInt = 0;
                    emotion7RightView.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    //清空选择
    public void clearSelect() {
        // Hides all seven marks. Each option click calls this before showing its own mark, so at
        // most one mark remains visible.
        unmarriedRightView.setVisibility(View.GONE);
        marriedRightView.setVisibility(View.GONE);
        divorcedRightView.setVisibility(View.GONE);
        emotion4RightView.setVisibility(View.GONE);
        emotion5RightView.setVisibility(View.GONE);
        emotion6RightView.setVisibility(View.GONE);
        emotion7RightView.setVisibility(View.GONE);
    }

    @OnClick({R.id.back_btn, R.id.divorced_layout,
            R.id.married_layout, R.id.unmarried_layout, R.id.sure_btn, R.id.emotion_4_layout, R.id.emotion_5_layout, R.id.emotion_6_layout, R.id.emotion_7_layout})
    public void onViewClicked(View view) {
        // Each option branch sets the label and the code together so the result Intent stays
        // consistent. The label-to-code pairs here match those in initView.
        switch (view.getId()) {
            case R.id.back_btn:
                // Finishing without setResult gives the caller Android's default canceled result,
                // with no extras.
                finish();
                break;
            case R.id.divorced_layout:
                emotionString = "离异";
                emotionInt = 3;
                clearSelect();
                divorcedRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.married_layout:
                emotionString = "已婚";
                emotionInt = 2;
                clearSelect();
                marriedRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.unmarried_layout:
                emotionString = "未婚";
                emotionInt = 1;
                clearSelect();
                unmarriedRightView.setVisibility(View.VISIBLE);
                break;
            case R.id.emotion_4_layout:
                emotionString = "丧偶";
                emotionInt = 4;
                clearSelect();
                emotion4RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.emotion_5_layout:
                emotionString = "分居";
                emotionInt = 5;
                clearSelect();
                emotion5RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.emotion_6_layout:
                emotionString = "热恋中";
                emotionInt = 6;
                clearSelect();
                emotion6RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.emotion_7_layout:
                emotionString = "保密";
                emotionInt = 0;
                clearSelect();
                emotion7RightView.setVisibility(View.VISIBLE);
                break;
            case R.id.sure_btn:
                // A null or empty label means no option was preset or clicked. A toast then asks
                // for a choice, and the screen stays open.
                if (TextUtils.isEmpty(emotionString)) {
                    ToastUtils.showView(getContext(), "请选择情感状况");
                    return;
                }
                Intent intent = new Intent();
                // The caller reads the code under "emotionInt" and the label under
                // "emotionString"; both come from the last preset or click.
                intent.putExtra("emotionInt", emotionInt);
                intent.putExtra("emotionString", emotionString);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
