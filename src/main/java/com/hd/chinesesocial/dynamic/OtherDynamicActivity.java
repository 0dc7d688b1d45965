/*
 * Shows another user's posts as a paged list. The user id arrives in the intent extra "user_id",
 * and pages are fetched through HttpApi and appended to one list that the adapter renders; pull-up
 * loading requests the next page. Each fetched post gets a SpannableString in which its topic
 * tags, appended as #name#, become clickable spans, and video posts get their JSON video text
 * parsed into a VideoBean. Adapter callbacks route likes, playback, sharing, detail and profile
 * screens, and the more menu, which first asks the server for the relation to the poster and then
 * opens a DynamicDialog whose follow button calls concernUser.
 */
package com.hd.chinesesocial.dynamic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.DialogItemClickListener;
import com.hd.chinesesocial.common.dialog.DynamicDialog;
import com.hd.chinesesocial.common.dialog.ShareDialog;
import com.hd.chinesesocial.me.myIndex.DynamicDetailActivity;
import com.hd.chinesesocial.me.myIndex.DynamicOperateListener;
import com.hd.chinesesocial.me.myIndex.MyClickableSpan;
import com.hd.chinesesocial.me.myIndex.MyDynamicAdapter;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.chinesesocial.player.PlayerActivity;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.DynamicListBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  查询他人动态
 */

