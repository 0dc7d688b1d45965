/*
 * Screen that collects optional profile details after sign-in and submits them in one request.
 * Each row opens its own picker activity for a result. onActivityResult stores the returned text,
 * and for some rows a numeric code, in fields and shows the text in the row. The save button sends
 * those fields through modifyUserInfo, then moves to MainActivity and closes the other activities.
 * Hobby tags are drawn as tabs in a FlowLayout and edited through a separate picker. On creation
 * the current user info is also fetched and cached in UserInfoUtil.
 */
package com.hd.chinesesocial.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.MainActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.view.flowLayout.FlowLayout;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyAddressActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyCompanyActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyEducationActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyEmotionActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyHeightActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyHobbyActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyIncomeActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyProfessionActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifySexualOrientationActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyWeightActivity;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ActivitiesHelper;
import com.hd.utils.android.ToastUtils;

import java.util.ArrayList;

/**
 * Profile-completion activity whose state lives only in its fields; nothing is prefilled from the
 * server, so only values picked in this session are submitted.
 */
public class PerfectOtherInfoActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.skip_btn)
    TextView skipBtn;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.country_text_tips_view)
    TextView countryTextTipsView;
    @BindView(R.id.country_text_view)
    TextView countryTextView;
    @BindView(R.id.country_right_view)
    ImageView countryRightView;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    @BindView(R.id.address_text_tips_view)
    TextView addressTextTipsView;
    @BindView(R.id.address_text_view)
    TextView addressTextView;
    @BindView(R.id.address_right_view)
    ImageView addressRightView;
    @BindView(R.id.address_layout)
    RelativeLayout addressLayout;
    @BindView(R.id.emotion_text_tips_view)
    TextView emotionTextTipsView;
    @BindView(R.id.emotion_text_view)
    TextView emotionTextView;
    @BindView(R.id.emotion_right_view)
    ImageView emotionRightView;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @BindView(R.id.orientation_text_tips_view)
    TextView orientationTextTipsView;
    @BindView(R.id.orientation_text_view)
    TextView orientationTextView;
    @BindView(R.id.orientation_right_view)
    ImageView orientationRightView;
    @BindView(R.id.orientation_layout)
    RelativeLayout orientationLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.height_text_tips_view)
    TextView heightTextTipsView;
    @BindView(R.id.height_text_view)
    TextView heightTextView;
    @BindView(R.id.height_right_view)
    ImageView heightRightView;
    @BindView(R.id.height_layout)
    RelativeLayout heightLayout;
    @BindView(R.id.weight_text_tips_view)
    TextView weightTextTipsView;
    @BindView(R.id.weight_text_view)
    TextView weightTextView;
    @BindView(R.id.weight_right_view)
    ImageView weightRightView;
    @BindView(R.id.weight_layout)
    RelativeLayout weightLayout;
    @BindView(R.id.education_text_tips_view)
    TextView educationTextTipsView;
    @BindView(R.id.education_text_view)
    TextView educationTextView;
    @BindView(R.id.education_right_view)
    ImageView educationRightView;
    @BindView(R.id.education_layout)
    RelativeLayout educationLayout;
    @BindView(R.id.company_text_tips_view)
    TextView companyTextTipsView;
    @BindView(R.id.company_text_view)
    TextView companyTextView;
    @BindView(R.id.company_right_view)
    ImageView companyRightView;
    @BindView(R.id.company_layout)
    RelativeLayout companyLayout;
    @BindView(R.id.profession_text_tips_view)
    TextView professionTextTipsView;
    @BindView(R.id.profession_text_view)
    TextView professionTextView;
    @BindView(R.id.profession_right_view)
    ImageView professionRightView;
    @BindView(R.id.profession_layout)
    RelativeLayout professionLayout;
    @BindView(R.id.income_text_tips_view)
    TextView incomeTextTipsView;
    @BindView(R.id.income_text_view)
    TextView incomeTextView;
    @BindView(R.id.income_right_view)
    ImageView incomeRightView;
    @BindView(R.id.income_layout)
    RelativeLayout incomeLayout;
    @BindView(R.id.tab_flow_layout)
    FlowLayout tabFlowLayout;

    /**
     * Request codes passed to each picker and matched again in onActivityResult; they must stay
     * distinct or a result would be routed to the wrong field.
     */
    private static final int MODIFY_WEIGHT = 1010;
    private static final int MODIFY_HEIGHT = 1009;
    private static final int MODIFY_ORIENTATION = 1008;
    private static final int MODIFY_EMOTION = 1007;
    private static final int MODIFY_ADDRESS = 1006;
    private static final int MODIFY_COUNTRY = 1005;
    private static final int MODIFY_COMPANY = 1012;
    private static final int MODIFY_EDUCATION = 1011;
    private static final int MODIFY_INCOME = 1014;
    private static final int MODIFY_PROFESSION = 1013;
    private static final int MODIFY_HOBBY = 1015;

    /**
     * Display texts returned by the pickers; for emotion, orientation, education and income only
     * the matching code field below is sent on save.
     */
    private String emotion;
    private String orientation;
    private String height;
    private String weight;
    private String address;
    private String company;
    private String education;
    private String income;
    private String country;
    private String profession;
    /**
     * Codes kept as strings because modifyUserInfo takes them that way; they stay null until the
     * matching picker returns RESULT_OK.
     */
    private String incomeCode;
    private String educationCode;
    private String orientationCode;
    private String emotionCode;
    /**
     * Value forwarded unchanged as the last modifyUserInfo argument; it defaults to 2 when the
     * launching intent omits it.
     */
    private int face_status = 2;

    /**
     * Hobby tabs in display order; getHobbyString treats index 0 as the "#" entry and skips it.
     */
    private ArrayList<String> mTabList = new ArrayList<>();
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);

    /**
     * Passes face_status as an extra that onCreate reads back with the same key.
     */
    public static void launch(Activity activity, int face_status) {
        Intent showIntent = new Intent(activity, PerfectOtherInfoActivity.class);
        showIntent.putExtra("face_status", face_status);
        activity.startActivity(showIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_other_info);
        // Views must be bound before initView, because initTab adds children to tabFlowLayout.
        ButterKnife.bind(this);
        face_status = getIntent().getIntExtra("face_status", 2);
        initView();
        initData();
    }

    /**
     * Seeds the list with only the "#" tab, so a new screen shows a single tab that opens the
     * hobby picker.
     */
    public void initView() {
        mTabList.add("#");
        initTab(mTabList);

    }

    public void initData() {
        // A successful response only refreshes the cached UserInfoUtil copy and does not fill any
        // row; a failure is silently ignored.
        httpApi.getUserInfo().enqueue(new CallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean response, String msg, int errCode) {
                UserInfoUtil.getInstance(PerfectOtherInfoActivity.this.getContext()).setUserInfo(response);
            }

            @Override
            public void fail(int errCode, String msg) {

            }
        });
    }

    /**
     * 与控件tab进行行动绑定
     */
    public void initTab(final ArrayList<String> tabList) {
        // One LayoutParams instance with 10-pixel margins is shared by every tab created in this
        // call.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置间距
        layoutParams.setMargins(10, 10, 10, 10);
        // Clears earlier tabs so a repeated call rebuilds the layout from the list instead of
        // appending to it.
        if (tabFlowLayout != null) {
            tabFlowLayout.removeAllViews();
        }
        for (int i = 0; i < tabList.size(); ++i) {
            TextView child = new TextView(getContext());
            child.setPadding(40, 20, 40, 20);

            /*根据index 获取title*/
            child.setText(tabList.get(i));
            //若是#显示其他颜色
            if (tabList.get(i).equals("#")) {
                child.setTextColor(getContext().getResources().getColor(R.color.yellow_FFD521));
            } else {
                child.setTextColor(getContext().getResources().getColor(R.color.gray_cccccc));
            }
            child.setTextSize(12);
            // Single line capped at 10 ems keeps a long tag from wrapping inside the flow layout.
            child.setMaxEms(10);
            child.setSingleLine();
            child.setBackgroundResource(R.drawable.shape_bg_gray_333_5);
            child.setLayoutParams(layoutParams);
            // Every tab, not only "#", opens the hobby picker and passes it the whole current
            // list, so edits to any tag go through the same screen.
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModifyHobbyActivity.launch(getActivity(), MODIFY_HOBBY, tabList);
                }
            });
            tabFlowLayout.addView(child, layoutParams);
        }
    }


    /**
     * The switch below matches on R.id constants; a click from a view whose id matches no case
     * does nothing.
     */
    @OnClick({2131296406, 2131297385, 2131296566, 2131296326, 2131296678, 2131296676, 2131297153, 2131296783,
            2131297599, 2131296653, 2131296537, 2131297242, 2131296852, 2131297308})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Skip discards any picked values, opens MainActivity, and closes every tracked
            // activity except MainActivity before finishing this one.
            case R.id.skip_btn:
                MainActivity.launch(getActivity());
                ActivitiesHelper.getInstance().closeExcept(MainActivity.class);
                finish();
                break;
            // The progress dialog stays up until either callback dismisses it.
            case R.id.save_btn:
                showProgressDialog("正在提交数据中,请稍候...");
                // Fields never picked are sent as null. Hobbies go as one comma-joined string, or
                // null when there are none. The server response on success replaces the cached
                // user info.
                httpApi.modifyUserInfo(null, null, address, null, null, emotionCode, company, profession, null,
                        educationCode, height, weight, null, null, orientationCode, country, incomeCode, null, null,
                        getHobbyString(), face_status).enqueue(new CallBack<UserInfoBean>() {
                    @Override
                    public void success(UserInfoBean response, String msg, int errCode) {
                        PerfectOtherInfoActivity.this.dismissProgressDialog();
                        ToastUtils.showView(PerfectOtherInfoActivity.this.getContext(), msg);
                        UserInfoUtil.getInstance(PerfectOtherInfoActivity.this.getContext()).setUserInfo(response);
                        // Success leaves the sign-up flow the same way Skip does.
                        MainActivity.launch(PerfectOtherInfoActivity.this.getActivity());
                        ActivitiesHelper.getInstance().closeExcept(MainActivity.class);
                        PerfectOtherInfoActivity.this.finish();
                    }

                    @Override
                    public void fail(int errCode, String msg) {
                        // On failure the user stays on this screen with all picked values kept, so
                        // saving can be retried.
                        PerfectOtherInfoActivity.this.dismissProgressDialog();
                        ToastUtils.showView(PerfectOtherInfoActivity.this.getContext(), msg);
                    }
                });
                break;
            case R.id.country_layout:
                // Unlike the other rows, the country picker is not given the current value.
                ChoiceCountryOrAreaActivity.launch(this, MODIFY_COUNTRY);
                break;
            case R.id.address_layout:
                ModifyAddressActivity.launch(this, MODIFY_ADDRESS, address);
                break;
            case R.id.emotion_layout:
                ModifyEmotionActivity.launch(this, MODIFY_EMOTION, emotion);
                break;
            case R.id.orientation_layout:
                ModifySexualOrientationActivity.launch(this, MODIFY_ORIENTATION, orientation);
                break;
            case R.id.height_layout:
                ModifyHeightActivity.launch(this, MODIFY_HEIGHT, height);
                break;
            case R.id.weight_layout:
                ModifyWeightActivity.launch(this, MODIFY_WEIGHT, weight);
                break;
            case R.id.education_layout:
                ModifyEducationActivity.launch(this, MODIFY_EDUCATION, education);
                break;
            case R.id.company_layout:
                ModifyCompanyActivity.launch(this, MODIFY_COMPANY, company);
                break;
            case R.id.profession_layout:
                // The profession picker receives false instead of the current profession text.
                ModifyProfessionActivity.launch(this, MODIFY_PROFESSION, false);
                break;
            case R.id.income_layout:
                ModifyIncomeActivity.launch(this, MODIFY_INCOME, income);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, is ignored, so the row and its field
        // keep their earlier value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODIFY_WEIGHT:
                    weight = data.getStringExtra("weight");
                    weightTextView.setText(weight);
                    break;
                case MODIFY_HEIGHT:
                    height = data.getStringExtra("height");
                    heightTextView.setText(height);
                    break;
                case MODIFY_ORIENTATION:
                    // The int extra becomes the sent code; if it is missing, the default 1 yields
                    // "1" while the display text stays whatever the string extra held.
                    orientationCode = data.getIntExtra("orientationInt", 1) + "";
                    orientation = data.getStringExtra("orientationString");
                    orientationTextView.setText(orientation);
                    break;
                case MODIFY_EMOTION:
                    emotionCode = data.getIntExtra("emotionInt", 1) + "";
                    emotion = data.getStringExtra("emotionString");
                    emotionTextView.setText(emotion);
                    break;
                case MODIFY_ADDRESS:
                    address = data.getStringExtra("address");
                    addressTextView.setText(address);
                    break;
                case MODIFY_COUNTRY:
                    country = data.getStringExtra("country");
                    countryTextView.setText(country);
                    break;
                case MODIFY_COMPANY:
                    company = data.getStringExtra("company");
                    companyTextView.setText(company);
                    break;
                case MODIFY_EDUCATION:
                    educationCode = data.getIntExtra("educationInt", 1) + "";
                    education = data.getStringExtra("educationString");
                    educationTextView.setText(education);
                    break;
                case MODIFY_INCOME:
                    incomeCode = data.getIntExtra("incomeInt", 1) + "";
                    income = data.getStringExtra("incomeString");
                    incomeTextView.setText(income);
                    break;
                case MODIFY_PROFESSION:
                    profession = data.getStringExtra("profession");
                    professionTextView.setText(profession);
                    break;
                case MODIFY_HOBBY:
                    // Clearing first makes the returned list replace the old tags instead of
                    // adding to them; the list is read from the "profession" extra key.
                    mTabList.clear();
                    mTabList.addAll(data.getStringArrayListExtra("profession"));
                    // Redraws the tabs from the new list so the screen matches what will be saved.
                    initTab(mTabList);
                    break;
            }
        }
    }

    // back press is ignored on this screen
    @Override
    public void onBackPressed() {
    }

    // joins the hobby tabs with commas, skipping the leading "#" tab
    public String getHobbyString() {
        // With only the "#" entry, or nothing, there are no hobbies to send, and null is passed to
        // modifyUserInfo.
        if (mTabList == null || mTabList.size() <= 1) {
            return null;
        }
        StringBuffer str = new StringBuffer();
        // Starts at 1 to skip the "#" entry; for ["#", "a", "b"] this builds "a,b,".
        for (int i = 1; i < mTabList.size(); i++) {
            str.append(mTabList.get(i) + ",");
        }
        // Drops the final trailing comma, turning "a,b," into "a,b".
        return str.toString().substring(0, str.toString().length() - 1);
    }
}
