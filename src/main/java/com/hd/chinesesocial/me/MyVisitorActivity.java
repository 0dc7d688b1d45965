/*
 * Shows a paged list of visitors fetched from the server, with today's, new and total counts above
 * a RecyclerView that renders one row per entry in visitorBeans. Pull-to-refresh reloads page 1
 * and replaces the list, while load-more appends the next page; currentPage and isRefresh carry
 * that choice into the shared async callback in initData. A row's menu button stores its index in
 * currentPosition and opens a menu dialog that is given uiHandler, and messages 1 to 3 on that
 * handler act on the entry at currentPosition: follow toggle, chat, or the user's index page.
 */
package com.hd.chinesesocial.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.InterceptDialog;
import com.hd.chinesesocial.common.dialog.VisitorListMenuDialog;
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.dynamic.OtherDynamicActivity;
import com.hd.chinesesocial.jchat.activity.ChatActivity;
import com.hd.chinesesocial.jchat.activity.Event;
import com.hd.chinesesocial.jchat.activity.EventType;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.chinesesocial.message.GreetingChatActivity;
import com.hd.network_library.Constant;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.bean.VisitorListBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.Account.ImUserIDUtil;
import com.hd.utils.android.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的访客页面
 */
public class MyVisitorActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.visitor_count_view)
    TextView visitorCountView;
    @BindView(R.id.light_circle_icon_view)
    ImageView lightCircleIconView;
    @BindView(R.id.new_visitor_count_view)
    TextView newVisitorCountView;
    @BindView(R.id.all_visitor_count_view)
    TextView allVisitorCountView;
    @BindView(R.id.vistor_recycler)
    RecyclerView vistorRecycler;
    @BindView(R.id.visitor_layout)
    LinearLayout visitorLayout;
    @BindView(R.id.no_visitor_layout)
    LinearLayout noVisitorLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshfooter)
    ClassicsFooter refreshfooter;


    private MyVisitorAdapter myVisitorAdapter;
    /**
     * Backing list for the adapter and for every handler lookup; it is cleared only when a refresh
     * succeeds and is appended to on each successful page.
     */
    private ArrayList<VisitorListBean.VisitorBean> visitorBeans = new ArrayList<>();
    /**
     * Index of the row whose menu was opened last; uiHandler reads it for every action, so it must
     * be set before the menu dialog shows.
     */
    private int currentPosition = 0;
    /**
     * Created in onCreate on the main thread and passed to each VisitorListMenuDialog.
     */
    private UiHandler uiHandler;
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * One-based page number sent with getVisitor; reset to 1 on refresh, incremented on load-more
     * and stepped back when a load-more fails.
     */
    private int currentPage = 1;
    /**
     * True means the next successful response replaces visitorBeans and ends the refresh
     * animation; false means it is appended and ends the load-more animation.
     */
    private boolean isRefresh = true;
    /**
     * Read once in onCreate; when it is null the chat branch skips both InterceptDialog checks.
     */
    private UserInfoBean userInfoBean;
    private InterceptDialog interceptDialog;

    /**
     * Starts the screen with no extras; all data is fetched in onCreate.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyVisitorActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Runs the action picked from a row's menu on the main thread; msg.what selects the action and
     * each branch reads the entry at currentPosition.
     */
    class UiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = (Bundle) msg.obj;
            switch (msg.what) {
                case 1://关注/取消关注
                    // The progress dialog covers the request; both callbacks dismiss it.
                    showProgressDialog("正在提交数据中,请稍候...");
                    httpApi.concernUser("" + visitorBeans.get(currentPosition).user_id).enqueue(new CallBack<BaseBean>() {
                        @Override
                        public void success(BaseBean response, String msg, int code) {
                            dismissProgressDialog();
                            ToastUtils.showView(getContext(), msg);
                            // The row's concern_status is flipped locally instead of being
                            // refetched: 200 and 202 swap, as do 201 and 203, and any other value
                            // is left as it is. For example a visitor at 201 becomes 203, and a
                            // second successful call returns it to 201.
                            switch (visitorBeans.get(currentPosition).concern_status) {
                                case 200:
                                    visitorBeans.get(currentPosition).concern_status = 202;
                                    break;
                                case 201:
                                    visitorBeans.get(currentPosition).concern_status = 203;
                                    break;
                                case 202:
                                    visitorBeans.get(currentPosition).concern_status = 200;
                                    break;
                                case 203:
                                    visitorBeans.get(currentPosition).concern_status = 201;
                                    break;
                            }
                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            dismissProgressDialog();
                            ToastUtils.showView(getContext(), errorMsg);
                        }
                    });

                    break;
                case 2://聊天
                    // Two checks run before any chat screen opens: a face_status other than 1
                    // shows InterceptDialog type 1, otherwise an info other than 1 shows type 2,
                    // and either one returns without starting a chat.
                    if (userInfoBean != null && userInfoBean.face_status != 1) {
                        interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 1, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                        interceptDialog.show();
                        return;
                    }
                    if (userInfoBean != null && userInfoBean.info != 1) {
                        interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 2, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                        interceptDialog.show();
                        return;
                    }
                    // Only concern_status 200 opens ChatActivity directly; every other status goes
                    // to GreetingChatActivity instead.
                    if (visitorBeans.get(currentPosition).concern_status == 200) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ChatActivity.class);
                        ImUserIDUtil.getInstance();
                        // The chat target is the IM id derived from the visitor's user id, not the
                        // user id itself.
                        String id = ImUserIDUtil.getImUserId("" + visitorBeans.get(currentPosition).user_id);
                        Log.e(Constant.ImLog, id);
                        intent.putExtra("targetId", id);
                        intent.putExtra("targetAppKey", Constant.JPUSH_APP_KEY);
                        intent.putExtra("conv_title", visitorBeans.get(currentPosition).seen_user.nickname);
                        // If the IM client holds no single conversation for that id yet, one is
                        // created and posted on EventBus as a createConversation event before
                        // ChatActivity starts.
                        Conversation conversation = JMessageClient.getSingleConversation(id, Constant.JPUSH_APP_KEY);
                        if (conversation == null) {
                            Conversation conv = Conversation.createSingleConversation(id, Constant.JPUSH_APP_KEY);
                            EventBus.getDefault().post(
                                    new Event.Builder()
                                            .setType(EventType.createConversation)
                                            .setConversation(conv)
                                            .build());
                        }
                        startActivity(intent);
                    } else {
                        // Passes the visitor's user id, 0, the nickname and the first face entry.
                        GreetingChatActivity.launch(getActivity(), "" + visitorBeans.get(currentPosition).user_id, 0, visitorBeans.get(currentPosition).seen_user.nickname, visitorBeans.get(currentPosition).seen_user.face.get(0));
                    }
                    break;
                case 3://查看用户详情
                    MyIndexActivity.launch(getActivity(), true, "" + visitorBeans.get(currentPosition).user_id);
                    break;
            }

        }
    }


    /**
     * Views must be bound before initView touches the RecyclerView and refresh layout, and
     * userInfoBean and uiHandler are set before any row can open a menu. Only this first load
     * passes true, so only it shows a blocking progress dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_visitor);
        ButterKnife.bind(this);
        userInfoBean = new UserInfoUtil(getContext()).getUserInfo();
        uiHandler = new UiHandler();
        initView();
        initData(true);
    }

    public void initView() {
        vistorRecycler.setLayoutManager(new LinearLayoutManager(this));
        myVisitorAdapter = new MyVisitorAdapter();
        // MyViewHolder forwards whole-row taps here; the avatar, dynamic and menu buttons get
        // their own listeners in onBindViewHolder.
        myVisitorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        vistorRecycler.setAdapter(myVisitorAdapter);
        initRefreshLayout();
    }

    /**
     * Both gestures call initData(false), so no progress dialog appears; the success or fail
     * callback ends the layout's own refresh or load-more animation.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                currentPage = 1;
                initData(false);
                // Re-enables load-more, which the success callback turns off once a short page
                // arrives.
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Advanced before the request is sent; if that page fails, fail() steps it back.
                currentPage++;
                initData(false);
            }
        });
    }

    /**
     * Fetches page currentPage and sorts the result by isRefresh. isShow controls only the
     * blocking progress dialog, which is shown here and dismissed in either callback.
     */
    public void initData(boolean isShow) {
        if (isShow)
            showProgressDialog("正在获取数据中,请稍候...");
        HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        httpApi.getVisitor(true, "" + currentPage).enqueue(new CallBack<VisitorListBean>() {
            @Override
            public void success(VisitorListBean response, String msg, int code) {
                if (isShow)
                    dismissProgressDialog();
                // The three counters are updated from every response, load-more pages included.
                visitorCountView.setText("" + response.today_count);
                newVisitorCountView.setText("" + response.new_count);
                allVisitorCountView.setText("" + response.total_count);
                // A refresh clears the old rows only after the new page arrives, so the previous
                // list stays on screen during the request.
                if (isRefresh) {
                    visitorBeans.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than per_page is taken as the last one: with per_page 20 and 7
                // rows returned, load-more stays off until the next refresh re-enables it.
                if (response.data == null || response.data.size() < response.per_page) {
                    refreshLayout.setEnableLoadMore(false);
                }
                // Rows are appended after any clear above, so a refresh leaves exactly the new
                // page in the list.
                if (response.data != null && response.data.size() > 0) {
                    visitorBeans.addAll(response.data);
                    myVisitorAdapter.notifyDataSetChanged();
                }
                // The empty state depends on the whole accumulated list, not this page: it shows
                // only when no rows are held at all.
                if (visitorBeans == null || visitorBeans.size() <= 0) {
                    refreshLayout.setVisibility(View.GONE);
                    visitorLayout.setVisibility(View.GONE);
                    noVisitorLayout.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    visitorLayout.setVisibility(View.VISIBLE);
                    noVisitorLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (isShow)
                    dismissProgressDialog();
                // Both finish calls are made because this callback doesn't know which gesture
                // started the request. The list area stays shown, with any rows loaded so far,
                // so pull-to-refresh remains available after an error.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Undoes the increment from onLoadMore so the failed page is requested again: a
                // failed load of page 3 leaves currentPage at 2, and the next load-more asks for
                // page 3 again.
                if (!isRefresh && currentPage > 1) {
                    currentPage--;
                }
                noVisitorLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                visitorLayout.setVisibility(View.VISIBLE);
                ToastUtils.showView(getContext(), errorMsg);
            }
        });
    }

    /**
     * Only the back button is bound to this handler; it closes the screen.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Reads visitorBeans directly for its count and each row, so a change to the list shows only
     * after a notify call.
     */
    class MyVisitorAdapter extends RecyclerView.Adapter<MyVisitorAdapter.MyViewHolder> {
        public OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_visitor_content, parent, false);
            return new MyViewHolder(view, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The avatar URL is built from the first entry of seen_user.face, with the circle
            // shape drawable as placeholder.
            ImageUtils.getInstance().loadCircleImageByUrl("http://images.example" + visitorBeans.get(position).seen_user.face.get(0), ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_circle_acacab), null, holder.userHeaderView);
            holder.userNameView.setText(visitorBeans.get(position).seen_user.nickname);
            holder.timeView.setText(visitorBeans.get(position).update_time);
            holder.menuBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores this row's index for uiHandler before the menu shows, and hands the
                    // dialog the row's concern_status.
                    currentPosition = position;
                    VisitorListMenuDialog visitorListMenuDialog = new VisitorListMenuDialog(getActivity(), R.style.dialog, uiHandler, visitorBeans.get(position).concern_status);
                    visitorListMenuDialog.setCanceledOnTouchOutside(true);
                    visitorListMenuDialog.show();
                }
            });
            holder.lookDynamicBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens OtherDynamicActivity for this visitor's user id.
                    OtherDynamicActivity.launch(getActivity(), "" + visitorBeans.get(position).user_id);
                }
            });
            holder.userHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the same MyIndexActivity page as menu action 3, but for this row's
                    // position rather than currentPosition.
                    MyIndexActivity.launch(getContext(), true, "" + visitorBeans.get(position).user_id);
                }
            });
        }

        @Override
        public int getItemCount() {
            return visitorBeans.size();
        }

        /**
         * Holds one row's views, filled by ButterKnife.bind through the matching binding class,
         * and makes the whole row clickable.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.user_header_view)
            ImageView userHeaderView;
            @BindView(R.id.red_point_view)
            ImageView redPointView;
            @BindView(R.id.user_header_layout)
            RelativeLayout userHeaderLayout;
            @BindView(R.id.user_name_view)
            TextView userNameView;
            @BindView(R.id.time_view)
            TextView timeView;
            @BindView(R.id.look_dynamic_btn)
            TextView lookDynamicBtn;
            @BindView(R.id.menu_btn)
            ImageView menuBtn;

            private OnItemClickListener onItemClickListener;

            public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.onItemClickListener = onItemClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's position at tap time, which can be
                // RecyclerView.NO_POSITION while the row is being removed; the null check lets
                // rows work with no listener set.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
