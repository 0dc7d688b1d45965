/*
 * Shows the greetings exchanged between the signed-in user and one other user, and lets the
 * signed-in user send a new greeting or follow that user. The launch helpers pack the other user's
 * id, lei, nickname and header path into the intent. onCreate reads them back along with the
 * stored profile, then initView sets up the header and list before initData fetches the history.
 * Both the fetch and a successful send append to greetingBeans, the one list the adapter reads,
 * and each then tells the adapter to redraw.
 */
package com.hd.chinesesocial.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.FansListBean;
import com.hd.network_library.bean.GreetingListBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;

import java.util.ArrayList;

public class GreetingChatActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.attention_btn)
    Button attentionBtn;
    @BindView(R.id.user_header_view)
    ImageView userHeaderView;
    @BindView(R.id.nick_name_view)
    TextView nickNameView;
    @BindView(R.id.attention_tips_view_1)
    TextView attentionTipsView1;
    @BindView(R.id.attention_tips_view_2)
    TextView attentionTipsView2;
    @BindView(R.id.tips_layout)
    LinearLayout tipsLayout;
    @BindView(R.id.recycler_greeting)
    RecyclerView recyclerGreeting;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.content_edit_view)
    EditText contentEditView;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    /**
     * One API instance serves every request made from this screen: the history fetch, sending and
     * following.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);


    /**
     * Profile of the signed-in user, read once in onCreate. Its id decides which side an item is
     * drawn on, and its face list supplies the own avatar.
     */
    private UserInfoBean userInfoBean;
    private String to_user_id;
    private int lei;
    private String to_user_nickname;
    private String to_user_hearder_url;


    /**
     * Both launch overloads write the same four extras under the keys onCreate reads, so a renamed
     * key must change in all three places.
     */
    public static void launch(Activity mActivity, String to_user_id, int lei, String to_user_nickname, String to_user_hearder_url) {
        Intent intent = new Intent(mActivity, GreetingChatActivity.class);
        intent.putExtra("to_user_id", to_user_id);
        intent.putExtra("lei", lei);
        intent.putExtra("to_user_nickname", to_user_nickname);
        intent.putExtra("to_user_hearder_url", to_user_hearder_url);
        mActivity.startActivity(intent);
    }

    /**
     * Same extras as the Activity overload, for callers that hold only a Context.
     */
    public static void launch(Context context, String to_user_id, int lei, String to_user_nickname, String to_user_hearder_url) {
        Intent intent = new Intent(context, GreetingChatActivity.class);
        intent.putExtra("to_user_id", to_user_id);
        intent.putExtra("lei", lei);
        intent.putExtra("to_user_nickname", to_user_nickname);
        intent.putExtra("to_user_hearder_url", to_user_hearder_url);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting_chat);
        ButterKnife.bind(this);
        // Must be loaded before any row is bound, because onBindViewHolder reads its id and face.
        userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
        to_user_id = getIntent().getStringExtra("to_user_id");
        // A missing lei extra falls back to 0, which is then passed to the history request as is.
        lei = getIntent().getIntExtra("lei", 0);
        to_user_nickname = getIntent().getStringExtra("to_user_nickname");
        to_user_hearder_url = getIntent().getStringExtra("to_user_hearder_url");

        // initView must run first because it creates greetingAdapter, which the callback in
        // initData notifies.
        initView();

        initData();
    }

    public void initView() {

        // The header path from the intent is appended to the host prefix, and the default header
        // drawable is passed along with it.
        ImageUtils.getInstance().loadCircleImageByUrl("http://app.example" + to_user_hearder_url,
                getResources().getDrawable(R.mipmap.default_header_icon),
                null, userHeaderView);

        nickNameView.setText(to_user_nickname);

        recyclerGreeting.setLayoutManager(new LinearLayoutManager(getContext()));
        greetingAdapter = new GreetingAdapter();
        recyclerGreeting.setAdapter(greetingAdapter);
    }

    private GreetingAdapter greetingAdapter;
    /**
     * Backing list for the adapter, in display order: fetched history first, then greetings sent
     * during this visit, appended at the end.
     */
    private ArrayList<GreetingListBean.GreetingBean> greetingBeans = new ArrayList<>();

    public void initData() {

        showProgressDialog("加载中...");
        // History is requested for the other user's id and lei. Each response adds to
        // greetingBeans without clearing it first.
        httpApi.getGreetDetails(to_user_id, lei).enqueue(new CallBack<GreetingListBean>() {
            @Override
            public void success(GreetingListBean response, String msg, int code) {

                dismissProgressDialog();

                // A null or empty data list leaves the list and the screen unchanged, so an empty
                // history simply shows no rows.
                if (response.data != null && response.data.size() > 0) {
                    greetingBeans.addAll(response.data);
                    greetingAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void fail(int code, String errorMsg) {

                // On failure the dialog is closed and the server's error text is shown, and
                // nothing is added to the list.
                dismissProgressDialog();
                ToastUtils.showView(getContext(), errorMsg);

            }
        });

    }


    @OnClick({R.id.back_btn, R.id.attention_btn, R.id.btn_send, R.id.user_header_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_send:
                // Text is trimmed before the check, so input of only spaces counts as empty and no
                // request is made.
                if (TextUtils.isEmpty(contentEditView.getText().toString().trim())) {
                    ToastUtils.showView(getContext(), "请先输入想要跟对方说的话");
                    return;
                }
                showProgressDialog("请稍候...");
                httpApi.addGreeting(to_user_id, contentEditView.getText().toString().trim()
                ).enqueue(new CallBack<BaseBean>() {
                    @Override
                    public void success(BaseBean response, String msg, int code) {

                        dismissProgressDialog();
                        // Rather than refetching, the sent greeting is appended locally. Its
                        // sender id is the signed-in user's id, so it is drawn on the right, and a
                        // user bean carries the own face list.
                        GreetingListBean.GreetingBean greetingBean = new GreetingListBean.GreetingBean();
                        greetingBean.content = contentEditView.getText().toString().trim();
                        greetingBean.form_user_id = userInfoBean.id;
                        FansListBean.FansBean.UserBean userBean = new FansListBean.FansBean.UserBean();
                        userBean.face = userInfoBean.face;
                        greetingBean.user = userBean;
                        greetingBeans.add(greetingBean);
                        greetingAdapter.notifyDataSetChanged();


                        // The field is cleared only after the new item has copied its text from it
                        // above.
                        contentEditView.setText(null);

                    }

                    @Override
                    public void fail(int code, String errorMsg) {

                        dismissProgressDialog();
                        ToastUtils.showView(getContext(), errorMsg);

                        // A failure with code 0 still clears the input, while other failure codes
                        // leave the text for another try.
                        if (code == 0) {
                            contentEditView.setText(null);
                        }

                    }
                });
                break;

            case R.id.user_header_view:
                // The header at the top of the screen opens the index page of the user being
                // greeted.
                MyIndexActivity.launch(getActivity(), true, to_user_id);
                break;
            case R.id.attention_btn:
                showProgressDialog("请稍候...");
                // Follow request for the other user. Success and failure both just close the
                // dialog and show the returned message.
                httpApi.concernUser(to_user_id).enqueue(new CallBack<BaseBean>() {
                    @Override
                    public void success(BaseBean response, String msg, int code) {

                        dismissProgressDialog(true);
                        ToastUtils.show(getContext(), msg);

                    }

                    @Override
                    public void fail(int code, String errorMsg) {

                        dismissProgressDialog(true);
                        ToastUtils.show(getContext(), errorMsg);

                    }
                });
                break;
        }
    }

    /**
     * Draws greetingBeans with one item layout that holds both a left and a right bubble. Each
     * bind shows one bubble and hides the other.
     */
    class GreetingAdapter extends RecyclerView.Adapter<GreetingAdapter.MyViewHolder> {

        @Override
        public GreetingAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_greeting, parent, false);

            return new MyViewHolder(view, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(GreetingAdapter.MyViewHolder holder, int position) {

            // The time text is set on every row, whichever side shows.
            holder.timeView.setText(greetingBeans.get(position).add_time);


            // Own messages are shown on the right, the other user's on the left
            if (userInfoBean.id==greetingBeans.get(position).form_user_id) {
                // Both visibilities are set on every bind because holders are reused. Setting only
                // one would leave a recycled row showing both bubbles or neither.
                holder.leftLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                // My first face entry when I have one; without a photo the default header shows.
                ImageUtils.getInstance().loadCircleImageByUrl(userInfoBean.face != null && userInfoBean.face.size() > 0
                                ? "http://app.example" + userInfoBean.face.get(0) : null,
                        getResources().getDrawable(R.mipmap.default_header_icon),
                        null, holder.rightUserHeaderView);

                holder.rightJmuiMsgContent.setText(greetingBeans.get(position).content);

            } else {
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.GONE);

                // The other user's avatar comes from the first entry of the item's user face list,
                // with the same host prefix and placeholder as the own avatar.
                ImageUtils.getInstance().loadCircleImageByUrl("http://app.example" + greetingBeans.get(position).user.face.get(0),
                        getResources().getDrawable(R.mipmap.default_header_icon),
                        null, holder.leftUserHeaderView);

                holder.leftJmuiMsgContent.setText(greetingBeans.get(position).content);


            }

            // Listeners are set on each bind so that a reused holder opens the profile of the item
            // it now shows. The left header passes true and the right passes false, each with the
            // item's sender id as text.
            holder.leftUserHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyIndexActivity.launch(getActivity(), true, greetingBeans.get(position).form_user_id + "");
                }
            });

            holder.rightUserHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyIndexActivity.launch(getActivity(), false, greetingBeans.get(position).form_user_id + "");
                }
            });

        }

        @Override
        public int getItemCount() {
            // Row count tracks the list directly, so each append must be followed by a notify
            // call.
            return greetingBeans.size();
        }


        /**
         * Binds its views through ButterKnife and forwards a tap on the whole row to the listener,
         * along with the row's adapter position.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.time_view)
            TextView timeView;
            @BindView(R.id.left_user_header_view)
            ImageView leftUserHeaderView;
            @BindView(R.id.left_jmui_msg_content)
            TextView leftJmuiMsgContent;
            @BindView(R.id.left_layout)
            RelativeLayout leftLayout;
            @BindView(R.id.right_user_header_view)
            ImageView rightUserHeaderView;
            @BindView(R.id.right_jmui_msg_content)
            TextView rightJmuiMsgContent;
            @BindView(R.id.right_layout)
            RelativeLayout rightLayout;

            private OnItemClickListener onItemClickListener;

            public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
                super(itemView);
                // Fills the seven view fields from itemView before anything reads them.
                ButterKnife.bind(this, itemView);
                this.onItemClickListener = onItemClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the row's current place in the list at the moment
                    // of the tap.
                    onItemClickListener.onItemClick(view, getAdapterPosition());
                }
            }
        }


        /**
         * Handed to each holder when it is created, so a listener set later reaches only holders
         * made after that.
         */
        public OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

    }


}
