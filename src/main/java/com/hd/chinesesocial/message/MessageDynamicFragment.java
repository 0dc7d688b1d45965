/*
 * Shows three summary rows for new follower, like and comment notices and opens the matching list
 * screen on tap. onCreateView binds the views, registers on the common event bus and calls
 * initData, which fetches the counts. For each row with a count above zero, it shows the server's
 * text in a highlight colour with a red dot. Otherwise it shows a fixed grey placeholder. A type-3
 * MessageEvent runs the fetch again. dynamicMsgBean keeps the last successful response, so the
 * progress dialog appears only until one fetch has succeeded.
 */
package com.hd.chinesesocial.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hd.chinesesocial.BaseFragment;
import com.hd.chinesesocial.R;
import com.hd.network_library.bean.DynamicMsgBean;
import com.hd.network_library.event.MessageEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.EventBusUtil;
import com.hd.utils.android.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDynamicFragment extends BaseFragment {
    @BindView(R.id.fans_icon_view)
    ImageView fansIconView;
    @BindView(R.id.fans_tips_view)
    TextView fansTipsView;
    @BindView(R.id.fans_red_point_view)
    ImageView fansRedPointView;
    @BindView(R.id.fans_layout)
    RelativeLayout fansLayout;
    @BindView(R.id.priase_icon_view)
    ImageView priaseIconView;
    @BindView(R.id.priase_tips_view)
    TextView priaseTipsView;
    @BindView(R.id.priase_red_point_view)
    ImageView priaseRedPointView;
    @BindView(R.id.priase_layout)
    RelativeLayout priaseLayout;
    @BindView(R.id.comment_icon_view)
    ImageView commentIconView;
    @BindView(R.id.comment_tips_view)
    TextView commentTipsView;
    @BindView(R.id.comment_red_point_view)
    ImageView commentRedPointView;
    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;
    Unbinder unbinder;
    /**
     * Created once, when the fragment is constructed, and reused for every fetch.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * Stays null until the first successful response, so it marks whether a blocking dialog is
     * still needed.
     */
    private DynamicMsgBean dynamicMsgBean = null;

    public static MessageDynamicFragment newInstance() {
        return new MessageDynamicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messgae_dynamic, null);
        unbinder = ButterKnife.bind(this, view);
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        initData();
        return view;
    }

    public void initData() {
        // Later fetches update the rows silently, because a previous response is already on
        // screen.
        if (dynamicMsgBean == null) {
            showProgressDialog("正在加载数据中,请稍候...");
        }
        httpApi.getDynamicMsgNum().enqueue(new CallBack<DynamicMsgBean>() {
            @Override
            public void success(DynamicMsgBean response, String msg, int code) {
                dismissProgressDialog();
                dynamicMsgBean = response;
                // The response can come back after onDestroyView has unbound the views. The early
                // return skips all three rows then, though the response is still stored.
                if (fansTipsView == null) {
                    return;
                }
                // A count of 2 shows fans.txt in yellow with the red dot visible. A missing fans
                // entry or a count of 0 shows the grey placeholder and hides the dot.
                if (dynamicMsgBean.fans != null && dynamicMsgBean.fans.num > 0) {
                    fansTipsView.setText(dynamicMsgBean.fans.txt);
                    fansTipsView.setTextColor(getResource().getColor(R.color.yellow_FFD521));
                    fansRedPointView.setVisibility(View.VISIBLE);
                } else {
                    fansTipsView.setText("暂无新增的粉丝消息");
                    fansTipsView.setTextColor(getResource().getColor(R.color.gray_999999));
                    fansRedPointView.setVisibility(View.GONE);

                }
                // Same rule as the follower row, applied to the praise entry.
                if (dynamicMsgBean.praise != null && dynamicMsgBean.praise.num > 0) {
                    priaseTipsView.setText(dynamicMsgBean.praise.txt);
                    priaseTipsView.setTextColor(getResource().getColor(R.color.yellow_FFD521));
                    priaseRedPointView.setVisibility(View.VISIBLE);
                } else {
                    priaseTipsView.setText("暂无新增的点赞消息");
                    priaseTipsView.setTextColor(getResource().getColor(R.color.gray_999999));
                    priaseRedPointView.setVisibility(View.GONE);

                }
                // Same rule again for the commen entry, which drives the comment row.
                if (dynamicMsgBean.commen != null && dynamicMsgBean.commen.num > 0) {
                    commentTipsView.setText(dynamicMsgBean.commen.txt);
                    commentTipsView.setTextColor(getResource().getColor(R.color.yellow_FFD521));
                    commentRedPointView.setVisibility(View.VISIBLE);
                } else {
                    commentTipsView.setText("暂无新增的评论消息");
                    commentTipsView.setTextColor(getResource().getColor(R.color.gray_999999));
                    commentRedPointView.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                // On failure the rows keep whatever they showed before, and only the error text is
                // shown.
                dismissProgressDialog();
                ToastUtils.showView(getContext(), errorMsg);
            }
        });
    }


    /**
     * Delivered on the main thread; only type 3 triggers a new fetch, without a dialog once data
     * has loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.mType == 3) {
            initData();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views before leaving the bus, so a late event could still reach initData,
        // whose callback checks for the cleared view.
        unbinder.unbind();
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
    }

    @OnClick({R.id.fans_layout, R.id.priase_layout, R.id.comment_layout})
    public void onViewClicked(View view) {
        // One handler serves all three rows; the clicked view's id picks which list screen opens.
        switch (view.getId()) {
            case R.id.fans_layout:
                FansActivity.launch(getActivity());
                break;
            case R.id.priase_layout:
                PraiseActivity.launch(getActivity());
                break;
            case R.id.comment_layout:
                CommentActivity.launch(getActivity());
                break;
            default:
                break;
        }
    }


}
