/*
 * Shows the home feed of user posts, here called dynamics, with a banner, up to three topic tag
 * shortcuts, a four-tab feed type selector and a location chip, and keeps the list in step with
 * network replies and bus events. Loading starts in onViewCreated: getDynamicTag fetches the tags
 * and, on success, calls getDynamic for the current page. The first successful getDynamic reply
 * shows the cached banner and then asks for a fresh one. The fields type, city, lng/lat,
 * currentPage and isRefresh are shared state: tab selection, pull-to-refresh, load-more, city
 * picking, location updates and events set them before calling getDynamic, whose callback reads
 * isRefresh to decide between replacing the list and appending to it. Most adapter actions are
 * allowed only when the user's info and face_status are both 1; otherwise showDialog says what is
 * missing.
 */
package com.hd.chinesesocial.dynamic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.PageChangeListener;
import com.allure.lbanners.transformer.TransitionEffect;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.hd.chinesesocial.BaseFragment;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.Config;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.Location.LocationBean;
import com.hd.chinesesocial.common.Location.LocationChangeObersver;
import com.hd.chinesesocial.common.Location.LocationUtil;
import com.hd.chinesesocial.common.adapter.DynamicBannerAdapter;
import com.hd.chinesesocial.common.dialog.DialogItemClickListener;
import com.hd.chinesesocial.common.dialog.DynamicDialog;
import com.hd.chinesesocial.common.dialog.InterceptDialog;
import com.hd.chinesesocial.common.dialog.ShareDialog;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.common.utils.StatusBarCompat;
import com.hd.chinesesocial.common.view.popupwindow.DynamicPopup;
import com.hd.chinesesocial.jchat.utils.ToastUtil;
import com.hd.chinesesocial.login.ChoiceCityActivity;
import com.hd.chinesesocial.login.FaceRecognitionPromptActivity;
import com.hd.chinesesocial.login.UploadPhotoActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyMyInfoActivity;
import com.hd.chinesesocial.me.myIndex.DynamicDetailActivity;
import com.hd.chinesesocial.me.myIndex.DynamicOperateListener;
import com.hd.chinesesocial.me.myIndex.MyClickableSpan;
import com.hd.chinesesocial.me.myIndex.MyDynamicAdapter;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.chinesesocial.player.PlayerActivity;
import com.hd.network_library.Constant;
import com.hd.network_library.bean.AdInfoBean;
import com.hd.network_library.bean.BannerListBean;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.DynamicListBean;
import com.hd.network_library.bean.PublishTagBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.DynamicEvent;
import com.hd.network_library.event.MainFragmentChangeEvent;
import com.hd.network_library.event.ModifyUserInfoEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.FaceCallBack;
import com.hd.network_library.http.FaceHttpStore;
import com.hd.network_library.http.FaceResult;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.EventBusUtil;
import com.hd.utils.android.LocalPreferencesHelper;
import com.hd.utils.android.ScreenUtils;
import com.hd.utils.android.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers as the LocationUtil observer in onCreateView, and on the common event bus from
 * onViewCreated to onDestroyView, so location changes and the three onEventMainThread handlers
 * reach it.
 */
