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
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.me.myIndex.DynamicDetailActivity;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.DynamicCommentListBean;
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
 * 我的评论：我发出的评论和回复（getDynamicCommentList 的 type 2），分页，下拉刷新、上拉加载。
 * 列表在视图重建时保留，返回的视图直接显示已有数据。
 */
public class MyCommentFragment extends BaseFragment {

    private View view;

    @BindView(R.id.comment_recycler)
    RecyclerView praiseRecycler;
    Unbinder unbinder;
    @BindView(R.id.no_comment_layout)
    RelativeLayout noCommentLayout;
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
    private MyCommentAdapter myCommentAdapter;
    private ArrayList<DynamicCommentListBean.DynamicCommentBean> dynamicCommentBeans = new ArrayList<DynamicCommentListBean.DynamicCommentBean>();
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    private int currentPage = 1;
    /**
     * 为 true 时下一次返回替换列表，否则追加
     */
    private boolean isRefresh = true;

    public static MyCommentFragment newInstance() {
        MyCommentFragment fragment = new MyCommentFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_comment, null);
        unbinder = ButterKnife.bind(this, view);
        initView();

        if (dynamicCommentBeans != null && dynamicCommentBeans.size() != 0) {
            noCommentLayout.setVisibility(View.GONE);
            praiseRecycler.setVisibility(View.VISIBLE);
            neterrorcontainer.setVisibility(View.GONE);
        } else {
            initData(true);
        }

        return view;
    }


    public void initView() {

        praiseRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        myCommentAdapter = new MyCommentAdapter();


        myCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View viewitem, int position) {
                if (position < 0 || position >= dynamicCommentBeans.size()) {
                    return;
                }
                // 标记该评论消息已打开，结果不影响跳转
                httpApi.commentStatus(dynamicCommentBeans.get(position).id + "", "1").enqueue(new CallBack<BaseBean>() {
                    @Override
                    public void success(BaseBean response, String msg, int code) {

                    }

                    @Override
                    public void fail(int code, String errorMsg) {

                    }
                });
                DynamicDetailActivity.launch(getActivity(), dynamicCommentBeans.get(position).to_id + "");
            }
        });

        praiseRecycler.setAdapter(myCommentAdapter);


        initRefreshLayout();
    }


    /**
     * 下拉刷新上拉加载设置
     */
    private void initRefreshLayout() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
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
                currentPage++;
                initData(false);
            }
        });
    }


    public void initData(boolean isShowDialog) {
        if (isShowDialog) {
            showProgressDialog("正在加载数据中,请稍候...");
        }
        httpApi.getDynamicCommentList(true, currentPage + "", "2").enqueue(new CallBack<DynamicCommentListBean>() {
            @Override
            public void success(DynamicCommentListBean response, String msg, int code) {
                dismissProgressDialog();
                if (null == refreshLayout) {
                    // 视图已解绑（fragment 视图被销毁），不再更新界面
                    return;
                }
                //刷新
                if (isRefresh) {
                    dynamicCommentBeans.clear();

                    refreshLayout.finishRefresh();
                } else {
                    //加载

                    refreshLayout.finishLoadMore();
                }

                if (response.data == null || response.data.size() < response.per_page) {
                    refreshLayout.setEnableLoadMore(false);
                }

                if (response.data != null && response.data.size() > 0) {
                    dynamicCommentBeans.addAll(response.data);
                }
                myCommentAdapter.notifyDataSetChanged();


                if (dynamicCommentBeans.size() > 0) {

                    refreshLayout.setVisibility(View.VISIBLE);
                    noCommentLayout.setVisibility(View.GONE);
                    neterrorcontainer.setVisibility(View.GONE);
                } else {


                    refreshLayout.setVisibility(View.GONE);
                    noCommentLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                if (null == refreshLayout) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                noCommentLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                neterrorcontainer.setVisibility(View.VISIBLE);
                ToastUtils.showView(getContext(), errorMsg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }


    class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.MyViewHolder> {
        public OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View viewitem = LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_comment_me, viewGroup, false);

            return new MyViewHolder(viewitem, onItemClickListener);

        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
            final DynamicCommentListBean.DynamicCommentBean bean = dynamicCommentBeans.get(i);

            if (bean.user != null) {
                String face = bean.user.face != null && bean.user.face.size() > 0 ? bean.user.face.get(0) : "";
                ImageUtils.getInstance().loadCircleImageByUrl("http://api.example" + face, getResources().getDrawable(R.drawable.shape_bg_circle_acacab), getResources().getDrawable(R.drawable.shape_bg_circle_acacab), myViewHolder.userHeaderView);
                myViewHolder.userNameView.setText(bean.user.nickname);
            }
            // 回复时带上被回复者的昵称
            if (bean.is_reply == 0) {
                myViewHolder.typeView.setText("评论了");
            } else if (bean.to_user != null && bean.to_user.nickname != null) {
                myViewHolder.typeView.setText("回复了 " + bean.to_user.nickname);
            } else {
                myViewHolder.typeView.setText("回复了");
            }

            myViewHolder.contentView.setText("“" + bean.content + "”");
            myViewHolder.timeView.setText(bean.update_time);


            myViewHolder.userHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.user != null) {
                        MyIndexActivity.launch(getContext(), true, bean.user.id);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {

            return dynamicCommentBeans.size();
        }


        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private OnItemClickListener onItemClickListener;
            ImageView userHeaderView;
            TextView userNameView;
            TextView typeView;
            TextView contentView;
            TextView timeView;

            public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
                super(itemView);
                userHeaderView = itemView.findViewById(R.id.user_header_view);
                userNameView = itemView.findViewById(R.id.user_name_view);
                typeView = itemView.findViewById(R.id.type_view);
                contentView = itemView.findViewById(R.id.content_view);
                timeView = itemView.findViewById(R.id.time_view);
                this.onItemClickListener = onItemClickListener;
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


    @OnClick(R.id.refresh)
    public void onViewClicked() {
        neterrorcontainer.setVisibility(View.GONE);
        initData(true);
    }
}
