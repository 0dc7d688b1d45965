package com.hd.chinesesocial;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hd.chinesesocial.common.view.WebViewActivity;
import com.hd.chinesesocial.dynamic.DynamicFragment;
import com.hd.chinesesocial.login.LoginOrRegisterActivity;
import com.hd.chinesesocial.me.MeFragment;
import com.hd.chinesesocial.message.MessageFragment;
import com.hd.chinesesocial.onLine.OnlineFragment;
import com.hd.chinesesocial.publish.PublishActivity;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.MainFragmentChangeEvent;
import com.hd.network_library.event.TokenEvent;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.Account.ImUserIDUtil;
import com.hd.utils.EventBusUtil;
import com.hd.utils.android.ActivitiesHelper;
import com.hd.utils.android.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.jpush.im.android.api.JMessageClient;

/**
 * The main screen: four tabs at the bottom (0 posts, 1 online, 2 messages, 3 me) and the publish
 * button.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public static final String MESSAGE_RECEIVED_ACTION = "com.hd.chinesesocial.MESSAGE_RECEIVED_ACTION";
    /**
     * Whether the main screen is in the foreground; a pushed custom message sends a local broadcast
     * only then.
     */
    public static boolean isForeground = false;

    private static final String FRAGMENT_TAG = "main_tab_";

    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;
    private int currentTab = -1;

    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(MainActivity.this, message);
            }
        }
    };

    public static void launch(Activity activity) {
        launch(activity, null);
    }

    /**
     * @param url when not empty (an ad's link), the web page opens above the main screen
     */
    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tab_dynamic), findViewById(R.id.tab_online),
                findViewById(R.id.tab_message), findViewById(R.id.tab_me)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.tab_publish).setOnClickListener(this);
        if (savedInstanceState != null) {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG + i);
            }
        }
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        // Signs in to the IM as the stored user: the name is the padded user id (the chats' targetId), the
        // password the user's own access token, which other users can't read.
        // A token without stored user info (sign-up left on the base-profile screen) opens the screen without it.
        UserInfoBean me = UserInfoUtil.getInstance(this).getUserInfo();
        if (me != null) {
            String imUserId = ImUserIDUtil.getImUserId("" + me.id);
            JMessageClient.login(imUserId, AccessTokenUtil.getInitialize().getToken(), null);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter(MESSAGE_RECEIVED_ACTION));
        // MyReceiver opens this screen for a greet / system / topic push (with NEW_TASK | CLEAR_TOP)
        // and then posts MainFragmentChangeEvent(2), which only a running main screen hears: a
        // main screen it creates opens on the messages tab itself.
        selectTab((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 ? 2 : 0);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.launch(this, url);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_publish) {
            PublishActivity.launch(this);
        } else {
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i].getId() == id) {
                    selectTab(i);
                }
            }
        }
    }

    private void selectTab(int position) {
        if (position == currentTab || position < 0 || position >= fragments.length) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != position && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
            transaction.add(R.id.main_container, fragments[position], FRAGMENT_TAG + position);
        } else {
            transaction.show(fragments[position]);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
        currentTab = position;
    }

    private Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return DynamicFragment.newInstance();
            case 1:
                return OnlineFragment.newInstance();
            case 2:
                return MessageFragment.newInstance();
            default:
                return MeFragment.newInstance();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainFragmentChangeEvent event) {
        selectTab(event.mPosition);
    }

    /**
     * An invalid token (code 1003): as the settings' log out does, the login is cleared and the
     * login screen opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TokenEvent event) {
        // Each request answered 1003 posts one: the first one already sent this screen to the hub.
        if (isFinishing()) {
            return;
        }
        AccessTokenUtil.getInitialize().removeToken();
        UserInfoUtil.getInstance(this).clearUserInfo();
        JMessageClient.logout();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancelAll();
        LoginOrRegisterActivity.launch(this);
        ActivitiesHelper.getInstance().closeExcept(LoginOrRegisterActivity.class);
    }
}
