/*
 * Lets the user pick or photograph two images for profession authentication, previews them and
 * submits them. When launched with a status of zero or more, it shows the two stored server images
 * and sets the submit button to match that status. Tapping either image sets type and opens a
 * photo-choice dialog whose messages reach UiHandler, which starts the camera or the gallery;
 * onActivityResult then resolves a file path, and loadImage stores it in cardpositive or
 * cardnegative according to type. Submitting compresses both files and uploads them on a
 * background thread whose results arrive at ImageUploadHandler; the collected URLs are then sent
 * to the server, and the screen closes.
 */
package com.hd.chinesesocial.me.authenticateCenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.ChoicePhotoDialog;
import com.hd.chinesesocial.common.utils.CompressImg;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.common.utils.MediaUploadUtil;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.DialogUtils;
import com.hd.utils.android.FileTool;
import com.hd.utils.android.LocalPreferencesHelper;
import com.hd.utils.android.ToastUtils;
import com.hd.utils.java.Mail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProfessionAuthenticateActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.profession_positive_view)
    ImageView professionPositiveView;
    @BindView(R.id.profession_back_view)
    ImageView professionBackView;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    private ChoicePhotoDialog choicePhotoDialog;
    private UiHandler uiHandler;
    private LocalPreferencesHelper localPreferencesHelper;
    public static final int REQUEST_LOCAL_PICTURE = 1001;
    public static final int REQUEST_TAKE_PHOTO = 1002;
    /**
     * Shared by onActivityResult and loadImage: it holds the last chosen file path, and loadImage
     * assigns it to a slot according to type.
     */
    private String pathName;
    private int type = 1;//照片类型 1代表职业证件或公司证书,2代表手持证件照
    /**
     * Local paths of the two chosen images. They stay empty until a pick or photo succeeds, and
     * the submit button refuses to upload while either one is empty.
     */
    private String cardpositive = "";
    private String cardnegative = "";
    /**
     * Filled by ImageUploadHandler from upload results and read at index 0 and 1 on submission, so
     * its order is the order in which the results arrived.
     */
    private ArrayList<String> uploadSuccessUrlList = new ArrayList<>();

    /**
     * initView reads back status, card_1 and card_2; a status below zero shows the screen with no
     * server images.
     */
    public static void launch(Activity activity, int status, String card_1, String card_2) {
        Intent intent = new Intent(activity, ProfessionAuthenticateActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("card_1", card_1);
        intent.putExtra("card_2", card_2);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profession_authenticate);
        ButterKnife.bind(this);
        uiHandler = new UiHandler();
        localPreferencesHelper = new LocalPreferencesHelper(getContext(), LocalPreferencesHelper.DB_NAME);
        initView();
    }

    public void initView() {
        int status = getIntent().getIntExtra("status", -1);
        String card1 = getIntent().getStringExtra("card_1");
        String card2 = getIntent().getStringExtra("card_2");
        // card1 and card2 are appended to a fixed server prefix. Only status 0 also disables both
        // images and the button; statuses 1 and 2 change just the button's text and colors.
        if (status > -1) {
            ImageUtils.getInstance().loadRoundImage("http://app-server.example" + card1, 10, 0, null, null, professionPositiveView);
            ImageUtils.getInstance().loadRoundImage("http://app-server.example" + card2, 10, 0, null, null, professionBackView);
            switch (status) {
                case 0:// 审核中
                    professionPositiveView.setEnabled(false);
                    professionBackView.setEnabled(false);
                    sureBtn.setEnabled(false);
                    sureBtn.setText("审核中");
                    sureBtn.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_gray_333_5));
                    sureBtn.setTextColor(getContext().getResources().getColor(R.color.gray_cccccc));
                    break;
                case 1:// 已认证
                    sureBtn.setText("已认证");
                    sureBtn.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_gray_333_5));
                    sureBtn.setTextColor(getContext().getResources().getColor(R.color.gray_cccccc));
                    break;
                case 2://审核失败
                    sureBtn.setText("审核失败");
                    sureBtn.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_gray_333_5));
                    sureBtn.setTextColor(getContext().getResources().getColor(R.color.gray_cccccc));
                    break;
            }
        }
    }

    /**
     * One handler serves four views and dispatches on id. Tapping an image records which slot the
     * next picture fills before the dialog opens, because the result arrives later through
     * onActivityResult.
     */
    @OnClick({R.id.back_btn, R.id.profession_back_view, R.id.profession_positive_view, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.profession_back_view://职业证件背面
                type = 2;
                choicePhotoDialog = new ChoicePhotoDialog(getActivity(), R.style.dialog, uiHandler);
                choicePhotoDialog.setCanceledOnTouchOutside(true);//设置外部点击关闭开关
                choicePhotoDialog.show();
                break;
            case R.id.profession_positive_view://职业证件正面
                type = 1;
                choicePhotoDialog = new ChoicePhotoDialog(getActivity(), R.style.dialog, uiHandler);
                choicePhotoDialog.setCanceledOnTouchOutside(true);//设置外部点击关闭开关
                choicePhotoDialog.show();
                break;
            case R.id.sure_btn:
                // The first image is checked before the second, so when both are empty only the
                // first prompt shows.
                if(TextUtils.isEmpty(cardpositive)){
                    ToastUtils.showView(getContext(),"请上传职业证件或者公司证书");
                }else if(TextUtils.isEmpty(cardnegative)){
                    ToastUtils.showView(getContext(),"请上传手持证件照");
                }else {
                    // The progress dialog is closed on a compression or upload failure.
                    showProgressDialog("正在提交数据中,请稍候...");
                    uploadPicture();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 102 matches the camera permission request made in UiHandler. A denial is stored
            // so that the next camera attempt offers the settings dialog instead of asking again.
            case 102: {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    localPreferencesHelper.saveOrUpdate(LocalPreferencesHelper.PERMISSIONS_CAMERA, false);
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pick and capture results are ignored, and the slot keeps its
        // previous image.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_LOCAL_PICTURE:
                // The gallery returns a content Uri; querying its DATA column gives the file path
                // that the image loader and compressor read.
                Uri selectedImage = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = getContext().getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                pathName = c.getString(columnIndex);
                c.close();
                loadImage();
                break;
            case REQUEST_TAKE_PHOTO:
                // Must use the same SDK check as the capture code in UiHandler. On Android N and
                // later the stored value is the path String, below N it is a file Uri, and the
                // cast fails if the two disagree.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    pathName = (String) Mail.getMail("photo_file");

                } else {
                    Uri uri = (Uri) Mail.getMail("photo_file");
                    pathName = uri.getPath();
                }
                loadImage();
                break;
        }
    }

    /**
     * Writes pathName into the slot chosen by type and previews it in the matching view. For
     * example, after a tap on the back image type is 2, so the path goes into cardnegative and
     * professionBackView.
     */
    public void loadImage() {
        switch (type) {
            case 1:
                cardpositive = pathName;
                ImageUtils.getInstance().loadRoundImage(pathName, 10, 0, null, null, professionPositiveView);
                break;
            case 2:
                cardnegative = pathName;
                ImageUtils.getInstance().loadRoundImage(pathName, 10, 0, null, null, professionBackView);
                break;
        }

    }

    public void uploadPicture() {
        // The positive image goes first and the handheld one second, matching the argument order
        // used when the URLs are submitted.
        ArrayList<String> imgList = new ArrayList<>();
        imgList.clear();
        imgList.add(cardpositive);
        imgList.add(cardnegative);
        new CompressImg(getContext(), new CompressImg.OnCompressImgListener() {
            @Override
            public void start() {
            }

            @Override
            public void complete(List<File> list) {
                ArrayList<String> uploadUrl = new ArrayList<>();
                // A null list from the compressor means compression failed, so the dialog closes
                // and the user is asked to retry. Otherwise the absolute paths of the compressed
                // files are uploaded.
                if (list != null) {
                    uploadUrl.clear();
                    for (int i = 0; i < list.size(); i++) {
                        uploadUrl.add(list.get(i).getAbsolutePath());
                    }
                    // The no-arg Handler constructor binds this handler to the looper of the
                    // thread that runs complete.
                    new UploadImgThread(uploadUrl, new ImageUploadHandler()).start();
                } else {
                    dismissProgressDialog();
                    ToastUtils.showView(getContext(), "上传图片失败，请重新操作");
                }
            }
        }).compressFiles(imgList);
    }

    /**
     * Runs the upload off the UI thread and passes the handler to MediaUploadUtil, which reports
     * results to it as messages.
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
            // The result list is cleared at the start of each upload run, so URLs from an earlier
            // failed attempt are not submitted again.
            uploadSuccessUrlList.clear();
            new MediaUploadUtil(urls, handler);
        }
    }

    class ImageUploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Log.e("=====errorCode ", String.valueOf(msg.what));
            Bundle bundle = (Bundle) msg.obj;
            int errorCode = msg.what;
            switch (errorCode) {
                // Code 1000 carries a Bundle whose image string is appended to the result list.
                case 1000:
                    /**返回url信息到列表中*/
                    if (null != bundle) {
                        uploadSuccessUrlList.add(bundle.getString("image"));
                    }
                    break;
                case 1001:
                // Each of these codes ends the attempt: the dialog closes, the user is asked to
                // redo it, and no server call is made.
                case 1002:
                case 1003:
                case 2000:
                case 2001:
                case 2002:
                case 2003:
                    dismissProgressDialog();
                    ToastUtils.showView(getContext(), "上传图片失败，请重新操作");
                    break;
                case 1004:
                    // Code 1004 submits the first two collected URLs. Both callbacks show the
                    // server's message and close the screen, whether or not the change succeeded.
                    HttpApi authenticate = HttpStore.apiManger.createApi(HttpApi.class);
                    authenticate.changeProfession(uploadSuccessUrlList.get(0), uploadSuccessUrlList.get(1)).enqueue(new CallBack<BaseBean>() {
                        @Override
                        public void success(BaseBean response, String msg, int code) {
                            ToastUtils.showView(getContext(), msg);
                            finish();
                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            ToastUtils.showView(getContext(), errorMsg);
                            finish();
                        }
                    });
                    break;
            }
        }

    }

    class UiHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {//此方法在ui线程运行
            super.handleMessage(msg);

            Bundle obj = (Bundle) msg.obj;

            // uiHandler is the handler given to ChoicePhotoDialog: what 2 starts the camera and
            // what 3 opens the gallery.
            switch (msg.what) {
                case 2:
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Without the permission, the camera permission is requested unless
                        // onRequestPermissionsResult has stored an earlier denial. In that case a
                        // dialog offers to open the system settings, and button index 1 does so.
                        if (localPreferencesHelper.getBooleanDefaultTrue(LocalPreferencesHelper.PERMISSIONS_CAMERA)) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.CAMERA}, 102);
                        } else {
                            new DialogUtils(getActivity(), "left", true)
                                    .setMessage("此操作需要允许相机的权限，您上次拒绝了该权限，现在是否需要去设置？(在权限管理下找到小水滴课堂应用进行设置)")
                                    .setButtons("取消", "去设置", new DialogUtils.OnDialogButtonClickListener() {
                                        @Override
                                        public void onDialogButtonClick(Context context, DialogUtils builder, Dialog dialog, int dialogId, int which) {
                                            if (which == 1) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                startActivity(intent);
                                            } else {
                                                dialog.dismiss();
                                            }
                                        }
                                    }).create().show();
                        }
                    } else {//有调用相机权限
                        try {
                            // A null cache path stops here without starting the camera.
                            String pathName = FileTool.getImageCachePathName();
                            if (null == pathName) return;
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // On N and later, the path is made relative to external storage
                                // and turned into a content Uri through the FileProvider
                                // authority, because a file Uri cannot be passed to another app
                                // there. Below N, a file Uri is used directly.
                                String relativelyPath = pathName.replace(Environment.getExternalStorageDirectory().toString(), "");
                                File file = new File(Environment.getExternalStorageDirectory().toString(), relativelyPath);
                                uri = FileProvider.getUriForFile(getContext(), "com.hd.chinesesocial.PhotoProvider", file);
                                Intent takePhotointent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                takePhotointent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                takePhotointent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); //设置视频录制质量
                                startActivityForResult(takePhotointent, REQUEST_TAKE_PHOTO);

                                // Stored under the same key that onActivityResult reads once the
                                // capture returns.
                                Mail.putMail("photo_file", pathName);
                            } else {
                                Intent takePhotointent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                uri = Uri.fromFile(new File(pathName));
                                takePhotointent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                takePhotointent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); //设置视频录制质量
                                startActivityForResult(takePhotointent, REQUEST_TAKE_PHOTO);
                                Mail.putMail("photo_file", uri);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    break;
                case 3:
                    // The pick returns to onActivityResult as REQUEST_LOCAL_PICTURE, which turns
                    // the returned Uri into a file path.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    getActivity().startActivityForResult(intent, REQUEST_LOCAL_PICTURE);

                    break;
            }

        }
    }
}
