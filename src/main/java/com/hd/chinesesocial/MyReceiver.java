/*
 * Receives JPush broadcasts, logs them, and turns a tapped notification into navigation. Every
 * broadcast first posts a MessagePush event, then the action string picks a branch: registration,
 * received notifications and connection changes are only logged, custom messages go to a
 * foreground MainActivity as a local broadcast, and an opened notification sends a logged-out user
 * to login or a logged-in user to a topic detail screen or a messages tab. The chosen tab reaches
 * the main screen through the static Constant.MESSAGE_FRAGMENT_POSITION and through events on the
 * shared event bus.
 */
package com.hd.chinesesocial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.helper.Logger;

import com.google.gson.Gson;
import com.hd.chinesesocial.login.LoginOrRegisterActivity;
import com.hd.chinesesocial.me.myIndex.DynamicDetailActivity;
import com.hd.network_library.Constant;
import com.hd.network_library.bean.PushExtrasBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.MainFragmentChangeEvent;
import com.hd.network_library.event.MessageFragmentChangeEvent;
import com.hd.network_library.event.MessagePush;
import com.hd.utils.EventBusUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // Posted before anything is read from the intent, so subscribers hear of every
            // broadcast even when a later step throws.
            EventBusUtil.getInstance().getCommonEventBus().post(new MessagePush());
            Bundle bundle = intent.getExtras();
            // A broadcast without extras leaves bundle null, so printBundle throws here and the
            // whole handler drops into the catch below.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            String extrasJson = bundle.getString("cn.jpush.android.EXTRA");
            // Parsed for every action but read only when a notification is opened. With no extra
            // (or no msg_type) the type is null and the notification opens the messages tab.
            PushExtrasBean pushExtrasBean = new Gson().fromJson(extrasJson, PushExtrasBean.class);
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                UserInfoBean userInfoBean = UserInfoUtil.getInstance(ChineseSocialApplication.context).getUserInfo();
                //未登录
                if (userInfoBean == null || userInfoBean.id <=0) {
                    Intent loginIntent = new Intent(context, LoginOrRegisterActivity.class);
                    // NEW_TASK is required because the start comes from a receiver context rather
                    // than an activity; CLEAR_TOP removes screens above an existing instance in
                    // the task.
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(loginIntent);
                }else{//已登录
                    String msgType = pushExtrasBean == null ? null : pushExtrasBean.msg_type;
                    // Routing by msg_type: "topicdetails" opens that topic; any other value opens
                    // main tab 2 and then picks a messages sub-tab, e.g. "greet" gives 1, "system"
                    // 2, "topic" 3, while an unknown or null type leaves the constant at 2 and
                    // posts no sub-tab event.
                    if("topicdetails".equals(msgType)){
                        Intent dynamicIntent = new Intent(context, DynamicDetailActivity.class);
                        dynamicIntent.putExtra("id",String.valueOf(pushExtrasBean.topic_id));
                        dynamicIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(dynamicIntent);
                    }else {
                        //跳转到消息
                        Constant.MESSAGE_FRAGMENT_POSITION = 2;
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mainIntent);
                        // startActivity only queues the launch, so this event reaches subscribers
                        // that are registered at this moment.
                        EventBusUtil.getInstance().getCommonEventBus().post(new MainFragmentChangeEvent(2));
                        // Each sub-tab is recorded twice: in the static constant, for code that
                        // reads it later, and as an event for current subscribers.
                        if("greet".equals(msgType)){
                            Constant.MESSAGE_FRAGMENT_POSITION = 1;
                            EventBusUtil.getInstance().getCommonEventBus().post(new MessageFragmentChangeEvent(1));
                        }else if("system".equals(msgType)){
                            Constant.MESSAGE_FRAGMENT_POSITION = 2;
                            EventBusUtil.getInstance().getCommonEventBus().post(new MessageFragmentChangeEvent(2));
                        }else if("topic".equals(msgType)){
                            Constant.MESSAGE_FRAGMENT_POSITION = 3;
                            EventBusUtil.getInstance().getCommonEventBus().post(new MessageFragmentChangeEvent(3));
                        }
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }catch (Exception e){
            // Any exception above, such as a null bundle or extra text that Gson cannot parse, is
            // only logged and the broadcast is dropped.
            Logger.e(TAG, "[MyReceiver] onReceive error: " + e);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Known keys are read with their real types; the extra JSON is expanded one line per inner
        // key, e.g. {"msg_type":"greet"} gives "key:cn.jpush.android.EXTRA, value: [msg_type -
        // greet]".
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    // An empty or absent extra adds nothing to the output.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Unparseable extra JSON is logged and also left out of the output.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Every other key is printed through the untyped getter.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        // Custom messages are forwarded only while MainActivity is flagged as in the foreground;
        // otherwise they are dropped.
        if (MainActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.hd.chinesesocial.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // The extras string is attached only when it parses as a JSON object with at least one
            // key; "{}" or malformed text leaves it off without logging.
            if (!TextUtils.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            // LocalBroadcastManager keeps this broadcast inside the app's own process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
