/*
 * Shows a user profile screen with a photo banner, follower counts and two tabs (info and posts),
 * in one of two modes chosen by the launch intent. For the signed-in user it fills the header from
 * locally stored user info. For another user it fetches that user's data by id with the device
 * location, then fetches the follow status and shows the chat and follow buttons. The follow
 * status is an integer code kept in statue, set from server response codes and from events posted
 * by the menu screen; setInteractiveStatue turns each code into button labels and count changes.
 */
package com.hd.chinesesocial.me.myIndex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.PageChangeListener;
import com.allure.lbanners.transformer.TransitionEffect;
import com.google.android.material.tabs.TabLayout;
import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.adapter.BannerAdapter;
import com.hd.chinesesocial.common.dialog.InterceptDialog;
import com.hd.chinesesocial.common.dialog.MutualConcernDialog;
import com.hd.chinesesocial.common.dialog.SingleOptionDialog;
import com.hd.chinesesocial.common.utils.ConstellationUtils;
import com.hd.chinesesocial.jchat.activity.ChatActivity;
import com.hd.chinesesocial.jchat.activity.Event;
import com.hd.chinesesocial.jchat.activity.EventType;
import com.hd.chinesesocial.jchat.utils.ToastUtil;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyMyInfoActivity;
import com.hd.chinesesocial.message.GreetingChatActivity;
import com.hd.chinesesocial.onLine.TheirDynamicMenuActivity;
import com.hd.network_library.Constant;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.ModifyUserInfoEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.Event.BaseEvent;
import com.hd.utils.EventBusUtil;
import com.hd.utils.TimeUtils;
import com.hd.utils.android.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile screen used both for the signed-in user's own profile and for another user's profile;
 * the isFromOnline extra picks the mode. mUserInfoBean, isFromOnline and id are static and every
 * onCreate and onResume overwrites them, so they hold the values of the most recently created or
 * resumed instance.
 */
