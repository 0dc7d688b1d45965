/*
 * Lets the user pick a gallery image or take a camera photo as their head portrait, checks it
 * against a face group, then compresses and uploads it. A result callback puts the chosen file
 * path into mUserHeaderUrl, and faceDetect sends it as base64 to the face service, setting
 * face_status to 1 or 2 and showing the success or fail controls. Either continue button then
 * compresses the file, uploads it on a worker thread and receives progress through
 * HeadIconUploadHandler. The returned image key is sent with face_status to checkFace. On success
 * the activity updates the IM avatar and token, then opens the profile step or saves the stored
 * user info, and finishes.
 */
package com.hd.chinesesocial.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.Config;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.ChoicePhotoWayDialog;
import com.hd.chinesesocial.common.dialog.DialogItemClickListener;
import com.hd.chinesesocial.common.dialog.TipsDialog;
import com.hd.chinesesocial.common.utils.CompressImg;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.common.utils.MediaUploadUtil;
import com.hd.network_library.Constant;
import com.hd.network_library.bean.CheckFaceBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.ModifyUserInfoEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.FaceCallBack;
import com.hd.network_library.http.FaceHttpStore;
import com.hd.network_library.http.FaceResult;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.EventBusUtil;
import com.hd.utils.android.FileTool;
import com.hd.utils.android.ToastUtils;
import com.hd.utils.java.FileUtils;
import com.hd.utils.java.Mail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadPhotoActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell a gallery pick
     * from a camera capture; CROP_PHOTO is declared alongside but no request here uses it.
     */
    private final int REQUEST_LOCAL_PICTURE = 1001;
    private final int REQUEST_TAKE_PHOTO = 1002;
    private static final int CROP_PHOTO = 1003;
    @BindView(R.id.fail_layout)
    LinearLayout failLayout;
    @BindView(R.id.retry_btn)
    Button retryBtn;
    @BindView(R.id.face_header_view)
    ImageView faceHeaderView;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.go_on_btn)
    Button goOnBtn;
    @BindView(R.id.success_btn)
    Button successBtn;
    /**
     * Both come from the launching intent and must be non-empty, or the 1004 upload message never
     * reaches submitHeadIcon.
     */
    private String token, faceId;
    private boolean mIsFinish;
    private String mUserHeaderUrl;
    @BindView(R.id.uploadphoto)
    LinearLayout ll_uploadPhoto;
    /**
     * Holds the chosen path before compression and the compressed paths after it; index 0 is what
     * gets uploaded, set as IM avatar and posted in the change event.
     */
    private ArrayList<String> uploadUrl = new ArrayList<>();
    /**
     * Server-side image value from the upload handler's 1000 message, later sent to checkFace.
     */
    private String image;
    /**
     * api对象
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    private TipsDialog tipsDialog;
    /**
     * 0 until faceDetect answers, then 1 for a match scoring above 80 and 2 for a low score or a
     * failed request; the value is sent to the server and passed on to the next screen.
     */
    private int face_status = 0;

    /**
     * @param faceId   人脸库id
     * @param token    用户token
     * @param isFinish 为true时只更新用户信息,否则进入完善资料页
     */
    public static void launch(Activity activity, String faceId, String token, boolean isFinish) {
        // Carries the three arguments as extras under the keys that onCreate reads back.
        Intent intent = new Intent(activity, UploadPhotoActivity.class);
        intent.putExtra("faceId", faceId);
        intent.putExtra("token", token);
        intent.putExtra("isFinish", isFinish);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choiceuploadphoto);
        ButterKnife.bind(this);
        token = getIntent().getStringExtra("token");
        faceId = getIntent().getStringExtra("faceId");
        // A missing isFinish extra defaults to false, which after a successful upload leads to the
        // profile completion screen.
        mIsFinish = getIntent().getBooleanExtra("isFinish", false);

        // Tapping the upload area opens the same three-option dialog as onViewClicked: code 1
        // opens the gallery, code 2 starts the camera, and any other code just dismisses the
        // dialog.
        ll_uploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoicePhotoWayDialog choicePhotoWayDialog = new ChoicePhotoWayDialog(UploadPhotoActivity.this, R.style.dialog).setTextOne("选择相册").setTextTwo
                        ("拍照片").setTextThree("取消").setClickListener(new DialogItemClickListener() {
                    @Override
                    public void click(int code, Dialog dialog) {
                        if (code == 1) {
                            //选择相册
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, REQUEST_LOCAL_PICTURE);
                        } else if (code == 2) {
                            TakePhoto();

                        }
                        dialog.dismiss();
                    }
                });
                choicePhotoWayDialog.show();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, so the screen keeps its previous state and
        // face_status.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOCAL_PICTURE: {
                    // Resolves the picked content Uri to a file path through the MediaStore DATA
                    // column, because faceDetect and the compressor both work on file paths.
                    Uri selectedImage = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContext().getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    if (c != null) {
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        mUserHeaderUrl = c.getString(columnIndex);
                        c.close();
                        // 上传相册图片
                        if (!TextUtils.isEmpty(mUserHeaderUrl)) {
                            faceDetect();
                        }
                    }
                    break;
                }
                case REQUEST_TAKE_PHOTO: {

                    // TakePhoto stores a String path under "photo_file" on API 24 and above and a
                    // Uri below it, so each cast here has to match the branch that stored the
                    // value.
                    if (android.os.Build.VERSION.SDK_INT >= 24) {

                        mUserHeaderUrl = (String) Mail.getMail("photo_file");
                    } else {
                        Uri uri = (Uri) Mail.getMail("photo_file");
                        mUserHeaderUrl = uri.getPath();
                    }
                    //拍照
                    if (!TextUtils.isEmpty(mUserHeaderUrl)) {
                        faceDetect();
                    }
                    break;
                }
            }
        }
    }

    public void faceDetect() {
        // Hides the result controls from any earlier attempt before the new request runs, so a
        // retry starts from a neutral screen.
        failLayout.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        successBtn.setVisibility(View.GONE);
        ImageUtils.getInstance().loadCircleImageByUrl(mUserHeaderUrl, null, null, faceHeaderView);
        showProgressDialog("请稍后...");
        // 1. 读取图片的base64
        String imageBase64 = null;

        // If the file cannot be read, the progress dialog is closed and no request is sent, which
        // leaves face_status unchanged.
        try {
            imageBase64 = FileUtils.encodeBase64File2(mUserHeaderUrl);
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.show(UploadPhotoActivity.this, "图片读取失败，请重新选择");
            return;
        }
        //2. 调接口
        HttpApi httpApi = FaceHttpStore.apiManger.createApi(HttpApi.class);
        httpApi.faceLogin(Constant.OAUTH_TOKEN, imageBase64, Config.groupID).enqueue(new FaceCallBack() {
            @Override
            public void success(FaceResult response, String msg, int code) {
                dismissProgressDialog();
                // Only the first score of the first result counts. For example, 85 sets status 1
                // with the success button, while 80 or 42 sets status 2 with the retry and
                // continue layout.
                if (response.result.get(0).scores.get(0) > 80) {
                    face_status = 1;
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("上传成功");
                    successBtn.setVisibility(View.VISIBLE);
                } else {
                    face_status = 2;
                    failLayout.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("非本人头像照,会导致部分功能无法使用,是否继续");
                }
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                dismissProgressDialog();
                face_status = 2;
                failLayout.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("非本人头像照,会导致部分功能无法使用,是否继续");
            }
        });


    }

    /**
     * Asks the camera to write its image to a fresh cache path and records that path for
     * onActivityResult under the "photo_file" key.
     */
    private void TakePhoto() {
        try {
            String pathName = FileTool.getImageCachePathName();
            if (pathName == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 24) {
                // Strips the external storage root and rebuilds the file against it so
                // FileProvider can map it to a content Uri; on API 24 and above a file Uri cannot
                // be handed to another app.
                String relativelyPath = pathName.replace(Environment.getExternalStorageDirectory().toString(), "");

                File file = new File(Environment.getExternalStorageDirectory().toString(), relativelyPath);
                Uri uri = FileProvider.getUriForFile(getContext(), "com.hd.chinesesocial.PhotoProvider", file);//通过FileProvider创建一个content类型的Uri

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //照相
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                // On this branch the plain path is stored, not the content Uri, because the result
                // handler needs a file system path.
                Mail.putMail("photo_file", pathName);
            } else {
                Intent takePhotointent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //照相
                Uri uri = Uri.fromFile(new File(pathName));
                takePhotointent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                takePhotointent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(takePhotointent, REQUEST_TAKE_PHOTO);
                Mail.putMail("photo_file", uri);
            }


        } catch (Exception e) {
            // Any failure, such as a missing cache path or a provider error, is only logged, so no
            // camera screen opens and nothing changes.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.go_on_btn, R.id.success_btn, R.id.retry_btn, R.id.face_header_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.face_header_view:
            // Tapping the portrait or the retry button reopens the picker dialog to choose another
            // image.
            case R.id.retry_btn:
                ChoicePhotoWayDialog choicePhotoWayDialog = new ChoicePhotoWayDialog(UploadPhotoActivity.this, R.style.dialog).setTextOne("选择相册").setTextTwo
                        ("拍照片").setTextThree("取消").setClickListener(new DialogItemClickListener() {
                    @Override
                    public void click(int code, Dialog dialog) {
                        if (code == 1) {
                            //选择相册
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, REQUEST_LOCAL_PICTURE);
                        } else if (code == 2) {
                            TakePhoto();

                        }
                        dialog.dismiss();
                    }
                });
                choicePhotoWayDialog.show();
                break;
            case R.id.success_btn:
            // Both buttons run the same upload; the only difference is the face_status value
            // already set by faceDetect.
            case R.id.go_on_btn:
                showProgressDialog("加载中");
                // The raw path is queued first so the compressor has input; on success the list is
                // replaced by the compressed paths.
                uploadUrl.add(mUserHeaderUrl);
                new CompressImg(getContext(), new CompressImg.OnCompressImgListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void complete(List<File> files) {
                        // A null file list means compression failed, so the list is emptied and
                        // the progress dialog closed, leaving the user free to try again.
                        if (files != null) {
                            uploadUrl.clear();
                            for (int i = 0; i < files.size(); i++) {
                                uploadUrl.add(files.get(i).getAbsolutePath());
                            }
                            // Only the first compressed file is uploaded, and the handler is
                            // created here so its messages reach this activity.
                            new UploadImgThread(uploadUrl.get(0), new HeadIconUploadHandler()).start();
                        } else {
                            uploadUrl.clear();
                            dismissProgressDialog();
                            ToastUtils.showView(getContext(), "上传图片失败，请重新操作");
                        }
                    }
                }).compressFiles(uploadUrl);
                break;
        }
    }

    /**
     * Runs the upload away from the UI thread; results come back only through the given Handler.
     */
    class UploadImgThread extends Thread {
        private String url;
        private Handler handler;

        public UploadImgThread(String url, Handler handler) {
            this.url = url;
            this.handler = handler;
        }

        @Override
        public void run() {
            // 上传图片到服务器
            new MediaUploadUtil(url, handler, 1);
        }
    }


    /**
     * Reacts to the upload's status codes: 1000 stores the returned image value, 1001 to 1003 end
     * the attempt with a network toast, and 1004 triggers submitHeadIcon.
     */
    class HeadIconUploadHandler extends Handler {
        /*
         * 上传头像返回情况
         */
        @Override
        public void handleMessage(Message msg) {
            Log.e("=====errorCode ", String.valueOf(msg.what));
            Bundle bundle = (Bundle) msg.obj;
            switch (msg.what) {
                case 1000:
                    // A 1000 message without a bundle leaves image unset, so a later 1004 will not
                    // submit.
                    if (bundle != null) {
                        image = bundle.getString("image");
                    }
                    break;

                case 1001:
                case 1002:
                case 1003:
                    dismissProgressDialog(true);
                    ToastUtils.showView(getContext(), "网络开小差，请重新操作");
                    break;
                case 1004:
                    // The progress dialog stays open if any of the three values is empty, because
                    // nothing else here closes it.
                    if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(faceId)) {
                        submitHeadIcon(token, faceId, image);
                    }
                    break;
            }
        }
    }

    /**
     * Sends the uploaded image key with face_status to the app server; only a successful reply
     * changes the avatar, token and stored profile.
     */
    private void submitHeadIcon(String user_token, String face_code, String face) {
        httpApi.checkFace(user_token, face_code, face, face_status)
                .enqueue(new CallBack<CheckFaceBean>() {
                    @Override
                    public void success(CheckFaceBean response, String msg, int code) {
                        dismissProgressDialog();
                        //极光IM更换头像
                        JMessageClient.updateUserAvatar(new File(uploadUrl.get(0)), new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                                Log.e("====", i + s);
                            }
                        });
                        //刷新token
                        AccessTokenUtil.getInitialize().refreshToken(response.access_token);

                        // mIsFinish decides between the sign-up path, which opens the profile step
                        // with the new face_status, and the edit path, which updates the saved
                        // user record in place.
                        if (!mIsFinish) {
                            PerfectOtherInfoActivity.launch(getActivity(), face_status);
                        } else {
                            UserInfoBean userInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
                            userInfoBean.face_status = face_status;
                            UserInfoUtil.getInstance(getContext()).setUserInfo(userInfoBean);
                            // 通知用户信息已修改
                            EventBusUtil.getInstance().getCommonEventBus().post(new ModifyUserInfoEvent(uploadUrl.get(0), userInfoBean.nickname));

                        }
                        // Runs on both paths after a successful check, so this screen never stays
                        // on the back stack.
                        finish();
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        dismissProgressDialog();
                        ToastUtils.show(UploadPhotoActivity.this, errorMsg);
                    }
                });

    }

}
