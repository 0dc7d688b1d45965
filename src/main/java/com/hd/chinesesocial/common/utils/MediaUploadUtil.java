/*
 * Uploads one video, or one or more images one after another, through HttpApi, and reports each
 * step as a Message to the caller's Handler. Construction starts the work at once. Images form a
 * chain: each success posts its URLs, advances currentPosition and starts the next path, so
 * uploads never overlap; a failure ends the chain. cancel sets a flag that stops new uploads and
 * silences every later message.
 */
package com.hd.chinesesocial.common.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.hd.network_library.bean.MediaUploadBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.network_library.http.Result;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class MediaUploadUtil {

    private final String TAG = "MediaUploadUtil";
    private HttpApi httpApi;
    private Handler handler;
    /**
     * Upload order; currentPosition is the index of the path being uploaded.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    private int currentPosition = 0;
    /**
     * Holds the latest request so cancel can abort it.
     */
    private Call<Result<MediaUploadBean>> call;
    private boolean isCancel = false;

    /**
     * @param type     1 image，2  video
     */
    public MediaUploadUtil(String filePath, Handler handler, int type) {
        pathList.add(filePath);
        this.handler = handler;
        httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        // Type 1 runs the image chain for the one path, type 2 the video upload; any other type
        // stores the path and starts nothing.
        if (type == 1) {
            uploadMultipleImg();
        } else if (type == 2) {
            startUploadVideo(filePath);
        }
    }

    public MediaUploadUtil(ArrayList<String> pathList, Handler handler) {
        this.pathList.addAll(pathList);
        this.handler = handler;
        httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        uploadMultipleImg();
    }


    /**
     * Empty path (1001) and missing file (1002) both end the chain, since neither advances it:
     * with three paths and the second missing, the Handler gets 1000, then 1002, and never 1004.
     */
    private void startUploadImg(String filePath) {
        if (!isCancel) {
            if (TextUtils.isEmpty(filePath)) {
                sendMessage(1001, null);
                return;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                sendMessage(1002, null);
                return;
            }
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Sent as form field "file" with the file's own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            uploadImg(body);
        }
    }


    private void uploadImg(MultipartBody.Part body) {

        if (!isCancel)
            call = httpApi.uploadImg(body);

        call.enqueue(new CallBack<MediaUploadBean>() {
            @Override
            public void success(MediaUploadBean response, String msg, int code) {
                Bundle bundle = new Bundle();
                bundle.putString("image", response.image);
                bundle.putString("thumb", response.thumb);
                sendMessage(1000, bundle);
                // Advanced only after 1000 is posted, and the next upload starts from this
                // callback, which keeps uploads strictly sequential.
                currentPosition++;
                uploadMultipleImg();
            }

            @Override
            public void fail(int code, String errorMsg) {
                Bundle bundle = new Bundle();
                bundle.putInt("code", code);
                bundle.putString("errorMsg", errorMsg);
                // No retry and no advance: the remaining paths are not uploaded.
                sendMessage(1003, bundle);
            }
        });
    }


    /**
     * Handler 的Message.what 1000代表 上传图片成功  1001 代表图片地址为空 1002 代表图片不存在 1003 代表上传失败 1004 代表全部上传 (此时obj为空)
     * <p>
     * 2000代表 上传视频成功  2001 代表视频地址为空 2002 代表视频不存在 2003 代表上传失败
     */
    private void uploadMultipleImg() {

        if (!isCancel) {
            // An empty list posts 1004 right away.
            if (currentPosition < pathList.size()) {
                startUploadImg(pathList.get(currentPosition));
                Log.e("TAG", "开始上传第" + currentPosition + "张图片");
            } else {
                sendMessage(1004, null);
            }
        }
    }


    private void startUploadVideo(String filePath) {
        if (!isCancel) {
            if (TextUtils.isEmpty(filePath)) {
                sendMessage(2001, null);
                return;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                sendMessage(2002, null);
                return;
            }
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            uploadVideo(body);
        }
    }


    private void uploadVideo(MultipartBody.Part body) {

        if (!isCancel)
            call = httpApi.uploadVideo(body);
        call.enqueue(new CallBack<MediaUploadBean>() {

            @Override
            public void success(MediaUploadBean response, String msg, int code) {
                Bundle bundle = new Bundle();
                // The video bundle carries "url" where the image one carries "image"; there is no
                // separate all-done code for video.
                bundle.putString("url", response.url);
                bundle.putString("thumb", response.thumb);
                sendMessage(2000, bundle);
            }

            @Override
            public void fail(int code, String errorMsg) {
                Bundle bundle = new Bundle();
                bundle.putInt("code", code);
                bundle.putString("errorMsg", errorMsg);
                sendMessage(2003, bundle);
            }
        });
    }


    public void cancel() {
        // Set before cancelling the call, so any callback arriving after cancel posts nothing.
        isCancel = true;
        if (call != null)
            call.cancel();
    }


    private void sendMessage(int what, Bundle bundle) {
        // obj is the Bundle or null; nothing is posted without a Handler or after cancel.
        if (handler != null && !isCancel) {
            Message message = new Message();
            message.what = what;
            message.obj = bundle;
            handler.sendMessage(message);
        }
    }
}
