/*
 * Fills a category list and returns the tapped row to the caller. initView puts the local "none"
 * row into tagList before initData's request runs, so that row always sits at position 0 and
 * server categories are appended after it. onBindViewHolder relies on that position to hide the
 * icon. Each row's click listener reads tagList at click time and passes the row to choice, which
 * sets the result and closes the screen.
 */
package com.hd.chinesesocial.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.network_library.bean.PublishTagBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;

import java.util.ArrayList;

/**
 * Post categories: the categories of getPublishTag, the first row "无(默认)" meaning none. A tap on a
 * row hands back "id" and "tagName" (the id of "无(默认)" is an empty string).
 */
public class TagActivity extends BaseActivity {

    /**
     * The name handed back when no category is chosen; the publish screen clears the category on
     * it.
     */
    private static final String NO_TAG = "无(默认)";

    /**
     * Package-private so TagActivity_ViewBinding can assign it when ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.tag_recycler)
    RecyclerView tagRecycler;

    /**
     * Created when the activity is constructed, so it is ready before initData runs.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * The only data source for both the adapter and the row click handler; it holds one row before
     * the request returns and one plus the server count after.
     */
    private ArrayList<PublishTagBean> tagList = new ArrayList<>();
    private TagAdapter tagAdapter;

    /**
     * The choice comes back to the caller's onActivityResult (same requestCode, RESULT_OK).
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TagActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        // Must run before initView, which uses tagRecycler; called earlier, tagRecycler would
        // still be null.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        // Added before the request is sent, so this row stays first whatever the server returns.
        PublishTagBean noTag = new PublishTagBean();
        noTag.id = "";
        noTag.name = NO_TAG;
        tagList.add(noTag);

        tagAdapter = new TagAdapter();
        tagRecycler.setLayoutManager(new LinearLayoutManager(this));
        tagRecycler.setAdapter(tagAdapter);
    }

    public void initData() {
        // Dismissed on both the success and fail paths, so the dialog never outlives the request.
        showProgressDialog("请稍后...");
        httpApi.getPublishTag().enqueue(new CallBack<ArrayList<PublishTagBean>>() {
            @Override
            public void success(ArrayList<PublishTagBean> response, String msg, int code) {
                dismissProgressDialog();
                // A null or empty response leaves only the "none" row, which can still be picked.
                if (response != null && response.size() > 0) {
                    tagList.addAll(response);
                    tagAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    private void choice(PublishTagBean bean) {
        Intent intent = new Intent();
        // A server category with a null id comes back as "", the same id as the "none" row; only
        // tagName tells them apart.
        intent.putExtra("id", bean.id == null ? "" : bean.id);
        intent.putExtra("tagName", bean.name);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reached through TagActivity_ViewBinding's debounced listener, not a listener set here.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {

        @NonNull
        @Override
        public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_publish_tag, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TagHolder holder, int position) {
            PublishTagBean bean = tagList.get(position);
            holder.tv_name.setText(bean.name);
            // “无(默认)”没有图标
            if (position == 0 || bean.icon == null || bean.icon.length() == 0) {
                // INVISIBLE rather than GONE keeps the icon's space, so row names stay aligned
                // with the rows that show icons.
                holder.iv_icon.setVisibility(View.INVISIBLE);
            } else {
                // Has to be reset because holders are recycled: a holder last bound to position 0
                // would otherwise keep its icon hidden.
                holder.iv_icon.setVisibility(View.VISIBLE);
                // bean.icon is treated as a path and appended to a fixed prefix before loading.
                ImageUtils.getInstance().loadImage("http://app.example" + bean.icon, null, null, holder.iv_icon);
            }
        }

        @Override
        public int getItemCount() {
            return tagList.size();
        }

        /**
         * The listener is set once per holder and looks up the position at click time, so it stays
         * correct after the holder is rebound to another row.
         */
        class TagHolder extends RecyclerView.ViewHolder {
            private ImageView iv_icon;
            private TextView tv_name;

            public TagHolder(@NonNull View itemView) {
                super(itemView);
                iv_icon = itemView.findViewById(R.id.tag_icon_view);
                tv_name = itemView.findViewById(R.id.tag_name_view);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getAdapterPosition();
                        // NO_POSITION is reported while the holder is not bound to an item;
                        // ignoring the tap avoids tagList.get(-1).
                        if (position != RecyclerView.NO_POSITION) {
                            choice(tagList.get(position));
                        }
                    }
                });
            }
        }
    }
}
