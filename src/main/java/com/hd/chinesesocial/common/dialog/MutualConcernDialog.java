/*
 * Shows a full-screen, dimmed prompt saying the current user and another user follow each other,
 * with two round avatars and two actions: close, or open a one-to-one chat. Callers pass the name,
 * target id and avatar paths through setName and setImageIcons before the dialog is first shown,
 * because onCreate reads these fields once to fill the views. The chat action pads the user id
 * into the IM id form, makes sure a JMessage single conversation exists, posts a newly created one
 * on the EventBus, then starts ChatActivity with the id, app key and name as extras.
 */
package com.hd.chinesesocial.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.jchat.activity.ChatActivity;
import com.hd.chinesesocial.jchat.activity.Event;
import com.hd.chinesesocial.jchat.activity.EventType;
import com.hd.network_library.Constant;

import org.greenrobot.eventbus.EventBus;

public class MutualConcernDialog extends Dialog {

    @BindView(R.id.continuesearch)
    TextView tv_goon;
    @BindView(R.id.chat)
    TextView tv_chat;
    @BindView(R.id.icon1)
    ImageView iv_icon1;
    @BindView(R.id.icon2)
    ImageView iv_icon2;
    @BindView(R.id.prompt)
    TextView tv_prompt;

    /**
     * name fills the prompt and the chat title; toUserId is the raw user id that getToChatId pads
     * before it is used with the IM client.
     */
    private String name;
    private String toUserId;
    /**
     * Avatar paths, each appended to a fixed host prefix when loaded in onCreate.
     */
    private String icon1;
    private String icon2;

    public MutualConcernDialog(@NonNull Context context) {
        super(context);
    }

    public MutualConcernDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MutualConcernDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mutualconcern);
        // Binding has to follow setContentView, because the bound views only exist once the layout
        // is set.
        ButterKnife.bind(this);
        tv_goon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), ChatActivity.class);
                String id = getToChatId(toUserId);
                Log.e(Constant.ImLog,id);
                intent.putExtra("targetId", id);//目标id
                intent.putExtra("targetAppKey", Constant.JPUSH_APP_KEY);//目标appkey
                intent.putExtra("conv_title", name);//聊天界面标题（这里填昵称或其他字符串）
                // An existing conversation is reused, and nothing is posted for it; only a newly
                // created one is announced with a createConversation event carrying the
                // conversation.
                Conversation conv = JMessageClient.getSingleConversation(id, Constant.JPUSH_APP_KEY);
                if (conv == null) {
                    conv = Conversation.createSingleConversation(id, Constant.JPUSH_APP_KEY);
                    EventBus.getDefault().post(new Event.Builder()
                            .setType(EventType.createConversation)
                            .setConversation(conv)
                            .build());
                }
                // The activity is started from the dialog's context, and only then is the dialog
                // closed.
                getContext().startActivity(intent);
                dismiss();
            }
        });
        // Both avatars load from the same host prefix plus the stored path, with no placeholder or
        // error image.
        ImageUtils.getInstance().loadCircleImageByUrl("http://app.example" + icon1, null, null, iv_icon1);
        ImageUtils.getInstance().loadCircleImageByUrl("http://app.example" + icon2, null, null, iv_icon2);

        // When no name was set, the prompt keeps the text from the layout.
        if (!TextUtils.isEmpty(name)) {
            tv_prompt.setText("你和" + name + "相互关注了对方");
        }

        //全屏显示并设置背景暗度
        Window win = this.getWindow();
        // The window is stretched to fill the screen in both directions, and everything behind it
        // is dimmed by a factor of 0.6.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height=WindowManager.LayoutParams.MATCH_PARENT;
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.6f;
        win.setAttributes(lp);
    }

    /**
     * Only takes effect if called before the first show, since the images are loaded just once in
     * onCreate.
     */
    public void setImageIcons(String icon1, String icon2) {
        this.icon1 = icon1;
        this.icon2 = icon2;
    }

    /**
     * Same timing rule as setImageIcons: the prompt is filled in onCreate, and toUserId is read
     * when the chat action is tapped.
     */
    public void setName(String name, String toUserId) {
        this.name = name;
        this.toUserId = toUserId;
    }

    /**
     * 用户id左侧补0至11位，作为极光中的id
     */
    private String getToChatId(String cnId){
        // Ids of 11 or more characters pass through unchanged; otherwise the missing count of
        // zeros is prepended, e.g. "12345" has 5 characters, so 6 zeros give "00000012345".
        if (cnId.length()>=11){
            return cnId;
        }else {
            int supplement = 11 - cnId.length();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i=0;i<supplement;i++){
                stringBuffer.append("0");
            }
            return stringBuffer.toString()+cnId;
        }
    }
}
