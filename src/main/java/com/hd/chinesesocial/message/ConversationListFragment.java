/*
 * Copies JMessageClient's conversation list into the conversations field, which the inner adapter
 * reads for every row, and shows either the recycler or the empty-state layout depending on its
 * size. The list is rebuilt on view creation and on every resume, while an EventBus event can
 * prepend one entry without a full reload. EventBus registration in onCreateView is paired with
 * unregistration in onDestroyView, and the view fields set to null there make refresh and onEvent
 * do nothing until a new view exists.
 */
package com.hd.chinesesocial.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.hd.chinesesocial.BaseFragment;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.jchat.activity.ChatActivity;
import com.hd.chinesesocial.jchat.activity.Event;
import com.hd.chinesesocial.jchat.activity.EventType;
import com.hd.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "聊天" pane of the messages tab: the IM conversations (the other side's head picture and
 * nickname, last message, time, unread count); a tap on a row opens ChatActivity.
 * Subscribes to Event on EventBus.getDefault(): a conversation another screen creates
 * (EventType.createConversation) joins the list.
 */
public class ConversationListFragment extends BaseFragment {

    private RecyclerView conversationRecycler;
    private View noConversationLayout;
    private ConversationAdapter conversationAdapter;
    /**
     * Shared between the fragment and the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter never holds a stale list.
     */
    private List<Conversation> conversations = new ArrayList<>();

    public static ConversationListFragment newInstance() {
        return new ConversationListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        conversationRecycler = view.findViewById(R.id.conversation_recycler);
        noConversationLayout = view.findViewById(R.id.no_conversation_layout);
        conversationAdapter = new ConversationAdapter();
        conversationRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        conversationRecycler.setAdapter(conversationAdapter);
        // Must stay paired with the unregister in onDestroyView; registering the same subscriber
        // twice makes EventBus throw.
        EventBus.getDefault().register(this);
        // Fills the list before the first layout; onResume reads it again so counts and latest
        // messages are current after returning from a chat.
        refresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clearing these lets refresh and onEvent detect that no view exists; the adapter itself
        // is kept.
        conversationRecycler = null;
        noConversationLayout = null;
    }

    /**
     * Reads all the conversations again.
     */
    public void refresh() {
        // Null before onCreateView or after onDestroyView; without this check showList would fail
        // on the missing views.
        if (conversationRecycler == null) {
            return;
        }
        conversations.clear();
        List<Conversation> list = JMessageClient.getConversationList();
        // A null result from the IM client is treated as no conversations, which shows the empty
        // layout.
        if (list != null) {
            conversations.addAll(list);
        }
        showList();
    }

    private void showList() {
        // Rebinds every row whether the list grew, shrank or only changed, since refresh replaces
        // all entries.
        conversationAdapter.notifyDataSetChanged();
        if (conversations.size() > 0) {
            conversationRecycler.setVisibility(View.VISIBLE);
            noConversationLayout.setVisibility(View.GONE);
        } else {
            conversationRecycler.setVisibility(View.GONE);
            noConversationLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Only a createConversation event with a conversation acts, and contains skips one already
        // listed, so repeated events add no duplicate row.
        if (event.getType() == EventType.createConversation && event.getConversation() != null
                && conversationRecycler != null && !conversations.contains(event.getConversation())) {
            // 新会话放在最前
            conversations.add(0, event.getConversation());
            showList();
        }
    }

    private String getTitle(Conversation conversation) {
        // Falls back to the target id when the title is null or empty; the same text is shown in
        // the row and passed to the chat screen.
        return TextUtils.isEmpty(conversation.getTitle()) ? conversation.getTargetId() : conversation.getTitle();
    }

    class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationHolder> {

        @NonNull
        @Override
        public ConversationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ConversationHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_conversation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ConversationHolder holder, int position) {
            Conversation conversation = conversations.get(position);
            holder.titleView.setText(getTitle(conversation));
            File avatar = conversation.getAvatarFile();
            // A conversation without an avatar file passes a null path, leaving the placeholder
            // and fallback drawables to ImageUtils.
            ImageUtils.getInstance().loadCircleImageByUrl(avatar == null ? null : avatar.getPath(),
                    getResources().getDrawable(R.drawable.shape_bg_circle_acacab), getResources().getDrawable(R.mipmap.default_header_icon), holder.headerView);
            Message latest = conversation.getLatestMessage();
            // A conversation with no messages yet shows blank content and time instead of old text
            // left in a recycled holder.
            if (latest == null) {
                holder.contentView.setText("");
                holder.timeView.setText("");
            } else {
                // Only text messages show their text; any other content type shows a fixed
                // placeholder.
                holder.contentView.setText(latest.getContent() instanceof TextContent
                        ? ((TextContent) latest.getContent()).getText() : "[暂不支持的消息]");
                holder.timeView.setText(TimeUtils.getInterval(new Date(latest.getCreateTime())));
            }
            int unread = conversation.getUnReadMsgCnt();
            if (unread > 0) {
                // Caps the badge text: 7 unread shows "7", 150 shows "99+".
                holder.redPointView.setText(unread > 99 ? "99+" : String.valueOf(unread));
                holder.redPointView.setVisibility(View.VISIBLE);
            } else {
                // Hidden explicitly because holders are reused and may still show a previous row's
                // badge.
                holder.redPointView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        class ConversationHolder extends RecyclerView.ViewHolder {
            private ImageView headerView;
            private TextView titleView;
            private TextView contentView;
            private TextView timeView;
            private TextView redPointView;

            public ConversationHolder(@NonNull View itemView) {
                super(itemView);
                headerView = itemView.findViewById(R.id.conversation_header_view);
                titleView = itemView.findViewById(R.id.conversation_title_view);
                contentView = itemView.findViewById(R.id.conversation_content_view);
                timeView = itemView.findViewById(R.id.conversation_time_view);
                redPointView = itemView.findViewById(R.id.conversation_red_point);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        // NO_POSITION means the holder is no longer bound to an item, for example
                        // during a change in progress, so there is no row to open.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        Conversation conversation = conversations.get(position);
                        Intent intent = new Intent();
                        intent.setClass(getContext(), ChatActivity.class);
                        // The chat screen receives the target id, app key and display title under
                        // these extra keys.
                        intent.putExtra("targetId", conversation.getTargetId());
                        intent.putExtra("targetAppKey", conversation.getTargetAppKey());
                        intent.putExtra("conv_title", getTitle(conversation));
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
