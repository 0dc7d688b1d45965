/*
 * Shows the user's paged list of followed users, with pull-to-refresh, load-more and unfollow.
 * onCreateView binds views, reads the cached profile, wires the adapter and refresh listeners,
 * then loads page 1. Each listener sets currentPage and isRefresh before calling initData, and the
 * shared callback reads those two fields to decide whether to replace or append rows and how to
 * undo a failed page. The adapter renders rows straight from attentionBeanList. Its unfollow
 * button checks the cached profile, asks for confirmation, calls the server, removes the row,
 * updates cached counters and posts refresh events.
 */
package com.hd.chinesesocial.message;

import android.os.Bundle;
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

import com.hd.chinesesocial.BaseFragment;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.InterceptDialog;
import com.hd.chinesesocial.common.dialog.TipsDialog;
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.chinesesocial.common.utils.ConstellationUtils;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.network_library.bean.AttentionListBean;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.RefreshCount;
import com.hd.network_library.event.RefreshFriendListEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.EventBusUtil;
import com.hd.utils.TimeUtils;
import com.hd.utils.android.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class AttentionFragment extends BaseFragment {

    @BindView(R.id.attention_recycler)
    RecyclerView attentionRecycler;
    private AttentionAdapter attentionAdapter;
    /**
     * Backing list for the adapter. A successful refresh empties it, load-more appends to it, and
     * a successful unfollow shrinks it.
     */
    private ArrayList<AttentionListBean.AttentionBean> attentionBeanList = new ArrayList<>();
    @BindView(R.id.no_attention_layout)
    RelativeLayout noAttentionLayout;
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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * Created once per fragment instance and shared by the paging and unfollow requests.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * Page number sent to the server, starting at 1. onRefresh resets it to 1, onLoadMore advances
     * it, and a failed load-more moves it back.
     */
    private int currentPage = 1;
    /**
     * Tells the shared callback whether a response answers a refresh (clear the list, finish the
     * refresh) or a load-more (append, finish the load-more).
     */
    private boolean isRefresh = true;

    private TipsDialog tipsDialog;
    private InterceptDialog interceptDialog;

    /**
     * Cached profile that gates the unfollow button and holds the follow counters that a
     * successful unfollow decrements.
     */
    private UserInfoBean userInfoBean;

    public static AttentionFragment newInstance() {
        return new AttentionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention, null);

        // Must run before initView, which uses the bound recycler and refresh layout.
        unbinder = ButterKnife.bind(this, view);

        userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();

        initView();

        // The list lives on the fragment instance, not the view, so it is emptied here to make a
        // re-created view start from page 1 without stale rows.
        attentionBeanList.clear();
        currentPage = 1;
        isRefresh = true;
        initData(true);

        return view;
    }

    public void initView() {
        attentionRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        attentionAdapter = new AttentionAdapter();
        attentionAdapter.setOnItemClickListener(new OnItemClickListener() {
            // The position comes from the holder's adapter position, so it indexes the same list
            // that the adapter renders.
            @Override
            public void onItemClick(View view, int position) {
                //跳转到个人主页
                MyIndexActivity.launch(getContext(), true, attentionBeanList.get(position).concern_user_id + "");
            }
        });
        attentionRecycler.setAdapter(attentionAdapter);

        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                currentPage = 1;

                // The isRefresh and currentPage values set just above decide how the callback
                // treats the result.
                initData(false);

                // Re-enables load-more in case a short last page turned it off.
                refreshLayout.setEnableLoadMore(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Advanced before the request so the call fetches the next page. The fail branch
                // steps it back.
                currentPage++;

                initData(false);
            }
        });
    }

    public void initData(boolean isShowDialog) {
        httpApi.getAttentionList(true, currentPage + "").enqueue(new CallBack<AttentionListBean>() {
            @Override
            public void success(AttentionListBean response, String msg, int code) {
                // The result is ignored unless the fragment is visible and its activity is not
                // finishing, so neither the views nor the list change after the screen has gone
                // away.
                if (!isVisible() || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // On refresh, old rows are dropped only once the new page has arrived, so a failed
                // refresh leaves the previous data in the list.
                if (isRefresh) {
                    attentionBeanList.clear();

                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                // A page shorter than per_page counts as the last one. With per_page 20 and 13
                // rows returned, load-more stays off until the next pull-to-refresh.
                if (response.data == null || response.data.size() < response.per_page) {
                    refreshLayout.setEnableLoadMore(false);
                }

                if (response.data != null && response.data.size() > 0) {
                    attentionBeanList.addAll(response.data);
                    attentionAdapter.notifyDataSetChanged();
                }

                //为空时
                if (attentionBeanList == null || attentionBeanList.size() <= 0) {
                    refreshLayout.setVisibility(View.GONE);
                    noAttentionLayout.setVisibility(View.VISIBLE);
                } else {
                    // A non-empty list shows the rows and hides both the empty placeholder and the
                    // error view, which an earlier failure may have shown.
                    refreshLayout.setVisibility(View.VISIBLE);
                    attentionRecycler.setVisibility(View.VISIBLE);

                    noAttentionLayout.setVisibility(View.GONE);
                    neterrorcontainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (!isVisible() || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // Both finish calls run because the fail branch does not check which gesture
                // started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // A failed refresh, or any failure while nothing is loaded, swaps the whole screen
                // for the error view and its retry button.
                if (isRefresh || attentionBeanList.isEmpty()) {
                    neterrorcontainer.setVisibility(View.VISIBLE);
                    noAttentionLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                } else if (currentPage > 1) {
                    // A failed load-more keeps the loaded rows and steps the page back. If page 3
                    // fails, currentPage returns to 2, and the next load-more asks for 3 again.
                    currentPage--;
                }

                ToastUtils.showView(getContext(), errorMsg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. unbinder is assigned in onCreateView, so that method must
        // have run first.
        unbinder.unbind();
    }

    @OnClick(R.id.refresh)
    public void onViewClicked() {
        // Retry hides the error view and reloads, keeping the current isRefresh and currentPage
        // values.
        neterrorcontainer.setVisibility(View.GONE);

        initData(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume, so the unfollow checks use the latest stored profile.
        userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
    }

    /**
     * Reads attentionBeanList from the enclosing fragment directly, so every change to that list
     * needs a notify call before the rows update.
     */
    class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.MyViewHolder> {

        public OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, because RecyclerView attaches
            // the row itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_attention, parent, false);

            return new MyViewHolder(view, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            //头像
            ImageUtils.getInstance().loadCircleImageByUrl("http://api.example" + attentionBeanList.get(position).concern_user.face.get(0), ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_circle_acacab), null, holder.userHeaderView);
            //昵称
            holder.nickNameView.setText(attentionBeanList.get(position).concern_user.nickname);
            //年龄性别容器
            if (attentionBeanList.get(position).concern_user.gender == 1) {
                // Only gender codes 1 and 2 set the icon and the badge background.
                holder.sexicon.setImageResource(R.mipmap.icon_onlinemale);
                holder.agecontainer.setBackgroundResource(R.drawable.shape_onlinemale);
            } else if (attentionBeanList.get(position).concern_user.gender == 2) {
                holder.sexicon.setImageResource(R.mipmap.icon_onlinefemale);
                holder.agecontainer.setBackgroundResource(R.drawable.shape_onlinefemale);
            }
            //星座
            holder.constellationView.setText(ConstellationUtils.getInstance().getConstellationNameByDate(attentionBeanList.get(position).concern_user.birthday));
            //年龄
            int year = Integer.parseInt(TimeUtils.getYear(System.currentTimeMillis()));
            // Age is the current year minus the first dash-separated part of birthday, so month
            // and day play no part. A birthday whose first part is not an integer makes parseInt
            // throw.
            String[] s = attentionBeanList.get(position).concern_user.birthday.split("-");
            int age = Integer.parseInt(s[0]);
            holder.ageViwe.setText(String.valueOf(year - age));
            //距离
            holder.distanceView.setText(attentionBeanList.get(position).concern_user.distance + "");
            //位置
            holder.cityView.setText(attentionBeanList.get(position).concern_user.city);

            // Captured as final for the nested listeners. remove(Object) later matches the entry
            // by equals, so it does not depend on the row's position at that time.
            final AttentionListBean.AttentionBean bean = attentionBeanList.get(position);

            holder.rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checks run in order. A face_status other than 1 opens the intercept
                    // dialog in mode 1; otherwise an info other than 1 opens mode 2. A null
                    // profile skips both checks and goes straight to confirmation.
                    if (userInfoBean != null && userInfoBean.face_status != 1) {//优先判断是否认证通过
                        interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 1, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());

                        interceptDialog.show();
                    } else if (userInfoBean != null && userInfoBean.info != 1) {//再判断个人资料是否填写完成
                        interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 2, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());

                        interceptDialog.show();
                    } else {
                        tipsDialog = new TipsDialog(getContext(), R.style.dialog,
                                "确定不再关注TA?", "点错啦", "确定",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog closes before the request is sent. The result
                                        // is reported only by a toast.
                                        tipsDialog.dismiss();

                                        // Sends the followed user's id to concernUser, and a
                                        // success is treated as the removal of this follow.
                                        httpApi.concernUser(bean.concern_user_id + "").enqueue(new CallBack<BaseBean>() {
                                            @Override
                                            public void success(BaseBean response, String msg, int code) {
                                                ToastUtils.showView(getContext(), msg);

                                                // Removes the entry captured when this row was
                                                // bound.
                                                attentionBeanList.remove(bean);
                                                // A full refresh is used because the index of the
                                                // removed entry is not tracked.
                                                attentionAdapter.notifyDataSetChanged();

                                                if (userInfoBean != null) {
                                                    // Both counters drop by one per successful unfollow.
                                                    // The profile is saved back below so later reads of
                                                    // the stored profile get the new values.
                                                    userInfoBean.concern_me_count -= 1;
                                                    userInfoBean.friend_count -= 1;
                                                }

                                                if (attentionBeanList == null || attentionBeanList.size() == 0) {
                                                    // When the last row goes, only the recycler is
                                                    // hidden here and the empty placeholder is shown.
                                                    attentionRecycler.setVisibility(View.GONE);
                                                    noAttentionLayout.setVisibility(View.VISIBLE);
                                                }

                                                if (userInfoBean != null) {
                                                    UserInfoUtil.getInstance(getContext()).setUserInfo(userInfoBean);
                                                }

                                                // Posts a count refresh carrying 2, then a
                                                // friend-list refresh, for subscribers on the common
                                                // event bus.
                                                EventBusUtil.getInstance().getCommonEventBus().post(new RefreshCount(2));
                                                EventBusUtil.getInstance().getCommonEventBus().post(new RefreshFriendListEvent());//好友列表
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
        }

        @Override
        public int getItemCount() {
            return attentionBeanList.size();
        }

        /**
         * Row holder whose views are bound through ButterKnife and which reports taps on the whole
         * row to the listener it was given.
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
                int position = getAdapterPosition();
                // NO_POSITION is skipped, because a tap on a row that has no adapter position has
                // no valid index into the list.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        }
    }
}
