/*
 * Shows the current user's fans as a paged list with pull-to-refresh and load-more, plus a "no
 * fans" panel and a network error panel with a retry button. onCreateView binds the views, builds
 * the adapter and refresh listeners, resets paging and asks for page 1. Every later request goes
 * through initData, which reads the shared currentPage and isRefresh fields set by whichever
 * trigger fired. Results land in fansBeans, which the adapter reads directly, and each response
 * decides which of the three panels is visible. Each row's right-hand button follows or unfollows
 * the fan once the user's verification and review flags pass, then updates the stored counts.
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
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.chinesesocial.common.utils.ConstellationUtils;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.FansListBean;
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

/**
 * 粉丝页面
 */
public class FansFragment extends BaseFragment {

    @BindView(R.id.fans_recycler)
    RecyclerView fansRecycler;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.no_fans_layout)
    RelativeLayout noFansLayout;

    @BindView(R.id.neterrorimg)
    ImageView neterrorimg;
    @BindView(R.id.neterrorprompt)
    TextView neterrorprompt;
    @BindView(R.id.refresh)
    Button refresh;
    @BindView(R.id.neterrorcontainer)
    RelativeLayout neterrorcontainer;


    /**
     * 上拉加载更多 下拉刷新
     */
    @BindView(R.id.refreshfooter)
    ClassicsFooter refreshfooter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    //粉丝数据集合
    private ArrayList<FansListBean.FansBean> fansBeans = new ArrayList<>();
    //适配器
    private FansAdapter fansAdapter;

    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);

    /**
     * One-based page number sent to getFansList. It is reset to 1 on refresh, incremented on
     * load-more, and stepped back when a load-more request fails.
     */
    private int currentPage = 1;

    /**
     * When true, the next response replaces fansBeans; when false, it is appended. It must be set
     * before initData is called, because the callback reads it only when the response arrives.
     */
    private boolean isRefresh = true;//是否下啦刷新

    /**
     * Logged-in user's profile, reloaded in initView and onResume; the follow button reads its
     * review flags and changes its counts.
     */
    private UserInfoBean userInfoBean;//用户自己的信息

    /**
     * Holds the last dialog shown when following is blocked.
     */
    private InterceptDialog interceptDialog;

    public static FansFragment newInstance() {
        FansFragment fansFragment = new FansFragment();
        return fansFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fans, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The fragment's fields outlive its views, so paging is reset and any fans kept from an
        // earlier view are cleared before the first request.
        currentPage = 1;
        isRefresh = true;
        fansBeans.clear();
        initData(true);
        return view;
    }

    /**
     * 初始化view
     */
    public void initView() {
        userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
        fansRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        fansAdapter = new FansAdapter();
        fansAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到动态主页
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Opens the fan's profile page, passing the user id as a string.
                MyIndexActivity.launch(getContext(), true, fansBeans.get(position).user_id + "");

            }
        });
        fansRecycler.setAdapter(fansAdapter);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again at page 1 and re-enables load-more, which an earlier short
                // page may have turned off.
                isRefresh = true;
                currentPage = 1;
                initData(false);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Asks for the next page; if the request fails, fail() steps currentPage back so
                // the same page is requested again.
                currentPage++;
                initData(false);
            }
        });
    }

    /**
     * 请求数据
     */
    public void initData(boolean isShowDialog) {
        // The page number is sent as a string; the same callback serves first load, refresh,
        // load-more and retry.
        httpApi.getFansList(true, currentPage + "").enqueue(new CallBack<FansListBean>() {
            @Override
            public void success(FansListBean response, String msg, int code) {
                // The response may arrive after the fragment has left the screen, so views are
                // touched only while it is visible and its activity is not finishing.
                if (isVisible() && getActivity() != null && !getActivity().isFinishing()) {
                    if (isRefresh) {
                        // On refresh the list is cleared only once the new page has arrived, so
                        // the old rows stay on screen while waiting.
                        fansBeans.clear();
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    // A page shorter than per_page is taken as the last page and turns load-more
                    // off. For example, with per_page 20, a page of 7 items disables it, while a
                    // page of exactly 20 keeps it on and the next load-more may come back empty.
                    if (response.data == null || response.data.size() < response.per_page) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    if (response.data != null && response.data.size() > 0) {
                        fansBeans.addAll(response.data);
                        fansAdapter.notifyDataSetChanged();
                    }
                    // The panel choice follows the whole list rather than this page, so an empty
                    // load-more page keeps the list visible when earlier pages had fans.
                    if (fansBeans != null && fansBeans.size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        noFansLayout.setVisibility(View.GONE);
                        neterrorcontainer.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                        noFansLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (isVisible() && getActivity() != null && !getActivity().isFinishing()) {
                    // Both indicators are finished so that whichever one started the request stops
                    // spinning.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    // A failed refresh, or any failure with nothing loaded, swaps the list for the
                    // error panel. A failed load-more with rows already shown keeps them and rolls
                    // the page back: if page 3 fails, currentPage returns to 2 and the next
                    // load-more asks for page 3 again.
                    if (isRefresh || fansBeans.isEmpty()) {
                        neterrorcontainer.setVisibility(View.VISIBLE);
                        noFansLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    } else if (currentPage > 1) {
                        currentPage--;
                    }
                    ToastUtils.showView(getContext(), errorMsg);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view fields are cleared; fansBeans and the adapter stay with the fragment.
        unbinder.unbind();
    }

    /**
     * Reads the fragment's fansBeans directly, so every change to that list must be followed by a
     * notify call.
     */
    class FansAdapter extends RecyclerView.Adapter<FansAdapter.MyViewHolder> {
        /**
         * Handed to each holder when it is created; initView sets it before setAdapter, so every
         * holder receives it.
         */
        public OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public FansAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, because RecyclerView adds the row
            // itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_attention, parent, false);
            FansAdapter.MyViewHolder holder = new FansAdapter.MyViewHolder(view, onItemClickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(FansAdapter.MyViewHolder holder, int position) {

            //头像
            ImageUtils.getInstance().loadCircleImageByUrl("http://api.example" + fansBeans.get(position).user.face.get(0),
                    ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_circle_acacab),
                    null, holder.userHeaderView);

            holder.nickNameView.setText(fansBeans.get(position).user.nickname);

            // Only gender values 1 and 2 set the sex icon and age badge background; other values
            // leave both views as they are.
            if (fansBeans.get(position).user.gender == 1) {
                //男
                holder.sexicon.setImageResource(R.mipmap.icon_onlinemale);
                holder.agecontainer.setBackgroundResource(R.drawable.shape_onlinemale);
            } else if (fansBeans.get(position).user.gender == 2) {
                //女
                holder.sexicon.setImageResource(R.mipmap.icon_onlinefemale);
                holder.agecontainer.setBackgroundResource(R.drawable.shape_onlinefemale);
            }
            holder.constellationView.setText(ConstellationUtils.getInstance().getConstellationNameByDate(fansBeans.get(position).user.birthday));
            //计算年龄
            int nowYear = Integer.parseInt(TimeUtils.getYear(System.currentTimeMillis()));
            String[] brith = fansBeans.get(position).user.birthday.split("-");
            int birthYear = Integer.parseInt(brith[0]);
            holder.ageViwe.setText(String.valueOf(nowYear - birthYear));
            holder.distanceView.setText(fansBeans.get(position).user.distance + "");
            holder.cityView.setText(fansBeans.get(position).user.city);
            // attention_statu 0 shows a yellow follow label; any other value shows a gray
            // mutual-follow label.
            if (fansBeans.get(position).attention_statu == 0) {
                //未关注
                holder.rightView.setText("关注");
                holder.rightView.setTextColor(getResource().getColor(R.color.yellow_FFD521));
            } else {
                holder.rightView.setText("已互关");
                holder.rightView.setTextColor(getResource().getColor(R.color.gray_999999));
            }
            // A new listener is set on every bind, and it captures the position this row was bound
            // at.
            holder.rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Following goes ahead only when face_status and info are both 1. Otherwise
                    // InterceptDialog is shown, type 1 for face_status and type 2 for info, with
                    // face_code and the access token. With a null userInfoBean, both checks are
                    // skipped.
                    if (userInfoBean != null && userInfoBean.face_status != 1) {
                        //未认证
                        interceptDialog = new InterceptDialog(getActivity(),
                                R.style.dialog, 1, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                        interceptDialog.show();
                    } else if (userInfoBean != null && userInfoBean.info != 1) {
                        //资料审核
                        interceptDialog = new InterceptDialog(getActivity(),
                                R.style.dialog, 2, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                        interceptDialog.show();
                    } else {
                        //关注
                        final FansListBean.FansBean fansBean = fansBeans.get(position);
                        // The same request both follows and unfollows; the success callback
                        // decides which by toggling the local state.
                        httpApi.concernUser(fansBean.user_id + "").enqueue(new CallBack<BaseBean>() {
                            @Override
                            public void success(BaseBean response, String msg, int code) {
                                ToastUtils.showView(getContext(), msg);
                                //刷新关注数量
                                if (fansBean.attention_statu == 0) {
                                    fansBean.attention_statu = 1;
                                    userInfoBean.concern_me_count = userInfoBean.concern_me_count + 1;
                                    userInfoBean.friend_count = userInfoBean.friend_count + 1;
                                } else {
                                    fansBean.attention_statu = 0;
                                    userInfoBean.concern_me_count = userInfoBean.concern_me_count - 1;
                                    userInfoBean.friend_count = userInfoBean.friend_count - 1;
                                }
                                // Saves the changed profile, then posts RefreshCount(2) and
                                // RefreshFriendListEvent so other screens reload their counts and
                                // the friend list.
                                UserInfoUtil.getInstance(getContext()).setUserInfo(userInfoBean);
                                //刷新数量
                                EventBusUtil.getInstance().getCommonEventBus().post(new RefreshCount(2));
                                //刷新好友列表
                                EventBusUtil.getInstance().getCommonEventBus().post(new RefreshFriendListEvent());
                                fansAdapter.notifyDataSetChanged();

                            }

                            @Override
                            public void fail(int code, String errorMsg) {
                                ToastUtils.showView(getContext(), errorMsg);
                            }
                        });
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return fansBeans.size();
        }

        /**
         * Binds the row's views with ButterKnife and passes whole-row clicks to the fragment's
         * listener along with the adapter position.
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
                // The whole row is clickable; taps on rightView are handled by that view's own
                // listener and do not reach this one.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

    @OnClick({R.id.refresh})
    public void onViewClicked() {
        neterrorcontainer.setVisibility(View.GONE);
        initData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is reloaded on resume so that flags or counts changed on another screen
        // apply to the follow button.
        userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
    }
}
