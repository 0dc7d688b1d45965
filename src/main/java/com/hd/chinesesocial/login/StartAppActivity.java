/*
 * Splash screen that waits three seconds and then sends the user to an ad screen, the main screen,
 * or login/registration. On create it requests ad info; a successful reply may replace the display
 * duration, builds the image URL and preloads that image with Glide, whose listener sets
 * loadComplete. When the 3000 ms timer fires on its background thread, it opens ADActivity if the
 * image loaded, otherwise goes to MainActivity or LoginOrRegisterActivity depending on the stored
 * login, and then finishes. Location updates also start here; onDestroy and the GPS-off callback
 * cancel the timer, which stops any navigation that has not yet run.
 */
package com.hd.chinesesocial.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.MainActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.Location.LocationUtil;
import com.hd.chinesesocial.jchat.utils.ScreenUtil;
import com.hd.network_library.bean.AdInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.android.ActivitiesHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 过度页
 * 判断登录
 */

public class StartAppActivity extends BaseActivity implements LocationUtil.GpsNotOpen {
    /**
     * Holds the single delayed navigation task; cancelling it stops the screen from moving on by
     * itself.
     */
    private Timer timer;
    /**
     * Milliseconds handed to ADActivity; defaults to 2000, and a server countdown of 5 turns it
     * into 5000.
     */
    private long duration = 2000;
    /**
     * Written from Glide's callback and read on the Timer thread, hence volatile.
     */
    private volatile boolean loadComplete = false;

    private String imgUrl;
    private String webUrl;

    private TextView tv_copyright;
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startapp);
        init();
    }
    /**
     * Ad info, its response and the image preload all have to finish within the 3000 ms delay, or
     * the timer takes the non-ad branch.
     */
    private void init(){
        initData();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Example: if the image is cached by the time the timer fires, the ad screen opens
                // even when the user is logged in.
                if (loadComplete) {
                    ADActivity.launch(StartAppActivity.this, imgUrl, webUrl, duration);
                } else {
                    String token= AccessTokenUtil.getInitialize().getToken();
                    // Requires both a non-empty token and cached user info, so a token without
                    // user info still leads to login.
                    if (!TextUtils.isEmpty(token)&& UserInfoUtil.getInstance(getContext()).getUserInfo()!=null){
                        MainActivity.launch(StartAppActivity.this);
                        // Other activities are closed only after MainActivity has been launched,
                        // so MainActivity is excluded from the close.
                        ActivitiesHelper.getInstance().closeExcept(MainActivity.class);
                    }else {
                        LoginOrRegisterActivity.launch(StartAppActivity.this);
                    }
                }
                // Runs after whichever branch was taken, so the splash never stays on the back
                // stack.
                finish();
            }
        }, 3000);
        // The location helper may call gpsClose, which cancels this timer.
        LocationUtil.getInstance().startLocationUpdates();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelling prevents a later navigation from a destroyed activity; a task that is
            // already running is not interrupted.
            timer.cancel();
        }
    }

    /**
     * On API 21 and later, lays content behind a fully transparent status bar; on 19–20 it falls
     * back to the translucent status and navigation flags.
     */
    private void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Only fetches the image into Glide's caches at full-screen size without showing it anywhere,
     * so the listener is the only sign that the image is ready.
     */
    private void loadGif(String url) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getApplicationContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its default handling, and
                        // loadComplete stays false so the timer skips the ad.
                        loadComplete = false;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadComplete = true;
                        return false;
                    }
                })
                .apply(options)
                .preload(ScreenUtil.getDisplayWidth(), ScreenUtil.getDisplayHeight());
    }

    public void initData() {
        httpApi.getAdInfo().enqueue(new CallBack<AdInfoBean>() {
            @Override
            public void success(AdInfoBean response, String msg, int code) {
                // The countdown is in seconds; zero or negative keeps the 2000 ms default.
                if (response.countdown > 0) {
                    duration = response.countdown * 1000;
                }
                webUrl = response.url;
                // pic is appended directly to the fixed host prefix, with no separator added.
                imgUrl = "http://app.example" + response.pic;
                loadGif(imgUrl);
            }

            @Override
            public void fail(int code, String errorMsg) {
            }
        });
    }

    @Override
    public void gpsClose() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
