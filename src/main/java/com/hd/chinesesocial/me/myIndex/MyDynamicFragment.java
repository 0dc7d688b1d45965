/*
 * Shows a user's posts ("dynamics") as a paged list, either the signed-in user's own or another
 * user's chosen through setIsMine, with pull-to-refresh off and only load-more. Each fetch method
 * gets one page over HttpApi, builds a clickable topic-tag span for each item, parses video JSON
 * for video posts, then appends the page to the shared list that the adapter draws. Item actions
 * reach the fragment through DynamicOperateListener and lead to like toggles, a share dialog, a
 * follow/delete menu, or other screens. While the view exists, EventBus posts keep the list in
 * step with posts deleted, shared or edited elsewhere.
 */
package com.hd.chinesesocial.me.myIndex;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hd.chinesesocial.BaseFragment;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.DialogItemClickListener;
import com.hd.chinesesocial.common.dialog.DynamicDialog;
import com.hd.chinesesocial.common.dialog.ShareDialog;
import com.hd.chinesesocial.jchat.utils.ToastUtil;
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

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的动态
 */
public class MyDynamicFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.my_dynamic_recycler)
    RecyclerView myDynamicRecycler;
    @BindView(R.id.nodata)
    NestedScrollView nsv_noData;
    @BindView(R.id.prompt1)
    TextView tv_prompt1;
    @BindView(R.id.prompt2)
    TextView tv_prompt2;

    private MyDynamicAdapter myDynamicAdapter;
    /**
     * The one backing list for the adapter: pages are appended to it, and deletes and events
     * change it in place, so every change must be followed by an adapter notify call.
     */
    private ArrayList<DynamicListBean.DynamicBean> list = new ArrayList<>();
    private View view;
    Unbinder unbinder;

    private int screenWidth = -1;
    /**
     * Last page that returned items; starts at 1 and changes only when a page comes back
     * non-empty, so load-more always asks for currentPage + 1.
     */
    private int currentPage = 1;
    private Gson gson = new Gson();
    private boolean isMine = true;  //是否是查看自己的动态页面
    /**
     * Used only when isMine is false, as the user whose posts getOtherDynamic fetches.
     */
    private String userId;
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    private TextView textView;

    /**
     * Kept so that concernUser's success callback can close the menu that started it; each tap on
     * "more" replaces it.
     */
    private DynamicDialog dynamicDialog;


    public static MyDynamicFragment newInstance() {
        MyDynamicFragment fragment = new MyDynamicFragment();
        return fragment;
    }

    //如果不设置,默认就是我自己的动态
    public void setIsMine(boolean isMine, String userId) {
        this.isMine = isMine;
        this.userId = userId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_dynamic, null);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so events that touch list and the adapter
        // arrive only while the view is bound.
        EventBusUtil.getInstance().getCommonEventBus().register(this);

        initView();
        return view;
    }

    public void initView() {
        textView = new TextView(getContext());
        myDynamicRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the signed-in user's id as a string, whichever user's posts are shown.
        myDynamicAdapter = new MyDynamicAdapter(true, String.valueOf(UserInfoUtil.getInstance(getContext()).getUserInfo().id));
        myDynamicAdapter.setOperateListener(new DynamicOperateListener() {
            @Override
            public void likeOrUnLike(DynamicListBean.DynamicBean bean, int postion) {
                likeOrUnlikeDynamic(bean, postion);
            }

            @Override
            public void playVideo(DynamicListBean.DynamicBean bean) {
                // videoBean is set only in the fetch methods, for items with media_type 2 and
                // non-empty video JSON; for any other item it is null here.
                PlayerActivity.launch(getActivity(), "http://app.example" + bean.videoBean.url);
            }

            @Override
            public void share(String dynamicId) {
                ShareDialog shareDialog = new ShareDialog(getContext(), R.style.dialog);
                // The share link and the dialog tag are both built from the post id, e.g. id "42"
                // gives tag "dynamic42".
                String url = "http://app.example/share?id=" + dynamicId;
                shareDialog.setShareUrl(url);
                shareDialog.setTitle("我分享了一条动态，大家快来围观");
                shareDialog.setDescription("华人app");
                shareDialog.setTag("dynamic" + dynamicId);
                shareDialog.show();
            }

            @Override
            public void clickMore(String toUserId, String nickName, String headicon, int position) {
                //获取对方和我的关注情况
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
        myDynamicRecycler.setAdapter(myDynamicAdapter);
        myDynamicAdapter.setList(list);

        initRefreshLayout();

        // Skips the first request when the host activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (isMine) {
                getMyTopic(currentPage);
            } else {
                // For another user's page the empty-state text changes and the second prompt is
                // hidden before the fetch, so an empty first page shows that wording.
                tv_prompt1.setText("矮油，他还没发布过动态呢");
                tv_prompt2.setVisibility(View.GONE);
                getOtherTopic(currentPage);
            }
        }

    }

    private void initRefreshLayout() {
        //关闭下拉刷新,只保留上拉加载
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isMine) {
                    // Requests the next page. A failed load does not move currentPage, so the next
                    // swipe asks for the same page again.
                    getMyTopic(currentPage + 1);
                } else {
                    getOtherTopic(currentPage + 1);
                }
            }
        });
    }

    /**
     * 获取我的动态
     *
     * @param currentPage
     */
    private void getMyTopic(int currentPage) {
        httpApi.getMyTopic(true, String.valueOf(currentPage)).enqueue(new CallBack<DynamicListBean>() {
            @Override
            public void success(DynamicListBean response, String msg, int code) {
                // The bound field is null once unbind has run, so the view is looked up again from
                // the inflated root.
                if (smartRefreshLayout == null) smartRefreshLayout = view.findViewById(R.id.refreshLayout);
                if (response.data != null && response.data.size() > 0) {
                    MyDynamicFragment.this.currentPage = currentPage;
                    // A page shorter than per_page is taken as the last one.
                    if (response.per_page > response.data.size()) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < response.data.size(); i++) {
                        // Builds a suffix of the post's tags, e.g. tags "cat" and "dog" give
                        // "#cat##dog#". It is appended to the content so that getTopic can mark
                        // each tag as a clickable span.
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

                        //视频动态时候,转换json对象
                        if (response.data.get(i).media_type == 2 && !TextUtils.isEmpty(response.data.get(i).video)) {
                            DynamicListBean.DynamicBean.VideoBean videoBean = gson.fromJson(response.data.get(i).video, DynamicListBean.DynamicBean.VideoBean.class);
                            response.data.get(i).videoBean = videoBean;
                        }
                    }
                    list.addAll(response.data);
                    myDynamicAdapter.notifyDataSetChanged();
                    smartRefreshLayout.finishLoadMore();
                } else if (!list.isEmpty()) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    if (nsv_noData != null) {
                        nsv_noData.setVisibility(View.VISIBLE);
                    }
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                // Only stops the spinner; currentPage stays as it was.
                if (smartRefreshLayout != null) smartRefreshLayout.finishLoadMore();
                ToastUtils.show(getActivity(), errorMsg);
            }
        });
    }

    /**
     * 获取他人动态
     *
     * @param currentPage
     */
    private void getOtherTopic(int currentPage) {
        // Same page handling as getMyTopic, for userId's posts and with null checks on the refresh
        // layout.
        httpApi.getOtherDynamic(userId, true, String.valueOf(currentPage)).enqueue(new CallBack<DynamicListBean>() {
            @Override
            public void success(DynamicListBean response, String msg, int code) {
                // Null data only turns load-more off. An empty first page switches to the no-data view.
                if (response.data != null) {
                    if (response.data.size() > 0) {
                        MyDynamicFragment.this.currentPage = currentPage;
                        if (response.per_page > response.data.size()) {
                            if (smartRefreshLayout != null) smartRefreshLayout.setEnableLoadMore(false);
                        }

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

                            //视频动态时候,转换json对象
                            if (response.data.get(i).media_type == 2 && !TextUtils.isEmpty(response.data.get(i).video)) {
                                DynamicListBean.DynamicBean.VideoBean videoBean = gson.fromJson(response.data.get(i).video, DynamicListBean.DynamicBean.VideoBean.class);
                                response.data.get(i).videoBean = videoBean;
                            }
                        }
                        list.addAll(response.data);
                        myDynamicAdapter.notifyDataSetChanged();
                        if (smartRefreshLayout != null) smartRefreshLayout.finishLoadMore();
                    } else if (!list.isEmpty()) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        if (nsv_noData != null) {
                            nsv_noData.setVisibility(View.VISIBLE);
                        }
                        if (smartRefreshLayout != null) smartRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (smartRefreshLayout != null) smartRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (smartRefreshLayout != null) smartRefreshLayout.finishLoadMore();
                ToastUtils.show(getActivity(), errorMsg);
            }
        });
    }

    /**
     * 点赞或取消点赞
     *
     * @param bean
     * @param postion
     */
    private void likeOrUnlikeDynamic(DynamicListBean.DynamicBean bean, int postion) {
        showProgressDialog("请稍后...");
        httpApi.likeOrUnlikeDynamic(bean.id).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog(true);
                if (bean.praise == 1) {
                    bean.praise = 0;
                    bean.like_count--;
                } else {
                    bean.praise = 1;
                    bean.like_count++;
                }
                myDynamicAdapter.notifyItemChanged(postion);
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * 获取是否关注了对方
     *
     * @param toUserId
     */
    private void getUserStatue(String toUserId, String nickName, String headicon, int item) {
        showProgressDialog("请稍后...");
        httpApi.getUserStatue(toUserId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog();
                dynamicDialog = new DynamicDialog(getContext(), R.style.dialog);
                dynamicDialog.setToUserId(toUserId);
                dynamicDialog.setToUserNickname(nickName);
                dynamicDialog.setToUserHeadIcon(headicon);
                // The menu is in "mine" mode when the post's author id equals the signed-in user's
                // id.
                dynamicDialog.setIsMine(toUserId.equals(String.valueOf(UserInfoUtil.getInstance(getContext()).getUserInfo().id)));

                dynamicDialog.setListener(new DialogItemClickListener() {
                    @Override
                    public void click(int position, Dialog dialog) {
                        // Menu position 1 follows the author shown in the dialog; position 4
                        // closes the menu and deletes the post.
                        if (position == 1) {
                            if (dialog instanceof DynamicDialog) {
                                ((DynamicDialog) dialog).getStatue();
                                String toUserId = ((DynamicDialog) dialog).getToUserId();
                                concernUser(toUserId);
                            }
                        } else if (position == 4) {
                            //删除动态
                            dialog.dismiss();
                            // Reads the id at click time, using the position saved when the menu
                            // was opened.
                            deleteMyDynamic(list.get(item).id);
                        }
                    }
                });

                // Maps the response code to the first button's state: 200 gives 1, 201 or 202 give
                // 2, 203 gives 3, 500 gives 4. Any other code leaves that state unset.
                if (code == 200) {
                    dynamicDialog.setFirstBtnStatue(1);
                } else if (code == 202 || code == 201) {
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
     * 关注用户
     *
     * @param userId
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

    /**
     * 给文本中的话题设置可点击样式
     */
    private SpannableString getTopic(String content, ArrayList<DynamicListBean.DynamicBean.TopicTagBean> list) {
        SpannableString spannableString = new SpannableString(content);
        if (list != null) {
            //匹配 #中文或单词字符# 形式的话题
            Pattern pattern = Pattern.compile("#[\u4e00-\u9fa5\\w]+#");
            Matcher matcher = pattern.matcher(spannableString);
            // The test find is undone by reset, so the loop below still visits the first match.
            if (matcher.find()) {
                matcher.reset();
            }
            while (matcher.find()) {
                String groupStr = matcher.group(0);
                if (!TextUtils.isEmpty(groupStr)) {
                    //起点
                    int start = matcher.start(0);
                    //终点
                    int end = groupStr.length() + start;
                    // Each tag whose name equals the text inside the hashes adds a span with that
                    // tag, so duplicate names stack spans on one range. Names with spaces or
                    // punctuation never match the pattern and get no span.
                    for (int i = 0; i < list.size(); i++) {
                        if (groupStr.replace("#", "").equals(list.get(i).topic_tag_name)) {
                            MyClickableSpan clickableSpan = new MyClickableSpan(list.get(i));
                            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                }
            }
        }
        return spannableString;
    }

    /**
     * 删除我的动态
     *
     * @param dId
     */
    private void deleteMyDynamic(String dId) {
        showProgressDialog("请稍后...");
        httpApi.deleteMyDynamic(dId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id.equals(dId)) {
                        list.remove(i);
                        if (list != null && list.size() > 0) {
                            myDynamicAdapter.notifyItemRemoved(i);
                        } else {
                            if (nsv_noData != null) nsv_noData.setVisibility(View.VISIBLE);
                            if (smartRefreshLayout != null) smartRefreshLayout.setVisibility(View.GONE);
                        }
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
        unbinder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent e) {
        if (e == null) return;
        if (e.isDelete) {
            //删除动态
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id.equals(e.dynamicId)) {
                    list.remove(i);
                    myDynamicAdapter.notifyItemRemoved(i);
                    return;
                }
            }
        } else if (e.isShare) {
            //分享动态
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id.equals(e.dynamicId)) {
                    // Only the local share counter goes up, then that row is redrawn.
                    list.get(i).share_count += 1;
                    myDynamicAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } else {
            //用更新后的动态替换旧item
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id.equals(e.bean.id)) {
                    list.remove(i);
                    list.add(i, e.bean);
                    myDynamicAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
