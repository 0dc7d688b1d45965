/*
 * Shows a paged, pull-to-refresh list of dynamic posts, either for one topic or, when the topic
 * extras are missing, for a topic category with three tabs. Every page comes from getData, which
 * fills the shared list that the adapter draws. The isRefresh flag and currentPage decide whether
 * a response replaces the rows or is added after them. Likes, shares, edits and deletions arrive
 * on the common event bus and change matching rows in place. The "more" menu first asks the server
 * for the other user's status, then opens a dialog whose follow and delete actions call
 * concernUser and deleteMyDynamic.
 */
package com.hd.chinesesocial.dynamic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.DialogItemClickListener;
import com.hd.chinesesocial.common.dialog.DynamicDialog;
import com.hd.chinesesocial.common.dialog.ShareDialog;
import com.hd.chinesesocial.jchat.utils.ToastUtil;
import com.hd.chinesesocial.login.ChoiceCityActivity;
import com.hd.chinesesocial.me.myIndex.DynamicDetailActivity;
import com.hd.chinesesocial.me.myIndex.DynamicOperateListener;
import com.hd.chinesesocial.me.myIndex.MyClickableSpan;
import com.hd.chinesesocial.me.myIndex.MyDynamicAdapter;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.chinesesocial.player.PlayerActivity;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.DynamicListBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.DynamicEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.EventBusUtil;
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

public class DynamicListActivity extends BaseActivity {

    /**
     * Filled from the launch extras in onCreate; a non-empty topicId and topicName together select
     * topic mode, otherwise topicCateName becomes the title.
     */
    private String topicName;
    private String topicId;
    private String topicCateName;
    private String topicCateId;

