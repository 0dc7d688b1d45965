package com.hd.chinesesocial.player;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.utils.android.ToastUtils;

import java.io.File;

/**
 * The video player: plays a video from a web address (http/https) or a local file path, with
 * playback controls.
 */
public class PlayerActivity extends BaseActivity {

    private VideoView videoView;
    private ProgressBar loadingView;
    /** Where playback stood when the page went to the background. */
    private int mPosition;
    /** Whether the video was playing when the page went to the background. */
    private boolean mWasPlaying;

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        videoView = findViewById(R.id.player_video_view);
        loadingView = findViewById(R.id.player_loading_view);
        findViewById(R.id.player_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(this, "视频地址无效");
            finish();
            return;
        }

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loadingView.setVisibility(View.GONE);
                // Prepared again on a return from the background: it plays on only if it was
                // playing then, or has not played yet.
                if (mPosition == 0 || mWasPlaying) {
                    videoView.start();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPosition = 0;
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loadingView.setVisibility(View.GONE);
                ToastUtils.show(PlayerActivity.this, "视频播放失败");
                return true;
            }
        });
        // A URL with a scheme (http, https, file, content) is played as given; anything else is
        // taken as a path on the device.
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme())) {
            uri = Uri.fromFile(new File(url));
        }
        videoView.setVideoURI(uri);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            mWasPlaying = videoView.isPlaying();
            mPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && mPosition > 0) {
            videoView.seekTo(mPosition);
            if (mWasPlaying) {
                videoView.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
