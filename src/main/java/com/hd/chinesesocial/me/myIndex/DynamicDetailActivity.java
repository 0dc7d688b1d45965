/*
 * Shows one post (a "dynamic") with its paged comments, and lets the user like it, comment with
 * optional images, reply, delete comments, share it, follow the author or delete their own post.
 * All rows live in one list shared with DynamicDetailAdapter: index 0 holds the post (type 1),
 * followed by comment rows (type 2), an optional load-more row (type 3) or a no-comments
 * placeholder (type 4). Loading runs getDetail, which rebuilds the header row, and then
 * getCommentList for page 1; later pages and locally sent or deleted comments edit the same list
 * and then call notify. A comment with images goes through compressImg, a background upload thread
 * and ImageUploadHandler before startSendComment posts it. Like, comment-count and delete changes
 * are broadcast as DynamicEvent on the common EventBus, and share events from that bus update the
 * header here.
 */
package com.hd.chinesesocial.me.myIndex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.MainActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.DialogItemClickListener;
import com.hd.chinesesocial.common.dialog.DoubleOptionDialog;
import com.hd.chinesesocial.common.dialog.DynamicDialog;
import com.hd.chinesesocial.common.dialog.InterceptDialog;
import com.hd.chinesesocial.common.dialog.ShareDialog;
import com.hd.chinesesocial.common.utils.CompressImg;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.common.utils.MediaUploadUtil;
import com.hd.chinesesocial.jchat.utils.ToastUtil;
import com.hd.chinesesocial.player.PlayerActivity;
import com.hd.chinesesocial.publish.LocalPicListActivity;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.CommentPraiseBean;
import com.hd.network_library.bean.DynamicCommentListBean;
import com.hd.network_library.bean.DynamicListBean;
import com.hd.network_library.bean.MediaUploadBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.DynamicEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.EventBusUtil;
import com.hd.utils.android.ActivitiesHelper;
import com.hd.utils.android.ScreenUtils;
import com.hd.utils.android.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Root layout; its global-layout callback in onCreate compares the visible window frame with
     * the root view's height to detect the soft keyboard.
     */
    @BindView(R.id.rootview)
    RelativeLayout rl_root;

    //动态id
    private String id;

    //返回
    @BindView(R.id.back_btn)
    ImageView iv_back;

    //有名字的情况下的名字
    @BindView(R.id.username)
    TextView tv_userName;

    //没有名字的情况下的标题
    @BindView(R.id.unnametitle)
    TextView tv_unnameTitle;

    //匿名标识
    @BindView(R.id.unname)
    TextView tv_unname;

    //头像
    @BindView(R.id.headicon)
    ImageView iv_headIcon;

    //菜单
    @BindView(R.id.menu)
    ImageView iv_menu;

    //刷新控件
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    //详情RecyclerView
    @BindView(R.id.detaillist)
    RecyclerView rv_detail;

    //recyclerView底部加载更多
    @BindView(R.id.refreshfooter)
    ClassicsFooter refreshfooter;

    //详情数据源
    private ArrayList<DynamicDetailLocalBean> list = new ArrayList<>();

    //动态不存在时的提示
    @BindView(R.id.prompt1)
    TextView tv_prompt1;

    //动态已被删除的提示
    @BindView(R.id.prompt2)
    TextView tv_prompt2;

    //动态不存在时显示的视图
    @BindView(R.id.nodyanmiccontainer)
    LinearLayout ll_noDyanmicContainer;

    //联网
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);

    //解析器
    private Gson gson = new Gson();

    //recyclerView的布局管理器
    private LinearLayoutManager linearLayoutManager;

    //详情填配器
    private DynamicDetailAdapter dynamicDetailAdapter;

    //当前页
    private int currentPage = 1;

    //动态信息 用于记录是否匿名
    private int unname = 2;

    //动态弹框
    private DynamicDialog dynamicDialog;

    //评论输入框
    @BindView(R.id.commentinput)
    EditText et_commentInput;

    //评论发送btn
    @BindView(R.id.sendbtn)
    TextView tv_sendComment;

    //加载更多时暂存"加载更多"条目之前的数据
    private ArrayList<DynamicDetailLocalBean> upList = new ArrayList<>();

    //获取用户信息
    private UserInfoBean userInfoBean;


    //评论删除
    private String commentId;

    /**
     * Trimmed text of the comment being sent. The send button or the keyboard action sets it, and
     * startSendComment reads it, possibly later, after the image upload has finished.
     */
    private String content;

    //回复谁
    private String toUserId;

    private String userId;

    //拦截弹窗
    private InterceptDialog interceptDialog;

    //动态操作监听
    private DynamicDetailOperateListener dynamicDetailOperateListener = new DynamicDetailOperateListener() {
        // Before the comment bar opens, two profile checks run in order. A face_status other than
        // 1 shows intercept dialog type 1; otherwise an info other than 1 shows type 2. With a
        // null userInfoBean both checks are skipped and the bar opens. The same gate guards likes,
        // the more menu and the title-bar menu.
        @Override
        public void comment(String toUserId, String toUsername) {
            if (userInfoBean != null && userInfoBean.face_status != 1) {
                interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 1, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                interceptDialog.show();
            } else if (userInfoBean != null && userInfoBean.info != 1) {
                interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 2, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                interceptDialog.show();
            } else {
                if (!TextUtils.isEmpty(toUsername)) {
                    et_commentInput.setHint("回复" + toUsername + "：");
                } else {
                    et_commentInput.setHint("请输入评论内容");
                }

                // The reply target stays on the EditText tag until send time; a null toUserId
                // makes the next send a plain comment.
                et_commentInput.setTag(toUserId);
                ll_commentContainer.setVisibility(View.VISIBLE);
                et_commentInput.requestFocus();
            }
        }

        // The share link and the dialog tag both embed the dynamic id; the tag is "dynamic"
        // followed by the id, e.g. "dynamic42" for id 42.
        @Override
        public void share(String dynamicId) {
            ShareDialog shareDialog = new ShareDialog(getContext(), R.style.dialog);
            shareDialog.setShareUrl("http://app.example/share?id=" + dynamicId);
            shareDialog.setTitle("我分享了一条动态，大家快来围观");
            shareDialog.setDescription("华人app");
            shareDialog.setTag("dynamic" + dynamicId);
            shareDialog.show();
        }

        @Override
        public void deleteComment(String commentId) {
            // The id is kept in the activity field so that the confirm callback can read it.
            // Position 1 from the dialog triggers the server delete, and any click dismisses the
            // dialog.
            DynamicDetailActivity.this.commentId = commentId;
            DoubleOptionDialog doubleOptionDialog = new DoubleOptionDialog(DynamicDetailActivity.this, R.style.dialog);
            doubleOptionDialog.setleft("取消");
            doubleOptionDialog.setRight("确定");
            doubleOptionDialog.setTitle("确定要删除该评论吗?");
            doubleOptionDialog.setListener(new DialogItemClickListener() {
                @Override
                public void click(int position, Dialog dialog) {
                    if (position == 1) {
                        if (!TextUtils.isEmpty(DynamicDetailActivity.this.commentId)) {
                            DynamicDetailActivity.this.deleteComment(DynamicDetailActivity.this.commentId);
                        }
                    }
                    dialog.dismiss();
                }
            });
            doubleOptionDialog.show();
        }

        @Override
        public void clickLoadMore() {
            // Load-more is re-enabled because getCommentList turns it off after a short page. The
            // request asks for the page after currentPage, and currentPage only advances when that
            // page comes back non-empty.
            smartRefreshLayout.setEnableLoadMore(true);
            showProgressDialog("请稍后...");
            getCommentList(String.valueOf(currentPage + 1));
        }

        @Override
        public void commentLike(String commentDynamicId, String commentId, int position) {
            showProgressDialog("请稍候...");
            HttpStore.apiManger.createApi(HttpApi.class).commentPraise(commentDynamicId, commentId).enqueue(new CallBack<CommentPraiseBean>() {
                @Override
                public void success(CommentPraiseBean response, String msg, int code) {
                    if (isHostInvalid()) {
                        return;
                    }
                    dismissProgressDialog();
                    if (response != null && list != null && list.size() > 0) {
                        if (list.get(position).commentBean != null) {
                            list.get(position).commentBean.mypraise = response.type;
                            list.get(position).commentBean.praise = response.praise;
                            dynamicDetailAdapter.notifyItemChanged(position);
                            ToastUtils.show(getContext(), msg);
                        }
                    }
                }

                @Override
                public void fail(int code, String errorMsg) {
                    if (isHostInvalid()) {
                        return;
                    }
                    dismissProgressDialog();
                    if (TextUtils.isEmpty(errorMsg)) {
                        return;
                    }
                    ToastUtils.show(getContext(), errorMsg);
                }
            });
        }

        @Override
        public void likeOrUnLike(DynamicListBean.DynamicBean bean, int postion) {
            if (userInfoBean != null && userInfoBean.face_status != 1) {
                interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 1, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                interceptDialog.show();
            } else if (userInfoBean != null && userInfoBean.info != 1) {
                interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 2, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                interceptDialog.show();
            } else {
                likeOrUnlikeDynamic(bean, postion);
            }
        }

        @Override
        public void itemOnClick(String id) {
            launch(getActivity(), id);
        }

        @Override
        public void clickMore(String userId, String userName, String headIcon, int statue) {
            if (userInfoBean != null && userInfoBean.face_status != 1) {
                interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 1, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                interceptDialog.show();
            } else if (userInfoBean != null && userInfoBean.info != 1) {
                interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 2, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                interceptDialog.show();
            } else {
                getUserStatue(userId, userName, headIcon);
            }
        }

        @Override
        public void otherIndex(boolean isFromOnline, String id) {
            MyIndexActivity.launch(getActivity(), isFromOnline, id);
        }

        @Override
        public void playVideo(DynamicListBean.DynamicBean bean) {
            PlayerActivity.launch(getActivity(), "http://app.example" + bean.videoBean.url);
        }
    };

    /**
     * Both overloads start this screen with the dynamic id under the "id" extra, which onCreate
     * reads back; the second overload accepts any Context.
     */
    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    public static void launch(Context activity, String id) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamicdetail);
        ButterKnife.bind(this);
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        initRefreshLayout();

        userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();

        iv_back.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        tv_sendComment.setOnClickListener(this);
        iv_chooseLocalImg.setOnClickListener(this);
        ll_commentContainer.setOnClickListener(this);

        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter gets the signed-in user's id as a string and shares this same list instance,
        // so every later edit to list needs only a notify call.
        dynamicDetailAdapter = new DynamicDetailAdapter(String.valueOf(UserInfoUtil.getInstance(getContext()).getUserInfo().id));
        dynamicDetailAdapter.setOperateListener(dynamicDetailOperateListener);
        dynamicDetailAdapter.setList(list);
        rv_detail.setLayoutManager(linearLayoutManager);
        rv_detail.setAdapter(dynamicDetailAdapter);

        // Detects the soft keyboard by height difference. The threshold is 100 dp, plus 48 on
        // Lollipop and later, so 148 dp, which is 444 px at density 3. With a 2340 px root and a
        // 1400 px visible frame, the difference of 940 counts as shown. Only a change of state
        // acts, and a close hides the comment bar after one second.
        rl_root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final int DefaultKeyboardDP = 100;
            private final int EstimatedKeyboardDP = DefaultKeyboardDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

            private final Rect r = new Rect();

            private boolean wasOpened;

            @Override
            public void onGlobalLayout() {
                final int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, rl_root.getResources().getDisplayMetrics());
                rl_root.getWindowVisibleDisplayFrame(r);
                final int heightDiff = rl_root.getRootView().getHeight() - (r.bottom - r.top);
                final boolean isShown = heightDiff >= estimatedKeyboardHeight;

                if (isShown == wasOpened) {
                    return;
                }
                wasOpened = isShown;
                // If onActivityResult has set isChooseImg by the time this runs one second later,
                // the bar stays open and the flag is cleared. Otherwise the bar hides and the
                // keyboard is dismissed.
                if (!wasOpened) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isChooseImg) {
                                isChooseImg = false;
                                return;
                            }
                            ll_commentContainer.setVisibility(View.GONE);
                            hideSoftInput();
                        }
                    }, 1000);
                }
            }
        });

        // The title bar mirrors the header row. While row 0 is fully visible, only the plain title
        // shows. Once it scrolls away the author name returns, plus the avatar and menu for a
        // named post (unname 1) or the anonymous marker otherwise.
        rv_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    tv_unnameTitle.setVisibility(View.VISIBLE);
                    tv_userName.setVisibility(View.GONE);
                    iv_menu.setVisibility(View.GONE);
                    if (unname == 1) {
                        iv_headIcon.setVisibility(View.GONE);
                    } else {
                        tv_unname.setVisibility(View.GONE);
                    }
                } else {
                    tv_unnameTitle.setVisibility(View.GONE);
                    tv_userName.setVisibility(View.VISIBLE);
                    if (unname == 1) {
                        iv_headIcon.setVisibility(View.VISIBLE);
                        iv_menu.setVisibility(View.VISIBLE);
                    } else {
                        tv_unname.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        et_commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 4 is EditorInfo.IME_ACTION_SEND, so the keyboard's send key takes the
                // same path as the send button. Returning true consumes the action even when empty
                // input only shows a toast.
                if (actionId == 4) {
                    Object tag = et_commentInput.getTag();
                    content = et_commentInput.getText().toString().trim();
                    // The tag carries the reply target set in comment(); a null tag is a plain comment.
                    toUserId = tag instanceof String ? (String) tag : null;

                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show(DynamicDetailActivity.this, "请输入评论内容");
                        return true;
                    }

                    sendComment();
                    return true;
                }
                return false;
            }
        });

        id = getIntent().getStringExtra("id");
        // The view counter is bumped even for an empty id, but the detail load is skipped then,
        // which leaves the list empty.
        dynamicViewAddOne(id);
        if (!TextUtils.isEmpty(id)) {
            getDetail(id);
        }

        //选中图片缩略图的布局参数
        params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(this, 75), ScreenUtils.dp2px(this, 75));
        params.setMargins(ScreenUtils.dp2px(this, 5), 0, 0, 0);

        // The delete icon is 20 dp square and pinned to the right edge of each thumbnail box.
        deleteParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(this, 20), ScreenUtils.dp2px(this, 20));
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    /**
     * Pull-to-refresh reloads the post and comment page 1, and load-more asks for currentPage + 1.
     * Refresh re-enables load-more because a short page turns it off.
     */
    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.setEnableLoadMore(true);
                getDetail(id);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getCommentList(String.valueOf(currentPage + 1));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (event != null) {
            if (event.isShare) {
                if (event.dynamicId.equals(id)) {
                    list.get(0).dynamicBean.share_count += 1;
                    dynamicDetailAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
    }

    private void getDetail(String id) {
        // Success needs both the post and its user; otherwise only the progress dialog closes and
        // the list stays as it was. The header row is rebuilt but the adapter is not notified
        // here, because getCommentList("1") follows and notifies after it adds the comments.
        showProgressDialog("请稍后...");
        httpApi.getDynamicDetail(id).enqueue(new CallBack<DynamicListBean.DynamicBean>() {
            @Override
            public void success(DynamicListBean.DynamicBean response, String msg, int code) {

                if (response == null || response.user == null) {
                    dismissProgressDialog(true);
                    return;
                }
                list.clear();

                // unnamed == 2 marks an anonymous post: the name shows as 匿名 and unname becomes 2.
                // Any other value sets unname to 1 and shows the nickname, plus the avatar when
                // face has at least one entry.
                if (response.unnamed == 2) {
                    tv_userName.setText("匿名");
                    unname = 2;
                } else {
                    unname = 1;
                    if (response.user.face != null) {
                        if (response.user.face.size() > 0) {
                            ImageUtils.getInstance().loadCircleImageByUrl("http://app.example" + response.user.face.get(0), null, null, iv_headIcon);
                        }
                    }
                    tv_userName.setText(response.user.nickname);
                }

                list.clear();
                DynamicDetailLocalBean detailLocalBean = new DynamicDetailLocalBean();


                // Topic tags are appended after the content as #name# pairs so that getTopic can
                // find and link them; content "hi" with tags 旅行 and 美食 gives "hi#旅行##美食#".
                StringBuffer buffer = new StringBuffer();
                if (response.topic_tag != null && response.topic_tag.size() > 0) {
                    for (int i = 0; i < response.topic_tag.size(); i++) {
                        buffer.append("#" + response.topic_tag.get(i).topic_tag_name + "#");
                    }
                }

                if (buffer.length() > 0) {
                    response.spanContent = getTopic(response.content + buffer.toString(), response.topic_tag);
                } else {
                    response.spanContent = getTopic(response.content, null);
                }

                // For media_type 2 the video field is a JSON string, parsed with Gson into
                // videoBean for the adapter and playVideo.
                if (response.media_type == 2) {
                    if (!TextUtils.isEmpty(response.video)) {
                        DynamicListBean.DynamicBean.VideoBean videoBean = gson.fromJson(response.video, DynamicListBean.DynamicBean.VideoBean.class);
                        response.videoBean = videoBean;
                    }
                }

                detailLocalBean.type = 1;
                detailLocalBean.dynamicBean = response;


                list.add(detailLocalBean);

                // The page-1 comment request completes the load: it keeps this header at index 0,
                // appends comments or the placeholder, and dismisses the progress dialog.
                getCommentList("1");
            }

            @Override
            public void fail(int code, String errorMsg) {
                // Error 2001 switches to the not-found view and broadcasts the same delete event
                // that deleteMyDynamic sends for this id. Every failure closes the progress dialog
                // and shows the error text.
                if (code == 2001) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    ll_noDyanmicContainer.setVisibility(View.VISIBLE);
                    tv_prompt1.setText("动态不见了，返回看看别的吧");
                    tv_prompt2.setText("该动态已被删除");

                    tv_unnameTitle.setVisibility(View.VISIBLE);
                    tv_unnameTitle.setText("动态");

                    DynamicEvent dynamicEvent = new DynamicEvent();
                    dynamicEvent.isDelete = true;
                    dynamicEvent.dynamicId = DynamicDetailActivity.this.id;
                    EventBusUtil.getInstance().getCommonEventBus().post(dynamicEvent);
                }
                dismissProgressDialog(true);
                ToastUtils.show(DynamicDetailActivity.this, errorMsg);
            }
        });
    }

    private SpannableString getTopic(String text, ArrayList<DynamicListBean.DynamicBean.TopicTagBean> list) {
        // Wraps each #word# whose inner text equals a tag name in a MyClickableSpan for that tag;
        // with a null list the text is returned without spans. In "hi#旅行##美食#" the matches are
        // #旅行# at 2..6 and #美食# at 6..10, end exclusive. Word characters here are CJK ideographs
        // plus Java's \w, that is ASCII letters, digits and underscore.
        SpannableString spannableString = new SpannableString(text);
        if (list != null) {
            //创建匹配规则
            Pattern p = Pattern.compile("#[\u4e00-\u9fa5\\w]+#");
            //创建内容匹配器
            Matcher m = p.matcher(spannableString);
            //创建匹配状态
            if (m.find()) {
                // find followed by reset only rewinds the matcher, so the loop below still sees
                // the first match.
                m.reset();
            }
            while (m.find()) {
                String word = m.group(0);
                if (!TextUtils.isEmpty(word)) {
                    int start = m.start(0);
                    // This equals m.end(0) because the group is the whole match, so the span
                    // covers both # marks.
                    int end = word.length() + start;
                    // Every tag with a matching name adds a span, so duplicate tag names stack
                    // spans on the same range.
                    for (int i = 0; i < list.size(); i++) {
                        if (word.replace("#", "").equals(list.get(i).topic_tag_name)) {
                            MyClickableSpan myClickableSpan = new MyClickableSpan(list.get(i));
                            spannableString.setSpan(myClickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }
        return spannableString;
    }

    /**
     * 获取评论列表
     */
    private void getCommentList(String page) {
        // page is the 1-based page number as a string. Success and failure both close the progress
        // dialog; failure also stops the load-more spinner and shows the error.
        httpApi.getCommentList(id, true, page).enqueue(new CallBack<DynamicCommentListBean>() {
            @Override
            public void success(DynamicCommentListBean response, String msg, int code) {
                dismissProgressDialog(true);
                if (response != null && response.data.size() > 0) {
                    // A page shorter than per_page is treated as the last one, so load-more is
                    // turned off; for example, per_page 15 with 10 items.
                    if (response.per_page > response.data.size()) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // Page 1 replaces all comments: only the header at index 0 is kept, the
                    // refresh spinner stops, and currentPage resets to 1.
                    if (response.current_page == 1) {
                        DynamicDetailLocalBean bean = list.get(0);
                        list.clear();
                        list.add(bean);
                        smartRefreshLayout.finishRefresh();
                        currentPage = 1;
                    } else {
                        // Later pages keep every row before the first load-more row (type 3) and
                        // drop that row and everything after it, such as comments appended locally
                        // past it; then currentPage goes up by one. Example: [header, c1..c15,
                        // load-more, mine] becomes [header, c1..c15] before page 2 is appended.
                        upList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).type == 3) {
                                break;
                            }
                            upList.add(list.get(i));
                        }
                        smartRefreshLayout.finishLoadMore();
                        currentPage++;
                        if (upList.size() > 0) {
                            list.clear();
                            list.addAll(upList);
                        }
                    }

                    for (int i = 0; i < response.data.size(); i++) {
                        DynamicDetailLocalBean bean = new DynamicDetailLocalBean();
                        bean.type = 2;
                        bean.commentBean = response.data.get(i);
                        list.add(bean);
                    }
                } else {
                    // An empty page with only the header present adds the type-4 placeholder. With
                    // comments already shown, it just reports the end. Both the refresh and
                    // load-more spinners are stopped, since either one could have started this
                    // request.
                    if (list.size() == 1) {
                        DynamicDetailLocalBean bean = new DynamicDetailLocalBean();
                        bean.type = 4;
                        list.add(bean);
                    } else {
                        ToastUtil.shortToast(DynamicDetailActivity.this, "已经到底了");
                    }
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                }
                dynamicDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog(true);
                smartRefreshLayout.finishLoadMore();
                ToastUtils.show(DynamicDetailActivity.this, errorMsg);
            }
        });

    }

    /**
     * Appends a comment after a single load-more row (type 3), adding that row first if none
     * exists yet, so that a later page request trims from that row onward.
     */
    private void AddToEnd(DynamicDetailLocalBean bean) {
        boolean isHave = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).type == 3) {
                isHave = true;
                break;
            }
        }

        if (!isHave) {
            DynamicDetailLocalBean loadMoreBean = new DynamicDetailLocalBean();
            loadMoreBean.type = 3;
            list.add(loadMoreBean);
        }

        list.add(bean);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.menu:
                if (userInfoBean != null && userInfoBean.face_status != 1) {
                    interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 1, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                    interceptDialog.show();
                } else if (userInfoBean != null && userInfoBean.info != 1) {
                    interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 2, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
                    interceptDialog.show();
                } else {
                    // The title-bar menu targets the post's own author, using the first face entry
                    // as the avatar or an empty string if there is none.
                    getUserStatue(list.get(0).dynamicBean.user_id, list.get(0).dynamicBean.user.nickname,
                            list.get(0).dynamicBean.user.face != null && !list.get(0).dynamicBean.user.face.isEmpty() ? list.get(0).dynamicBean.user.face.get(0) : "");
                }
                break;
            case R.id.choose_local_img:
                // The picker gets the current selection and REQUEST_LOCAL_IMG; its result arrives
                // in onActivityResult.
                LocalPicListActivity.launch(getActivity(), choiceImgList, 3, false, REQUEST_LOCAL_IMG, true);
                break;
            case R.id.sendbtn:
                // Same send path as the keyboard action: the EditText tag gives the reply target,
                // and empty trimmed text stops with a toast.
                Object tag = et_commentInput.getTag();
                content = et_commentInput.getText().toString().trim();
                toUserId = tag instanceof String ? (String) tag : null;

                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(DynamicDetailActivity.this, "请输入评论内容");
                    return;
                }

                sendComment();
                break;
        }
    }

    /**
     * 点赞或点踩
     */
    private void likeOrUnlikeDynamic(DynamicListBean.DynamicBean bean, int position) {
        // The server toggles the like. On success the local bean flips praise between 1 and 0 and
        // moves like_count by one to match, e.g. praise 1 with 8 likes becomes 0 with 7. The
        // updated bean is broadcast in a DynamicEvent, and only the post's row is redrawn.
        showProgressDialog("请稍后...");
        httpApi.likeOrUnlikeDynamic(bean.id).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog(true);
                if (bean.praise == 1) {
                    bean.praise = 0;
                    bean.like_count--;
                } else {
                    bean.praise = 1;
                    bean.like_count++;
                }
                DynamicEvent event = new DynamicEvent();
                event.bean = bean;
                EventBusUtil.getInstance().getCommonEventBus().post(event );
                dynamicDetailAdapter.notifyItemChanged(position);
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }


    private void sendComment() {
        // Hides the bar and shows progress first. With selected images, the send waits for
        // compression, upload and ImageUploadHandler's final message; without them it posts right
        // away with imgUploadString as it stands.
        ll_commentContainer.setVisibility(View.GONE);
        showProgressDialog("正在提交中,请稍候...");
        if (choiceImgList != null && choiceImgList.size() > 0) {
            compressImg();
        } else {
            startSendComment();
        }
    }

    public void startSendComment() {
        // Posts the content, the JSON image list (null when there are none) and the reply target
        // for this post. On success the draft is reset, the header's comment_count rises, the
        // placeholder at index 1 is removed, and the new comment is added.
        httpApi.sendComment(id, content, imgUploadString, toUserId).enqueue(new CallBack<DynamicCommentListBean.DynamicCommentBean>() {
            @Override
            public void success(DynamicCommentListBean.DynamicCommentBean response, String msg, int code) {
                dismissProgressDialog();
                ToastUtils.show(DynamicDetailActivity.this, msg);

                choiceImgList.clear();
                imgUploadString = null;
                uploadList.clear();

                if (ll_imgcontainer != null) {
                    ll_imgcontainer.removeAllViews();
                }
                et_commentInput.setText("");
                hideSoftInput();

                list.get(0).dynamicBean.comment_count++;

                if (list.size() > 1 && list.get(1).type == 4) {
                    list.remove(1);
                }

                DynamicDetailLocalBean bean = new DynamicDetailLocalBean();
                bean.type = 2;
                bean.commentBean = response;

                // With 16 or more rows (the header plus at least 15 others), the new comment goes
                // after a load-more row via AddToEnd. Below that it is simply appended, e.g. 5
                // rows become 6.
                if (list.size() >= 16) {
                    AddToEnd(bean);
                } else {
                    list.add(bean);
                }

                // The header bean, now with its raised comment_count, is broadcast in a
                // DynamicEvent.
                DynamicEvent event = new DynamicEvent();
                event.bean = list.get(0).dynamicBean;
                EventBusUtil.getInstance().getCommonEventBus().post(event);

                dynamicDetailAdapter.notifyDataSetChanged();

            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(DynamicDetailActivity.this, errorMsg);
            }
        });
    }

    private void deleteComment(String commentId) {
        // Removes the first comment row whose id matches, and adds the placeholder row if only the
        // header is left. comment_count drops by one and the updated post is broadcast, even when
        // no row matched.
        httpApi.deleteComment(commentId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).type == 2) {
                        if (list.get(i).commentBean.id.equals(commentId)) {
                            list.remove(i);
                            break;
                        }
                    }
                }

                if (list.size() == 1) {
                    DynamicDetailLocalBean localBean = new DynamicDetailLocalBean();
                    localBean.type = 4;
                    list.add(localBean);
                }

                list.get(0).dynamicBean.comment_count--;
                DynamicEvent event = new DynamicEvent();
                event.bean = list.get(0).dynamicBean;
                EventBusUtil.getInstance().getCommonEventBus().post(event);

                dynamicDetailAdapter.notifyDataSetChanged();
                ToastUtils.show(DynamicDetailActivity.this, msg);
            }

            @Override
            public void fail(int code, String errorMsg) {
                ToastUtils.show(DynamicDetailActivity.this, errorMsg);
            }
        });
    }

    /**
     * 添加动态查看数量
     */
    private void dynamicViewAddOne(String dynamicId) {
        // Both callbacks are empty, so a failed view count has no visible effect.
        httpApi.viewAddOne(dynamicId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
            }

            @Override
            public void fail(int code, String errorMsg) {
            }
        });
    }

    /**
     * 请求更多界面需要的状态
     */
    private void getUserStatue(String toUserId, String toUserNickname, String toUserHeadIcon) {
        showProgressDialog("请稍后...");
        // The dialog is built only after the server answers, and the response code sets the first
        // button state: 200 gives 1, 201 or 202 give 2, 203 gives 3, and 500 gives 4. Any other
        // code leaves it unset. setIsMine compares the target id with the signed-in user's id.
        httpApi.getUserStatue(toUserId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog();
                dynamicDialog = new DynamicDialog(DynamicDetailActivity.this, R.style.dialog);
                dynamicDialog.setToUserId(toUserId);
                dynamicDialog.setToUserNickname(toUserNickname);
                dynamicDialog.setToUserHeadIcon(toUserHeadIcon);
                dynamicDialog.setIsMine(toUserId.equals(String.valueOf(UserInfoUtil.getInstance(DynamicDetailActivity.this).getUserInfo().id)));
                dynamicDialog.setListener(new DialogItemClickListener() {
                    @Override
                    public void click(int position, Dialog dialog) {
                        // Position 1 follows the user held by the dialog, position 4 deletes this
                        // post, and other positions do nothing here.
                        if (position == 1) {
                            if (dialog instanceof DynamicDialog) {
                                ((DynamicDialog) dialog).getStatue();
                                String toUserId = ((DynamicDialog) dialog).getToUserId();
                                concernUser(toUserId);
                            }
                        } else if (position == 4) {
                            deleteMyDynamic();
                        }
                    }
                });
                if (code == 200) {
                    dynamicDialog.setFirstBtnStatue(1);
                } else if (code == 202 || code == 201) {
                    dynamicDialog.setFirstBtnStatue(2);
                } else if (code == 203) {
                    dynamicDialog.setFirstBtnStatue(3);
                } else if (code == 500) {
                    dynamicDialog.setFirstBtnStatue(4);
                }
                dynamicDialog.show();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(DynamicDetailActivity.this, errorMsg);
            }
        });
    }

    /**
     * 删除自己的
     */
    private void deleteMyDynamic() {
        showProgressDialog("请稍后...");
        // On success a delete event for this post's id is broadcast before the screen closes; on
        // failure the screen stays open and shows the error.
        httpApi.deleteMyDynamic(id).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog();
                DynamicEvent dynamicEvent = new DynamicEvent();
                dynamicEvent.isDelete = true;
                dynamicEvent.dynamicId = id;
                EventBusUtil.getInstance().getCommonEventBus().post(dynamicEvent);
                finish();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.show(DynamicDetailActivity.this, errorMsg);

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getCurrentFocus();
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {

        // Returns true when the touch falls outside the comment container's box in window
        // coordinates, whose width is stretched by the send button's width. Any other view gives
        // false, and touches exactly on an edge count as outside because the tests are strict.
        if (v != null) {
            if (v instanceof LinearLayout && v.getId() == R.id.commentcontainer) {
                int[] leftTop = {0, 0};
                v.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth() + tv_sendComment.getWidth();
                return !(event.getX() > left && event.getX() < right
                        && event.getY() > top && event.getY() < bottom);
            }
        }
        return false;
    }

    private void concernUser(String tagId) {
        // After a successful follow the more dialog is dismissed and its field cleared; on failure
        // the dialog stays open behind the error toast.
        httpApi.concernUser(tagId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                ToastUtils.show(DynamicDetailActivity.this, msg);
                if (dynamicDialog != null) {
                    dynamicDialog.dismiss();
                    dynamicDialog = null;
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                ToastUtils.show(DynamicDetailActivity.this, errorMsg);
            }
        });
    }

    /**
     * Request code that ties the picker launch to its branch in onActivityResult.
     */
    private final int REQUEST_LOCAL_IMG = 4771;
    /**
     * Local paths of the images chosen for the next comment. The picker result replaces the list,
     * compressImg rewrites it to compressed paths, and a successful send clears it.
     */
    private ArrayList<String> choiceImgList = new ArrayList<>();
    @BindView(R.id.choose_local_img)
    ImageView iv_chooseLocalImg;
    @BindView(R.id.imgcontainer)
    LinearLayout ll_imgcontainer;
    @BindView(R.id.commentcontainer)
    LinearLayout ll_commentContainer;
    /**
     * JSON of the uploaded image records passed to sendComment. Null means a comment without
     * images, and it goes back to null after a successful send.
     */
    private String imgUploadString = null;
    private LinearLayout.LayoutParams params;
    private RelativeLayout.LayoutParams deleteParams;
    /**
     * Records collected by ImageUploadHandler, one per upload message with code 1000; cleared when
     * a new upload thread starts and after a successful send.
     */
    private ArrayList<MediaUploadBean> uploadList = new ArrayList<>();

    /**
     * Set when the picker returns and read once by the keyboard-close runnable, which then keeps
     * the comment bar open.
     */
    private boolean isChooseImg = false;

    @Override
    public void onBackPressed() {
        // Back first closes an open comment bar. Otherwise, if no MainActivity is in the stack, it
        // launches MainActivity and finishes, so going back from a screen opened without one lands
        // there.
        if (ll_commentContainer != null && ll_commentContainer.getVisibility() == View.VISIBLE) {
            ll_commentContainer.setVisibility(View.GONE);
            return;
        }

        if (ActivitiesHelper.getInstance().isExistTarget(MainActivity.class)) {
            super.onBackPressed();
        } else {
            MainActivity.launch(getActivity());
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results with data count. The bundle under "bundle" carries the whole new
        // selection under "chooseImageList", which replaces choiceImgList and redraws the
        // thumbnails.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_LOCAL_IMG:
                    isChooseImg = true;
                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null) {
                        choiceImgList = bundle.getStringArrayList("chooseImageList");
                        if (choiceImgList != null) {
                            refreshImageContainer(null, null, choiceImgList);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Rebuilds the thumbnail strip from localImageList. Each image gets a box whose picture
     * reopens the picker and a delete icon tagged with its index, and the comment bar is made
     * visible as images are added.
     */
    private void refreshImageContainer(String videPath, String videoDuration, ArrayList<String> localImageList) {
        ll_imgcontainer.removeAllViews();
        ll_imgcontainer.setVisibility(View.VISIBLE);
        //根据本地图片数量动态生成显示容器
        for (int i = 0; i < localImageList.size(); i++) {
            RelativeLayout rl = new RelativeLayout(this);
            rl.setLayoutParams(params);

            ImageView iv = new ImageView(this);
            iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(new DynamicDetailActivity.ImageContainerClickListener());
            ImageUtils.getInstance().loadImage(localImageList.get(i), null, null, iv);

            rl.addView(iv);

            ImageView iv_delete = new ImageView(this);
            iv_delete.setLayoutParams(deleteParams);
            iv_delete.setImageResource(R.mipmap.icon_deletepulishchoice);
            iv_delete.setTag(i);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the index at build time. Rebuilding after each removal renumbers
                    // the tags so they stay in line with choiceImgList, and removing the last
                    // image hides the strip.
                    int p = (int) view.getTag();
                    if (choiceImgList.size() > 0) {
                        choiceImgList.remove(p);
                    }
                    if (choiceImgList.size() > 0) {
                        refreshImageContainer(null, null, choiceImgList);
                    } else {
                        ll_imgcontainer.removeAllViews();
                        ll_imgcontainer.setVisibility(View.GONE);
                    }
                }
            });
            rl.addView(iv_delete);

            ll_imgcontainer.addView(rl);
            ll_commentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects upload outcomes by message code. Code 1000 adds a MediaUploadBean from the bundle's
     * image and thumb strings, and codes 1001 to 1003 close progress and ask the user to retry.
     * Code 1004 serializes the collected list to JSON and sends the comment, but only when at
     * least one upload was recorded.
     */
    class ImageUploadHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            Log.e("=====errorCode ", String.valueOf(msg.what));
            Bundle bundle = (Bundle) msg.obj;
            switch (msg.what) {
                case 1000:
                    if (bundle != null) {
                        MediaUploadBean bean = new MediaUploadBean();
                        bean.image = bundle.getString("image");
                        bean.thumb = bundle.getString("thumb");
                        uploadList.add(bean);
                    }
                    break;
                case 1001://错误码
                case 1002:
                case 1003:
                    dismissProgressDialog();
                    ToastUtil.shortToast(getContext(), "网络开小差，请重新操作");
                    break;
                case 1004:
                    if (uploadList.size() > 0) {
                        imgUploadString = gson.toJson(uploadList);
                        startSendComment();
                    }
                    break;
            }
        }
    }

    /**
     * Runs off the main thread. It empties uploadList and constructs MediaUploadUtil with the
     * paths and the handler; that handler is the ImageUploadHandler whose messages drive the send.
     */
    class UploadImgThread extends Thread {
        private ArrayList<String> urls;
        private Handler handler;

        public UploadImgThread(ArrayList<String> urls, Handler handler) {
            this.urls = urls;
            this.handler = handler;
        }

        @Override
        public void run() {
            uploadList.clear();
            new MediaUploadUtil(urls, handler);
        }
    }

    public void compressImg() {
        // Compresses the chosen images, replaces choiceImgList's entries with the compressed
        // files' absolute paths, and starts the upload thread. A null result closes the progress
        // dialog and asks the user to pick again.
        new CompressImg(this, new CompressImg.OnCompressImgListener() {
            @Override
            public void start() {

            }

            @Override
            public void complete(List<File> list) {
                if (list != null) {
                    choiceImgList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        choiceImgList.add(list.get(i).getAbsolutePath());
                    }
                    // The new ImageUploadHandler binds to the looper of whichever thread runs
                    // complete, and it receives the upload results.
                    new DynamicDetailActivity.UploadImgThread(choiceImgList, new DynamicDetailActivity.ImageUploadHandler()).start();
                } else {
                    dismissProgressDialog();
                    ToastUtils.show(getContext(), "图片处理出错了!请重新选择");
                }
            }
        }).compressFiles(choiceImgList);
    }

    /**
     * Tapping any thumbnail reopens the picker with the current selection and the same request
     * code.
     */
    class ImageContainerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            LocalPicListActivity.launch(getActivity(), choiceImgList, 3, false, REQUEST_LOCAL_IMG, true);
        }
    }
}
