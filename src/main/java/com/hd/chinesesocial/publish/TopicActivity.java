/*
 * Shows a paged, searchable list of topics fetched from the server, lets the user tick topics on
 * and off, and hands the ticked ones back to the activity that launched it. The first page loads
 * in onCreate with no keyword. A search resets the page counter and the refresh flag, and
 * scrolling to the bottom asks for the page that currentPage points to. topicList backs the
 * adapter while choiceList keeps the picks across searches and pages, and each new page re-ticks
 * rows that match a pick. The confirm view or the hardware back key puts choiceList into the
 * launching intent as the result before finishing.
 */
package com.hd.chinesesocial.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.network_library.bean.PublishTopicListBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * 标签
 */
public class TopicActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView iv_back;
    @BindView(R.id.define)
    TextView tv_define;
    @BindView(R.id.keywordinput)
    EditText et_keywordInput;
    @BindView(R.id.search_button)
    TextView searchButton;
    @BindView(R.id.topic)
    RecyclerView rv_topic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created once per activity instance from the shared api manager; every request on this screen
     * goes through getPublishTopic on it.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    private TopicAdapter topicAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Page to request next: starts at 1, is reset to 1 by each search and is bumped after each
     * successful response, so load-more asks for the page after the last one received.
     */
    private int currentPage = 1;
    /**
     * Rows shown by the adapter: after a search, an optional keyword row at index 0, then every
     * page received so far, in arrival order.
     */
    private ArrayList<PublishTopicListBean.PublishTopicBean> topicList;
    /**
     * Topics the user has ticked, kept across searches and pages; matched against rows by id, or
     * by name for keyword rows that have no id, and returned as the "list" extra.
     */
    private ArrayList<PublishTopicListBean.PublishTopicBean> choiceList;
    /**
     * When true, the next response replaces topicList instead of appending and the request shows a
     * progress dialog; it is cleared once that response is handled.
     */
    private boolean isRefreah = true; //是否刷新
    /**
     * Last searched text; stays null until the first search, and load-more passes it along so
     * later pages match the same search.
     */
    private String keyWord;  //关键字

    /**
     * Starts the screen for a result so the caller receives the ticked topics in onActivityResult
     * under requestCode.
     */
    public static void launch(Activity context, int requestCode) {
        Intent intent = new Intent(context, TopicActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        // Binding has to follow setContentView and come before the listener calls below, which use
        // the bound fields.
        ButterKnife.bind(this);
        iv_back.setOnClickListener(this);
        tv_define.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        topicAdapter = new TopicAdapter();
        // Both lists must exist before the first getData call, because its callback clears and
        // fills them.
        topicList = new ArrayList<>();
        choiceList = new ArrayList<>();

        linearLayoutManager = new LinearLayoutManager(this);
        rv_topic.setAdapter(topicAdapter);
        rv_topic.setLayoutManager(linearLayoutManager);
        initRefreshLayout();
        isRefreah = true;
        // With no keyword yet, no custom row is added and page 1 of all topics is shown.
        getData(currentPage, "");
        et_keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Same steps as the search button in onClick: blank input only shows a toast;
                // otherwise page 1 is fetched with the trimmed text and replaces the list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String input = et_keywordInput.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        ToastUtils.show(textView.getContext(), "请输入搜索内容");
                        return true;
                    }
                    keyWord = input;
                    isRefreah = true;
                    currentPage = 1;
                    getData(currentPage, keyWord);
                    hideSoftInput();
                    return false;
                }
                return false;
            }
        });
    }

    private void initRefreshLayout() {
        // Pull-to-refresh stays off; a new list comes only from a search, and the bottom load-more
        // fetches further pages.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //滑动到底部加载更多，currentPage 在每次成功加载后已指向下一页
                getData(currentPage, keyWord);
            }
        });
    }

    /**
     * Fetches one page and merges it into topicList; callers set isRefreah and currentPage first,
     * because the callback reads those fields rather than page.
     */
    private void getData(int page, String word) {
        if (isRefreah) {
            showProgressDialog("请稍后...");
        }

        httpApi.getPublishTopic(true, page, word)
                .enqueue(new CallBack<PublishTopicListBean>() {
                    @Override
                    public void success(PublishTopicListBean response, String msg, int type) {
                        // A page shorter than per_page, for example 7 items when per_page is 20,
                        // or a null data list, is taken as the last page, so load-more is switched
                        // off. A full page switches it back on.
                        if (response.data == null || response.per_page > response.data.size()) {
                            //没有更多数据，之后不请求
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                        // On a fresh load the old rows are dropped. If a keyword is set it goes
                        // first as an id-less custom row, already ticked when a pick with the same
                        // name exists, so the typed text can be picked as a new tag.
                        if (isRefreah) {
                            topicList.clear();
                            if (!TextUtils.isEmpty(keyWord)) {
                                PublishTopicListBean.PublishTopicBean addBean = new PublishTopicListBean.PublishTopicBean();
                                addBean.name = keyWord;
                                for (int i = 0; i < choiceList.size(); i++) {
                                    if (choiceList.get(i).name.equals(addBean.name)) {
                                        addBean.isCheck = true;
                                        break;
                                    }
                                }
                                topicList.add(addBean);
                            }
                            isRefreah = false;
                        }
                        // Server rows get their tick restored by matching ids in choiceList; picks
                        // with no id are skipped since only the keyword row can match them.
                        // Marking after addAll still shows because topicList holds the same
                        // objects.
                        if (response.data != null && response.data.size() > 0) {
                            topicList.addAll(response.data);
                            for (int i = 0; i < choiceList.size(); i++) {
                                if (!TextUtils.isEmpty(choiceList.get(i).id)) {
                                    for (int j = 0; j < response.data.size(); j++) {
                                        if (choiceList.get(i).id.equals(response.data.get(j).id)) {
                                            response.data.get(j).isCheck = true;
                                        }
                                    }
                                }
                            }
                        }
                        topicAdapter.notifyDataSetChanged();
                        // Incremented only on success, so a failed load-more retries the same page
                        // next time.
                        currentPage++;
                        smartRefreshLayout.finishLoadMore();
                        dismissProgressDialog();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        smartRefreshLayout.finishLoadMore();
                        dismissProgressDialog();
                        ToastUtils.show(TopicActivity.this, errorMsg);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.define:
                // Confirm returns the picks; the back_btn icon above finishes without setting a
                // result.
                setResult();
                finish();
                break;
            case R.id.search_button:
                String input = et_keywordInput.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.show(getContext(), "请输入搜索内容");
                    return;
                }
                keyWord = input;
                isRefreah = true;
                currentPage = 1;
                getData(currentPage, keyWord);
                hideSoftInput();
                break;
        }
    }

    class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicHolder> {

        @NonNull
        @Override
        public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TopicHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_topic, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
            // Rows without an id are the keyword row from a search and are labelled as a custom
            // tag to create; rows with an id show their post count.
            if (TextUtils.isEmpty(topicList.get(position).id)) {
                holder.tv_name.setText(topicList.get(position).name);
                holder.tv_count.setText("生成自定义标签");
            } else {
                holder.tv_name.setText(topicList.get(position).name);
                holder.tv_count.setText(topicList.get(position).number + "条动态");
            }

            // The tick icon mirrors isCheck, and setting GONE in the else branch clears it on
            // recycled holders.
            if (topicList.get(position).isCheck) {
                holder.iv_choice.setVisibility(View.VISIBLE);
            } else {
                holder.iv_choice.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return topicList == null ? 0 : topicList.size();
        }

        class TopicHolder extends RecyclerView.ViewHolder {
            private TextView tv_name;
            private ImageView iv_choice;
            private TextView tv_count;

            public TopicHolder(@NonNull View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.name);
                iv_choice = itemView.findViewById(R.id.choice);
                tv_count = itemView.findViewById(R.id.count);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignores taps on a row whose position is not settled, such as during a
                        // data change.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Toggles the row and keeps choiceList in step: unticking removes the
                        // matching pick, ticking adds the row object itself.
                        if (topicList.get(getAdapterPosition()).isCheck) {
                            topicList.get(getAdapterPosition()).isCheck = false;
                            removeChoice(topicList.get(getAdapterPosition()));
                        } else {
                            topicList.get(getAdapterPosition()).isCheck = true;
                            choiceList.add(topicList.get(getAdapterPosition()));
                        }
                        notifyItemChanged(getAdapterPosition());
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key delivers the picks the same way as the confirm view, unlike the
        // back_btn icon.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                setResult();
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reuses the launching intent as result data; the "list" extra is put only when something is
     * ticked, yet RESULT_OK is set either way.
     */
    private void setResult() {
        Intent intent = getIntent();
        if (intent != null) {
            if (choiceList != null && choiceList.size() > 0) {
                intent.putExtra("list", choiceList);
            }
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * Removes the first pick matching bean: by name when bean has no id (keyword rows), otherwise
     * by id. Matching by value rather than by reference lets a row fetched again after a new
     * search untick a pick made earlier.
     */
    private void removeChoice(PublishTopicListBean.PublishTopicBean bean) {
        if (choiceList != null) {
            for (int i = 0; i < choiceList.size(); i++) {
                if (TextUtils.isEmpty(bean.id)) {
                    if (bean.name.equals(choiceList.get(i).name)) {
                        choiceList.remove(choiceList.get(i));
                        break;
                    }
                } else {
                    if (bean.id.equals(choiceList.get(i).id)) {
                        choiceList.remove(choiceList.get(i));
                        break;
                    }
                }
            }
        }

    }
}