public class DynamicFragment extends BaseFragment implements View.OnClickListener, LocationChangeObersver {
    /**
     * One API proxy serves every request in this fragment; the face check button builds its own
     * proxy from FaceHttpStore instead.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    private DynamicDialog dynamicDialog;
    private InterceptDialog interceptDialog;
    private DynamicBannerAdapter mBannerAdapter;
    private LinearLayoutManager linearLayoutManager;
    private MyDynamicAdapter myDynamicAdapter;
    private ArrayList<DynamicListBean.DynamicBean> dynamicList;
    /**
     * Selects what face_check_btn does in onClick: 1 fetches an AI token and then opens photo
     * upload or the face prompt, 2 opens profile editing, 3 opens the system location settings,
     * and any other value does nothing.
     */
    private int mType;
    /**
     * Feed type sent to getDynamicList, kept as the tab position plus one, so values run 1 to 4;
     * it starts at 2 to match the second tab that initTabView selects.
     */
    private int type = 2;
    /**
     * Last page merged into dynamicList. Load-more asks for currentPage + 1, and the success
     * callback advances the counter only when that page has items, so an empty or failed page is
     * asked for again on the next load-more.
     */
    private int currentPage = 1;
    //记录正确tab
    private int lastTap = 1;
    /**
     * Tells the getDynamic callback whether the reply replaces the list (true) or is appended as
     * the next page (false). The callback reads it when the reply arrives, not when the request is
     * sent, so each caller must set it before calling getDynamic.
     */
    private boolean isRefresh = false;
    /**
     * True until the first getDynamic reply succeeds. While it is true, a failed request shows the
     * full-screen network error view instead of a toast, and the first success also loads the
     * banner.
     */
    private boolean isFirst = true;
    private Gson gson = new Gson();
    /**
     * Publish tags from getDynamicTag in server order. Indices 0 to 2 back the three tag cells,
     * and the popup behind allcontainer gets the whole list.
     */
    private ArrayList<PublishTagBean> tagList;
    /**
     * One params object, a quarter of the screen wide with weight 0, is applied to all four cells
     * and is also handed to DynamicPopup.
     */
    private LinearLayout.LayoutParams tagParams;
    /**
     * Parallel arrays indexed by tag position. They are used when fewer than three tags come back,
     * so that each returned tag fills the cell at the same index.
     */
    private RelativeLayout[] containers;
    private ImageView[] tagIcons;
    private TextView[] tagTexts;
    @BindView(R.id.check_fail_text)
    TextView checkFailText;
    @BindView(R.id.face_check_btn)
    Button faceCheckBtn;
    @BindView(R.id.face_check_fail_layout)
    LinearLayout faceCheckFailLayout;
    @BindView(R.id.root)
    RelativeLayout rl_root;
    @BindView(R.id.neterrorcontainer)
    RelativeLayout rl_netErrorContainer;
    @BindView(R.id.loadingcontainer)
    RelativeLayout rl_loadingContainer;
    @BindView(R.id.titlecontainer)
    RelativeLayout rl_titleContainer;
    @BindView(R.id.allcontainer)
    RelativeLayout rl_allContainer;
    @BindView(R.id.tagcontainer1)
    RelativeLayout rl_tagContainer1;
    @BindView(R.id.tagcontainer2)
    RelativeLayout rl_tagContainer2;
    @BindView(R.id.tagcontainer3)
    RelativeLayout rl_tagContainer3;
    @BindView(R.id.allicon)
    ImageView iv_allIcon;
    @BindView(R.id.tagicon1)
    ImageView iv_tagIcon1;
    @BindView(R.id.tagicon2)
    ImageView iv_tagIcon2;
    @BindView(R.id.tagicon3)
    ImageView iv_tagIcon3;
    @BindView(R.id.alltext)
    TextView tv_allText;
    @BindView(R.id.tagtext1)
    TextView tv_tagText1;
    @BindView(R.id.tagtext2)
    TextView tv_tagText2;
    @BindView(R.id.tagtext3)
    TextView tv_tagText3;
    @BindView(R.id.prompt1)
    TextView tv_prompt1;
    @BindView(R.id.prompt2)
    TextView tv_prompt2;
    @BindView(R.id.nodyanmiccontainer)
    LinearLayout ll_noDyanmicContainer;
    @BindView(R.id.dynamiccontainer)
    LinearLayout ll_dynamicContainer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.banner)
    LMBanners lmBanners;
    @BindView(R.id.refresh)
    Button btn_refresh;
    @BindView(R.id.dynamiclist)
    RecyclerView rv_dynamic;
    @BindView(R.id.tablayout)
    CommonTabLayout ctl_menu;
    @BindView(R.id.location)
    LinearLayout ll_location;
    @BindView(R.id.locationname)
    TextView tv_locationName;

    /**
     * Request code for ChoiceCityActivity, matched again in onActivityResult.
     */
    private final int REQUEST_CODE_CITY = 47452;

    /**
     * Sent with every getDynamicList call and shown in tv_locationName. It is replaced by the
     * application's last location and by the city picked in ChoiceCityActivity.
     */
    private String city = "未知";
    /**
     * Sent as "lng,lat". The values stay 0 until the application has a location, which sends
     * "0.0,0.0".
     */
    private double lng = 0;
    private double lat = 0;

    public static DynamicFragment newInstance() {
        DynamicFragment fragment = new DynamicFragment();
        return fragment;
    }

    /**
     * Snapshot of the stored user, read in onCreateView and read again on ModifyUserInfoEvent. Its
     * info and face_status fields gate the adapter actions and the reload in setLocation.
     */
    private UserInfoBean userInfoBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, null);
        // Binding must come before any @BindView field is used below.
        ButterKnife.bind(this, view);
        // setLocation touches tv_locationName and smartRefreshLayout, which are bound by the line
        // above.
        LocationUtil.getInstance().setObersver(this);
        mBannerAdapter = new DynamicBannerAdapter();
        userInfoBean = new UserInfoUtil(getContext()).getUserInfo();
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) rl_titleContainer.getLayoutParams();
        // Moves the title bar down by the status bar height so that it starts below the status
        // bar.
        titleParams.setMargins(0, StatusBarCompat.getStatusBarHeight(getContext()), 0, 0);
        rl_titleContainer.setLayoutParams(titleParams);
        tagParams = (LinearLayout.LayoutParams) rl_tagContainer1.getLayoutParams();
        // A quarter of the screen width with weight 0 puts the three tag cells and the all cell in
        // one row. For example, on a 1080 px wide screen each cell is 270 px.
        tagParams.width = ScreenUtils.getScreenWidth(getContext()) / 4;
        tagParams.weight = 0;
        rl_tagContainer1.setLayoutParams(tagParams);
        rl_tagContainer2.setLayoutParams(tagParams);
        rl_tagContainer3.setLayoutParams(tagParams);
        rl_allContainer.setLayoutParams(tagParams);

        // The tag cells, the all cell, the location chip, the retry button and the face check
        // button all go to onClick, which dispatches on view id.
        rl_tagContainer1.setOnClickListener(DynamicFragment.this);
        rl_tagContainer2.setOnClickListener(DynamicFragment.this);
        rl_tagContainer2.setOnClickListener(DynamicFragment.this);
        ll_location.setOnClickListener(DynamicFragment.this);
        rl_tagContainer1.setOnClickListener(DynamicFragment.this);
        rl_tagContainer2.setOnClickListener(DynamicFragment.this);
        rl_tagContainer3.setOnClickListener(DynamicFragment.this);
        rl_allContainer.setOnClickListener(DynamicFragment.this);
        btn_refresh.setOnClickListener(DynamicFragment.this);
        faceCheckBtn.setOnClickListener(DynamicFragment.this);


        // Index i in these arrays is the cell for tagList.get(i).
        containers = new RelativeLayout[]{rl_tagContainer1, rl_tagContainer2, rl_tagContainer3};
        tagIcons = new ImageView[]{iv_tagIcon1, iv_tagIcon2, iv_tagIcon3};
        tagTexts = new TextView[]{tv_tagText1, tv_tagText2, tv_tagText3};
        dynamicList = new ArrayList<>();
        // The adapter gets the current user's id as a string, or null when no user is stored.
        if (UserInfoUtil.getInstance(getContext()).getUserInfo() != null) {
            myDynamicAdapter = new MyDynamicAdapter(false, String.valueOf(UserInfoUtil.getInstance(getContext()).getUserInfo().id));
        } else {
            myDynamicAdapter = new MyDynamicAdapter(false, null);
        }
        // Every action except playVideo first needs userInfoBean with info == 1 and face_status ==
        // 1; otherwise showDialog opens the matching prompt.
        myDynamicAdapter.setOperateListener(new DynamicOperateListener() {
            @Override
            public void likeOrUnLike(DynamicListBean.DynamicBean bean, int item) {
                if (userInfoBean != null && userInfoBean.info == 1 && userInfoBean.face_status == 1) {
                    likeOrUnlikeDynamic(bean, item);
                } else {
                    showDialog();
                }
            }

            @Override
            public void playVideo(DynamicListBean.DynamicBean bean) {
                // videoBean is set by getDynamic only for media_type 2 with a non-empty video
                // field. Its url path is joined to the server base address.
                PlayerActivity.launch(getActivity(), "http://app.example" + bean.videoBean.url);
            }

            @Override
            public void share(String dynamicId) {
                if (userInfoBean != null && userInfoBean.info == 1 && userInfoBean.face_status == 1) {
                    ShareDialog shareDialog = new ShareDialog(getContext(), R.style.dialog);
                    // The share link carries the dynamic id, and the same id is appended to the
                    // "dynamic" tag set on the dialog.
                    shareDialog.setShareUrl("http://app.example/share?id=" + dynamicId);
                    shareDialog.setTitle("我分享了一条动态，大家快来围观");
                    shareDialog.setDescription("华人app");
                    shareDialog.setTag("dynamic" + dynamicId);
                    shareDialog.show();
                } else {
                    showDialog();
                }

            }

            @Override
            public void clickMore(String userId, String nickName, String headIcon, int item) {
                if (userInfoBean != null && userInfoBean.info == 1 && userInfoBean.face_status == 1) {
                    // The server is asked about the relation with that user before the more menu
                    // is built in the callback.
                    getUserStatue(userId, nickName, headIcon, item);
                } else {
                    showDialog();
                }
            }

            @Override
            public void itemOnClick(String id) {
                if (userInfoBean != null && userInfoBean.info == 1 && userInfoBean.face_status == 1) {
                    DynamicDetailActivity.launch(getActivity(), id);
                } else {
                    showDialog();
                }
            }

            @Override
            public void otherIndex(boolean isOnline, String userId) {
                if (userInfoBean != null && userInfoBean.info == 1 && userInfoBean.face_status == 1) {
                    MyIndexActivity.launch(getActivity(), isOnline, userId);
                } else {
                    showDialog();
                }
            }
        });
        linearLayoutManager = new LinearLayoutManager(getContext());

        // The adapter holds this same list instance. getDynamic and the event handlers change it
        // in place and then notify the adapter, so the field must not be replaced by a new list.
        myDynamicAdapter.setList(dynamicList);
        rv_dynamic.setAdapter(myDynamicAdapter);
        rv_dynamic.setLayoutManager(linearLayoutManager);
        // The tab bar is set up here, before onViewCreated starts the first load.
        initTabView();
        return view;
    }

    /**
     * Picks the prompt by what is missing. face_status other than 1 opens dialog mode 1; otherwise
     * info other than 1 opens mode 2. Face status is checked first, so a user missing both sees
     * mode 1. A null user, or a user with both fields at 1, gets no dialog.
     */
    public void showDialog() {
        if (userInfoBean != null && userInfoBean.face_status != 1) {
            interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 1, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
            interceptDialog.show();
        } else if (userInfoBean != null && userInfoBean.info != 1) {

            interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 2, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
            interceptDialog.show();
        }
    }

    /**
     * Makes each #topic# in text clickable when it matches a name in topic_tag. A null topic_tag
     * returns the plain text with no spans. The pattern accepts CJK ideographs and word characters
     * between two # signs. For example, "hi#food#" with a tag named food matches from 2 to 8, and
     * that range gets a MyClickableSpan for the tag.
     */
    private SpannableString getTopic(String text, ArrayList<DynamicListBean.DynamicBean.TopicTagBean> topic_tag) {
        SpannableString spannableString = new SpannableString(text);
        if (topic_tag != null) {
            Pattern pattern = Pattern.compile("#[\u4e00-\u9fa5\\w]+#");
            Matcher matcher = pattern.matcher(spannableString);
            // find followed by reset puts the matcher back at the start, so the loop below still
            // sees the first match.
            if (matcher.find()) {
                matcher.reset();
            }
            while (matcher.find()) {
                String topic = matcher.group(0);
                if (!TextUtils.isEmpty(topic)) {
                    int start = matcher.start(0);
                    // start plus the matched length is the same as matcher.end(0).
                    int end = topic.length() + start;
                    // Each tag with an equal name adds its own span, so duplicate tag names put
                    // several spans on one range.
                    for (int j = 0; j < topic_tag.size(); j++) {
                        if (topic.replace("#", "").equals(topic_tag.get(j).topic_tag_name)) {
                            MyClickableSpan myClickableSpan = new MyClickableSpan(topic_tag.get(j));
                            spannableString.setSpan(myClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                }
            }
        }
        return spannableString;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Seeds city and coordinates from the application's last location if there is one;
        // otherwise city keeps its default and the coordinates stay 0.
        if (ChineseSocialApplication.aMapLocation != null) {
            city = ChineseSocialApplication.aMapLocation.city;
            lng = ChineseSocialApplication.aMapLocation.longitude;
            lat = ChineseSocialApplication.aMapLocation.latitude;
            tv_locationName.setText(city);
        }
        // Unregistered in onDestroyView, so registration follows the view's lifetime.
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        tagList = new ArrayList<>();
        // The first load replaces the list. getDynamicTag starts the feed request only after the
        // tag request succeeds.
        isRefresh = true;
        getDynamicTag();

        initRefreshLayout();
    }

    /**
     * Pull-to-refresh always asks for page 1 as a replacement. Load-more asks for currentPage + 1
     * to be appended.
     */
    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                getDynamic("1");
                // Load-more is turned back on here because a short page may have turned it off.
                smartRefreshLayout.setEnableLoadMore(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                getDynamic(String.valueOf(currentPage + 1));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.getInstance().getCommonEventBus().unregister(DynamicFragment.this);
    }

    /**
     * Requests banners with the argument "2", shows them, and caches the whole response as JSON
     * under BANNER. The first getDynamic success reads that cache before calling this method.
     * Failures are ignored, so a banner drawn from the cache stays on screen.
     */
    public void getBannerData() {
        httpApi.getBanner("2").enqueue(new CallBack<BannerListBean>() {
            @Override
            public void success(BannerListBean response, String msg, int code) {
                initBannerData(response.data);
                ChineseSocialApplication.localPreferencesHelper.saveOrUpdate(LocalPreferencesHelper.BANNER, gson.toJson(response));
            }

            @Override
            public void fail(int code, String errorMsg) {
            }
        });
    }

    /**
     * Styles the tab bar and adds four tabs: latest, recommended, nearby and following. Tab
     * position plus one becomes the feed type. Selecting a tab resets to page 1, shows a progress
     * dialog, re-enables load-more and requests a replacement page.
     */
    private void initTabView() {

        ctl_menu.setIndicatorColor(Color.rgb(255, 213, 33));
        ctl_menu.setIndicatorHeight(1);
        ctl_menu.setIndicatorWidth(20);
        ctl_menu.setTextSelectColor(Color.rgb(255, 213, 33));
        ctl_menu.setTextUnselectColor(Color.rgb(204, 204, 204));
        ctl_menu.setTextsize(15);
        ctl_menu.setTabPadding(17);
        ArrayList<CustomTabEntity> titles = new ArrayList<>();
        titles.add(new TabEntity("最新", 0, 0));
        titles.add(new TabEntity("推荐", 0, 0));
        titles.add(new TabEntity("附近", 0, 0));
        titles.add(new TabEntity("关注", 0, 0));
        ctl_menu.setTabData(titles);
        ctl_menu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                type = position + 1;
                currentPage = 1;
                isRefresh = true;
                showProgressDialog("加载中...");
                // The listener can fire while the view is gone, hence the null check.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
                getDynamic(String.valueOf(currentPage));
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting a tab only records it as the fallback for a failed request.
                lastTap = position;
            }
        });
        // Selects the second tab, which matches the initial type of 2.
        ctl_menu.setCurrentTab(1);
    }

    /**
     * Loads the publish tags, fills up to three tag cells, then loads the current feed page. The
     * feed is loaded only when the tag request succeeds; a failure shows the network error view
     * and a toast instead. With three or more tags, only the first three get cells; with one or
     * two, only those cells are made visible.
     */
    private void getDynamicTag() {
        httpApi.getPublishTag().enqueue(new CallBack<ArrayList<PublishTagBean>>() {
            @Override
            public void success(ArrayList<PublishTagBean> response, String msg, int code) {
                // The list is cleared even on an empty reply, so a retry does not keep earlier
                // tags.
                tagList.clear();
                if (response != null && response.size() > 0) {
                    tagList.addAll(response);
                    if (response.size() >= 3) {
                        rl_tagContainer1.setVisibility(View.VISIBLE);
                        rl_tagContainer2.setVisibility(View.VISIBLE);
                        rl_tagContainer3.setVisibility(View.VISIBLE);
                        ImageUtils.getInstance().loadImage("http://app.example" + response.get(0).icon, null, null, iv_tagIcon1);
                        tv_tagText1.setText(response.get(0).name);
                        ImageUtils.getInstance().loadImage("http://app.example" + response.get(1).icon, null, null, iv_tagIcon2);
                        tv_tagText2.setText(response.get(1).name);
                        ImageUtils.getInstance().loadImage("http://app.example" + response.get(2).icon, null, null, iv_tagIcon3);
                        tv_tagText3.setText(response.get(2).name);
                    } else {
                        for (int i = 0; i < response.size(); i++) {
                            containers[i].setVisibility(View.VISIBLE);
                            ImageUtils.getInstance().loadImage("http://app.example" + response.get(i).icon, null, null, tagIcons[i]);
                            tagTexts[i].setText(response.get(i).name);
                        }
                    }
                }
                // Requests the page in currentPage using whatever isRefresh the caller set. The
                // retry button and setLocation also reach the feed through this call.
                getDynamic(String.valueOf(currentPage));
            }

            @Override
            public void fail(int code, String errorMsg) {
                rl_loadingContainer.setVisibility(View.GONE);
                rl_netErrorContainer.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * Fetches one feed page for the current type, city and coordinates, and merges it into
     * dynamicList according to isRefresh. The coordinates are refreshed from the application
     * location before each request, but city is not. On success, each item gets spanContent and,
     * for videos, a parsed videoBean before the adapter is notified.
     */
    private void getDynamic(String page) {
        if (ChineseSocialApplication.aMapLocation != null) {
            lng = ChineseSocialApplication.aMapLocation.longitude;
            lat = ChineseSocialApplication.aMapLocation.latitude;
        }
        // Location is sent as one "lng,lat" string, for example "121.47,31.23".
        httpApi.getDynamicList(null, null, null, null, null, null, null, String.valueOf(type), city, lng + "," + lat, true, page).enqueue(new CallBack<DynamicListBean>() {
            @Override
            public void success(DynamicListBean response, String msg, int code) {
                dismissProgressDialog(true);
                if (response.data != null && response.data.size() > 0) {
                    ll_noDyanmicContainer.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    // A short page means there are no more pages. For example, per_page 10 with 7
                    // items turns load-more off. Pull-to-refresh, tab selection, city selection, a
                    // location update and the switch event turn it back on.
                    if (response.per_page > response.data.size()) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // Refresh resets the page to 1, shows the city that was used, records this tab
                    // as the fallback, clears the list and scrolls to the top before the new items
                    // are appended below.
                    if (isRefresh) {
                        currentPage = 1;
                        tv_locationName.setText(city);
                        lastTap = ctl_menu.getCurrentTab();
                        dynamicList.clear();
                        smartRefreshLayout.finishRefresh();
                        rv_dynamic.scrollToPosition(0);


                    } else {
                        // Load-more advances the page only now, once the next page is known to
                        // have items.
                        currentPage++;
                        smartRefreshLayout.finishLoadMore();
                    }
                    for (int i = 0; i < response.data.size(); i++) {
                        // Topic names are appended to the content as #name# so that getTopic can
                        // find and link them. For example, content "hi" with tags food and trip
                        // becomes "hi#food##trip#", and both topics match.
                        StringBuffer topic = new StringBuffer();
                        if (response.data.get(i).topic_tag != null && response.data.get(i).topic_tag.size() > 0) {
                            for (int j = 0; j < response.data.get(i).topic_tag.size(); j++) {
                                topic.append("#" + response.data.get(i).topic_tag.get(j).topic_tag_name + "#");
                            }
                        }

                        if (topic.length() > 0) {
                            response.data.get(i).spanContent = getTopic(response.data.get(i).content + topic.toString(), response.data.get(i).topic_tag);
                        } else {
                            response.data.get(i).spanContent = getTopic(response.data.get(i).content, null);
                        }
                        // Only media_type 2 items with a non-empty video string get a parsed
                        // videoBean; the others keep whatever videoBean they already have.
                        if (response.data.get(i).media_type == 2 && !TextUtils.isEmpty(response.data.get(i).video)) {
                            DynamicListBean.DynamicBean.VideoBean videoBean = gson.fromJson(response.data.get(i).video, DynamicListBean.DynamicBean.VideoBean.class);
                            response.data.get(i).videoBean = videoBean;
                        }
                    }
                    // Appended after the clear above on a refresh, or after the existing items on
                    // load-more.
                    dynamicList.addAll(response.data);
                    myDynamicAdapter.notifyDataSetChanged();
                    smartRefreshLayout.finishLoadMore();
                } else {
                    // An empty page shows the "no dynamics" placeholder only when nothing is
                    // loaded yet. An empty load-more page keeps the items already shown; an
                    // empty first page (a tab, a refresh) leaves its list empty.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    if (isRefresh) {
                        dynamicList.clear();
                        myDynamicAdapter.notifyDataSetChanged();
                    }
                    if (dynamicList.size() == 0) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        ll_noDyanmicContainer.setVisibility(View.VISIBLE);
                    }
                }
                // Every successful reply hides the loading and network error views.
                rl_loadingContainer.setVisibility(View.GONE);
                rl_netErrorContainer.setVisibility(View.GONE);
                // The banner is set up once, after the first successful reply. Cached JSON with
                // entries is shown at once, and getBannerData then fetches a fresh copy.
                if (isFirst) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    isFirst = false;
                    String cacheBanner = ChineseSocialApplication.localPreferencesHelper.getString(LocalPreferencesHelper.BANNER);
                    // Gson returns null for a null string, so a missing cache falls through the
                    // check below.
                    BannerListBean bannerListBean = gson.fromJson(cacheBanner, BannerListBean.class);
                    if (bannerListBean != null && bannerListBean.data != null && bannerListBean.data.size() > 0) {
                        initBannerData(bannerListBean.data);
                    }
                    getBannerData();

                }
            }

            // Before any success, a failure replaces the feed with the network error view. Later
            // failures show a toast and roll the tab bar and type back to lastTap. For example, on
            // tab 1 (type 2), a failed switch to tab 3 selects tab 1 again and sets type back to
            // 2.
            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                rl_loadingContainer.setVisibility(View.GONE);
                if (isFirst) {
                    rl_netErrorContainer.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                } else {
                    ToastUtils.show(getContext(), errorMsg);
                    ctl_menu.setCurrentTab(lastTap);
                    type = lastTap + 1;
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();

                }
            }
        });
    }

    /**
     * Shows the banner with the given ads, changing page every 5000 ms with a 500 ms alpha
     * transition. Null or empty data hides the banner.
     */
    private void initBannerData(ArrayList<AdInfoBean> data) {
        if (data != null && data.size() > 0) {
            lmBanners.setVisibility(View.VISIBLE);
            lmBanners.setAdapter(mBannerAdapter, data);
            lmBanners.setPageChangeListener(new PageChangeListener() {
                @Override
                public void pageChange(int position) {


                }
            });
            if (data != null && data.size() == 0) {
                lmBanners.hideIndicatorLayout();
            }
            lmBanners.setDurtion(5000);
            lmBanners.setScrollDurtion(500);
            lmBanners.setHoriZontalTransitionEffect(TransitionEffect.Alpha);
        } else {
            lmBanners.setVisibility(View.GONE);

        }


    }

    /**
     * Toggles the like on the server, then flips bean.praise between 1 and 0, moves like_count by
     * one in the same direction, and redraws only that position. For example, praise 0 with
     * like_count 5 becomes praise 1 with 6. A failed call leaves the item unchanged.
     */
    private void likeOrUnlikeDynamic(DynamicListBean.DynamicBean bean, int position) {
        showProgressDialog("请稍后...");
        httpApi.likeOrUnlikeDynamic(bean.id).enqueue(new CallBack<BaseBean>() {

            @Override
            public void success(BaseBean response, String msg, int code) {
                // A reply that arrives after the activity is gone or finishing returns before
                // touching dialogs or views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dismissProgressDialog(true);
                // The flip assumes bean.praise matched the server state before the call.
                if (bean.praise == 1) {
                    bean.praise = 0;
                    bean.like_count -= 1;
                } else {
                    bean.praise = 1;
                    bean.like_count += 1;
                }
                myDynamicAdapter.notifyItemChanged(position);
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dismissProgressDialog();

                ToastUtils.show(getContext(), errorMsg);
            }

        });
    }

    /**
     * Reads the tapped item's id first, so item must be a valid index into dynamicList. The reply
     * code picks the state of the menu's first button: 200 gives 1, 201 and 202 give 2, 203 gives
     * 3, and 500 gives 4. Any other code leaves it unset.
     */
    private void getUserStatue(String id, String name, String icon, int item) {
        String dynamicId = dynamicList.get(item).id;
        showProgressDialog("请稍后...");
        httpApi.getUserStatue(id).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                dynamicDialog = new DynamicDialog(getContext(), R.style.dialog);
                dynamicDialog.setToUserId(id);
                dynamicDialog.setToUserNickname(name);
                dynamicDialog.setToUserHeadIcon(icon);
                // isMine compares the target id with the stored user's id, so this needs a stored
                // user.
                dynamicDialog.setIsMine(id.equals(String.valueOf(UserInfoUtil.getInstance(getContext()).getUserInfo().id)));
                dynamicDialog.setListener(new DialogItemClickListener() {
                    @Override
                    public void click(int position, Dialog dialog) {
                        // Position 1 sends a concern request for the target user, and 4 closes the
                        // menu and deletes this dynamic. Positions 2 and 3 do nothing here.
                        switch (position) {
                            case 1:
                                if (dialog instanceof DynamicDialog) {
                                    ((DynamicDialog) dialog).getStatue();
                                    // The target id is read back from the dialog; it is the same
                                    // id the dialog was given above.
                                    String id = ((DynamicDialog) dialog).getToUserId();
                                    concernUser(id);
                                }
                                break;
                            case 2:
                                break;
                            case 3:
                                break;
                            case 4:
                                dialog.dismiss();
                                // dynamicId was read from the tapped position when the menu was opened.
                                deleteMyDynamic(dynamicId);
                                break;

                        }

                    }
                });
                switch (code) {
                    case 200:
                        dynamicDialog.setFirstBtnStatue(1);
                        break;
                    case 202:
                    case 201:
                        dynamicDialog.setFirstBtnStatue(2);

                        break;
                    case 203:
                        dynamicDialog.setFirstBtnStatue(3);
                        break;
                    case 500:
                        dynamicDialog.setFirstBtnStatue(4);
                        break;
                }
                dynamicDialog.show();
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dismissProgressDialog();

                ToastUtils.show(getContext(), errorMsg);
            }

        });
    }

    /**
     * On success, removes the first item with this id and notifies that index. If no item matches,
     * the list stays as it is and the success toast still shows.
     */
    private void deleteMyDynamic(String id) {
        showProgressDialog("请稍后...");
        httpApi.deleteMyDynamic(id).enqueue(new CallBack<BaseBean>() {

            @Override
            public void success(BaseBean response, String msg, int code) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                for (int i = 0; i < dynamicList.size(); i++) {
                    if (dynamicList.get(i).id.equals(id)) {
                        dynamicList.remove(i);
                        myDynamicAdapter.notifyItemRemoved(i);
                        break;
                    }
                }
                dismissProgressDialog();
                ToastUtil.shortToast(getContext(), "删除成功");
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                ToastUtils.show(getContext(), errorMsg);
            }

        });
    }

    /**
     * Applies a change made on another screen to the matching item. A delete removes it, a share
     * adds one to share_count, and any other event puts event.bean at the same index. Each branch
     * stops at the first id match and changes nothing if there is none. The last branch needs a
     * non-null event.bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (event != null) {
            if (event.isDelete) {
                for (int i = 0; i < dynamicList.size(); i++) {
                    if (dynamicList.get(i).id.equals(event.dynamicId)) {
                        dynamicList.remove(i);
                        myDynamicAdapter.notifyItemRemoved(i);
                        break;
                    }
                }
            } else if (event.isShare) {
                for (int i = 0; i < dynamicList.size(); i++) {
                    if (dynamicList.get(i).id.equals(event.dynamicId)) {
                        dynamicList.get(i).share_count += 1;
                        myDynamicAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < dynamicList.size(); i++) {
                    if (dynamicList.get(i).id.equals(event.bean.id)) {
                        dynamicList.remove(i);
                        dynamicList.add(i, event.bean);
                        myDynamicAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyUserInfoEvent event) {
        // Reloads the stored user so the gating checks see the updated info and face_status.
        userInfoBean = UserInfoUtil.getInstance(getActivity()).getUserInfo();
    }

    /**
     * 切换到“最新”并重新加载第一页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainFragmentChangeEvent event) {
        // Sets the same fields a tab selection sets, without the progress dialog, and re-enables
        // load-more before loading page 1.
        ctl_menu.setCurrentTab(0);
        type = 1;
        currentPage = 1;
        isRefresh = true;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        getDynamic(String.valueOf(currentPage));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tagcontainer1:
                DynamicListActivity.launch(getActivity(), null, null, tagList.get(0).id, tagList.get(0).name);
                break;
            case R.id.tagcontainer2:
                DynamicListActivity.launch(getActivity(), null, null, tagList.get(1).id, tagList.get(1).name);
                break;
            case R.id.tagcontainer3:
                DynamicListActivity.launch(getActivity(), null, null, tagList.get(2).id, tagList.get(2).name);
                break;
            case R.id.allcontainer:
                // The popup lists every tag and takes the shared cell params; picking one opens
                // that tag's list.
                DynamicPopup dynamicPopup = new DynamicPopup(getContext(), tagList, tagParams, new DynamicPopup.OnItemClick() {
                    @Override
                    public void itemClick(PublishTagBean bean) {
                        DynamicListActivity.launch(getActivity(), null, null, bean.id, bean.name);

                    }
                });
                dynamicPopup.showAtLocation(rl_root, Gravity.TOP, 0, 0);
                break;
            case R.id.refresh:
                // Retry reloads from the tags down, showing the loading view until getDynamic or a
                // failed tag request hides it.
                getDynamicTag();
                rl_loadingContainer.setVisibility(View.VISIBLE);
                rl_netErrorContainer.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.GONE);
                break;
            case R.id.location:
                // The picked city comes back through onActivityResult with REQUEST_CODE_CITY.
                ChoiceCityActivity.launch(getActivity(), this, REQUEST_CODE_CITY);
                break;
            case R.id.face_check_btn:
                if (mType == 1) {
                    HttpApi faceHttpApi = FaceHttpStore.apiManger.createApi(HttpApi.class);
                    // Gets a client-credentials token with the Config keys and stores it in
                    // Constant.OAUTH_TOKEN. Photo upload opens when the user already has a
                    // face_code; otherwise the face recognition prompt opens.
                    faceHttpApi.getAiToken("client_credentials", Config.apiKey, Config.secretKey).enqueue(new FaceCallBack() {
                        @Override
                        public void success(FaceResult result, String msg, int code) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            Constant.OAUTH_TOKEN = result.access_token;
                            if (!TextUtils.isEmpty(userInfoBean.face_code)) {
                                UploadPhotoActivity.launch(getActivity(), userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken(), true);
                            } else {
                                FaceRecognitionPromptActivity.launch(getActivity(), AccessTokenUtil.getInitialize().getToken(), userInfoBean.id + "");

                            }

                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            ToastUtils.showView(getContext(), "获取令牌失败，请稍候重试" + errorMsg);
                            Log.e("======", errorMsg);
                        }
                    });
                } else if (mType == 2) {
                    ModifyMyInfoActivity.launch(getActivity());
                } else if (mType == 3) {

                    // NEW_TASK is added because the intent is started from a context rather than
                    // with startActivityForResult.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }


        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves city unchanged.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_CITY:
                    // An absent city_name extra would set city to null.
                    String cityName = data.getStringExtra("city_name");
                    city = cityName;
                    isRefresh = true;
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                    // A new city always reloads from page 1 as a replacement, with load-more
                    // re-enabled.
                    getDynamic("1");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On success, shows the server message and closes the open more menu; on failure, only the
     * toast shows and the menu stays open.
     */
    private void concernUser(String id) {
        httpApi.concernUser(id).enqueue(new CallBack<BaseBean>() {

            @Override
            public void success(BaseBean response, String msg, int code) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastUtils.show(getContext(), msg);
                if (dynamicDialog != null) {
                    dynamicDialog.dismiss();
                    dynamicDialog = null;
                }

            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastUtils.show(getContext(), errorMsg);

            }

        });
    }

    /**
     * Ignores the passed LocationBean and takes city from the application's location. Only a user
     * with face_status and info both at 1 reloads the tags and page 1; other users see just the
     * new city label.
     */
    @Override
    public void setLocation(LocationBean bdLocation) {

        if (ChineseSocialApplication.aMapLocation != null) {
            city = ChineseSocialApplication.aMapLocation.city;
            tv_locationName.setText(city);
        }
        // getDynamicTag calls getDynamic on success, so these fields must be set first for the
        // reply to replace the list.
        if (userInfoBean != null && userInfoBean.face_status == 1 && userInfoBean.info == 1) {
            isRefresh = true;
            currentPage = 1;
            smartRefreshLayout.setEnableLoadMore(true);
            getDynamicTag();
        }

    }
}
