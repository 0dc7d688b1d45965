/*
 * Shows a paged list of comment entries fetched with getDynamicCommentList, with pull-to-refresh
 * and load-more. The list of entries is a fragment field, so it survives when the view is rebuilt,
 * and a fetch starts only when that list is empty. isRefresh and currentPage are shared by the
 * refresh listeners and the response callback: a refresh resets to page 1 and replaces the list
 * when the response arrives, and a load-more moves to the next page and appends to the list. On
 * failure, an error panel with a retry button takes the place of the list, or the page number
 * steps back. Tapping a row opens the post's detail screen, and tapping the avatar opens the
 * user's page.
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

public class CommentMeFragment extends BaseFragment {

    private View view;

    @BindView(R.id.comment_recycler)
    RecyclerView praiseRecycler;
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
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
    private PraiseMeAdapter praiseMeAdapter;
    /**
     * Backing list that the adapter reads directly; it outlives the view, so onCreateView can show
     * it again without a fetch.
     */
    private ArrayList<DynamicCommentListBean.DynamicCommentBean> dynamicCommentBeans = new ArrayList<DynamicCommentListBean.DynamicCommentBean>();
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * Page numbers start at 1; the load-more listener raises this value before it sends the
     * request.
     */
    private int currentPage = 1;
    /**
     * Decides in the success callback whether the list is cleared before new items are added or
     * the new items are appended.
     */
    private boolean isRefresh = true;

    public static CommentMeFragment newInstance() {
        CommentMeFragment fragment = new CommentMeFragment();
        return fragment;
    }

    /** The type asked of getDynamicCommentList: 1, comments on my posts. */
    String commentType() {
        return "1";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_comment, null);
        unbinder = ButterKnife.bind(this, view);
        initView();

        // An empty list sends the first fetch; a non-empty one, kept from an earlier view, is
        // shown straight away.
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
        praiseMeAdapter = new PraiseMeAdapter();


        praiseMeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View viewitem, int position) {
                // A row that is being removed or rebound reports NO_POSITION, which cannot index
                // the list.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // The result of this status update is ignored in both callbacks, and the detail
                // screen opens without waiting for it.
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

        praiseRecycler.setAdapter(praiseMeAdapter);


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
                // Refresh starts again from page 1; the list itself is cleared only when the
                // response succeeds.
                currentPage = 1;
                initData(false);
                // Turns load-more back on after an earlier short page turned it off.
                refreshLayout.setEnableLoadMore(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;

                // Raised before the request is sent; fail steps it back if the page could not be
                // loaded.
                currentPage++;
                initData(false);
            }
        });
    }


    public void initData(boolean isShowDialog) {
        httpApi.getDynamicCommentList(true, currentPage + "", commentType()).enqueue(new CallBack<DynamicCommentListBean>() {
            @Override
            public void success(DynamicCommentListBean response, String msg, int code) {
                //刷新
                if (null == refreshLayout) {
                    // After unbind has set the bound field to null, the layout is found again in
                    // the last inflated root, so the finish calls below still have a target.
                    refreshLayout = view.findViewById(R.id.refresh_layout);
                }
                if (isRefresh) {
                    // The list is cleared only once new data has arrived, so a failed refresh
                    // leaves the old rows in place.
                    dynamicCommentBeans.clear();

                    refreshLayout.finishRefresh();
                } else {
                    //加载

                    refreshLayout.finishLoadMore();
                }

                // A missing page, or one shorter than per_page, is treated as the last page. For
                // example, with per_page 10 and 7 items returned, load-more is turned off.
                if (response.data == null || response.data.size() < response.per_page) {
                    refreshLayout.setEnableLoadMore(false);
                }

                if (response.data != null && response.data.size() > 0) {

                    dynamicCommentBeans.addAll(response.data);
                    praiseMeAdapter.notifyDataSetChanged();
                }


                // A null bound view means the view has been unbound. The list has still been
                // updated, so the next onCreateView shows the new rows.
                if (noCommentLayout == null) {
                    return;
                }

                if (dynamicCommentBeans != null && dynamicCommentBeans.size() > 0) {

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
                if (noCommentLayout == null) {
                    return;
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // The error panel replaces the list when a refresh fails or nothing is loaded yet.
                // If a load-more fails with rows already shown, the page steps back. For example,
                // when page 3 fails, currentPage goes from 3 to 2, so the next load-more asks for
                // page 3 again.
                if (isRefresh || dynamicCommentBeans.isEmpty()) {
                    noCommentLayout.setVisibility(View.GONE);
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
        // Clears the bound fields; fetches still running then take the null checks in their
        // callbacks.
        unbinder.unbind();

    }


    /**
     * Reads dynamicCommentBeans of the enclosing fragment directly, so after each change to that
     * list initData must call notifyDataSetChanged.
     */
    class PraiseMeAdapter extends RecyclerView.Adapter<PraiseMeAdapter.MyViewHolder> {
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


            // Uses the first entry of the user's face list added to a fixed base, so that list
            // must not be empty. The same circle drawable is used both while the image loads and
            // if it fails.
            ImageUtils.getInstance().loadCircleImageByUrl("http://api.example" + dynamicCommentBeans.get(i).user.face.get(0), getResources().getDrawable(R.drawable.shape_bg_circle_acacab), getResources().getDrawable(R.drawable.shape_bg_circle_acacab), myViewHolder.userHeaderView);


            myViewHolder.userNameView.setText(dynamicCommentBeans.get(i).user.nickname);
            // An is_reply of 0 labels the row "评论了" (commented); any other value labels it "回复了"
            // (replied).
            if (dynamicCommentBeans.get(i).is_reply == 0) {
                myViewHolder.typeView.setText("评论了");
            } else {
                myViewHolder.typeView.setText("回复了");
            }

            myViewHolder.contentView.setText("“" + dynamicCommentBeans.get(i).content + "”");
            myViewHolder.timeView.setText(dynamicCommentBeans.get(i).update_time);


            // A new listener is set on every bind, and it captures the position the row had at
            // that time.
            myViewHolder.userHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    MyIndexActivity.launch(getContext(), true, dynamicCommentBeans.get(i).user.id);
                }
            });
        }


        @Override
        public int getItemCount() {

            return dynamicCommentBeans.size();
        }


        /**
         * Passes taps on the whole row to the adapter's listener with the row's current adapter
         * position.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private OnItemClickListener onItemClickListener;
            @BindView(R.id.user_header_view)
            ImageView userHeaderView;
            @BindView(R.id.user_name_view)
            TextView userNameView;
            @BindView(R.id.type_view)
            TextView typeView;
            @BindView(R.id.content_view)
            TextView contentView;
            @BindView(R.id.time_view)
            TextView timeView;

            public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.onItemClickListener = onItemClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {

                    // The position may be NO_POSITION while the row is being laid out again; the
                    // listener set in initView returns early in that case.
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
