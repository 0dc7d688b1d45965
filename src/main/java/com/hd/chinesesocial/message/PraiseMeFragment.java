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
import com.hd.network_library.bean.PraiseListBean;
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
 * Likes on my posts (type 1 of getDynamicPraiseList), paged, with pull-to-refresh and load-more; a
 * tap on a row marks it read and opens the post.
 * The list survives view recreation, so a returning view shows it as it is.
 */
public class PraiseMeFragment extends BaseFragment {

    private View view;

    @BindView(R.id.praise_recycler)
    RecyclerView praiseRecycler;
    Unbinder unbinder;
    @BindView(R.id.no_praise_layout)
    RelativeLayout noPraiseLayout;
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
    private PraiseAdapter praiseAdapter;
    private ArrayList<PraiseListBean.PraiseBean> praiseBeans = new ArrayList<PraiseListBean.PraiseBean>();
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    private int currentPage = 1;
    /**
     * When true the next response replaces the list, otherwise it is appended.
     */
    private boolean isRefresh = true;

    /** The type asked of getDynamicPraiseList: 1, likes on my posts. */
    String praiseType() {
        return "1";
    }

    /** The user a row shows: who liked. */
    PraiseListBean.PraiseBean.UserBean shownUser(PraiseListBean.PraiseBean bean) {
        return bean.user;
    }

    String typeText() {
        return "赞了你的动态";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_praise, null);
        unbinder = ButterKnife.bind(this, view);
        initView();

        if (praiseBeans != null && praiseBeans.size() != 0) {
            noPraiseLayout.setVisibility(View.GONE);
            praiseRecycler.setVisibility(View.VISIBLE);
            neterrorcontainer.setVisibility(View.GONE);
        } else {
            initData(true);
        }

        return view;
    }


    public void initView() {

        praiseRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        praiseAdapter = new PraiseAdapter();


        praiseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View viewitem, int position) {
                if (position < 0 || position >= praiseBeans.size()) {
                    return;
                }
                // 标记该点赞消息已打开，结果不影响跳转
                httpApi.praiseStatus(praiseBeans.get(position).id + "", "1").enqueue(new CallBack<BaseBean>() {
                    @Override
                    public void success(BaseBean response, String msg, int code) {

                    }

                    @Override
                    public void fail(int code, String errorMsg) {

                    }
                });
                DynamicDetailActivity.launch(getActivity(), praiseBeans.get(position).to_id + "");
            }
        });

        praiseRecycler.setAdapter(praiseAdapter);


        initRefreshLayout();
    }


    /**
     * Pull-to-refresh and load-more.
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
        httpApi.getDynamicPraiseList(true, currentPage + "", praiseType()).enqueue(new CallBack<PraiseListBean>() {
            @Override
            public void success(PraiseListBean response, String msg, int code) {
                dismissProgressDialog();
                if (null == refreshLayout) {
                    // 视图已解绑（fragment 视图被销毁），不再更新界面
                    return;
                }
                //刷新
                if (isRefresh) {
                    praiseBeans.clear();

                    refreshLayout.finishRefresh();
                } else {
                    //加载

                    refreshLayout.finishLoadMore();
                }

                if (response.data == null || response.data.size() < response.per_page) {
                    refreshLayout.setEnableLoadMore(false);
                }

                if (response.data != null && response.data.size() > 0) {
                    praiseBeans.addAll(response.data);
                }
                praiseAdapter.notifyDataSetChanged();


                if (praiseBeans.size() > 0) {

                    refreshLayout.setVisibility(View.VISIBLE);
                    noPraiseLayout.setVisibility(View.GONE);
                    neterrorcontainer.setVisibility(View.GONE);
                } else {


                    refreshLayout.setVisibility(View.GONE);
                    noPraiseLayout.setVisibility(View.VISIBLE);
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

                if (isRefresh || praiseBeans.isEmpty()) {
                    noPraiseLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    neterrorcontainer.setVisibility(View.VISIBLE);
                } else if (currentPage > 1) {
                    currentPage--;
                }
                ToastUtils.showView(getContext(), errorMsg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }


    class PraiseAdapter extends RecyclerView.Adapter<PraiseAdapter.MyViewHolder> {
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
            final PraiseListBean.PraiseBean bean = praiseBeans.get(i);
            final PraiseListBean.PraiseBean.UserBean user = shownUser(bean);

            if (user != null) {
                String face = user.face != null && user.face.size() > 0 ? user.face.get(0) : "";
                ImageUtils.getInstance().loadCircleImageByUrl("http://api.example" + face, getResources().getDrawable(R.drawable.shape_bg_circle_acacab), getResources().getDrawable(R.drawable.shape_bg_circle_acacab), myViewHolder.userHeaderView);
                myViewHolder.userNameView.setText(user.nickname);
            }
            myViewHolder.typeView.setText(typeText());

            myViewHolder.contentView.setText("“" + (bean.content == null ? "" : bean.content) + "”");
            myViewHolder.timeView.setText(bean.update_time);


            myViewHolder.userHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user != null) {
                        MyIndexActivity.launch(getContext(), true, user.id);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {

            return praiseBeans.size();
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