public class MyIndexActivity extends BaseActivity {
    /**
     * Page titles, one per fragment built in initFragments; getPageTitle indexes this array by
     * position, so its length must match the fragment count.
     */
    private String[] mTitles = {"资料", "动态"};
    private MyPagerAdapter mAdapter;
    public static UserInfoBean mUserInfoBean;
    //用于判断是来自线上卡片还是其它地方
    public static Boolean isFromOnline=false;
    /**
     * Id of the user being shown; null through the own-profile launch, which makes initFragments
     * tell the posts tab it shows the signed-in user's own posts.
     */
    public static String id;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.like_count_view)
    TextView likeCountView;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.like_layout)
    LinearLayout likeLayout;
    @BindView(R.id.edit_btn)
    ImageView editBtn;
    @BindView(R.id.banner)
    LMBanners banner;
    @BindView(R.id.nick_name_view)
    TextView nickNameView;
    @BindView(R.id.sex_icon_view)
    ImageView sexIconView;
    @BindView(R.id.agecontainer)
    LinearLayout agecontainer;
    @BindView(R.id.age_view)
    TextView ageView;
    @BindView(R.id.constellation_view)
    TextView constellationView;
    @BindView(R.id.profession_view)
    TextView professionView;
    @BindView(R.id.user_info_layout)
    LinearLayout userInfoLayout;
    @BindView(R.id.attention_count_view)
    TextView attentionCountView;
    @BindView(R.id.fans_count_view)
    TextView fansCountView;
    @BindView(R.id.friend_count_view)
    TextView friendCountView;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.sign_name_view)
    TextView signNameView;
    @BindView(R.id.legalize_tips_layout)
    RelativeLayout legalizeTipsLayout;
    @BindView(R.id.legalize_tips_view)
    TextView legalizeTipsView;
    @BindView(R.id.go_to_legalize_btn_view)
    ImageView goToLegalizeBtnView;
    @BindView(R.id.interactivecontainer)
    LinearLayout ll_interactiveContainer;
    @BindView(R.id.attention)
    TextView tv_attention;
    @BindView(R.id.chat)
    TextView tv_chat;
    @BindView(R.id.login_tips_layout)
    RelativeLayout rl_loginTips;

    /**
     * Replaced by each initView call; initBannerData binds whichever instance is current.
     */
    private BannerAdapter mBannerAdapter;
    /**
     * True until the first status response is handled; while true, setInteractiveStatue leaves the
     * counts alone and no mutual-follow dialog appears, so the initial load is not counted as a
     * change.
     */
    private boolean isFirst = true;
    /**
     * Follow status code: 200 mutual follow, 203 following, 201 and 202 handled as not following,
     * 500 handled as blocked; 0 until the first status arrives.
     */
    private int statue;

    /**
     * Own-profile mode: isFromOnline stays false and id null; isShowDynamic true makes the posts
     * tab (index 1) the first page shown.
     */
    public static void launch(Activity mActivity, boolean isShowDynamic) {
        Intent intent = new Intent(mActivity, MyIndexActivity.class);
        intent.putExtra("isShowDynamic", isShowDynamic);
        mActivity.startActivity(intent);
    }

    /**
     * With isFromOnline false the screen still shows the signed-in user's stored info, but the
     * posts tab receives this id.
     */
    public static void launch(Context context, boolean isFromOnline,String id) {
        Intent intent = new Intent(context, MyIndexActivity.class);
            intent.putExtra("isFromOnline",isFromOnline);
            intent.putExtra("id",id);
        context.startActivity(intent);
    }

    private MyInformationFragment myInformationFragment;
    private InterceptDialog interceptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_index);
        ButterKnife.bind(this);
        // Receives ModifyUserInfoEvent and BaseEvent from the common bus; onDestroy unregisters
        // it.
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        mIsShowDynamic = getIntent().getBooleanExtra("isShowDynamic", false);
        isFromOnline=getIntent().getBooleanExtra("isFromOnline",false);
        id=getIntent().getStringExtra("id");
        // Per-instance copies of the statics, written back in onResume so another instance opened
        // on top cannot leave its user in the statics for this one.
        mId = id;
        mFromOnline = isFromOnline;
        // Coordinates become strings for getOtherUserInfo; the application's location object must
        // already be set, or this dereference throws.
        lng = ChineseSocialApplication.aMapLocation.longitude + "";
        lat = ChineseSocialApplication.aMapLocation.latitude + "";

        // Must run after id is read, because the posts fragment is told from id whether it shows
        // the signed-in user's own posts.
        initFragments();

        tabs.setupWithViewPager(viewpager);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Signed-in user's info, used by the chat and follow clicks to gate actions on face_status
        // and info.
        userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();

        if (isFromOnline) {//根据上个页面而定
            tabLayout.setVisibility(View.GONE);
            editBtn.setImageResource(R.mipmap.icon_theirdynamicmore);
            tv_title.setText("TA的主页");
            rl_loginTips.setVisibility(View.GONE);
            // The API is created only in this branch; getOtherInfo skips its request when it is
            // null, while the status and follow requests use it unchecked.
            httpApi = HttpStore.apiManger.createApi(HttpApi.class);
            getOtherInfo(id);
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After any success the handler flips the local is_praise flag and praise
                    // count from their current values instead of reading them from the response;
                    // mUserInfoBean must already be loaded by getOtherInfo.
                    httpApi.likeOnLine(id).enqueue(new CallBack<BaseBean>() {
                        @Override
                        public void success(BaseBean response, String msg, int code) {
                            ToastUtils.showView(getContext(), msg);
                            if(mUserInfoBean.is_praise==0){
                                mUserInfoBean.is_praise=1;
                                mUserInfoBean.praise++;
                                like.setImageResource(R.mipmap.icon_onlinelike);
                            }else{
                                mUserInfoBean.is_praise=0;
                                mUserInfoBean.praise--;
                                like.setImageResource(R.mipmap.icon_onlineunlike);
                            }
                            likeCountView.setText(mUserInfoBean.praise+"");
                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            ToastUtils.showView(getContext(), errorMsg);
                        }
                    });
                }
            });
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            // Own profile: data comes from local storage, so the view fills at once and no
            // follow-status request is made.
            mUserInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
            mShownUser = mUserInfoBean;
            initView();
        }
    }
    
    /**
     * Builds the pages in title order, info first and posts second, and attaches them to the
     * pager.
     */
    private void initFragments() {
        ArrayList<Fragment> fNames = new ArrayList<>();
        myInformationFragment = MyInformationFragment.newInstance();
        fNames.add(myInformationFragment);

        MyDynamicFragment fragment = MyDynamicFragment.newInstance();
        fragment.setIsMine(TextUtils.isEmpty(id), id);
        fNames.add(fragment);

        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fNames, mTitles);
        viewpager.setAdapter(mAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewpager, mScroller);
        } catch (Exception e) {
        }
        // Index 1 is the posts page, the second fragment added above.
        if (mIsShowDynamic) {
            viewpager.setCurrentItem(1);
        }
    }

    /**
     * Fills the header from mUserInfoBean, which must be non-null; called once in own mode and
     * after the profile response in other-user mode.
     */
    public void initView() {
        attentionCountView.setText("" + mUserInfoBean.concern_me_count);
        fansCountView.setText("" + mUserInfoBean.fan_me_count);
        friendCountView.setText("" + mUserInfoBean.friend_count);
        nickNameView.setText(mUserInfoBean.nickname);
        if ( mUserInfoBean.age>0) {
            ageView.setText("" +  mUserInfoBean.age);
        } else {
            // Without a server age, age is the current year minus the text before the first '-' of
            // birthday, ignoring month and day, so it can be one too high before the birthday; a
            // non-numeric year part throws NumberFormatException.
            int currentYear = Integer.parseInt(TimeUtils.getYear(System.currentTimeMillis()));
            String[] dateArray =  mUserInfoBean.birthday.split("-");
            int birthdayYear = Integer.parseInt(dateArray[0]);
            int age = currentYear - birthdayYear;
            ageView.setText(String.valueOf(age));
        }
        // Gender 1 gets the male icon and background; every other value, including 0, gets the
        // female ones.
        if ( mUserInfoBean.gender == 1) {
            sexIconView.setImageResource(R.mipmap.icon_onlinemale);
            agecontainer.setBackgroundResource(R.drawable.shape_onlinemale);
        } else {
            sexIconView.setImageResource(R.mipmap.icon_onlinefemale);
            agecontainer.setBackgroundResource(R.drawable.shape_onlinefemale);
        }
        constellationView.setText(ConstellationUtils.getInstance().getConstellationNameByDate(mUserInfoBean.birthday));

        if (TextUtils.isEmpty( mUserInfoBean.position)) {
            professionView.setVisibility(View.GONE);
        } else {
            professionView.setVisibility(View.VISIBLE);
            professionView.setText( mUserInfoBean.position);
        }

        //线上卡片点赞
        if(mUserInfoBean.is_praise==1){
            // Only is_praise 1 shows the liked icon; any other value falls to the unliked icon.
            like.setImageResource(R.mipmap.icon_onlinelike);
        }else{
            like.setImageResource(R.mipmap.icon_onlineunlike);
        }
        likeCountView.setText(mUserInfoBean.praise+"");

        // Other users show distance and city instead of the signature; e.g. distance "3.2" with a
        // city gives "3.2km  " followed by the city, and an empty part is left out.
        if (isFromOnline) {
            String distance="",city="";
            if(!TextUtils.isEmpty(mUserInfoBean.distance)){
                distance=mUserInfoBean.distance+"km  ";
            }
            if(!TextUtils.isEmpty(mUserInfoBean.city)){
                city=mUserInfoBean.city;
            }
            signNameView.setText(distance+city);
        } else {
            signNameView.setText( mUserInfoBean.personal_sign);
        }
        mBannerAdapter = new BannerAdapter();
        // The banner is filled only when there is at least one photo; with none it stays as laid
        // out.
        if (mUserInfoBean.face != null && mUserInfoBean.face.size() > 0) {
            initBannerData( mUserInfoBean.face);
        }
    }

    /**
     * Binds the photo list to the banner, then sets the autoplay and scroll timings and the fade
     * transition between pages.
     */
    private void initBannerData(final ArrayList<String> imgList) {
        banner.setAdapter(mBannerAdapter, imgList);
        banner.setPageChangeListener(new PageChangeListener() {
            @Override
            public void pageChange(int currentPage) {
            }
        });
        // Hides the page indicator for an empty list; a null list skips this check.
        if (imgList != null && imgList.size() == 0) {
            banner.hideIndicatorLayout();
        }
        banner.setDurtion(5000);
        banner.setScrollDurtion(500);
        //设置翻页动画效果
        banner.setHoriZontalTransitionEffect(TransitionEffect.Alpha);
    }

    private HttpApi httpApi;

    /**
     * The progress dialog stays up through the follow-status request: it is dismissed by
     * getUserStatue on success, or here on failure.
     */
    private void getOtherInfo(String id) {
        if (httpApi != null) {
            showProgressDialog("请稍后...");
            httpApi.getOtherUserInfo(id, lat, lng).enqueue(new CallBack<UserInfoBean>() {
                @Override
                public void success(UserInfoBean response, String msg, int code) {
                    // Both the static and the instance copy are updated so onResume restores this
                    // user.
                    mUserInfoBean = response;
                    mShownUser = response;
                    initView();
                    // Uses the static id, which onResume keeps equal to this instance's id.
                    getUserStatue(MyIndexActivity.id);
                }

                @Override
                public void fail(int code, String errorMsg) {
                    dismissProgressDialog(true);
                    ToastUtils.show(MyIndexActivity.this, errorMsg);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Writes this instance's values back into the statics, so click handlers and callbacks
        // that read them act on this screen's user again; the signed-in user's info is reloaded in
        // case it changed meanwhile.
        id = mId;
        isFromOnline = mFromOnline;
        mUserInfoBean = mShownUser;
        userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
    }

    /**
     * The follow status is taken from the response code, not the body, stored in statue and
     * applied to the buttons.
     */
    private void getUserStatue(String toUserId) {
        httpApi.getUserStatue(toUserId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog(true);
                ll_interactiveContainer.setVisibility(View.VISIBLE);
                statue = code;
                setInteractiveStatue(code);
                //相互关注弹出弹弹窗
                if (!isFirst) {
                    // After the first load, a 200 result means a follow just made it mutual, so a
                    // dialog shows the signed-in user's first photo beside the other user's photo
                    // and name; the signed-in user must have at least one photo.
                    if (code == 200) {
                        MutualConcernDialog mutualConcernDialog = new MutualConcernDialog(MyIndexActivity.this, R.style.dialog);
                        String userHeadIconStr = UserInfoUtil.getInstance(MyIndexActivity.this).getUserInfo().face.get(0);
                        mutualConcernDialog.setImageIcons(userHeadIconStr, myInformationFragment.getToUserHeadIcon());
                        mutualConcernDialog.setName( myInformationFragment.getToUserName(),  id);
                        mutualConcernDialog.show();
                    }
                }
                // Set only after the check, so just the first response counts as the initial load.
                isFirst = false;
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog(true);
                ToastUtils.show(getContext(), errorMsg);

            }
        });
    }

    /**
     * Sends a follow request and on success re-reads the status, which dismisses the progress
     * dialog and may show the mutual-follow dialog.
     */
    private void concernUser(final String toUserId) {
        showProgressDialog("请稍后...");
        httpApi.concernUser(toUserId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                getUserStatue(toUserId);
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog(true);
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * After the signed-in user edits their profile, only the banner is refreshed from stored info;
     * ignored when another user is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyUserInfoEvent modifyUserInfoEvent) {
        if (mFromOnline) {
            return;
        }
        mUserInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
        mShownUser = mUserInfoBean;
        initBannerData(mUserInfoBean.face);
    }

    /**
     * Applies status changes reported by the menu screen, matched by exact description string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        if(baseEvent!=null &&!TextUtils.isEmpty(baseEvent.description)){
            if(baseEvent.description.equals("reported-black-TheirDynamicMenuActivity")){//拉黑
                // Blocking a user who was not followed (201 or 202) only records 500, since the
                // labels already read as not following and the counts must not drop again; from
                // 200 or 203 the buttons reset and, after the first load, the counts drop by one.
                if(statue == 202 || statue == 201){
                    statue = 500;
                    return;
                }
                statue = 500;
                setInteractiveStatue(statue);
            }else if(baseEvent.description.equals("reported-cancelblack-TheirDynamicMenuActivity")){//取消拉黑
                // Unblocking records not-following without redrawing, as the buttons already show
                // that state.
                statue = 202;
            }else if(baseEvent.description.equals("reported-eachattention-TheirDynamicMenuActivity")){//相互关注
                //设置相互关注状态
                statue = 200;
                setInteractiveStatue(statue);
            }else if(baseEvent.description.equals("reported-hasattention-TheirDynamicMenuActivity")){//已关注
                //设置已关注状态
                statue = 203;
                setInteractiveStatue(statue);
            }else if(baseEvent.description.equals("reported-notattention-TheirDynamicMenuActivity")){//未关注
                //设置未关注状态
                statue = 202;
                setInteractiveStatue(statue);

            }
        }
    }

    /**
     * Sets the chat and follow labels per code and, after the first load, adjusts mUserInfoBean:
     * 200 adds one fan and one friend, 201, 202 and 500 remove one of each, 203 adds one fan; e.g.
     * fans 10, friends 4 with 203 gives fans 11, friends 4. Other codes only rewrite the count
     * text.
     */
    private void setInteractiveStatue(int code) {
        if (code == 200) {
            tv_chat.setText("去聊天");
            tv_attention.setText("已关注");
            if(!isFirst){
                mUserInfoBean.fan_me_count++;
                mUserInfoBean.friend_count++;
            }
        } else if (code == 201 || code==500 || code==202) {
            tv_chat.setText("打招呼");
            tv_attention.setText("关注TA");
            if(!isFirst) {
                mUserInfoBean.fan_me_count--;
                mUserInfoBean.friend_count--;
            }
        } else if (code == 203) {
            tv_chat.setText("打招呼");
            tv_attention.setText("已关注");
            if(!isFirst){
                mUserInfoBean.fan_me_count++;
            }
        }
        fansCountView.setText("" + mUserInfoBean.fan_me_count);
        friendCountView.setText("" + mUserInfoBean.friend_count);
    }

    /**
     * Signed-in user's info, reloaded in onCreate and onResume.
     */
    public static UserInfoBean userInfoBean;
    /**
     * Location strings passed to getOtherUserInfo, set in onCreate.
     */
    private String lng;
    private String lat;
    private boolean mIsShowDynamic = false;
    private String mId;
    private Boolean mFromOnline = false;
    private UserInfoBean mShownUser;

    @OnClick({R.id.back_btn, R.id.edit_btn, R.id.chat, R.id.attention, R.id.like_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.edit_btn:
                if(isFromOnline){
                    TheirDynamicMenuActivity.launch(MyIndexActivity.this,id,this.statue);
                }else{
                    ModifyMyInfoActivity.launch(MyIndexActivity.this);
                }
                break;
            case R.id.chat:
                // Both actions first require the signed-in user's face_status, then info, to equal
                // 1; a failing check opens InterceptDialog in mode 1 or 2, and a null userInfoBean
                // skips both checks.
                if (userInfoBean != null && userInfoBean.face_status != 1) {
                    interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 1, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                    interceptDialog.show();
                } else if (userInfoBean != null && userInfoBean.info != 1) {
                    interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 2, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                    interceptDialog.show();
                } else {
                    // Status 500 blocks chatting with a notice dialog.
                    if(statue == 500){
                        SingleOptionDialog singleOptionDialog = new SingleOptionDialog(MyIndexActivity.this, R.style.dialog);
                        singleOptionDialog.setTitle("该用户被封禁").setOption("知道了").show();
                        return;
                    }
                    if (statue == 200) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), ChatActivity.class);
                        // The chat username is the shown id left-padded to 11 characters by
                        // getToChatId.
                        String id=getToChatId(MyIndexActivity.id);
                        Log.e(Constant.ImLog,id);
                        intent.putExtra("targetId", id);
                        intent.putExtra("targetAppKey",Constant.JPUSH_APP_KEY);
                        intent.putExtra("conv_title", mUserInfoBean.nickname);
                        // If no conversation exists yet it is created and createConversation is
                        // posted on the default EventBus, not the common bus this screen listens
                        // on.
                        Conversation conv = JMessageClient.getSingleConversation(id, Constant.JPUSH_APP_KEY);
                        if (conv == null) {
                            conv = Conversation.createSingleConversation(id, Constant.JPUSH_APP_KEY);
                            EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation).setConversation(conv).build());
                        }
                        getContext().startActivity(intent);
                    } else if (statue == 203) {
                        // Following but not mutual opens a greeting chat with the shown user's
                        // first photo, which must exist.
                        GreetingChatActivity.launch(getActivity(), MyIndexActivity.id, 0, mUserInfoBean.nickname, mUserInfoBean.face.get(0));
                    } else {
                        ToastUtil.shortToast(this,"请先关注TA，才能进行打招呼操作");
                    }
                }
                break;
            case R.id.like_layout:
                break;
            case R.id.attention:
                if (userInfoBean != null && userInfoBean.face_status != 1) {
                    interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 1, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                    interceptDialog.show();
                } else if (userInfoBean != null && userInfoBean.info != 1) {
                    interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 2, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                    interceptDialog.show();
                } else {
                    if(statue == 500){
                        SingleOptionDialog singleOptionDialog = new SingleOptionDialog(MyIndexActivity.this, R.style.dialog);
                        singleOptionDialog.setTitle("该用户被封禁").setOption("知道了").show();
                        return;
                    }
                    // A follow request is sent only when not already following; a click while
                    // following does nothing here.
                    if (statue != 200 && statue != 203) {
                        concernUser(id);
                    }
                }
                break;
        }
    }

    /**
     * Pager adapter over a fixed fragment list; each page's title comes from the titles array at
     * the same index.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments = new ArrayList<>();

        private final String[] mTitles;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, String[] titles) {
            super(fm);
            this.mFragments = mFragments;
            this.mTitles = titles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering to a destroyed
        // screen.
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
    }

    // 不足11位的id在前面补0，作为聊天用户名
    private String getToChatId(String id) {
        // Ids of 11 or more characters are returned unchanged; e.g. "12345" is 5 long, so k is 6
        // and the result is "00000012345".
        if(id.length()>=11){
            return id;
        }else{
            int k=11-id.length();
            StringBuffer str=new StringBuffer();
            for(int i=0;i<k;i++){
                str.append("0");
            }
            return str.toString()+id;
        }
    }
}
