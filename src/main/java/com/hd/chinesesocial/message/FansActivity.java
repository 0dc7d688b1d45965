/*
 * Shows a paged list of the user's fans fetched from HttpApi.getFansList, with pull-to-refresh and
 * load-more. The refresh and load-more listeners set isRefresh and currentPage before calling
 * initData, and its callback reads both to decide whether to replace or append rows and which
 * loading indicator to stop. Every page lands in fansBeans, the one list the adapter reads, and
 * the callback then switches between the list, the empty-state layout and the network-error panel.
 * Tapping a row opens MyIndexActivity for that fan's user_id.
 */
package com.hd.chinesesocial.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.network_library.bean.FansListBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 新粉丝
 */
public class FansActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fans_list_recycler)
    RecyclerView fansListRecycler;
    @BindView(R.id.refresh)
    Button refresh;
    @BindView(R.id.neterrorimg)
    ImageView neterrorimg;
    @BindView(R.id.neterrorprompt)
    TextView neterrorprompt;
    @BindView(R.id.neterrorcontainer)
    RelativeLayout neterrorcontainer;
    @BindView(R.id.no_new_fans_layout)
    RelativeLayout noNewFansLayout;
    @BindView(R.id.refreshfooter)
    ClassicsFooter refreshfooter;
    /**
     * Rows shown by the adapter, which reads this list by position: a refresh clears it, and a
     * load-more appends to it.
     */
    private ArrayList<FansListBean.FansBean> fansBeans = new ArrayList<>();
    private FansListAdapter fansListAdapter;
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * One-based page number sent to the server as a string; a refresh resets it to 1, a load-more
     * adds one, and a failed load-more subtracts one again.
     */
    private int currentPage = 1;
    /**
     * Read by the response callback to choose between replacing and appending rows and between
     * finishRefresh and finishLoadMore.
     */
    private boolean isRefresh = true;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, FansActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        initView();
        // The dialog is dismissed in both success and fail, so every outcome of the first request
        // closes it.
        showProgressDialog("正在获取数据中,请稍候...");
        initData();
    }

    public void initView() {
        fansListRecycler.setLayoutManager(new LinearLayoutManager(this));
        fansListAdapter = new FansListAdapter();
        fansListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position indexes straight into fansBeans, because getItemCount
                // returns that list's size.
                MyIndexActivity.launch(getContext(),true,"" + fansBeans.get(position).user_id);
            }
        });
        fansListRecycler.setAdapter(fansListAdapter);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                currentPage = 1;
                initData();
                // This runs as soon as the request is queued, undoing an earlier end-of-list
                // disable; the response may disable load-more again.
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // The page is advanced before the request, so fail has to roll it back.
                currentPage++;
                initData();
            }
        });
    }

    public void initData() {
        httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        httpApi.getFansList(true, currentPage + "").enqueue(new CallBack<FansListBean>() {
            @Override
            public void success(FansListBean response, String msg, int code) {
                dismissProgressDialog();
                if (isRefresh) {
                    fansBeans.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A short page is taken as the last one. For example, with per_page 20 and 12
                // items returned, load-more is switched off. Null data also switches it off.
                if (response.data == null || response.data.size() < response.per_page) {
                    refreshLayout.setEnableLoadMore(false);
                }
                if (response.data != null && response.data.size() > 0) {
                    fansBeans.addAll(response.data);
                    fansListAdapter.notifyDataSetChanged();
                }
                // Visibility depends on the whole accumulated list, so an empty load-more page
                // keeps the rows on screen, while an empty first page shows the no-fans layout.
                if (fansBeans != null && fansBeans.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    noNewFansLayout.setVisibility(View.GONE);
                    neterrorcontainer.setVisibility(View.GONE);
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    noNewFansLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A failed refresh, or a failure while nothing is shown, swaps the list for the
                // error panel. A failed load-more instead steps the page back so the next attempt
                // asks again: a failed page 3 returns currentPage to 2, and the next load-more
                // requests 3 again.
                if (isRefresh || fansBeans.isEmpty()) {
                    neterrorcontainer.setVisibility(View.VISIBLE);
                    noNewFansLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                } else if (currentPage > 1) {
                    currentPage--;
                }
                ToastUtils.showView(getContext(), errorMsg);
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // The retry button resends with the current isRefresh and currentPage values and shows
            // no progress dialog.
            case R.id.refresh:
                neterrorcontainer.setVisibility(View.GONE);
                initData();
                break;
        }
    }

    /**
     * Has no data of its own; it reads the outer activity's fansBeans directly.
     */
    class FansListAdapter extends RecyclerView.Adapter<FansListAdapter.MyViewHolder> {
        public OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_new_fans, parent, false);
            // Each holder receives the listener at creation, so it must be set before the adapter
            // starts creating rows, as initView does.
            return new MyViewHolder(view,onItemClickListener);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The avatar URL is a fixed base address followed by the first entry of the fan's face
            // list; a circular shape drawable serves as the placeholder.
            ImageUtils.getInstance().loadCircleImageByUrl("http://images.example" + fansBeans.get(position).user.face.get(0), ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_circle_acacab), null, holder.userHeaderView);
            holder.userNameView.setText(fansBeans.get(position).user.nickname);
        }

        @Override
        public int getItemCount() {
            return fansBeans.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.user_header_view)
            ImageView userHeaderView;
            @BindView(R.id.user_name_view)
            TextView userNameView;

            private OnItemClickListener onItemClickListener;

            public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.onItemClickListener = onItemClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // NO_POSITION is skipped so that a click arriving while the row is being removed
                // or rebound does not look up a stale index.
                int position = getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        }
    }
}
