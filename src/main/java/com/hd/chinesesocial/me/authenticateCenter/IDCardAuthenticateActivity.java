/*
 * Lets the user choose or photograph the front and back of an identity card and submit both.
 * Tapping a card view records the side in type and opens a ChoicePhotoDialog built with uiHandler;
 * UiHandler reacts to what 2 by starting the camera and to what 3 by opening the gallery.
 * onActivityResult turns the result into pathName, and loadImage stores it as the front or back
 * path. The confirm button needs both paths, compresses them with CompressImg, uploads them on an
 * UploadImgThread, and ImageUploadHandler collects the returned addresses and sends them to
 * changeIdcard. When launched with a status of 0 or more, the page instead shows the stored images
 * and a status label.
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

/**
 * 身份证认证页面
 */
public class IDCardAuthenticateActivity extends BaseActivity {


    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.id_card_positive_view)
    ImageView idCardPositiveView;
    @BindView(R.id.id_card_back_view)
    ImageView idCardBackView;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    /**
     * A new dialog is built on every card tap and replaces this reference, so it only ever points
     * at the latest dialog.
     */
    private ChoicePhotoDialog choicePhotoDialog;
    /**
     * 1=正面,2=反面
     */
    private int type = 1;

    /**
     * 正面地址
     */
    private String cardpositive = "";
    /**
     * 反面地址
     */
    private String cardnegative = "";

    /**
     * Created in onCreate and passed to each ChoicePhotoDialog, so the dialog's choices reach
     * UiHandler.handleMessage.
     */
    private UiHandler uiHandler;

    /**
     * 存放上传成功的地址,调用接口时使用
     */
    private ArrayList<String> uploadSuccessUrlList = new ArrayList<>();

    /**
     * Status and the two stored image paths travel as the extras "status", "card_1" and "card_2",
     * which initView reads back; a negative status opens an empty form.
     */
    public static void launch(Activity activity, int myCertificationStatus, String idCardImageUrl, String idCardVersoImageUrl) {
        Intent intent = new Intent(activity, IDCardAuthenticateActivity.class);
        intent.putExtra("status", myCertificationStatus);
        intent.putExtra("card_1", idCardImageUrl);
        intent.putExtra("card_2", idCardVersoImageUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_authenticate);
        ButterKnife.bind(this);
        // Must exist before any card view can be tapped, because each dialog is constructed with
        // it.
        uiHandler = new UiHandler();
        // Created before UiHandler or onRequestPermissionsResult can read or write the
        // camera-permission flag.
        localPreferencesHelper = new LocalPreferencesHelper(this.getContext(), LocalPreferencesHelper.DB_NAME);
        initView();
    }

    /**
     * Holds the remembered camera refusal, so UiHandler can offer the Settings screen instead of
     * asking again.
     */
    private LocalPreferencesHelper localPreferencesHelper;

    public void initView() {
        // -1 is the fallback when no status extra was passed, and it skips all of the prefilled
        // display below.
        int status = getIntent().getIntExtra("status", -1);
        String card_1 = getIntent().getStringExtra("card_1");
        String card_2 = getIntent().getStringExtra("card_2");
        // Any status of 0 or more loads both stored images by appending the card paths to a fixed
        // base URL; a status other than 0, 1 or 2 shows the images but leaves the button as it is.
        if (status > -1) {
            ImageUtils.getInstance().loadRoundImage("http://images.example" + card_1, 10, 0, null, null, idCardPositiveView);
            ImageUtils.getInstance().loadRoundImage("http://images.example" + card_2, 10, 0, null, null, idCardBackView);
            switch (status) {
                case 0://认证检测
                    // Under review, both card views and the button are disabled so nothing can be
                    // replaced or resubmitted. The success and failure cases only change the label
                    // and colors, so their views stay clickable.
                    idCardPositiveView.setEnabled(false);
                    idCardBackView.setEnabled(false);
                    sureBtn.setEnabled(false);
                    sureBtn.setText("审核中");
                    sureBtn.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_gray_333_5));
                    sureBtn.setTextColor(getContext().getResources().getColor(R.color.gray_cccccc));
                    break;
                case 1://认证成功
                    sureBtn.setText("已认证");
                    sureBtn.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_gray_333_5));
                    sureBtn.setTextColor(getContext().getResources().getColor(R.color.gray_cccccc));
                    break;
                case 2://认证失败
                    sureBtn.setText("审核失败");
                    sureBtn.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_gray_333_5));
                    sureBtn.setTextColor(getContext().getResources().getColor(R.color.gray_cccccc));
                    break;
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.id_card_positive_view, R.id.id_card_back_view, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.id_card_back_view:
                // Set before the dialog opens, so that loadImage knows which side the returned
                // photo belongs to.
                type = 2;
                choicePhotoDialog = new ChoicePhotoDialog(getActivity(), R.style.dialog, uiHandler);
                choicePhotoDialog.setCanceledOnTouchOutside(true);
                choicePhotoDialog.show();
                break;
            case R.id.id_card_positive_view:
                type = 1;
                choicePhotoDialog = new ChoicePhotoDialog(getActivity(), R.style.dialog, uiHandler);
                choicePhotoDialog.setCanceledOnTouchOutside(true);
                choicePhotoDialog.show();
                break;
            case R.id.sure_btn:
                // Both sides need a local path before anything is compressed. The progress dialog
                // shown below is dismissed on the failure paths in uploadPicture and
                // ImageUploadHandler.
                if(TextUtils.isEmpty(cardpositive)){
                    ToastUtils.showView(this.getContext(),"请上传身份证正面");
                    return;
                }
                if(TextUtils.isEmpty(cardnegative)){
                    ToastUtils.showView(this.getContext(),"请上传身份证反面");
                    return;
                }
                showProgressDialog("正在提交数据中,请稍候...");
                uploadPicture();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 102 is the code UiHandler uses for the camera request. A denial of the first result is
        // stored as false, so the next attempt shows the settings prompt instead of the system
        // one.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                localPreferencesHelper.saveOrUpdate(LocalPreferencesHelper.PERMISSIONS_CAMERA, false);
            }
        }
    }

    /**
     * 请求读相册
     */
    public final static int REQUEST_LOCAL_PICTURE = 1001;
    /**
     * 请求使用相机
     */
    public final static int REQUEST_TAKE_PHOTO = 1002;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or captures are ignored, and the earlier path for that side stays in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOCAL_PICTURE:
                    //相册来源
                    Uri selectedImage = data.getData();
                    // A gallery pick returns a content URI, so the file path is read from the
                    // MediaStore DATA column of the first row.
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContext().getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                    pathName = cursor.getString(columnIndex);
                    cursor.close();
                    //处理获取的图片
                    loadImage();
                    break;
                case REQUEST_TAKE_PHOTO:
                    //android 7.0
                    if (Build.VERSION.SDK_INT >= 24) {
                        // On API 24 and above UiHandler saved a plain path string under
                        // "photo_file", and below that a file Uri, so each branch casts to the
                        // type its counterpart stored.
                        pathName = (String) Mail.getMail("photo_file");
                        //处理获取的图片
                        loadImage();
                    } else {
                        Uri uri = (Uri) Mail.getMail("photo_file");
                        pathName = uri.getPath();
                        //处理获取的图片
                        loadImage();
                    }
                    break;
            }
        }
    }

    /**
     * The last path resolved by onActivityResult, which loadImage consumes straight away.
     */
    private String pathName;

    public void loadImage() {
        // type decides which field and view receive the path; any value other than 1 or 2 drops
        // it.
        switch (type) {
            case 1:
                cardpositive = pathName;
                ImageUtils.getInstance().loadRoundImage(pathName, 10, 0, null, null, idCardPositiveView);
                break;
            case 2:
                cardnegative = pathName;
                ImageUtils.getInstance().loadRoundImage(pathName, 10, 0, null, null, idCardBackView);
                break;
        }
    }

    /**
     * 上传图片
     */
    public void uploadPicture() {
        // The front is added first and the back second. changeIdcard later takes index 0 of the
        // uploaded addresses as the front and index 1 as the back.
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
                // A null list from the compressor ends the submission with an error toast.
                // Otherwise the absolute paths of the compressed files go to a background upload
                // thread with a new ImageUploadHandler.
                if (list != null) {
                    uploadUrl.clear();
                    for (int i = 0; i < list.size(); i++) {
                        uploadUrl.add(list.get(i).getAbsolutePath());
                    }
                    new UploadImgThread(uploadUrl, new ImageUploadHandler()).start();
                } else {
                    dismissProgressDialog();
                    ToastUtils.showView(getContext(), "上传图片失败，请重新操作");
                }
            }
        }).compressFiles(imgList);
    }

    /**
     * 上传图片子线程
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
            // Emptied at the start of each upload, so addresses from an earlier attempt are not
            // passed to changeIdcard again.
            uploadSuccessUrlList.clear();
            // The handler is given to MediaUploadUtil, and ImageUploadHandler processes the
            // messages sent to it.
            new MediaUploadUtil(urls, handler);
        }
    }

    /**
     * 上传图片返回值处理,上传成功,上传失败或者上传完成
     */
    class ImageUploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Log.e("=====errorCode ", String.valueOf(msg.what));
            Bundle bundle = (Bundle) msg.obj;
            // 1000 adds one uploaded address from the bundle's "image" entry, 1004 submits the
            // first two collected addresses, and each listed 1xxx or 2xxx error code ends the
            // submission with a toast.
            switch (msg.what) {
                /**
                 * 上传成功回调
                 */
                case 1000:
                    if (bundle != null) {
                        uploadSuccessUrlList.add(bundle.getString("image"));
                    }
                    break;
                case 2000:
                case 2001:
                case 2002:
                case 2003:
                case 1001:
                case 1002:
                case 1003:
                    dismissProgressDialog();
                    ToastUtils.showView(getContext(), "上传图片失败，请重新操作");
                    break;
                case 1004:
                    HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
                    // Both outcomes show the server's message and close the page, so the user
                    // returns to the previous screen whether or not the change was accepted.
                    httpApi.changeIdcard(uploadSuccessUrlList.get(0), uploadSuccessUrlList.get(1)).enqueue(new CallBack<BaseBean>() {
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
                default:
                    break;
            }
        }
    }

    /**
     * 弹窗点击Handler
     */
    class UiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = (Bundle) msg.obj;
            // 2 starts a camera capture and 3 opens the gallery; any other value is ignored.
            switch (msg.what) {
                //拍照
                case 2:
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // The stored flag defaults to true, so the first attempt goes straight to
                        // the system permission prompt. After onRequestPermissionsResult has saved
                        // false, a dialog is shown that can open the system Settings instead.
                        if (!localPreferencesHelper.getBooleanDefaultTrue(LocalPreferencesHelper.PERMISSIONS_CAMERA)) {//用户拒绝过，弹窗提示并引导用户手动设置权限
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

                        } else {
                            //第一次打开
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.CAMERA}, 102);

                        }
                    } else {
                        try {
                            // A null cache path returns silently without launching the camera.
                            String pathName = FileTool.getImageCachePathName();
                            if (pathName == null) {
                                return;
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //获得正常文件路径，如：/mnt/sdcard/...
                                String fileName = pathName;
                                //去掉外部存储根目录前缀，得到相对路径
                                fileName = fileName.replace(Environment.getExternalStorageDirectory().toString(), "");
                                File outPutFile = new File(Environment.getExternalStorageDirectory().toString(), fileName);
                                Uri imageUri = FileProvider.getUriForFile(getContext(), "com.hd.chinesesocial.PhotoProvider", outPutFile);//通过FileProvider创建一个content类型的Uri
                                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                openCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                startActivityForResult(openCameraIntent, REQUEST_TAKE_PHOTO);
                                // The path is stored after the capture starts, and
                                // onActivityResult reads it back under the same key: a String
                                // here, a Uri in the older branch.
                                Mail.putMail("photo_file", pathName);
                            } else {
                                Intent takePhotointent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                Uri uri = Uri.fromFile(new File(pathName));
                                takePhotointent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                takePhotointent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                startActivityForResult(takePhotointent, REQUEST_TAKE_PHOTO);
                                Mail.putMail("photo_file", uri);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 3:
                    //本地相册
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//相片类型
                    getActivity().startActivityForResult(intent, REQUEST_LOCAL_PICTURE);
                    break;
            }
        }
    }
}
