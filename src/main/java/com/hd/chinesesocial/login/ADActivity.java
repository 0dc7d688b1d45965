/*
 * Shows an advertisement image for a set time, then sends the user on to either the main screen or
 * the login screen. launch packs the image URL, the click-through URL and the display time into
 * the Intent, and onCreate reads them back under the same keys. onCreate then loads the image with
 * Glide and schedules a Timer that leaves after the display time. Tapping the skip label or the
 * image cancels that timer and leaves at once; only the image passes the click-through URL along.
 * The timer is the shared state that both taps and onDestroy cancel.
 */
package com.hd.chinesesocial.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.MainActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.utils.StatusBarCompat;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.android.ActivitiesHelper;

import java.util.Timer;
import java.util.TimerTask;

public class ADActivity extends BaseActivity {

    @BindView(R.id.jump)
    TextView tv_jump;
    @BindView(R.id.adimage)
    ImageView iv_ad;

    private String imgUrl;
    private String webUrl;
    /**
     * Display time in milliseconds; it is 3000 when the Intent carries no "duration" extra.
     */
    private long duration;
    /**
     * Created only when an image URL is present, so every cancel checks it for null first.
     */
    private Timer timer;

    public static void launch(Activity activity, String imgUrl, String webUrl, long duration) {
        Intent intent = new Intent(activity, ADActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("webUrl", webUrl);
        // Put as a long so that getLongExtra in onCreate finds it; an int extra would fall back to
        // the default.
        intent.putExtra("duration", duration);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        imgUrl = getIntent().getStringExtra("imgUrl");
        webUrl = getIntent().getStringExtra("webUrl");
        duration = getIntent().getLongExtra("duration", 3000);

        // The cast requires the skip label's parent to be a RelativeLayout. The top margin is the
        // status bar height plus 15dp, so the label sits below the status bar.
        RelativeLayout.LayoutParams ivParam = (RelativeLayout.LayoutParams) tv_jump.getLayoutParams();
        ivParam.setMargins(0, StatusBarCompat.getStatusBarHeight(getContext()) + dip2px(this, 15.0F), dip2px(this, 25.0F), 0);

        tv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer != null) {
                    timer.cancel();
                }
                // Skipping forwards no URL, so the next screen opens no web page.
                jumpToMainOrLogin(null);
            }
        });
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer != null) {
                    timer.cancel();
                }
                jumpToMainOrLogin(webUrl);

            }
        });
        // With no image URL nothing is shown, and the screen leaves at once without starting a
        // timer.
        if (TextUtils.isEmpty(imgUrl)) {
            jumpToMainOrLogin(null);
        } else {
            Glide.with(this).load(imgUrl).into(iv_ad);
            timer = new Timer();
            // The task fires once after the display time (for example 3000 ms) and leaves without
            // forwarding the click-through URL.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    jumpToMainOrLogin(null);
                }
            }, duration);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the pending task from firing after the screen is gone.
        if (null != timer) {
            timer.cancel();
        }
    }

    /**
     * As StartAppActivity routes: the main screen needs both a non-empty token and stored user
     * info, and either one missing goes to login. Main closes every other activity except
     * MainActivity. This screen always finishes.
     */
    private void jumpToMainOrLogin(String url) {
        String token = AccessTokenUtil.getInitialize().getToken();
        if (TextUtils.isEmpty(token) || UserInfoUtil.getInstance(this).getUserInfo() == null) {
            LoginOrRegisterActivity.launch(this, url);
        } else {
            MainActivity.launch(this, url);
            ActivitiesHelper.getInstance().closeExcept(MainActivity.class);
        }
        finish();
    }
}