    @BindView(R.id.back_btn)
    ImageView iv_back;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tablayout)
    CommonTabLayout ctl_menu;
    @BindView(R.id.location)
    LinearLayout ll_location;
    @BindView(R.id.locationname)
    TextView tv_locationName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dynamiclist)
    RecyclerView rv_dynamicList;
    @BindView(R.id.nodyanmiccontainer)
    LinearLayout ll_noDyanmicContainer;
    @BindView(R.id.prompt1)
    TextView tv_prompt1;
    @BindView(R.id.prompt2)
    TextView tv_prompt2;

    private LinearLayoutManager linearLayoutManager;
    private MyDynamicAdapter myDynamicAdapter;
    // 高德定位的城市
    private String cityName;
    /**
     * Built once in onCreate as "longitude,latitude" from the app's location fix; choosing a city
     * later replaces only cityName, so this value is sent unchanged with every request.
     */
    private String lnglat;
    /**
     * Stays null in topic mode; in category mode it is "1", "3" or "4" for tabs 0, 1 and 2, and
     * getData sends it as the list type.
     */
    private String type;
    /**
     * Number of the last page that loaded with rows; load-more asks for currentPage + 1, and the
     * counter only moves when that page returns data.
     */
    private int currentPage = 1;
    private DynamicDialog dynamicDialog;
    private HttpApi httpApi;
    /**
     * Tab whose rows are on screen; getData sets it after a successful refresh, and fail uses it
     * to undo a tab switch that loaded nothing.
     */
    private int lastTap = 0;
    /**
     * Handed to the adapter through setList; rows are added, removed and replaced here, and the
     * adapter is then notified at the same index.
     */
    private ArrayList<DynamicListBean.DynamicBean> list = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Read when a response arrives: true clears the list and restarts at page 1, false adds the
     * rows after the current ones.
     */
    private boolean isRefresh = true;
    /**
     * Request code for ChoiceCityActivity, matched in onActivityResult together with RESULT_OK.
     */
    private final int REQUEST_CODE_CITY = 1520;

    /**
     * Puts the four topic values into extras read by onCreate; pass null or empty
     * topicId/topicName to open category mode with tabs.
     */
    public static void launch(Activity activity, String topicName, String topicId, String topicCateId, String topicCateName) {
        Intent intent = new Intent(activity, DynamicListActivity.class);
        intent.putExtra("topicName", topicName);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicCateId", topicCateId);
        intent.putExtra("topicCateName", topicCateName);
        activity.startActivity(intent);
    }

    /**
     * Same extras as the Activity overload, started from any Context.
     */
    public static void launch(Context context, String topicName, String topicId, String topicCateId, String topicCateName) {
        Intent intent = new Intent(context, DynamicListActivity.class);
        intent.putExtra("topicName", topicName);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicCateId", topicCateId);
        intent.putExtra("topicCateName", topicCateName);
        context.startActivity(intent);
    }

    /**
     * Views must be bound and httpApi created before getData runs, and the bus registration here
     * is paired with unregister in onDestroy. Expects ChineseSocialApplication.aMapLocation to be
     * set before this screen opens, because city and coordinates are read from it directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamiclist);
        ButterKnife.bind(this);
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        cityName = ChineseSocialApplication.aMapLocation.city;
        lnglat = ChineseSocialApplication.aMapLocation.longitude + "," + ChineseSocialApplication.aMapLocation.latitude;
        tv_locationName.setText(cityName);

        initRefreshLayout();
        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter gets false and the current user's id as a string; the same id is compared
        // again in getUserStatue to decide whether the menu is for the user's own post.
        myDynamicAdapter = new MyDynamicAdapter(false, String.valueOf(UserInfoUtil.getInstance(this).getUserInfo().id));
        myDynamicAdapter.setList(list);
        rv_dynamicList.setAdapter(myDynamicAdapter);
        rv_dynamicList.setLayoutManager(linearLayoutManager);
        myDynamicAdapter.setOperateListener(new DynamicOperateListener() {
            @Override
            public void likeOrUnLike(DynamicListBean.DynamicBean bean, int postion) {
                likeOrUnlikeDynamic(bean, postion);
            }

            @Override
            public void playVideo(DynamicListBean.DynamicBean bean) {
                // videoBean is only filled in getData for posts with media_type 2 and a non-empty
                // video JSON string, so this relative url is joined to the media host.
                PlayerActivity.launch(getActivity(), "http://media.example" + bean.videoBean.url);
            }

            @Override
            public void share(final String dynamicId) {
                // Each share builds a new dialog; the tag joins "dynamic" and the post id.
                ShareDialog shareDialog = new ShareDialog(getContext(), R.style.dialog);
                shareDialog.setShareUrl("http://media.example/share?id=" + dynamicId);
                shareDialog.setTitle("我分享了一条动态，大家快来围观");
                shareDialog.setDescription("华人app");
                shareDialog.setTag("dynamic" + dynamicId);
                shareDialog.show();
            }

            // The adapter passes the row position, which getUserStatue uses to look up the post id
            // in list.
            @Override
            public void clickMore(String toUserId, String nickName, String headicon, int position) {
                getUserStatue(toUserId, nickName, headicon, position);
            }

            @Override
            public void itemOnClick(String id) {
                DynamicDetailActivity.launch(getActivity(), id);
            }

            @Override
            public void otherIndex(boolean isOnline, String userId) {
                MyIndexActivity.launch(getActivity(), isOnline, userId);
            }
        });
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        topicCateId = getIntent().getStringExtra("topicCateId");
        topicCateName = getIntent().getStringExtra("topicCateName");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DynamicListActivity.this.finish();
            }
        });

        ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChoiceCityActivity.launch(DynamicListActivity.this, REQUEST_CODE_CITY);
            }
        });

        // Topic mode hides the tab bar and leaves type null; category mode sets type to the
        // "latest" code before the first fetch and then builds the tabs.
        if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(topicName)) {
            tv_title.setText(topicName);
            getData(String.valueOf(currentPage));
            ctl_menu.setVisibility(View.GONE);
        } else {
            tv_title.setText(topicCateName);
            type = "1";
            getData(String.valueOf(currentPage));
            initTabView();
        }
    }

    /**
     * Sets up the tab bar for category mode. Selecting a tab sets type, forces a page-1 refresh,
     * and enables load-more again, because a short earlier page may have disabled it.
     */
    private void initTabView() {
        ctl_menu.setIndicatorColor(Color.rgb(255, 213, 33));
        ctl_menu.setIndicatorHeight(1);
        ctl_menu.setIndicatorWidth(20);
        ctl_menu.setTextSelectColor(Color.rgb(255, 213, 33));
        ctl_menu.setTextUnselectColor(Color.rgb(204, 204, 204));
        ctl_menu.setTextsize(15);
        ctl_menu.setTabPadding(17);
        ArrayList<CustomTabEntity> tabData = new ArrayList<>();
        tabData.add(new TabEntity("最新", 0, 0));
        tabData.add(new TabEntity("附近", 0, 0));
        tabData.add(new TabEntity("关注", 0, 0));
        ctl_menu.setTabData(tabData);
        ctl_menu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position to type code: 0 → "1", 1 → "3", 2 → "4"; fail uses the same mapping
                // when it restores lastTap.
                if (position == 0) {
                    type = "1";
                } else if (position == 1) {
                    type = "3";
                } else if (position == 2) {
                    type = "4";
                }
                isRefresh = true;
                getData("1");
                smartRefreshLayout.setEnableRefresh(true);
                smartRefreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting the current tab fetches nothing and only records the position.
                lastTap = position;
            }
        });
        ctl_menu.setCurrentTab(0);
    }

    /**
     * Pull-down reloads page 1 and enables load-more again; pull-up asks for the next page. For
     * example, with currentPage 1 the pull-up requests "2", and a non-empty reply raises
     * currentPage to 2.
     */
    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                getData("1");
                smartRefreshLayout.setEnableLoadMore(true);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                getData(String.valueOf(currentPage + 1));
            }
        });
    }

    /**
     * The city chooser returns its choice under "city_name"; the list is then reloaded from page 1
     * for that city, with the tab and type kept.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CITY) {
            cityName = data.getStringExtra("city_name");
            tv_locationName.setText(cityName);
            isRefresh = true;
            getData("1");
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so list changes and adapter notifications happen together. Only the
     * first row with a matching id is changed; an id not in the list is ignored. Like toggles made
     * on this screen come back through the last branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (event != null) {
            if (event.isDelete) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id.equals(event.dynamicId)) {
                        list.remove(i);
                        myDynamicAdapter.notifyItemRemoved(i);
                        break;
                    }
                }
            } else if (event.isShare) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id.equals(event.dynamicId)) {
                        list.get(i).share_count += 1;
                        myDynamicAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                // Neither flag set: the event carries a whole updated post, which replaces the row
                // with the same id.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id.equals(event.bean.id)) {
                        list.remove(i);
                        list.add(i, event.bean);
                        myDynamicAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Requests one page with the current topic, category, type, city and coordinates. Each
     * returned post gets its clickable text built and, for videos, its video JSON parsed before
     * all of them are added to list. With no rows, a refresh shows the empty prompt.
     */
    private void getData(String page) {
        httpApi.getDynamicList(null, null, topicCateId, topicId, null, null, null, type, cityName, lnglat, true, page).enqueue(new CallBack<DynamicListBean>() {
            @Override
            public void success(DynamicListBean response, String msg, int code) {
                if (response.data != null && response.data.size() > 0) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    ll_noDyanmicContainer.setVisibility(View.GONE);
                    // A page shorter than per_page is taken as the last one, so load-more is
                    // switched off until a refresh, a tab change or a city choice turns it back on.
                    if (response.per_page > response.data.size()) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // A refresh resets currentPage to 1 only after rows arrive, so a failed or
                    // empty refresh leaves the counter as it was.
                    if (isRefresh) {
                        list.clear();
                        currentPage = 1;
                        lastTap = ctl_menu.getCurrentTab();
                        smartRefreshLayout.finishRefresh();
                    } else {
                        currentPage++;
                        smartRefreshLayout.finishLoadMore();
                    }
                    // Each tag is added to the text as "#name#": content "Hi" with tags "a" and
                    // "b" becomes "Hi#a##b#", which getTopic then marks.
                    for (int i = 0; i < response.data.size(); i++) {
                        StringBuffer stringBuffer = new StringBuffer();
                        if (response.data.get(i).topic_tag != null && response.data.get(i).topic_tag.size() > 0) {
                            for (int j = 0; j < response.data.get(i).topic_tag.size(); j++) {
                                stringBuffer.append("#" + response.data.get(i).topic_tag.get(j).topic_tag_name + "#");
                            }
                        }
                        if (stringBuffer.length() > 0) {
                            response.data.get(i).spanContent = getTopic(response.data.get(i).content + stringBuffer.toString(), response.data.get(i).topic_tag);
                        } else {
                            response.data.get(i).spanContent = getTopic(response.data.get(i).content, null);
                        }

                        if (response.data.get(i).media_type == 2 && !TextUtils.isEmpty(response.data.get(i).video)) {
                            // The video field holds JSON text; Gson turns it into the VideoBean
                            // that playVideo reads.
                            DynamicListBean.DynamicBean.VideoBean bean = gson.fromJson(response.data.get(i).video, DynamicListBean.DynamicBean.VideoBean.class);
                            response.data.get(i).videoBean = bean;
                        }
                    }
                    // Rows are appended even after a refresh, since the clear above has already
                    // emptied the list in that case.
                    list.addAll(response.data);
                    myDynamicAdapter.notifyDataSetChanged();
                } else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    // An empty load-more page keeps the rows already shown.
                    if (!isRefresh) {
                        return;
                    }
                    smartRefreshLayout.setVisibility(View.GONE);
                    ll_noDyanmicContainer.setVisibility(View.VISIBLE);
                    tv_prompt1.setText("没找到相关动态，返回看看别的吧");
                    tv_prompt2.setText("");
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Put the tab bar back on the tab whose list is still on screen, because the
                // failed request loaded nothing for the new tab. A topic list has no tabs and
                // keeps its null type.
                ctl_menu.setCurrentTab(lastTap);
                if (type != null) {
                    type = lastTap == 0 ? "1" : lastTap == 1 ? "3" : "4";
                }
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * Returns the text as a SpannableString. When tags are given, each "#…#" run of CJK or word
     * characters whose inner text equals a tag name gets a MyClickableSpan for that tag. In
     * "Hi#a##b#" the matches are "#a#" at 2–5 and "#b#" at 5–8, because each search starts after
     * the last match. Tag names with spaces or punctuation never match the pattern and stay plain
     * text.
     */
    private SpannableString getTopic(String text, ArrayList<DynamicListBean.DynamicBean.TopicTagBean> tags) {
        SpannableString spannableString = new SpannableString(text);
        if (tags != null) {
            Pattern pattern = Pattern.compile("#[\u4e00-\u9fa5\\w]+#");
            Matcher matcher = pattern.matcher(spannableString);
            if (matcher.find()) {
                matcher.reset();
            }
            while (matcher.find()) {
                String topic = matcher.group(0);
                if (!TextUtils.isEmpty(topic)) {
                    int start = matcher.start(0);
                    int end = start + topic.length();
                    for (int i = 0; i < tags.size(); i++) {
                        // replace strips both hashes, so "#a#" is compared as "a"; every tag with
                        // that name adds its own span.
                        if (topic.replace("#", "").equals(tags.get(i).topic_tag_name)) {
                            MyClickableSpan myClickableSpan = new MyClickableSpan(tags.get(i));
                            spannableString.setSpan(myClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }
        return spannableString;
    }

    /**
     * Changes the post that is passed in only after the server confirms: praise goes 1 → 0 with
     * like_count − 1, anything else → 1 with like_count + 1. The posted event has no delete or
     * share flag, so onEventMainThread replaces the row with this bean and redraws it. Other
     * screens listening on the same bus also get the event.
     */
    private void likeOrUnlikeDynamic(final DynamicListBean.DynamicBean bean, final int postion) {
        showProgressDialog("请稍后...");
        httpApi.likeOrUnlikeDynamic(bean.id).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog(true);
                if (bean.praise == 1) {
                    bean.praise = 0;
                    bean.like_count -= 1;
                } else {
                    bean.praise = 1;
                    bean.like_count += 1;
                }
                DynamicEvent event = new DynamicEvent();
                event.bean = bean;
                EventBusUtil.getInstance().getCommonEventBus().post(event);
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * The post id is read from list before the request, so a delete chosen in the dialog targets
     * the post the menu was opened for, even if rows shift meanwhile. The status code sets the
     * dialog's first button: 200 → 1, 201 and 202 → 2, 203 → 3, 500 → 4; any other code leaves it
     * unset.
     */
    private void getUserStatue(final String toUserId, final String nickName, final String headicon, final int item) {
        final String dynamicId = list.get(item).id;
        showProgressDialog("请稍后...");
        httpApi.getUserStatue(toUserId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog();
                dynamicDialog = new DynamicDialog(getContext(), R.style.dialog);
                dynamicDialog.setToUserId(toUserId);
                dynamicDialog.setToUserNickname(nickName);
                dynamicDialog.setToUserHeadIcon(headicon);
                // Compares ids as strings; true marks the menu as opened on the current user's own
                // post.
                dynamicDialog.setIsMine(toUserId.equals(String.valueOf(UserInfoUtil.getInstance(getContext()).getUserInfo().id)));
                dynamicDialog.setListener(new DialogItemClickListener() {
                    @Override
                    public void click(int position, Dialog dialog) {
                        // Only positions 1 and 4 are handled here; other positions do nothing in
                        // this listener.
                        if (position == 1) {//关注
                            if (dialog instanceof DynamicDialog) {
                                ((DynamicDialog) dialog).getStatue();
                                String toUserId = ((DynamicDialog) dialog).getToUserId();
                                concernUser(toUserId);
                            }

                        } else if (position == 4) {//删除
                            dialog.dismiss();
                            // dynamicId is the id of the item captured when the menu was opened.
                            deleteMyDynamic(dynamicId);
                        }
                    }
                });
                if (code == 200) {
                    dynamicDialog.setFirstBtnStatue(1);
                } else if (code == 202) {
                    dynamicDialog.setFirstBtnStatue(2);
                } else if (code == 201) {
                    dynamicDialog.setFirstBtnStatue(2);
                } else if (code == 203) {
                    dynamicDialog.setFirstBtnStatue(3);
                } else if (code == 500) {
                    dynamicDialog.setFirstBtnStatue(4);
                }
                dynamicDialog.show();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * On success, removes the first row with this id and notifies the adapter at that index; the
     * success toast still shows when no row matches. No bus event is posted, so only this list is
     * updated.
     */
    private void deleteMyDynamic(final String id) {
        showProgressDialog("请稍后...");
        httpApi.deleteMyDynamic(id).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id.equals(id)) {
                        list.remove(i);
                        myDynamicAdapter.notifyItemRemoved(i);
                        break;
                    }
                }
                dismissProgressDialog();
                ToastUtil.shortToast(getContext(), "删除成功");
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * Shows no progress dialog. On success it shows the server message and closes and clears
     * dynamicDialog; on failure the dialog stays open with only a toast.
     */
    private void concernUser(String userId) {
        httpApi.concernUser(userId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                ToastUtils.show(getContext(), msg);
                if (dynamicDialog != null) {
                    dynamicDialog.dismiss();
                    dynamicDialog = null;
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }
}
