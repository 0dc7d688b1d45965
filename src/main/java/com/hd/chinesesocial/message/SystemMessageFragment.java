/*
 * Lists system messages page by page and opens one in detail when tapped. The fragment keeps the
 * loaded messages in one list that backs the adapter, along with a page number and a flag that
 * says whether the pending request replaces or extends that list. Pull-to-refresh and a bus event
 * reset to page 1 and reload, and pulling past the end asks for the next page. Each response
 * either shows the list or an empty-state layout; a failure shows a network-error layout or rolls
 * the page back.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hd.chinesesocial.BaseFragment;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.network_library.bean.SystemMsgListBean;
import com.hd.network_library.event.MessageEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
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

public class SystemMessageFragment extends BaseFragment {

    @BindView(R.id.system_message_recycler)
    RecyclerView systemMessageRecycler;
    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView sets the view
     * fields back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.neterrorimg)
    ImageView neterrorimg;
    @BindView(R.id.neterrorprompt)
    TextView neterrorprompt;
    @BindView(R.id.refresh)
    Button refresh;
    @BindView(R.id.neterrorcontainer)
    RelativeLayout neterrorcontainer;
    @BindView(R.id.no_system_msg_layout)
    RelativeLayout noSystemMsgLayout;
    @BindView(R.id.refreshfooter)
    ClassicsFooter refreshfooter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SystemMessageAdapter systemMessageAdapter;
    /**
     * Shared by the adapter and the click handler, since the positions passed to onItemClick index
     * straight into this list.
     */
    private ArrayList<SystemMsgListBean.SystemMsgBean> systemMsgBeans = new ArrayList<>();
    /**
     * The one-based page sent to the server. Each request reads it when built, so callers set it
     * before calling initData.
     */
    private int currentPage = 1;
    /**
     * True when the next response should replace the list and end a pull-to-refresh; false when it
     * should append and end a load-more.
     */
    private boolean isRefresh = true;

    public static SystemMessageFragment newInstance() {
        SystemMessageFragment systemMessageFragment = new SystemMessageFragment();
        return systemMessageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_message, null);
        unbinder = ButterKnife.bind(this, view);
        // Registering here pairs with the unregister in onDestroyView, so the fragment receives
        // bus events only while its view exists.
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        initView();
        initData(true);
        return view;
    }

    public void initView() {
        systemMessageRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        systemMessageAdapter = new SystemMessageAdapter();
        // The listener is set before any holder exists because each holder copies it when created,
        // and a later change would not reach existing rows.
        systemMessageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SystemMessageDetailActivity.launch(getActivity(), systemMsgBeans.get(position).id);
            }
        });
        systemMessageRecycler.setAdapter(systemMessageAdapter);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts over from page 1 and re-enables load-more, which a short last page may
                // have turned off.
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
                // The page is advanced before the request; a failed load-more that keeps the list
                // steps it back in fail.
                currentPage++;
                initData(false);
            }
        });
    }

    /**
     * isShowDialog only decides whether a blocking progress dialog appears; refresh and load-more
     * pass false because the refresh layout shows its own header or footer.
     */
    public void initData(boolean isShowDialog) {
        if (isShowDialog) {
            showProgressDialog("正在获取数据中,请稍候...");
        }
        HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        httpApi.getSystemMsg(true, currentPage + "").enqueue(new CallBack<SystemMsgListBean>() {
            @Override
            public void success(SystemMsgListBean response, String msg, int code) {
                dismissProgressDialog();
                // The view may have been destroyed while the request was in flight. A null field
                // here means unbind has run, so no view may be touched.
                if (refreshLayout == null) {
                    return;
                }
                //判断是否是下拉刷新
                if (isRefresh) {
                    systemMsgBeans.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than per_page is taken as the last one. For example, with
                // per_page 10, a response of 7 items disables further load-more, and so does a
                // missing data list.
                if (response.data == null || response.data.size() < response.per_page) {
                    refreshLayout.setEnableLoadMore(false);
                }
                if (response.data != null && response.data.size() > 0) {
                    systemMsgBeans.addAll(response.data);
                    systemMessageAdapter.notifyDataSetChanged();
                }
                // Visibility follows the whole list, not just this response, so an empty later
                // page still leaves the earlier items on screen.
                if (systemMsgBeans != null && systemMsgBeans.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    noSystemMsgLayout.setVisibility(View.GONE);
                    neterrorcontainer.setVisibility(View.GONE);
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    noSystemMsgLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A failed refresh, or any failure with nothing loaded, replaces the content with
                // the network-error layout, whose button retries.
                if (isRefresh || systemMsgBeans.isEmpty()) {
                    neterrorcontainer.setVisibility(View.VISIBLE);
                    noSystemMsgLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                } else if (currentPage > 1) {
                    currentPage--;
                }
                ToastUtils.showView(getContext(), errorMsg);
            }
        });
    }


    class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.MyViewHolder> {
        public OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public SystemMessageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(getContext()).
                    inflate(R.layout.item_system_message, parent, false), onItemClickListener);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(SystemMessageAdapter.MyViewHolder holder, int position) {
            holder.systemMessageTitle.setText(systemMsgBeans.get(position).title);
            holder.systemMessageContent.setText(systemMsgBeans.get(position).introduction);
            holder.systemMessageTime.setText(systemMsgBeans.get(position).update_time);
        }

        @Override
        public int getItemCount() {
            return systemMsgBeans.size();
        }


        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.system_message_icon_view)
            TextView systemMessageIconView;
            @BindView(R.id.system_message_title)
            TextView systemMessageTitle;
            @BindView(R.id.system_message_content)
            TextView systemMessageContent;
            @BindView(R.id.system_message_time)
            TextView systemMessageTime;

            private OnItemClickListener onItemClickListener;

            public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.onItemClickListener = onItemClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The position is read at click time rather than stored at bind time, so a click
                // opens whatever item now sits at that row. NO_POSITION covers a row that is being
                // removed or is waiting for layout.
                int position = getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        // Any other event type is ignored; type 2 reloads page 1 without a dialog, as a
        // pull-to-refresh does.
        if (messageEvent.mType == 2) {
            isRefresh = true;
            currentPage = 1;
            refreshLayout.setEnableLoadMore(true);
            initData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that the network callbacks check before they touch the
        // UI.
        unbinder.unbind();
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
    }

    @OnClick(R.id.refresh)
    public void onViewClicked() {
        // Retries with the current page and mode and shows the progress dialog. The error layout
        // is hidden at once and may reappear if this attempt also fails.
        neterrorcontainer.setVisibility(View.GONE);
        initData(true);
    }
}
