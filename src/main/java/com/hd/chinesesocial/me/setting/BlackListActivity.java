/*
 * Shows the user's blacklist as a paged, pull-to-refresh list and lets each entry be acted on
 * through a menu dialog. initData fetches one page for currentPage; the refresh and load-more
 * listeners set isRefresh before calling it, and that flag decides whether the callback replaces
 * or appends to mBlackList. Tapping a row's menu button stores the row index in currentPosition
 * and opens BlackListMenuDialog with uiHandler. The dialog's messages come back to UiHandler,
 * which either sends a request for that user and removes the row, or opens that user's profile.
 * mBlackList, currentPosition, currentPage and isRefresh are shared between the adapter, the
 * listeners and the callbacks.
 */
package com.hd.chinesesocial.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.BlackListMenuDialog;
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.BlackListBean;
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
 * 黑名单页面
 */
public class BlackListActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.black_list_recycler)
    RecyclerView blackListRecycler;
    @BindView(R.id.refreshfooter)
    ClassicsFooter refreshfooter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BlackListAdapter blackListAdapter;
    private UiHandler uiHandler;
    /**
     * Backing list for the adapter; each response either clears it (refresh) or appends to it
     * (load more).
     */
    private ArrayList<BlackListBean.BlackBean> mBlackList = new ArrayList<BlackListBean.BlackBean>();
    /**
     * Index of the row whose menu was last opened; UiHandler reads it when the dialog's choice
     * arrives.
     */
    private int currentPosition = 0;
    /**
     * 获取当前对象实例到http请求接口
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * 当前页
     */
    private int currentPage = 1;
    /**
     * 是否为刷新
     */
    private boolean isRefresh = true;


    /**
     * 该页面打开方式
     *
     * @param activity
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BlackListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
        uiHandler = new UiHandler();
        initView();
        // The first load shows a blocking progress dialog; later loads pass false because the
        // refresh layout shows its own header or footer.
        initData(true);
    }


    public void initView() {
        blackListRecycler.setLayoutManager(new LinearLayoutManager(this));
        blackListAdapter = new BlackListAdapter();
        blackListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final View view, int position) {

            }
        });
        blackListRecycler.setAdapter(blackListAdapter);
        initRefreshLayout();
    }

    /**
     * 配置刷新和加载更多拉刷新控件
     */
    private void initRefreshLayout() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//刷新
                isRefresh = true;
                // Refresh restarts at page 1; the callback clears the list only because isRefresh
                // is true.
                currentPage = 1;
                // initData is asynchronous, so load more is re-enabled right away, before the
                // response arrives; an earlier last page may have turned it off.
                initData(false);
                //重置加载更多
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Advances the page before requesting it, and fail rolls this back. Example: on
                // page 2, load more asks for page 3, and a failure sets currentPage back to 2.
                currentPage++;
                initData(false);
            }
        });

    }


    public void initData(final boolean isShowing) {
        if (isShowing) {
            showProgressDialog("正在获取数据中,请稍候...");
        }
        httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        httpApi.getblackList(true, currentPage + "").enqueue(new CallBack<BlackListBean>() {
            @Override
            public void success(BlackListBean response, String msg, int code) {
                if (isShowing) {
                    dismissProgressDialog(true);
                }

                // isRefresh is read when the response arrives and decides whether the list is
                // replaced or appended to, and which indicator is stopped.
                if (isRefresh) {
                    mBlackList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                //是否加载更多
                if (null == response.data || response.data.size() < response.per_page) {
                    // Reached for a null page or one shorter than per_page, which is taken as the
                    // last page. Example: with per_page 20, a page of 7 items disables load more;
                    // exactly 20 leaves it on, and an empty next page then turns it off.
                    refreshLayout.setEnableLoadMore(false);
                }


                // Appends and redraws only when the page has items.
                if (null != response.data && response.data.size() > 0) {
                    mBlackList.addAll(response.data);
                    blackListAdapter.notifyDataSetChanged();
                }

                // The whole refresh layout is hidden while the list is empty and shown once it has
                // entries.
                if (mBlackList != null && mBlackList.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.GONE);

                }


            }

            @Override
            public void fail(int code, String errorMsg) {
                if (isShowing) {
                    dismissProgressDialog(true);
                }
                // Both are finished, as either a refresh or a load-more may have started this
                // request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Undoes the increment from onLoadMore so the same page is requested again next
                // time; a refresh keeps page 1.
                if (!isRefresh && currentPage > 1) {
                    currentPage--;
                }
                ToastUtils.showView(getContext(), errorMsg);
            }
        });
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked() {
        finish();
    }


    class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.MyViewHolder> {

        public OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_black_list, viewGroup, false);
            return new MyViewHolder(view, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
            // Loads the first entry of to_user.face as a circular avatar, prefixed with a fixed
            // base address.
            ImageUtils.getInstance().loadCircleImageByUrl("http://img.example" + mBlackList.get(position).to_user.face.get(0), null, null, myViewHolder.userHeaderView);
            //设置名字
            myViewHolder.userNameView.setText(mBlackList.get(position).to_user.nickname);

            // A fresh listener is set on every bind, replacing the one from the holder's previous
            // row, and it captures that bind's position.
            myViewHolder.menuBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the dialog opens; UiHandler uses this index, not anything in
                    // the message, to know which entry to act on.
                    currentPosition = position;
                    BlackListMenuDialog menuDialog = new BlackListMenuDialog(getActivity(), R.style.dialog, uiHandler);
                    menuDialog.setCanceledOnTouchOutside(true);
                    menuDialog.show();
                }
            });


        }

        @Override
        public int getItemCount() {
            return mBlackList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.user_header_view)
            ImageView userHeaderView;
            @BindView(R.id.user_name_view)
            TextView userNameView;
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

                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }


    /**
     * UiHandler
     */
    class UiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = (Bundle) msg.obj;
            // msg.what selects the action: 1 sends a request for the stored entry's to_user_id and
            // drops the entry from the list on success, and 2 opens that user's profile; other
            // values do nothing.
            switch (msg.what) {
                case 1:// 移出黑名单
                    showProgressDialog("正在提交数据中,请稍候...");
                    httpApi.concernUser(mBlackList.get(currentPosition).to_user_id + "").enqueue(new CallBack<BaseBean>() {
                        @Override
                        public void success(BaseBean response, String msg, int code) {
                            dismissProgressDialog();
                            ToastUtils.showView(getContext(), msg);
                            // Removes by currentPosition as it stands when the response arrives,
                            // then redraws the whole list.
                            mBlackList.remove(currentPosition);
                            blackListAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            dismissProgressDialog();
                            // On failure the entry stays in the list.
                            ToastUtils.showView(getContext(), errorMsg);
                        }
                    });
                    break;
                case 2:// 查看
                    MyIndexActivity.launch(getActivity(), true, mBlackList.get(currentPosition).to_user_id + "");
                    break;
            }
        }
    }
}
