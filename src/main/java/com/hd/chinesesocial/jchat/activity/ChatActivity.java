/*
 * onCreate reads the extras, then opens or creates the JMessage single conversation, and closes
 * the screen if both fail. After that, the messages list is the only data the adapter reads, and
 * refreshMessages is the only method that refills it. It rereads the whole history on create, on
 * each resume and after each send. Sending builds a text message and attaches a completion
 * callback that only toasts failures and redraws.
 */
package com.hd.chinesesocial.jchat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.jchat.utils.ToastUtil;
import com.hd.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A one-to-one chat: the messages of the conversation with targetId (of app targetAppKey), and
 * sending text messages.
 * Extras: targetId, the other user's IM user name; targetAppKey, their app key; conv_title, the
 * title (their nickname).
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.chat_recycler)
    RecyclerView chatRecycler;
    @BindView(R.id.input_edit)
    EditText inputEdit;
    @BindView(R.id.send_btn)
    Button sendBtn;

    private String targetId;
    private String targetAppKey;
    private Conversation conversation;
    /**
     * This list is shared by refreshMessages and the adapter. It is cleared and refilled in place
     * and never replaced, so the adapter always holds the current object.
     */
    private List<Message> messages = new ArrayList<>();
    private ChatAdapter chatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        targetId = getIntent().getStringExtra("targetId");
        targetAppKey = getIntent().getStringExtra("targetAppKey");
        String convTitle = getIntent().getStringExtra("conv_title");
        // Falls back to the user name when no title extra was passed.
        title.setText(TextUtils.isEmpty(convTitle) ? targetId : convTitle);

        conversation = JMessageClient.getSingleConversation(targetId, targetAppKey);
        // 还没有本地会话时在这里建，并告诉会话列表
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(targetId, targetAppKey);
            // Only a conversation that was actually created is posted on the EventBus.
            if (conversation != null) {
                EventBus.getDefault().post(new Event.Builder()
                        .setType(EventType.createConversation)
                        .setConversation(conversation)
                        .build());
            }
        }
        // This covers both a failed lookup and a failed create. The return after finish keeps the
        // rest of onCreate from using a null conversation.
        if (conversation == null) {
            ToastUtil.shortToast(this, "无法打开会话");
            finish();
            return;
        }

        chatAdapter = new ChatAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short history at the bottom of the list instead of the
        // top.
        layoutManager.setStackFromEnd(true);
        chatRecycler.setLayoutManager(layoutManager);
        chatRecycler.setAdapter(chatAdapter);
        refreshMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so on first start the history is read twice. The null
        // check keeps a reload from running without a conversation.
        if (conversation != null) {
            refreshMessages();
        }
    }

    /**
     * Reads all the conversation's messages again and scrolls to the last one; an opened
     * conversation counts as read.
     */
    private void refreshMessages() {
        // notifyDataSetChanged rebinds every row, because the code knows no finer change.
        messages.clear();
        List<Message> all = conversation.getAllMessage();
        if (all != null) {
            messages.addAll(all);
        }
        chatAdapter.notifyDataSetChanged();
        if (messages.size() > 0) {
            chatRecycler.scrollToPosition(messages.size() - 1);
        }
        // The unread count is zeroed on every refresh, including the ones after a send and on
        // resume.
        conversation.resetUnreadCount();
    }

    @OnClick({R.id.back_btn, R.id.send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.send_btn:
                sendText();
                break;
        }
    }

    private void sendText() {
        String text = inputEdit.getText().toString().trim();
        // trim runs first, so input made only of spaces is rejected like empty input.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.shortToast(this, "不能发送空消息");
            return;
        }
        Message message = conversation.createSendTextMessage(text);
        // When no message can be built the input is left in place, so the text is not lost.
        if (message == null) {
            ToastUtil.shortToast(this, "发送失败");
            return;
        }
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // The callback can arrive after the screen is closed, so nothing is touched once
                // isHostInvalid reports true.
                if (isHostInvalid()) {
                    return;
                }
                // A code of 0 counts as success. Any other code shows the returned message.
                if (responseCode != 0) {
                    ToastUtil.shortToast(ChatActivity.this, "发送失败：" + responseMessage);
                }
                // This only redraws the list already loaded and does not reread the conversation.
                chatAdapter.notifyDataSetChanged();
            }
        });
        JMessageClient.sendMessage(message);
        inputEdit.setText("");
        // The input is cleared and the history reloaded right after sendMessage, without waiting
        // for the completion callback.
        refreshMessages();
    }

    /**
     * The adapter reads the outer messages field directly, which is why it is an inner, non-static
     * class.
     */
    class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatHolder> {

        @NonNull
        @Override
        public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChatHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
            Message message = messages.get(position);
            // Non-text content shows a placeholder instead of failing on the cast.
            String text = message.getContent() instanceof TextContent
                    ? ((TextContent) message.getContent()).getText() : "[暂不支持的消息]";
            // The time is set on every row and then hidden or shown, because a recycled holder
            // keeps the previous row's visibility.
            holder.timeView.setText(TimeUtils.getInterval(new Date(message.getCreateTime())));
            // 与上一条相隔不到 5 分钟时不再显示时间
            if (position > 0 && message.getCreateTime() - messages.get(position - 1).getCreateTime() < 5 * 60 * 1000) {
                // Example: messages 299 seconds apart differ by 299000 ms, under 300000, so the
                // second row hides its time. At exactly 300 seconds the time shows.
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
            }
            // Both visibilities are set on every bind so a reused holder shows only one of the two
            // text views.
            if (message.getDirect() == MessageDirect.send) {
                holder.sendTextView.setText(text);
                holder.sendTextView.setVisibility(View.VISIBLE);
                holder.receiveTextView.setVisibility(View.GONE);
            } else {
                holder.receiveTextView.setText(text);
                holder.receiveTextView.setVisibility(View.VISIBLE);
                holder.sendTextView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * The three text views are found once per inflated row, so binding does not search the
         * view tree again.
         */
        class ChatHolder extends RecyclerView.ViewHolder {
            private TextView timeView;
            private TextView receiveTextView;
            private TextView sendTextView;

            public ChatHolder(@NonNull View itemView) {
                super(itemView);
                timeView = itemView.findViewById(R.id.time_view);
                receiveTextView = itemView.findViewById(R.id.receive_text_view);
                sendTextView = itemView.findViewById(R.id.send_text_view);
            }
        }
    }
}
