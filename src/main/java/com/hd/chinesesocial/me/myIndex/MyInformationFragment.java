/*
 * Fills a profile page from one UserInfoBean. onCreateView binds the views and subscribes to the
 * common event bus. Depending on the mode copied from MyIndexActivity, it then either reads the
 * stored profile and draws it at once, or requests another user's profile with the current
 * coordinates and draws it when the response arrives. initView turns the numeric codes for
 * relationship status, orientation, education and income into labels and calls initTab to rebuild
 * the hobby tags. The peer's nickname and first photo are exposed through two getters, and
 * onDestroyView releases the bindings and the subscription.
 */
package com.hd.chinesesocial.me.myIndex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hd.chinesesocial.BaseFragment;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.view.flowLayout.FlowLayout;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.ModifyUserInfoEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.EventBusUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows profile details for either the signed-in user, read from local storage, or the user
 * MyIndexActivity.id fetched from the server, chosen by MyIndexActivity.isFromOnline. The local
 * profile refreshes on ModifyUserInfoEvent.
 */
public class MyInformationFragment extends BaseFragment {


    @BindView(R.id.country_text_view)
    TextView countryTextView;
    @BindView(R.id.address_text_view)
    TextView addressTextView;
    @BindView(R.id.emotion_text_view)
    TextView emotionTextView;
    @BindView(R.id.orientation_text_view)
    TextView orientationTextView;
    @BindView(R.id.height_text_view)
    TextView heightTextView;
    @BindView(R.id.weight_text_view)
    TextView weightTextView;
    @BindView(R.id.education_text_view)
    TextView educationTextView;
    @BindView(R.id.company_text_view)
    TextView companyTextView;
    @BindView(R.id.profession_text_view)
    TextView professionTextView;
    @BindView(R.id.income_text_view)
    TextView incomeTextView;
    @BindView(R.id.tab_flow_layout)
    FlowLayout tabFlowLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and unbound in onDestroyView; each new view
     * gets a new one.
     */
    Unbinder unbinder;

    /**
     * In server mode this stays null until the request succeeds; initView dereferences it, so
     * initView must not run before it is set.
     */
    public UserInfoBean mUserInfoBean;

    /**
     * These three start as "" and keep the last mapped label between initView calls. A code with
     * no matching case therefore shows "" on the first draw and the previous label afterwards.
     */
    private String orientation = "";
    private String emotion = "";
    private String education = "";
    /**
     * Starts as null; TextView shows null text as empty.
     */
    private String income;
    /**
     * Coordinates as decimal strings, sent with the request for another user's profile.
     */
    private String lat;
    private String lng;
    /**
     * First entry of the response's face list, set only in server mode; it stays null when that
     * list is null or empty.
     */
    private String headicon;

    private String toUserName;
    /**
     * Copied once per view creation, so a later change to MyIndexActivity.isFromOnline does not
     * affect this view; onEventMainThread checks this copy.
     */
    private boolean isFromOnline;


    /**
     * Takes no arguments; the mode and user id are read from MyIndexActivity's static fields when
     * the view is created, so those must be set first.
     */
    public static MyInformationFragment newInstance() {
        return new MyInformationFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_information, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so events arrive only while a view
        // exists.
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        // Concatenation renders the double coordinates as text, e.g. 31.23 becomes "31.23";
        // ChineseSocialApplication.aMapLocation must be non-null by now.
        lng = ChineseSocialApplication.aMapLocation.longitude + "";
        lat = ChineseSocialApplication.aMapLocation.latitude + "";
        isFromOnline = MyIndexActivity.isFromOnline;
        if (!isFromOnline) {
            mUserInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
            initView();
        } else {
            HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
            // The request is asynchronous, so onCreateView returns the still-unfilled view and
            // success fills it later.
            httpApi.getOtherUserInfo(MyIndexActivity.id, lat, lng).enqueue(new CallBack<UserInfoBean>() {

                @Override
                public void success(UserInfoBean response, String msg, int code) {
                    mUserInfoBean = response;
                    toUserName = response.nickname;
                    if (response.face != null && response.face.size() > 0) {
                        headicon = response.face.get(0);
                    }
                    initView();
                }

                // On failure nothing is drawn: the views keep their layout text and mUserInfoBean
                // stays null.
                @Override
                public void fail(int code, String errorMsg) {

                }
            });
        }
        return rootView;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyUserInfoEvent event) {
        if (isFromOnline) {
            return;
        }
        mUserInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
        initView();
    }

    /**
     * Null in local mode, and in server mode until the profile arrives or when it has no photos.
     */
    public String getToUserHeadIcon() {
        return headicon;
    }

    /**
     * Set only by a successful server response; null otherwise.
     */
    public String getToUserName() {
        return toUserName;
    }

