package com.hd.chinesesocial.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.hd.chinesesocial.BaseFragment;
import com.hd.chinesesocial.R;
import com.hd.network_library.Constant;
import com.hd.network_library.bean.MessageNumBean;
import com.hd.network_library.event.MessageEvent;
import com.hd.network_library.event.MessageFragmentChangeEvent;
import com.hd.network_library.event.MessagePush;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.EventBusUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息页：四个子页放在一个 ViewFlipper 里，0 聊天（会话列表），1 打招呼，2 系统消息，3 动态消息。
 * 标题栏切换子页；Constant.MESSAGE_FRAGMENT_POSITION 记着要显示的子页（推送点开时由 MyReceiver 设置），
 * 页面显示或恢复时跟随它，MessageFragmentChangeEvent 也切换子页。子页的 fragment 在第一次显示时才加入。
 * 收到 MessagePush 时发 MessageEvent(1/2/3) 让各子页刷新，并重新取各类未读数显示在红点上。
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.attention_layout)
    LinearLayout attentionLayout;
    @BindView(R.id.chat_icon_view)
    ImageView chatIconView;
    @BindView(R.id.chat_text_view)
    TextView chatTextView;
    @BindView(R.id.chat_layout)
    RelativeLayout chatLayout;
    @BindView(R.id.looking_for_greeting_icon_view)
    ImageView lookingForGreetingIconView;
    @BindView(R.id.looking_for_greeting_text_view)
    TextView lookingForGreetingTextView;
    @BindView(R.id.looking_for_greeting_layout)
    RelativeLayout lookingForGreetingLayout;
    @BindView(R.id.system_icon_view)
    ImageView systemIconView;
    @BindView(R.id.system_text_view)
    TextView systemTextView;
    @BindView(R.id.system_layout)
    RelativeLayout systemLayout;
    @BindView(R.id.dynamic_icon_view)
    ImageView dynamicIconView;
    @BindView(R.id.dynamic_text_view)
    TextView dynamicTextView;
    @BindView(R.id.dynamic_layout)
    RelativeLayout dynamicLayout;
    @BindView(R.id.chat_framelayout)
    FrameLayout chatFramelayout;
    @BindView(R.id.greeting_framelayout)
    FrameLayout greetingFramelayout;
    @BindView(R.id.system_framelayout)
    FrameLayout systemFramelayout;
    @BindView(R.id.dynamic_framelayout)
    FrameLayout dynamicFramelayout;
    @BindView(R.id.message_switcher)
    ViewFlipper messageSwitcher;
    @BindView(R.id.chat_red_point)
    TextView chatRedPoint;
    @BindView(R.id.greet_red_point)
    TextView greetRedPoint;
    @BindView(R.id.system_red_point)
    TextView systemRedPoint;
    @BindView(R.id.dynamic_red_point)
    TextView dynamicRedPoint;
    Unbinder unbinder;

    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * 当前显示的子页，-1 表示还没有选过
     */
    private int currentPosition = -1;
    /**
     * 已加入 fragment 的子页（加入的事务提交前 findFragmentById 还找不到它）
     */
    private boolean[] addedPanes = new boolean[4];

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        currentPosition = -1;
        setCurrentPosition(Constant.MESSAGE_FRAGMENT_POSITION);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && unbinder != null) {
            onShown();
        }
    }

    /**
     * 页面显示出来：跟随 Constant.MESSAGE_FRAGMENT_POSITION，刷新会话列表和红点
     */
    private void onShown() {
        setCurrentPosition(Constant.MESSAGE_FRAGMENT_POSITION);
        refreshChatList();
        getMessageNum();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick({R.id.attention_layout, R.id.chat_layout, R.id.looking_for_greeting_layout, R.id.system_layout, R.id.dynamic_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attention_layout:
                AttentionActivity.launch(getActivity(), 0);
                break;
            case R.id.chat_layout:
                setCurrentPosition(0);
                break;
            case R.id.looking_for_greeting_layout:
                setCurrentPosition(1);
                break;
            case R.id.system_layout:
                setCurrentPosition(2);
                break;
            case R.id.dynamic_layout:
                setCurrentPosition(3);
                break;
            default:
                break;
        }
    }

    /**
     * 切到子页 position（0 聊天，1 打招呼，2 系统消息，3 动态消息；其他值按 0），并记进
     * Constant.MESSAGE_FRAGMENT_POSITION，之后显示或恢复时停在这一页
     */
    private void setCurrentPosition(int position) {
        if (position < 0 || position > 3) {
            position = 0;
        }
        Constant.MESSAGE_FRAGMENT_POSITION = position;
        if (unbinder == null || position == currentPosition) {
            return;
        }
        currentPosition = position;
        addPaneFragment(position);
        messageSwitcher.setDisplayedChild(position);
        setTab(chatIconView, chatTextView, position == 0);
        setTab(lookingForGreetingIconView, lookingForGreetingTextView, position == 1);
        setTab(systemIconView, systemTextView, position == 2);
        setTab(dynamicIconView, dynamicTextView, position == 3);
    }

    private void setTab(ImageView iconView, TextView textView, boolean selected) {
        iconView.setSelected(selected);
        textView.setTextColor(getResource().getColor(selected ? R.color.yellow_FFD521 : R.color.white));
    }

    /**
     * 子页的 fragment 第一次显示时加入它的容器
     */
    private void addPaneFragment(int position) {
        int containerId;
        Fragment fragment;
        switch (position) {
            case 1:
                containerId = R.id.greeting_framelayout;
                fragment = GreetingFragment.newInstance();
                break;
            case 2:
                containerId = R.id.system_framelayout;
                fragment = SystemMessageFragment.newInstance();
                break;
            case 3:
                containerId = R.id.dynamic_framelayout;
                fragment = MessageDynamicFragment.newInstance();
                break;
            default:
                containerId = R.id.chat_framelayout;
                fragment = ConversationListFragment.newInstance();
                break;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        if (!addedPanes[position] && fragmentManager.findFragmentById(containerId) == null) {
            fragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
        }
        addedPanes[position] = true;
    }

    private void refreshChatList() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.chat_framelayout);
        if (fragment instanceof ConversationListFragment) {
            ((ConversationListFragment) fragment).refresh();
        }
        int unread = 0;
        List<Conversation> conversations = JMessageClient.getConversationList();
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                unread += conversation.getUnReadMsgCnt();
            }
        }
        setRedPoint(chatRedPoint, unread);
    }

    /**
     * 取打招呼、系统消息、动态消息的未读数，显示在红点上
     */
    public void getMessageNum() {
        httpApi.getMessageNum().enqueue(new CallBack<MessageNumBean>() {
            @Override
            public void success(MessageNumBean response, String msg, int code) {
                if (unbinder == null || response == null) {
                    return;
                }
                setRedPoint(greetRedPoint, response.greet_count);
                setRedPoint(systemRedPoint, response.system_count);
                setRedPoint(dynamicRedPoint, response.topic_count);
            }

            @Override
            public void fail(int code, String errorMsg) {
                // 取不到时红点保持原样
            }
        });
    }

    private void setRedPoint(TextView redPoint, int count) {
        if (count > 0) {
            redPoint.setText(count > 99 ? "99+" : String.valueOf(count));
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageFragmentChangeEvent event) {
        setCurrentPosition(event.mPosition);
    }

    /**
     * 收到推送：各子页刷新（打招呼 1，系统消息 2，动态消息 3），会话列表和红点也刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessagePush event) {
        EventBusUtil.getInstance().getCommonEventBus().post(new MessageEvent(1));
        EventBusUtil.getInstance().getCommonEventBus().post(new MessageEvent(2));
        EventBusUtil.getInstance().getCommonEventBus().post(new MessageEvent(3));
        if (unbinder != null) {
            refreshChatList();
            getMessageNum();
        }
    }
}
