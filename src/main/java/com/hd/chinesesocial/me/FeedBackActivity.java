/*
 * Collects a feedback text, a contact entry and up to three photos, then submits them through
 * HttpApi.feedback. Photos come from the camera (takePhoto, result read back through Mail) or the
 * LocalPicListActivity picker, and both land in choiceImgList, which refreshImageContainer renders
 * as thumbnails. On submit without photos the request goes straight out. With photos they are
 * first compressed by CompressImg and then handed to MediaUploadUtil on UploadImgThread.
 * ImageUploadHandler gathers each uploaded URL into uploadSuccessUrlList and sends the request
 * once the batch-complete message arrives.
 */
package com.hd.chinesesocial.me;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.ChoicePhotoDialog;
import com.hd.chinesesocial.common.utils.CompressImg;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.common.utils.MediaUploadUtil;
import com.hd.chinesesocial.publish.LocalPicListActivity;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.FileTool;
import com.hd.utils.android.ScreenUtils;
import com.hd.utils.android.ToastUtils;
import com.hd.utils.java.Mail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.feedback_edit)
    EditText feedbackEdit;
    @BindView(R.id.plus_btn)
    ImageView plusBtn;
    @BindView(R.id.select_picture_layout)
    LinearLayout selectPictureLayout;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    /**
     * Shared by every thumbnail: a 35dp square with a 5dp left margin, built in onCreate because
     * dp2px needs the context.
     */
    private LinearLayout.LayoutParams params;
    private ChoicePhotoDialog choicePhotoDialog;
    /**
     * Current selection of local image paths; a picker result replaces it and a camera result
     * appends to it.
     */
    private ArrayList<String> choiceImgList = new ArrayList<>();
    /**
     * Given to ChoicePhotoDialog so the dialog's choice arrives here as message 2 (camera) or 3
     * (album).
     */
    private UiHandler uiHandler;
    private final int REQUEST_PICORVIDEO = 4771;
    private final int REQUEST_TAKEPHOTO = 5481;
    /**
     * Filled by ImageUploadHandler from message 1000 and serialized to JSON for the feedback
     * request on message 1004.
     */
    private ArrayList<String> uploadSuccessUrlList = new ArrayList<>();//上传成功后的图片列表
    private HttpApi httpApi;

    public FeedBackActivity() {
        // Created in the constructor, so the API is ready before onCreate or any click.
        httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, FeedBackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView, otherwise the @BindView fields cannot be found in
        // the layout.
        ButterKnife.bind(this);
        params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(this, 35), ScreenUtils.dp2px(this, 35));
        params.setMargins(ScreenUtils.dp2px(this, 5), 0, 0, 0);
        uiHandler = new UiHandler();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the selection stays as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICORVIDEO) {
                Bundle bundle = data.getBundleExtra("bundle");
                if (bundle != null) {
                    // The whole list is replaced by what the picker returns, so photos removed in
                    // the picker also disappear here.
                    choiceImgList = bundle.getStringArrayList("chooseImageList");
                    if (choiceImgList != null) {
                        refreshImageContainer(choiceImgList);
                    }
                }

            } else if (requestCode == REQUEST_TAKEPHOTO) {
                String url;
                // The type stored under "photo_file" depends on the same SDK check in takePhoto: a
                // path String on 24 and above, a Uri below, and the casts here must match it.
                if (Build.VERSION.SDK_INT >= 24) {
                    url = (String) Mail.getMail("photo_file");
                } else {
                    Uri uri = (Uri) Mail.getMail("photo_file");
                    url = uri.getPath();
                }
                choiceImgList.add(url);
                if (choiceImgList != null && choiceImgList.size() > 0) {
                    refreshImageContainer(choiceImgList);
                }
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.plus_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.plus_btn:
                choicePhotoDialog = new ChoicePhotoDialog(getActivity(), R.style.dialog, uiHandler);
                choicePhotoDialog.setCanceledOnTouchOutside(true);
                choicePhotoDialog.show();
                break;
            case R.id.sure_btn:
                // The text is checked first, then the contact field; trimming makes
                // whitespace-only input count as empty.
                if (TextUtils.isEmpty(feedbackEdit.getText().toString().trim())) {
                    ToastUtils.showView(getContext(), "请填写您的问题与反馈");
                } else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    ToastUtils.showView(getContext(), "请填写您的联系方式");
                } else {
                    // Each outcome below (success, failure, compression failure, upload error)
                    // dismisses this dialog again.
                    showProgressDialog("正在提交中,请稍候...");
                    //有图片资源
                    if (choiceImgList != null && choiceImgList.size() > 0) {
                        uploadPicture();
                    } else {
                        // Arguments are the trimmed contact field, the trimmed feedback text, and
                        // null for images because there are none.
                        httpApi.feedback(phoneEdit.getText().toString().trim(), feedbackEdit.getText().toString().trim(), null)
                                .enqueue(new CallBack<BaseBean>() {
                                    @Override
                                    public void success(BaseBean response, String msg, int code) {
                                        dismissProgressDialog();
                                        ToastUtils.showView(getContext(), msg);
                                        // The screen closes only on success; on failure the user
                                        // keeps the input and can retry.
                                        finish();
                                    }

                                    @Override
                                    public void fail(int code, String errorMsg) {
                                        dismissProgressDialog();
                                        ToastUtils.showView(getContext(), errorMsg);
                                    }
                                });
                    }
                }
                break;
            default:
                break;
        }

    }


    private void refreshImageContainer(ArrayList<String> imgList) {
        // Every call rebuilds all thumbnails from the list, so repeated calls never duplicate
        // views.
        selectPictureLayout.removeAllViews();
        for (int i = 0; i < imgList.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any thumbnail reopens the picker with the current selection under
                    // the same request code, so its result replaces the list.
                    LocalPicListActivity.launch(getActivity(), choiceImgList, 3, false, REQUEST_PICORVIDEO, false);
                }
            });
            ImageUtils.getInstance().loadRoundImage(imgList.get(i), 5, 0, null, null, iv);
            selectPictureLayout.addView(iv);
        }
    }

    class UiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = (Bundle) msg.obj;
            switch (msg.what) {
                case 2://拍照
                    // The camera is refused once three images are selected; the album branch does
                    // no such check here.
                    if (choiceImgList != null && choiceImgList.size() == 3) {
                        ToastUtils.showView(getContext(), "最多只能上传3张照片");
                    } else {
                        takePhoto();
                    }
                    break;
                case 3://选择相册
                    LocalPicListActivity.launch(getActivity(), choiceImgList, 3, false, REQUEST_PICORVIDEO, false);
                    break;
            }
        }
    }

    private void takePhoto() {
        try {
            // With no cache path the method returns quietly and the camera never opens.
            String pathName = FileTool.getImageCachePathName();
            if (pathName == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The path is made relative to external storage and rebuilt as a File, e.g.
                // "/storage/emulated/0/x/a.jpg" with root "/storage/emulated/0" gives "/x/a.jpg"
                // and then the same full file again.
                String relativelyPath = pathName.replace(Environment.getExternalStorageDirectory().toString(), "");
                File file = new File(Environment.getExternalStorageDirectory().toString(), relativelyPath);
                Uri uri = FileProvider.getUriForFile(getContext(), "com.hd.chinesesocial.PhotoProvider", file);
                Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                takeIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(takeIntent, REQUEST_TAKEPHOTO);
                // The plain path is stored so onActivityResult can add it to choiceImgList after
                // the camera returns.
                Mail.putMail("photo_file", pathName);
            } else {
                Intent takePhotointent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(new File(pathName));
                takePhotointent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                takePhotointent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(takePhotointent, REQUEST_TAKEPHOTO);
                // Below API 24 the Uri itself is stored, and onActivityResult takes its path.
                Mail.putMail("photo_file", uri);
            }
        } catch (Exception e) {
            // Any exception is only printed, so no camera starts and the selection stays
            // unchanged.
            e.printStackTrace();
        }
    }

    public void uploadPicture() {
        // Compression runs over choiceImgList, and the compressed files, not the originals, are
        // what get uploaded.
        new CompressImg(getContext(), new CompressImg.OnCompressImgListener() {
            @Override
            public void start() {

            }

            @Override
            public void complete(List<File> list) {
                ArrayList<String> uploadUrl = new ArrayList<>();
                if (list != null) {
                    uploadUrl.clear();
                    //上传图片
                    for (int i = 0; i < list.size(); i++) {
                        // Absolute paths of the compressed files become the upload input.
                        uploadUrl.add(list.get(i).getAbsolutePath());
                    }
                    ImageUploadHandler imageUploadHandler = new ImageUploadHandler();
                    UploadImgThread uploadImgThread = new UploadImgThread(uploadUrl, imageUploadHandler);
                    uploadImgThread.start();
                } else {
                    // A null result from compression ends the submission with a failure toast and
                    // no request.
                    dismissProgressDialog();
                    ToastUtils.showView(getContext(), "上传图片失败，请重新操作");
                }
            }
        }).compressFiles(choiceImgList);
    }

    /**
     * Receives MediaUploadUtil's status codes; codes not listed fall through with no action, and
     * the progress dialog stays up.
     */
    class ImageUploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Log.e("=====errorCode ", String.valueOf(msg.what));
            Bundle data = (Bundle) msg.obj;
            switch (msg.what) {
                // Every code in this group counts as a failure: the dialog closes and the feedback
                // request is not sent.
                case 1001:
                case 1002:
                case 1003:
                case 2000:
                case 2001:
                case 2002:
                case 2003:
                    dismissProgressDialog();
                    ToastUtils.showView(getContext(), "上传图片失败，请重新操作");
                    break;
                case 1000://上传成功
                    if (data != null) {
                        // The uploaded address is read from the "image" key of the message Bundle;
                        // a message without a Bundle adds nothing.
                        uploadSuccessUrlList.add(data.getString("image"));
                    }
                    break;
                case 1004://文件批量上传完成后执行
                    // The third argument is the JSON array of collected URLs, e.g. two uploads
                    // give ["url1","url2"].
                    httpApi.feedback(phoneEdit.getText().toString().trim(), feedbackEdit.getText().toString().trim(), new Gson().toJson(uploadSuccessUrlList))
                            .enqueue(new CallBack<BaseBean>() {
                                @Override
                                public void success(BaseBean response, String msg, int code) {
                                    dismissProgressDialog();
                                    ToastUtils.showView(getContext(), msg);
                                    finish();
                                }

                                @Override
                                public void fail(int code, String errorMsg) {
                                    dismissProgressDialog();
                                    ToastUtils.showView(getContext(), errorMsg);
                                }
                            });
                    break;
            }

        }
    }

    /**
     * Background thread that hands the compressed paths and the handler to MediaUploadUtil.
     */
    class UploadImgThread extends Thread {
        private ArrayList<String> urls;
        private Handler handler;

        public UploadImgThread(ArrayList<String> urls, Handler handler) {
            this.urls = urls;
            this.handler = handler;
        }

        @Override
        public void run() {
            // Cleared at the start of each upload run so URLs from an earlier submission are not
            // sent again.
            uploadSuccessUrlList.clear();
            // No method is called on the instance; the constructor receives the paths and the
            // handler that will get the status messages.
            MediaUploadUtil mediaUploadUtil = new MediaUploadUtil(urls, handler);
        }
    }


}