public class OtherDynamicActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.my_dynamic_recycler)
    RecyclerView myDynamicRecycler;
    @BindView(R.id.nodataimage)
    ImageView nodataimage;
    @BindView(R.id.prompt1)
    TextView prompt1;
    @BindView(R.id.prompt2)
    TextView prompt2;
    @BindView(R.id.nodata)
    NestedScrollView nodata;
    @BindView(R.id.refreshfooter)
    ClassicsFooter refreshfooter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Id of the user whose posts are listed, read from the launch intent and sent with every page
     * request.
     */
    private String userId;
    /**
     * Accumulates every fetched page in order. The adapter receives it once through setList, and
     * later appends are announced with notifyDataSetChanged.
     */
    private ArrayList<DynamicListBean.DynamicBean> list = new ArrayList<>();
    private MyDynamicAdapter myDynamicAdapter;
    private int screenWidth = -1;
    /**
     * 1-based number of the last requested page. The load-more listener increments it before
     * requesting, and a failed request sets it back by one.
     */
    private int currentPage = 1;
    private Gson gson = new Gson();
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    private TextView textView;
    /**
     * The dialog opened from the more menu, kept so concernUser can dismiss it after a successful
     * follow. It is set to null after that dismissal.
     */
    private DynamicDialog dynamicDialog;

    /**
     * Puts userId under the "user_id" extra that onCreate reads back; the id must be present,
     * since initView calls equals on it.
     */
    public static void launch(Activity activity, String userId) {
        Intent intent = new Intent(activity, OtherDynamicActivity.class);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_dynamic);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("user_id");
        initView();
    }

    public void initView() {
        textView = new TextView(getContext());
        myDynamicRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first argument comes from calling equals on userId with the logged-in user's id, so
        // a null userId throws here; the second is that same id turned into text.
        myDynamicAdapter = new MyDynamicAdapter(userId.equals(UserInfoUtil.getInstance(getContext()).getUserInfo().id), String.valueOf(UserInfoUtil.getInstance(getContext()).getUserInfo().id));
        myDynamicAdapter.setOperateListener(new DynamicOperateListener() {
            @Override
            public void likeOrUnLike(DynamicListBean.DynamicBean dynamicBean, int postion) {
                likeOrUnlikeDynamic(dynamicBean, postion);
            }

            @Override
            public void playVideo(DynamicListBean.DynamicBean dynamicBean) {
                // videoBean is filled in by getOtherTopic only for posts with media_type 2 and
                // non-empty video text, and its url is appended to a fixed host.
                PlayerActivity.launch(getActivity(), "http://app.example" + dynamicBean.videoBean.url);
            }

            @Override
            public void share(String id) {
                // A new dialog is built for every share, and both its link and its tag carry the
                // post id, e.g. id 42 gives the tag "dynamic42".
                ShareDialog shareDialog = new ShareDialog(getContext(), R.style.dialog);
                shareDialog.setShareUrl("http://app.example/share?id=" + id);
                shareDialog.setTitle("我分享了一条动态，大家快来围观");
                shareDialog.setDescription("华人app");
                shareDialog.setTag("dynamic" + id);
                shareDialog.show();
            }

            @Override
            public void clickMore(String toUserId, String toUserNickname, String toUserHeadIcon, int position) {
                // The more menu waits on a server status call, so the dialog appears only after
                // that request returns.
                getUserStatue(toUserId, toUserNickname, toUserHeadIcon);
            }

            @Override
            public void itemOnClick(String dynamicId) {
                DynamicDetailActivity.launch(getActivity(), dynamicId);
            }

            @Override
            public void otherIndex(boolean isFromOnline, String otherId) {
                MyIndexActivity.launch(getActivity(), isFromOnline, otherId);
            }

        });

        // The adapter and the load-more listener are set up before page 1 is requested, so the
        // first response has an adapter to notify and a listener to finish.
        myDynamicRecycler.setAdapter(myDynamicAdapter);
        myDynamicAdapter.setList(list);
        initRefreshLayout();
        getOtherTopic(currentPage);
    }

    private void initRefreshLayout() {
        // Pull-down refresh is off; only pull-up loading fetches, and it increments currentPage
        // before the request.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getOtherTopic(++currentPage);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. A progress dialog stays up until either
     * callback runs. A page shorter than per_page turns load-more off, e.g. per_page 10 with 7
     * items means no further pages. On failure the field becomes the parameter minus one, so the
     * next pull asks for the same page again: a failed page 3 leaves currentPage at 2, and the
     * next pull requests 3.
     */
    private void getOtherTopic(int currentPage) {
        showProgressDialog("请稍后...");
        httpApi.getOtherDynamic(userId,true, String.valueOf(currentPage)).enqueue(new CallBack<DynamicListBean>() {
            @Override
            public void success(DynamicListBean responseData, String message, int code) {
                dismissProgressDialog();
                if (responseData.data != null) {
                    if (responseData.data.size() > 0) {
                        if (responseData.per_page > responseData.data.size()) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // 进行 # ~ # 文本处理
                        for (int i = 0; i < responseData.data.size(); i++) {
                            // Builds the tag suffix, e.g. tags "a" and "b" give "#a##b#". Appended
                            // to the content, each tag becomes its own #...# match in getTopic.
                            StringBuffer stringBuffer = new StringBuffer();
                            if (responseData.data.get(i).topic_tag != null && responseData.data.get(i).topic_tag.size() > 0) {
                                for (int j = 0; j < responseData.data.get(i).topic_tag.size(); j++) {
                                    stringBuffer.append("#" + responseData.data.get(i).topic_tag.get(j).topic_tag_name + "#");
                                }
                            }
                            if (stringBuffer.length() > 0) {
                                responseData.data.get(i).spanContent = getTopic(responseData.data.get(i).content + stringBuffer.toString(), responseData.data.get(i).topic_tag);
                            } else {
                                // With null tags getTopic returns the plain text with no spans.
                                responseData.data.get(i).spanContent = getTopic(responseData.data.get(i).content, null);
                            }
                            if (responseData.data.get(i).media_type == 2) {
                                if (!TextUtils.isEmpty(responseData.data.get(i).video)) {
                                    // Gson throws JsonSyntaxException here if the video text is
                                    // not valid JSON.
                                    DynamicListBean.DynamicBean.VideoBean videoBean = gson.fromJson(responseData.data.get(i).video, DynamicListBean.DynamicBean.VideoBean.class);
                                    responseData.data.get(i).videoBean = videoBean;
                                }
                            }
                        }

                        // New posts go after the existing ones, and the whole list is redrawn
                        // before the load-more animation is finished.
                        list.addAll(responseData.data);
                        myDynamicAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    } else {
                        // An empty page ends the load-more; only an empty first page hides the
                        // refresh layout and shows the no-data view.
                        refreshLayout.finishLoadMore();
                        if (!list.isEmpty()) {
                            return;
                        }
                        nodata.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    // A response with null data turns off further loading and leaves the list and
                    // the no-data view as they are.
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void fail(int code, String message) {
                dismissProgressDialog();
                OtherDynamicActivity.this.currentPage = currentPage - 1;
                refreshLayout.finishLoadMore();
                ToastUtils.show(getActivity(), message);
            }
        });
    }

    /**
     * The like is toggled locally only after the server accepts it. If praise is 1 it becomes 0
     * and like_count drops by one; otherwise praise becomes 1 and the count rises, e.g. praise 0
     * with 5 likes becomes praise 1 with 6. Only row postion is then redrawn.
     */
    private void likeOrUnlikeDynamic(DynamicListBean.DynamicBean dynamicBean, int postion) {
        showProgressDialog("请稍后...");
        httpApi.likeOrUnlikeDynamic(dynamicBean.id).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean responseData, String message, int code) {
                dismissProgressDialog(true);
                if (dynamicBean.praise == 1) {
                    dynamicBean.praise = 0;
                    dynamicBean.like_count -= 1;
                } else {
                    dynamicBean.praise = 1;
                    dynamicBean.like_count += 1;
                }
                myDynamicAdapter.notifyItemChanged(postion);
            }

            @Override
            public void fail(int code, String message) {
                dismissProgressDialog();
                ToastUtils.show(getContext(), message);
            }
        });
    }

    /**
     * Asks the server for the relation with toUserId and maps the response code onto the dialog's
     * first button state: 200 gives 1, 201 and 202 give 2, 203 gives 3, and 500 gives 4. Any other
     * code leaves the state unset. A fresh dialog is built for each call and stored in
     * dynamicDialog.
     */
    private void getUserStatue(String toUserId, String toUserNickname, String toUserHeadIcon) {
        showProgressDialog("请稍后...");
        httpApi.getUserStatue(toUserId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean responseData, String message, int code) {
                dismissProgressDialog();
                dynamicDialog = new DynamicDialog(getContext(), R.style.dialog);
                dynamicDialog.setToUserId(toUserId);
                dynamicDialog.setToUserNickname(toUserNickname);
                dynamicDialog.setToUserHeadIcon(toUserHeadIcon);
                dynamicDialog.setListener(new DialogItemClickListener() {
                    @Override
                    public void click(int which, Dialog dialog) {
                        if (dialog instanceof DynamicDialog) {
                            // 1: follow button
                            if (which == 1) {
                                ((DynamicDialog) dialog).getStatue();
                                // The id is read back from the clicked dialog, so the follow goes
                                // to the user that dialog was built for.
                                String userId = ((DynamicDialog) dialog).getToUserId();
                                concernUser(userId);
                            }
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
            public void fail(int code, String message) {
                dismissProgressDialog();
                ToastUtils.show(getContext(), message);
            }
        });
    }


    /**
     * Toasts the server message in both cases. On success it also closes and forgets the more-menu
     * dialog; on failure the dialog stays open.
     */
    private void concernUser(String userId) {
        httpApi.concernUser(userId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean responseData, String message, int code) {
                ToastUtils.show(getContext(), message);
                if (dynamicDialog != null) {
                    dynamicDialog.dismiss();
                    dynamicDialog = null;
                }
            }

            @Override
            public void fail(int code, String message) {
                ToastUtils.show(getContext(), message);
            }
        });
    }

    /**
     * 动态文本 处理 获取 实现 超链接
     * 话题
     */
    private SpannableString getTopic(String s, ArrayList<DynamicListBean.DynamicBean.TopicTagBean> topicTag) {
        // Puts a MyClickableSpan over every #...# match whose inner text equals a tag name,
        // covering both # signs. The pattern accepts characters from 一 to 龥 and word characters.
        // E.g. "hi#旅行#" with a tag named 旅行 gets a span from 2 to 6. Matches with no equal tag get
        // no span, and two tags with the same name put two spans on one match.
        SpannableString spannableString = new SpannableString(s);

        if (topicTag != null) {
            Pattern pattern = Pattern.compile("#[一-龥\\w]+#");
            Matcher matcher = pattern.matcher(spannableString);
            // reset after the first find puts the matcher back at the start, so the while loop
            // still visits the first match.
            if (matcher.find()) {
                matcher.reset();
            }
            while (matcher.find()) {
                String group = matcher.group(0);
                if (!TextUtils.isEmpty(group)) {
                    int start = matcher.start(0);
                    // start plus the group length equals the match end, because group 0 is the
                    // whole match.
                    int end = start + group.length();
                    for (int i = 0; i < topicTag.size(); i++) {
                        if (group.replace("#", "").equals(topicTag.get(i).topic_tag_name)) {
                            MyClickableSpan myClickableSpan = new MyClickableSpan(topicTag.get(i));
                            spannableString.setSpan(myClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }
        return spannableString;
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        // The back button closes the screen without returning a result.
        finish();
    }

}
