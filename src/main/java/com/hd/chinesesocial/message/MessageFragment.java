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
 * The messages tab: four panes in a ViewFlipper, 0 chat (the conversations), 1 greetings, 2 system
 * messages, 3 post activity.
 * The title bar switches panes; Constant.MESSAGE_FRAGMENT_POSITION holds the pane to show (set by
 * MyReceiver when a push is opened), which the tab follows when it shows or resumes;
 * MessageFragmentChangeEvent switches panes too. A pane's fragment is added the first time it
 * shows.
 * A MessagePush sends MessageEvent(1/2/3) so the panes refresh, and fetches the unread counts for
 * the red dots again.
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
     * The pane showing; -1 before any was chosen.
     */
    private int currentPosition = -1;
    /**
     * The panes whose fragment was added (findFragmentById finds it only once the adding
     * transaction is committed).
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
     * The tab shows: follows Constant.MESSAGE_FRAGMENT_POSITION and refreshes the conversations and
     * the red dots.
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
     * Switches to pane position (0 chat, 1 greetings, 2 system messages, 3 post activity; any other
     * value as 0) and keeps it in Constant.MESSAGE_FRAGMENT_POSITION, so the tab stays there when
     * it shows or resumes.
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
     * Adds a pane's fragment to its container the first time the pane shows.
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
     * Fetches the unread counts of greetings, system messages and post activity for the red dots.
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
     * A push came: the panes refresh (greetings 1, system messages 2, post activity 3), and so do
     * the conversations and the red dots.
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
