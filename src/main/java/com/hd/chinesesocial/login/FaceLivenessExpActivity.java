/*
 * Takes over once liveness detection has run. When capture succeeds, it takes one base64 image
 * from the result map and registers it with the face service. The registration uses the MD5 of the
 * user id, Config.groupID and the static Constant.OAUTH_TOKEN, which FaceRecognitionPromptActivity
 * sets before launching this screen. On success it opens UploadPhotoActivity with the response
 * log_id, the passed token and whether a user is stored, then finishes; on failure it toasts and
 * finishes. A timeout status shows a dialog that finishes the screen on confirm.
 */
package com.hd.chinesesocial.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.activeandroid.Cache;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.hd.chinesesocial.Config;
import com.hd.chinesesocial.common.dialog.DefaultDialog;
import com.hd.chinesesocial.common.utils.Md5;
import com.hd.network_library.Constant;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.FaceCallBack;
import com.hd.network_library.http.FaceHttpStore;
import com.hd.network_library.http.FaceResult;
import com.hd.network_library.http.HttpApi;
import com.hd.utils.android.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FaceLivenessExpActivity extends FaceLivenessActivity {

    /**
     * Passed through to UploadPhotoActivity; the face request itself uses Constant.OAUTH_TOKEN
     * instead.
     */
    private String token;
    private String userId;
    private DefaultDialog mDefaultDialog;

    public static void launch(Activity activity, String token, String user_id) {
        Intent intent = new Intent(activity, FaceLivenessExpActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("user_id", user_id);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = getIntent().getStringExtra("token");
        userId = getIntent().getStringExtra("user_id");
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {

        // Runs the superclass handling first; upload then needs both an OK status and the
        // inherited mIsCompletion flag.
        super.onLivenessCompletion(status, message, base64ImageMap);

        if (status == FaceStatusEnum.OK && mIsCompletion) {
            ToastUtils.showView(Cache.getContext(), "活体检测成功");
            Set<Map.Entry<String, String>> sets = base64ImageMap.entrySet();
            //如果有多个key值，可循环操作,此处只取一个
            Iterator<Map.Entry<String, String>> iterator = sets.iterator();
            // Only the first entry is sent. HashMap iteration order is unspecified, so with
            // several images which one goes up is not fixed. An empty map sends nothing and leaves
            // the screen open.
            if (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // The MD5 of userId, not the raw id, is the face-user key; the raw userId is sent
                // alongside it.
                String UIDMD5 = Md5.MD5(userId, "utf-8");

                String image = entry.getValue();
                HttpApi httpApi = FaceHttpStore.apiManger.createApi(HttpApi.class);
                // Relies on Constant.OAUTH_TOKEN already holding the token fetched by getAiToken.
                httpApi.faceRegister(Constant.OAUTH_TOKEN,UIDMD5,Config.groupID,image,userId).enqueue(new FaceCallBack() {
                    @Override
                    public void success(FaceResult faceResultResponse, String msg, int code) {
                        // Without a stored user (sign-up not finished) the upload continues to PerfectOtherInfoActivity.
                        UploadPhotoActivity.launch(FaceLivenessExpActivity.this,faceResultResponse.log_id,token,UserInfoUtil.getInstance(getApplicationContext()).getUserInfo() != null);
                        finish();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        ToastUtils.showView(Cache.getContext(), "人脸识别认证失败，请重新操作"+code+":"+errorMsg);
                        finish();
                    }
                });
            }

        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            // Non-OK statuses other than these three timeouts are ignored here.
            showMessageDialog("活体检测", "采集超时");
        }
    }

    /**
     * Built once and then reused, so later calls show the first title and message. Dismissing
     * before show keeps repeated calls from stacking, and confirming also finishes the activity.
     */
    private void showMessageDialog(String title, String message) {
        if (mDefaultDialog == null) {
            DefaultDialog.Builder builder = new DefaultDialog.Builder(this);
            builder.setTitle(title)
                    .setMessage(message)
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDefaultDialog.dismiss();
                            finish();
                        }
                    });
            mDefaultDialog = builder.create();
            mDefaultDialog.setCancelable(true);
        }
        mDefaultDialog.dismiss();
        mDefaultDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
