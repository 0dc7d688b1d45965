/*
 * Shows the signed-in user's friends in a paged, pull-to-refresh list, with an empty state and a
 * network-error state that has a retry button. onCreateView binds the views, reads the current
 * location, sets up the adapter and refresh listeners, loads the first page, and registers on the
 * common event bus. onDestroyView unregisters and unbinds. initData fetches the page in
 * currentPage and either replaces or appends to friendBeans, depending on isRefresh. The adapter
 * reads friendBeans directly for every row. Row taps, chat and the verification checks all read
 * the cached userInfoBean, which decides whether an InterceptDialog opens instead of the requested
 * action.
 */
package com.hd.chinesesocial.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.hd.chinesesocial.BaseFragment;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.InterceptDialog;
import com.hd.chinesesocial.common.dialog.TipsDialog;
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.chinesesocial.common.utils.ConstellationUtils;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.jchat.activity.ChatActivity;
import com.hd.chinesesocial.jchat.activity.Event;
import com.hd.chinesesocial.jchat.activity.EventType;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.network_library.Constant;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.FriendsListBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.RefreshCount;
import com.hd.network_library.event.RefreshFriendListEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.Account.ImUserIDUtil;
import com.hd.utils.EventBusUtil;
import com.hd.utils.TimeUtils;
import com.hd.utils.android.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsFragment extends BaseFragment {


    Unbinder unbinder;
    /**
     * Cached profile of the signed-in user, read in initView and again on every onResume. Its
     * face_status and info values gate each row action, and the unfollow callback edits its counts
     * and saves it back.
     */
    private UserInfoBean userInfoBean;
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    @BindView(R.id.friends_recycler)
    RecyclerView friendsRecycler;
    private FriendsAdapter friendsAdapter;
    private TipsDialog tipsDialog;
    private InterceptDialog interceptDialog;
    @BindView(R.id.no_friends_layout)
    RelativeLayout noFriendsLayout;
    @BindView(R.id.neterrorimg)
    ImageView neterrorimg;
    @BindView(R.id.neterrorprompt)
    TextView neterrorprompt;
    @BindView(R.id.refresh)
    Button refresh;
    @BindView(R.id.neterrorcontainer)
    RelativeLayout neterrorcontainer;
    @BindView(R.id.refreshfooter)
    ClassicsFooter refreshfooter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent with each request. Refresh and the event handler reset it to 1, and load
     * more increments it before requesting.
     */
    private int currentPage = 1;
    /**
     * Tells the success callback whether to replace the list (true) or append to it (false). The
     * refresh and load-more listeners set it before each request.
     */
    private boolean isRefresh = true;
    /**
     * Longitude and latitude as text, sent with every page request. They are read once in
     * onCreateView, so later pages reuse that location.
     */
    private String lng;
    private String lat;

    public static FriendsFragment newInstance() {
        FriendsFragment fragment = new FriendsFragment();
        return fragment;
    }

    /**
     * Backing list shared by the adapter, the load callbacks and the unfollow callback. Positions
     * in the RecyclerView are indices into this list.
     */
    private ArrayList<FriendsListBean.FriendBean> friendBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_friends, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Concatenating with "" turns the double into its decimal text, for example 116.4 becomes
        // "116.4".
        lng = ChineseSocialApplication.aMapLocation.longitude + "";
        lat = ChineseSocialApplication.aMapLocation.latitude + "";
        initView();
        // friendBeans outlives the view, so it is cleared here so that a recreated view does not
        // start with rows from an earlier one.
        friendBeans.clear();
        initData(true);
        //初始化EventBus
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        return rootView;
    }

    public void initView() {
        userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
        friendsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        friendsAdapter = new FriendsAdapter();
        friendsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The checks run in order. A face_status other than 1 opens the interceptor with
                // type 1. Otherwise an info value other than 1 opens it with type 2. The unfollow
                // confirmation is reached only when neither check applies.
                if (userInfoBean != null && userInfoBean.face_status != 1) {
                    interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 1, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                    interceptDialog.show();
                } else if (userInfoBean != null && userInfoBean.info != 1) {
                    interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 2, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                    interceptDialog.show();
                } else {
                    tipsDialog = new TipsDialog(getContext(), R.style.dialog, "确定不再关注TA?", "点错啦", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipsDialog.dismiss();
                            // The row is captured when the unfollow is confirmed. The callback
                            // removes that same row.
                            final FriendsListBean.FriendBean friendBean = friendBeans.get(position);
                            // The request carries the friend's id. On success the row is removed,
                            // the cached counts are changed, and the change is announced on the
                            // bus. On failure only the server's message is shown.
                            httpApi.concernUser(friendBean.id + "").enqueue(new CallBack<BaseBean>() {
                                @Override
                                public void success(BaseBean response, String msg, int code) {
                                    ToastUtils.showView(getContext(), msg);
                                    // The row is removed by object, not by index. If the list was
                                    // refilled while the request was in flight, the object is no
                                    // longer present and nothing is removed.
                                    friendBeans.remove(friendBean);
                                    friendsAdapter.notifyDataSetChanged();
                                    //需要改变关注数和粉丝数
                                    userInfoBean.concern_me_count -= 1;
                                    userInfoBean.friend_count -= 1;
                                    UserInfoUtil.getInstance(getContext()).setUserInfo(userInfoBean);
                                    //提示粉丝数发生变化
                                    EventBusUtil.getInstance().getCommonEventBus().post(new RefreshCount(2));
                                }

                                @Override
                                public void fail(int code, String errorMsg) {
                                    ToastUtils.showView(getContext(), errorMsg);
                                }
                            });
                        }
                    });
                    tipsDialog.show();
                }

            }
        });
        friendsRecycler.setAdapter(friendsAdapter);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and re-enables load more, which a short last
                // page may have turned off.
                isRefresh = true;
                currentPage = 1;
                initData(false);
                refreshlayout.setEnableLoadMore(true);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load more moves to the next page. Setting isRefresh to false makes the callback
                // append the new rows after the existing ones.
                isRefresh = false;
                currentPage++;
                initData(false);
            }
        });
    }

    public void initData(final boolean isShowDialog) {
        httpApi.getMyFriendsList(true, currentPage + "", null, lat, lng)
                .enqueue(new CallBack<FriendsListBean>() {
                    @Override
                    public void success(FriendsListBean response, String msg, int code) {
                        // The reply can arrive after the fragment is hidden or its activity is
                        // finishing. In that case the result is dropped before any view is
                        // touched.
                        if (!isVisible() || getActivity() == null || getActivity().isFinishing()) {
                            return;
                        };
                            // Only a refresh clears the list, and it does so just before the new
                            // rows are added, so the old rows stay visible until the reply
                            // arrives.
                            if (isRefresh) {
                                friendBeans.clear();
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            // A page shorter than per_page is treated as the last page. For
                            // example, with per_page 20 and 12 rows returned, load more is
                            // switched off until the next refresh. A null data list also ends
                            // paging.
                            if (response.data == null || response.data.size() < response.per_page) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            if (response.data != null && response.data.size() > 0) {
                                friendBeans.addAll(response.data);
                                friendsAdapter.notifyDataSetChanged();
                            }
                            // Visibility depends on the whole list, not this page. An empty
                            // load-more page keeps the earlier rows on screen, while an empty
                            // first page shows the no-friends layout.
                            if (friendBeans != null && friendBeans.size() > 0) {
                                refreshLayout.setVisibility(View.VISIBLE);
                                noFriendsLayout.setVisibility(View.GONE);
                                neterrorcontainer.setVisibility(View.GONE);
                            } else {
                                refreshLayout.setVisibility(View.GONE);
                                noFriendsLayout.setVisibility(View.VISIBLE);
                            }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        if (!isVisible() || getActivity() == null || getActivity().isFinishing()) {
                            return;
                        };
                            // Both are finished because the failed request may have come from
                            // either gesture. The list is then hidden behind the error view, whose
                            // refresh button calls onViewClicked.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();

                            neterrorcontainer.setVisibility(View.VISIBLE);
                            noFriendsLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                            ToastUtils.showView(getContext(), errorMsg);
                    }
                });

    }

    /**
     * Delivered on the main thread, so it may touch views directly. It arrives only while the
     * fragment is registered, which is between onCreateView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshFriendListEvent event) {
        // Reloads from scratch, starting again at the first page.
        isRefresh = true;
        currentPage = 1;
        refreshLayout.setEnableLoadMore(true);
        friendBeans.clear();
        initData(true);
    }

    @OnClick(R.id.refresh)
    public void onViewClicked() {
        neterrorcontainer.setVisibility(View.GONE);
        initData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so the verification checks and the unfollow counters use the
        // profile most recently saved through UserInfoUtil.
        userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding so no event can reach onEventMainThread once the view
        // fields are null.
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
        unbinder.unbind();
    }

    /**
     * Renders friendBeans one row per entry. The item listener is handed to each holder when it is
     * created, so initView sets it before setAdapter, ahead of the first row being created.
     */
    class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.MyViewHolder> {


        public OnItemClickListener onItemClickListener;


        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }


        @Override
        public FriendsAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_attention, viewGroup, false);
            return new MyViewHolder(rootView, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull FriendsAdapter.MyViewHolder viewHolder, final int i) {
            // Only the first entry of face is used; its path is appended to a fixed host prefix.
            // The circle placeholder shows until the image loads.
            ImageUtils.getInstance().loadCircleImageByUrl("http://images.example" + friendBeans.get(i).face.get(0),
                    ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_circle_acacab),
                    null, viewHolder.userHeaderView);
            viewHolder.nickNameView.setText(friendBeans.get(i).nickname);
            //设置好友为在线样式
            if (friendBeans.get(i).gender == 1) {
                viewHolder.sexicon.setImageResource(R.mipmap.icon_onlinemale);
                viewHolder.agecontainer.setBackgroundResource(R.drawable.shape_onlinemale);
            } else if (friendBeans.get(i).gender == 2) {
                viewHolder.sexicon.setImageResource(R.mipmap.icon_onlinefemale);
                viewHolder.agecontainer.setBackgroundResource(R.drawable.shape_onlinefemale);
            }
            //设置星座
            viewHolder.constellationView.setText(ConstellationUtils.getInstance().getConstellationNameByDate(friendBeans.get(i).birthday));
            //设置年龄
            int currentYear = Integer.parseInt(TimeUtils.getYear(System.currentTimeMillis()));
            String[] s = friendBeans.get(i).birthday.split("-");
            int birthdayYear = Integer.parseInt(s[0]);
            viewHolder.ageViwe.setText(String.valueOf(currentYear - birthdayYear));
            //设置距离
            viewHolder.distanceView.setText(friendBeans.get(i).distance + "");
            //设置城市
            viewHolder.cityView.setText(friendBeans.get(i).city);
            //设置按钮显示内容
            viewHolder.rightView.setText("发消息");
            viewHolder.rightView.setTextColor(getResource().getColor(R.color.white));
            viewHolder.rightView.setBackground(getResource().getDrawable(R.drawable.shape_bg_gray_333_5));

            // The listeners capture the bind-time index i. onBindViewHolder sets new ones on every
            // bind, so a holder reused for another row never keeps an old index.
            viewHolder.rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These are the same two verification checks as the row tap. They must pass
                    // before a chat can open.
                    if (userInfoBean != null && userInfoBean.face_status != 1) {
                        interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 1, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                        interceptDialog.show();
                    } else if (userInfoBean != null && userInfoBean.info != 1) {
                        interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 2, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                        interceptDialog.show();
                    } else {

                        Intent intent = new Intent();
                        intent.setClass(getContext(), ChatActivity.class);
                        // The chat peer id comes from the friend's server id through ImUserIDUtil.
                        // The same id is used for the intent and the conversation lookup.
                        final String targetId = ImUserIDUtil.getInstance().getImUserId(friendBeans.get(i).id + "");
                        Log.e(Constant.ImLog, targetId);
                        intent.putExtra("targetId", targetId);
                        intent.putExtra("targetAppKey", Constant.JPUSH_APP_KEY);
                        intent.putExtra("conv_title", friendBeans.get(i).nickname);
                        // If no local single conversation with this peer exists, one is created
                        // and announced with type createConversation on the default EventBus, not
                        // the common bus used elsewhere, before the chat screen starts.
                        Conversation mConv = JMessageClient.getSingleConversation(targetId, Constant.JPUSH_APP_KEY);
                        if (mConv == null) {
                            mConv = Conversation.createSingleConversation(targetId, Constant.JPUSH_APP_KEY);
                            EventBus.getDefault().post(new Event.Builder()
                                    .setType(EventType.createConversation)
                                    .setConversation(mConv)
                                    .build());
                        }
                        getContext().startActivity(intent);
                    }
                }
            });
            // Tapping the avatar opens MyIndexActivity for this friend's id. It does not go
            // through the verification checks.
            viewHolder.userHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyIndexActivity.launch(getContext(), true, friendBeans.get(i).id + "");
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so additions and removals appear only after a notify
            // call on this adapter.
            return friendBeans.size();
        }

        /**
         * Binds its own row views in the constructor and reports taps on the whole row to the
         * listener. The button and avatar get their own listeners in onBindViewHolder.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.user_header_view)
            ImageView userHeaderView;
            @BindView(R.id.nick_name_view)
            TextView nickNameView;
            @BindView(R.id.sexicon)
            ImageView sexicon;
            @BindView(R.id.age_viwe)
            TextView ageViwe;
            @BindView(R.id.agecontainer)
            LinearLayout agecontainer;
            @BindView(R.id.constellation_view)
            TextView constellationView;
            @BindView(R.id.distance_view)
            TextView distanceView;
            @BindView(R.id.city_view)
            TextView cityView;
            @BindView(R.id.right_view)
            TextView rightView;
            private OnItemClickListener onItemClickListener;

            public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.onItemClickListener = onItemClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so it matches the
                // index in friendBeans even after rows above were removed.
                int position = getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is
                    // pending. Such clicks are ignored.
                    onItemClickListener.onItemClick(v, position);
                }
            }
        }
    }
}
