/*
 * Shows the cover of a recorded local video and lets the user replay it, go back, or submit it for
 * video verification. Submitting opens a progress dialog, then compressVedio either compresses the
 * file or goes straight to uploadFile. uploadFile runs the upload on an UploadImgThread, which
 * reports back through ImageUploadHandler, and a 2000 message hands the url and thumb to submit.
 * The videoUrl field carries the path from one step to the next.
 */
package com.hd.chinesesocial.me.authenticateCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.common.utils.MediaUploadUtil;
import com.hd.chinesesocial.common.utils.VideoCompressUtil;
import com.hd.chinesesocial.player.PlayerActivity;
import com.hd.chinesesocial.publish.TakeMediaActivity;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.event.VideoAuthenticateEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.EventBusUtil;
import com.hd.utils.android.ActivitiesHelper;
import com.hd.utils.android.ToastUtils;

import java.io.File;

/**
 * @Description：视频认证页面
 */
public class VedioAuthenticateActivity extends BaseActivity {


    @BindView(R.id.video_view)
    ImageView videoIv;
    @BindView(R.id.retry_btn)
    Button retryBtn;
    @BindView(R.id.sure_btn)
    Button submitBtn;


    /**
     * Set from the launch extra, then replaced by the compressed file's path when compression
     * succeeds.
     */
    private String videoUrl;

    /**
     * videoUrl must be a local file path, since compressVedio opens it as a File and the upload
     * reads it.
     */
    public static void launch(Activity activity, String videoUrl) {
        Intent intent = new Intent(activity, VedioAuthenticateActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_authenticate);
        // bind must come before initView, which loads the cover into videoIv.
        ButterKnife.bind(this);
        videoUrl = getIntent().getStringExtra("videoUrl");
        initView();
    }

    /**
     * 初始化
     */
    public void initView() {
        //加载封面
        ImageUtils.getInstance().loadVideoCover(videoIv, videoUrl, null, null);
    }


    @OnClick({R.id.retry_btn, R.id.sure_btn, R.id.video_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry_btn:
                finish();
                break;
            case R.id.sure_btn:
                showProgressDialog("正在提交中,请稍候...");
                compressVedio();
                break;
            case R.id.video_view:
                //播放视频
                PlayerActivity.launch(getActivity(), videoUrl);
                break;
        }
    }


    /**
     * 压缩视频
     */
    public void compressVedio() {
        // The check uses whole megabytes from integer division, so compression starts at 2,097,152
        // bytes: a 2,000,000-byte file gives 1953 KB, then 1 MB, and is uploaded as is.
        File file = new File(videoUrl);
        //当视频文件不小于2MB的时候 才压缩
        long length = file.length();
        if (length / 1024 / 1024 >= 2) {
            new VideoCompressUtil(this, videoUrl, new VideoCompressUtil.OnCompressVideoListener() {
                @Override
                public void start() {

                }

                @Override
                public void complete(String dest) {
                    // An empty destination stops the chain here: the dialog closes, the user is
                    // asked to choose the video again, and nothing is uploaded.
                    if (!TextUtils.isEmpty(dest)) {
                        videoUrl = dest;
                        uploadFile();
                    } else {
                        dismissProgressDialog();
                        ToastUtils.show(getActivity(), "视频处理出错了!请重新选择");
                    }
                }
            }).compressVideo();
        } else {
            uploadFile();
        }
    }

    /**
     * 上传文件
     */
    private void uploadFile() {
        // Skips starting an upload once the activity is finishing.
        if (!isFinishing()) {
            // The handler is created on the calling thread and binds to that thread's looper,
            // which then runs its handleMessage.
            new UploadImgThread(videoUrl, new ImageUploadHandler()).start();
        }
    }

    /**
     * 调用提交
     *
     * @param video
     * @param thumb
     */
    public void submit(String video, String thumb) {
        HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        httpApi.submitVideo(video, thumb).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog(true);
                ToastUtils.showView(getApplicationContext(), msg);
                // On success the TakeMediaActivity screen is also closed and a
                // VideoAuthenticateEvent goes to the common event bus before this screen finishes;
                // on failure only the error is shown and the screen finishes.
                ActivitiesHelper.getInstance().closeTarget(TakeMediaActivity.class);
                EventBusUtil.getInstance().getCommonEventBus().post(new VideoAuthenticateEvent());
                finish();

            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog(true);
                ToastUtils.showView(getApplicationContext(), errorMsg);
                finish();
            }
        });
    }


    /**
     * 文件线程
     */
    class UploadImgThread extends Thread {



        private String videoPath;
        private Handler handler;

        public UploadImgThread(String videoPath,Handler handler) {
            this.videoPath = videoPath;
            this.handler =handler;
        }

        @Override
        public void run() {
            // The MediaUploadUtil object is not kept, so its constructor starts all the work;
            // results come back as messages to the handler.
            new MediaUploadUtil(videoPath, handler,2);
        }
    }


    /**
     * 文件上传回调handler
     */
    class ImageUploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Log.e("=====errorCode ", String.valueOf(msg.what));
            // Cast for every code, so each message sent here must carry a Bundle or null.
            Bundle bundle = (Bundle) msg.obj;
            switch (msg.what) {
                // submit runs only when both the video url and the thumb url are non-empty.
                case 2000:
                    String url = bundle.getString("url");
                    String thumb = bundle.getString("thumb");
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(thumb)) {
                        submit(url, thumb);
                    }
                    break;
                // These three codes close the progress dialog without a message; any other code is
                // ignored.
                case 2001:
                case 2002:
                case 2003:
                    dismissProgressDialog();
                    break;
                default:
                    break;
            }
        }
    }


}
