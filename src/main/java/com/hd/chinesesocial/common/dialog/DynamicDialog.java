/*
 * Shows a bottom sheet of actions about another user: a follow-state button, a chat or greeting
 * button, a profile button, an optional delete button and cancel. The caller sets the target user,
 * the state code and the listener before show, and onCreate reads them once to label and wire the
 * views. Follow and delete taps go to the DialogItemClickListener, which can read getStatue and
 * getToUserId. Chat, profile and cancel are handled here and close the dialog.
 */
package com.hd.chinesesocial.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.hd.chinesesocial.R;
import com.hd.chinesesocial.jchat.activity.ChatActivity;
import com.hd.chinesesocial.jchat.activity.Event;
import com.hd.chinesesocial.jchat.activity.EventType;
import com.hd.chinesesocial.jchat.utils.ToastUtil;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.chinesesocial.message.GreetingChatActivity;
import com.hd.network_library.Constant;

import org.greenrobot.eventbus.EventBus;

public class DynamicDialog extends Dialog {

    private RelativeLayout rl_root;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_delete;
    private TextView tv_cancel;
    private String text1;
    private String text2;
    private String toUserId;
    private String toUserNickname;
    private String toUserHeadIcon;
    private int statue;//1 取消互关 2 关注ta 3 取消关注 4 已被封禁
    private DialogItemClickListener listener;
    /////一个让是否展示删除按钮
    private Boolean isMine = false;

    public DynamicDialog(@NonNull Context context) {
        super(context);
    }

    public DynamicDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    protected DynamicDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic);
        rl_root = findViewById(R.id.root);
        tv_1 = findViewById(R.id.textview1);
        tv_2 = findViewById(R.id.textview2);
        tv_3 = findViewById(R.id.textview3);
        tv_delete = findViewById(R.id.delete);
        tv_cancel = findViewById(R.id.cancel);

        // text1 and text2 stay null until setFirstBtnStatue runs with a code from 1 to 4. tv_3's
        // text is not set here.
        tv_1.setText(text1);
        tv_2.setText(text2);
        // The delete button is made visible only when setIsMine(true) was called before show;
        // otherwise it keeps its layout visibility.
        if (isMine) {
            tv_delete.setVisibility(View.VISIBLE);
        }

        rl_root.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch event that reaches the root layout dismisses the dialog, and returning
                // true consumes the event.
                dismiss();
                return true;
            }
        });
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Position 1 means the follow-state button, and the listener decides whether
                    // to dismiss.
                    listener.click(1, DynamicDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes 2 and 3 open the greeting screen, code 1 opens a direct chat, and code 4
                // only shows a banned notice. Any other code just dismisses.
                if (statue == 3 || statue == 2) {
                    GreetingChatActivity.launch(getContext(), toUserId, 0, toUserNickname, toUserHeadIcon);
                } else if (statue == 1) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ChatActivity.class);
                    // The chat id is the user id zero-padded to 11 characters by getToChatId.
                    String id = getToChatId(toUserId);
                    Log.e(Constant.ImLog, id);
                    intent.putExtra("targetId", id);
                    intent.putExtra("targetAppKey", Constant.JPUSH_APP_KEY);
                    intent.putExtra("conv_title", toUserNickname);

                    Conversation conv = JMessageClient.getSingleConversation(id, Constant.JPUSH_APP_KEY);
                    // When no local conversation exists, one is created and an event is posted so
                    // subscribers learn of it before the chat screen opens.
                    if (conv == null) {
                        conv = Conversation.createSingleConversation(id, Constant.JPUSH_APP_KEY);
                        EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation).setConversation(conv).build());
                    }
                    getContext().startActivity(intent);

                } else if (statue == 4) {
                    ToastUtil.shortToast(getContext(), "该用户已被封禁");
                }
                dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Position 4 marks delete. The dialog stays open unless the listener dismisses
                    // it, and with no listener the tap does nothing.
                    listener.click(4, DynamicDialog.this);
                }
            }
        });

        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyIndexActivity.launch(getContext(), true, toUserId);
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // This lets a tap outside the window close the dialog as well.
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.6f;
        win.setAttributes(lp);
    }

    public DynamicDialog setListener(DialogItemClickListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Stores the code and picks both button labels; call it before show, since onCreate reads the
     * labels once. Any value other than 1 to 4 keeps the previous labels.
     */
    public void setFirstBtnStatue(int statue) {
        this.statue = statue;
        switch (statue) {
            case 1:
                text1 = "取消互关";
                text2 = "聊天";
                break;
            case 2:
                text1 = "关注TA";
                text2 = "打招呼";
                break;
            case 3:
                text1 = "取消关注";
                text2 = "打招呼";
                break;
            case 4:
                text1 = "已被封禁";
                text2 = "聊天";
                break;
        }
    }

    public void setIsMine(boolean flag) {
        this.isMine = flag;
    }


    /**
     * The listener reads this back to decide what a position 1 tap means.
     */
    public int getStatue() {
        return statue;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserNickname(String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }

    public void setToUserHeadIcon(String toUserHeadIcon) {
        this.toUserHeadIcon = toUserHeadIcon;
    }

    // Left-pads the user id with zeros to 11 characters for the chat id
    private String getToChatId(String toId) {
        if (toId.length() >= 11) {
            return toId;
        } else {
            // For example, "12345" has length 5, so 6 zeros are prepended, giving "00000012345".
            // Ids of 11 or more characters pass through unchanged, and a null id throws.
            int zero = 11 - toId.length();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < zero; i++) {
                sb.append("0");
            }

            return sb.toString() + toId;
        }
    }
}