    public void initView() {
        // Covers a late network response: once the activity is gone or finishing, no view is
        // touched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        initTab(mUserInfoBean.hobby);
        // Plain text fields are overwritten only when non-empty, so a blank value leaves whatever
        // the view already shows.
        if (!TextUtils.isEmpty(mUserInfoBean.nationality)) {
            countryTextView.setText(mUserInfoBean.nationality);
        }
        if (!TextUtils.isEmpty(mUserInfoBean.address)) {
            addressTextView.setText(mUserInfoBean.address);
        }
        if (!TextUtils.isEmpty(mUserInfoBean.emotion + "")) {
            // Maps the code to a label, e.g. 2 gives "已婚". Codes 0 to 6 are handled here, while
            // the three maps below start at 1, where 1 means "保密".
            switch (mUserInfoBean.emotion) {
                case 0:
                    emotion = "保密";
                    break;
                case 1:
                    emotion = "未婚";
                    break;
                case 2:
                    emotion = "已婚";
                    break;
                case 3:
                    emotion = "离异";
                    break;
                case 4:
                    emotion = "丧偶";
                    break;
                case 5:
                    emotion = "分居";
                    break;
                case 6:
                    emotion = "热恋中";
                    break;
            }
            emotionTextView.setText(emotion);
        }
        if (!TextUtils.isEmpty(mUserInfoBean.sexual + "")) {
            switch (mUserInfoBean.sexual) {
                case 1:
                    orientation = "保密";
                    break;
                case 2:
                    orientation = "异性";
                    break;
                case 3:
                    orientation = "同性";
                    break;
                case 4:
                    orientation = "不限";
                    break;
            }
            orientationTextView.setText(orientation);
        }


        if (!TextUtils.isEmpty(mUserInfoBean.height)) {
            heightTextView.setText(mUserInfoBean.height);
        }
        if (!TextUtils.isEmpty(mUserInfoBean.weight)) {
            weightTextView.setText(mUserInfoBean.weight);
        }
        if (!TextUtils.isEmpty(mUserInfoBean.degree + "")) {
            switch (mUserInfoBean.degree) {
                case 1:
                    education = "保密";
                    break;
                case 2:
                    education = "中专及以下";
                    break;
                case 3:
                    education = "大专";
                    break;
                case 4:
                    education = "本科";
                    break;
                case 5:
                    education = "硕士";
                    break;
                case 6:
                    education = "博士";
                    break;
            }
            educationTextView.setText(education);
        }
        if (!TextUtils.isEmpty(mUserInfoBean.company)) {
            companyTextView.setText(mUserInfoBean.company);
        }
        if (!TextUtils.isEmpty(mUserInfoBean.position)) {
            professionTextView.setText(mUserInfoBean.position);
        }
        // Example: income code 3 sets "11-30k"; codes outside 1 to 8 leave income at its current
        // value.
        if (!TextUtils.isEmpty(mUserInfoBean.income + "")) {
            switch (mUserInfoBean.income) {
                case 1:
                    income = "保密";
                    break;
                case 2:
                    income = "10K以下";
                    break;
                case 3:
                    income = "11-30k";
                    break;
                case 4:
                    income = "31-50k";
                    break;
                case 5:
                    income = "51-80k";
                    break;
                case 6:
                    income = "81-120k";
                    break;
                case 7:
                    income = "121-200k";
                    break;
                case 8:
                    income = "200k以上";
                    break;
            }
            incomeTextView.setText(income);
        }
    }

    /**
     * A null or empty list is replaced by a single "#" entry, so the flow layout never ends up
     * empty.
     */
    public void initTab(ArrayList<String> tabArray) {
        if (null == tabArray || tabArray.size() == 0) {
            tabArray = new ArrayList<>();
            tabArray.add("#");
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and padding are raw pixels, while setTextSize(12f) is in scaled pixels; one
        // LayoutParams object is shared by every tag.
        lp.setMargins(10, 10, 10, 10);
        if (null != tabFlowLayout) {
            // Clearing first keeps repeated initView calls, such as after each
            // ModifyUserInfoEvent, from stacking duplicate tags.
            tabFlowLayout.removeAllViews();
        }
        for (int i = 0; i < tabArray.size(); i++) {
            TextView textView = new TextView(ChineseSocialApplication.context);
            textView.setPadding(40, 20, 40, 20);
            textView.setText(tabArray.get(i));
            // The placeholder is yellow and real hobbies are gray; a hobby that is literally "#"
            // is also yellow.
            if (tabArray.get(i).equals("#")) {
                textView.setTextColor(ChineseSocialApplication.context.getResources().getColor(R.color.yellow_FFD521));
            } else {
                textView.setTextColor(ChineseSocialApplication.context.getResources().getColor(R.color.gray_cccccc));
            }
            textView.setTextSize(12f);
            textView.setMaxEms(10);//显示文字内容的最大字数
            textView.setSingleLine();//单行显示文字
            textView.setBackgroundResource(R.drawable.shape_bg_gray_333_5);
            textView.setLayoutParams(lp);
            if (null != tabFlowLayout) {
                tabFlowLayout.addView(textView, lp);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so view access after this point fails; the bus
        // subscription is dropped right after.
        unbinder.unbind();
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
    }
}
