/*
 * Shows a paged, pull-to-refresh list of greetings and opens a chat for a tapped greeting.
 * onCreateView binds the views, registers on the common event bus, reads the cached user info,
 * builds the adapter and loads page 1 with a progress dialog. Pull-to-refresh, load-more, the
 * retry button and a type-1 MessageEvent each set the shared currentPage and isRefresh fields and
 * then call initData. Its callbacks use those fields to decide whether a response replaces or
 * extends greetingBeans. The adapter and the click handler both index that one list. The screen
 * switches among the list, an empty view and a network error container.
 */
package com.hd.chinesesocial.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.InterceptDialog;
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.network_library.bean.GreetingListBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.MessageEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.EventBusUtil;
import com.hd.utils.android.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GreetingFragment extends BaseFragment {

    @BindView(R.id.greeting_recycler)
    RecyclerView greetingRecycler;
    Unbinder unbinder;
    @BindView(R.id.refreshfooter)
    ClassicsFooter refreshfooter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh)
    Button refresh;
    @BindView(R.id.neterrorprompt)
    TextView neterrorprompt;
    @BindView(R.id.neterrorcontainer)
    RelativeLayout neterrorcontainer;
    @BindView(R.id.no_greeting_layout)
    RelativeLayout noGreetingLayout;
    @BindView(R.id.neterrorimg)
    ImageView neterrorimg;
    /**
     * Backing list for the adapter. A successful refresh clears it; a successful load-more appends
     * to it.
     */
    private ArrayList<GreetingListBean.GreetingBean> greetingBeans = new ArrayList<>();
    private GreetingAdapter greetingAdapter;
    /**
     * One-based page number sent as text. Load-more raises it, refresh and the type-1 event reset
     * it to 1, and a failed load-more lowers it again.
     */
    private int currentPage = 1;
    /**
     * Tells the shared callbacks whether the pending request replaces the list (true) or appends
     * to it (false). Callers set it before initData; the first load and the retry button use
     * whatever value it already holds.
     */
    private boolean isRefresh = true;
    /**
     * Re-read in onResume so the gate in the item click handler sees the latest face and info
     * status.
     */
    private UserInfoBean userInfoBean;
    private InterceptDialog interceptDialog;

    public static GreetingFragment newInstance() {
        return new GreetingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_greeting, null);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events are delivered only while the view
        // exists.
        EventBusUtil.getInstance().getCommonEventBus().register(this);
         userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
        initView();
        // Only the first load and the retry button ask for the blocking progress dialog; refresh
        // and load-more rely on the refresh layout's own indicators.
        initData(true);
        return view;
    }


    public void initView() {
        greetingRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        greetingAdapter = new GreetingAdapter();
        greetingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening a chat is gated on user status: face_status other than 1 gives dialog
                // type 1, otherwise info other than 1 gives type 2. With face_status 1 and info 0
                // the type-2 dialog appears. A null userInfoBean skips both checks and opens the
                // chat.
                if (userInfoBean!=null&&userInfoBean.face_status!=1){
                    interceptDialog=new InterceptDialog(getActivity(),R.style.dialog,1,userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                    interceptDialog.show();
                }else if (userInfoBean!=null&&userInfoBean.info!=1){
                    interceptDialog=new InterceptDialog(getActivity(),R.style.dialog,2,userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                    interceptDialog.show();
                }else {
                    // When lei is 2 the chat is opened with form_user_id, otherwise with
                    // to_user_id. The title and avatar always come from from_user.
                    if (greetingBeans.get(position).lei == 2) {
                        GreetingChatActivity.launch(getActivity(), greetingBeans.get(position).form_user_id + "", greetingBeans.get(position).lei, greetingBeans.get(position).from_user.nickname, greetingBeans.get(position).from_user.face.get(0));
                    } else {
                        GreetingChatActivity.launch(getActivity(), greetingBeans.get(position).to_user_id + "", greetingBeans.get(position).lei, greetingBeans.get(position).from_user.nickname, greetingBeans.get(position).from_user.face.get(0));
                    }

                }

            }
        });
        greetingRecycler.setAdapter(greetingAdapter);
        // Listeners are attached after the adapter so the first pull can already refresh a bound
        // list.
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 and re-enables load-more, which a short final
                // page may have switched off.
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
                // The page is raised before the request; if the request fails, the fail callback
                // lowers it again.
                currentPage++;
                initData(false);
            }
        });
    }

    public void initData(boolean isShowDialog) {
        if (isShowDialog) {
            showProgressDialog("正在获取数据中,请稍候...");
        }
        HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        httpApi.getGreetList(true, currentPage + "").enqueue(new CallBack<GreetingListBean>() {
            @Override
            public void success(GreetingListBean response, String msg, int code) {
                dismissProgressDialog();
                // A response can arrive after onDestroyView, when unbind has nulled refreshLayout.
                // Returning here keeps the callback from touching cleared views.
                if (refreshLayout == null) {
                    return;
                }
                // On refresh the old rows are dropped before the new page is added, so the list is
                // replaced rather than extended.
                if (isRefresh) {
                    greetingBeans.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A page with fewer rows than per_page is treated as the last one. With per_page
                // 10 and 7 rows returned, load-more is switched off; a null data list does the
                // same.
                if (response.data == null || response.data.size() < response.per_page) {
                    refreshLayout.setEnableLoadMore(false);
                }
                // Rows are appended, and the adapter notified, only when the page actually has
                // rows.
                if (response.data != null && response.data.size() > 0) {
                    greetingBeans.addAll(response.data);
                    greetingAdapter.notifyDataSetChanged();
                }
                // Any rows present show the list and hide both the empty view and the error
                // container. No rows hides the list and shows the empty view.
                if (greetingBeans != null && greetingBeans.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    noGreetingLayout.setVisibility(View.GONE);
                    neterrorcontainer.setVisibility(View.GONE);
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    noGreetingLayout.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                // Both finish calls are made because the failed request may have been a refresh or
                // a load-more. After a refresh, or with no rows, the error container then replaces
                // both the list and the empty view; a failed load-more keeps the rows.
                dismissProgressDialog();
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (isRefresh || greetingBeans.isEmpty()) {
                    neterrorcontainer.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    noGreetingLayout.setVisibility(View.GONE);
                } else if (currentPage > 1) {
                    currentPage--;
                }
                // The server's error text is shown whether or not the error container appeared.
                ToastUtils.showView(getContext(), errorMsg);
            }
        });
    }


    /**
     * Delivered on the main thread, so the views can be touched directly. Only type 1 reloads page
     * 1, without a dialog, and re-enables load-more before the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.mType == 1) {
            isRefresh = true;
            currentPage = 1;
            refreshLayout.setEnableLoadMore(true);
            initData(false);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the early returns in the network callbacks check
        // for.
        unbinder.unbind();
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
    }


    @OnClick(R.id.refresh)
    public void onViewClicked() {
        neterrorcontainer.setVisibility(View.GONE);
        initData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();

    }

    /**
     * Reads the outer greetingBeans directly, so its row count and contents always follow that
     * list.
     */
    class GreetingAdapter extends RecyclerView.Adapter<GreetingAdapter.MyViewHolder> {
        public OnItemClickListener onItemClickListener;

        /**
         * Must be set before any rows are created, because onCreateViewHolder hands the current
         * listener to each new holder, which keeps its own copy.
         */
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_system_greeting, parent, false);
            return new MyViewHolder(view, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The avatar address is the first entry of from_user.face appended to a fixed base
            // address, loaded as a circular image.
            ImageUtils.getInstance().loadCircleImageByUrl("http://images.example" + greetingBeans.get(position).from_user.face.get(0), null, null, holder.systemGreetingIconView);
            holder.systemGreetingTitle.setText(greetingBeans.get(position).from_user.nickname);
            holder.systemGreetingContent.setText(greetingBeans.get(position).content);
            holder.systemGreetingTime.setText(greetingBeans.get(position).add_time);

        }


        @Override
        public int getItemCount() {
            return greetingBeans.size();
        }

        /**
         * Binds one row's views through ButterKnife and forwards taps on the whole row to the
         * shared listener with the row's adapter position.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.system_greeting_icon_view)
            ImageView systemGreetingIconView;
            @BindView(R.id.system_greeting_title)
            TextView systemGreetingTitle;
            @BindView(R.id.system_greeting_content)
            TextView systemGreetingContent;
            @BindView(R.id.system_greeting_time)
            TextView systemGreetingTime;

            private OnItemClickListener onItemClickListener;

            public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.onItemClickListener = onItemClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION for a row that is being removed or is not
                // yet laid out. Skipping that case keeps the handler from indexing greetingBeans
                // with -1.
                if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }
}
