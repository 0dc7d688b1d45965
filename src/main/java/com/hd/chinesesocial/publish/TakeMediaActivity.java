/*
 * Captures a photo or a video with an outside camera app and delivers the resulting file. A click
 * or the verification mode's first start asks for camera permission. A grant leads to takePhoto or
 * takeVideo, which create a file through newMediaFile and hand it to startCamera. startCamera
 * records mediaPath and launches the capture. onActivityResult consumes mediaPath, fills the file
 * from the returned intent if the camera left it empty, and then either returns the path or opens
 * the verification screen. mediaPath is the only state linking launch and result, which is why it
 * is saved across recreation.
 */
package com.hd.chinesesocial.publish;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.utils.PermissionMangerUtils;
import com.hd.chinesesocial.me.authenticateCenter.VedioAuthenticateActivity;
import com.hd.utils.android.FileTool;
import com.hd.utils.android.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Taking a picture or a video: the system camera shoots into a new file in FileTool's cache folder.
 * <p>
 * launch(Activity, int): a picture or a video, handed back with RESULT_OK as the local path
 * "imagePath" or "videoPath".
 * launch(Activity, boolean): video verification, straight to recording, then
 * VedioAuthenticateActivity opens; this screen stays, so the verification screen's "重拍" comes back
 * here to record again, and a successful submission closes it (ActivitiesHelper.closeTarget).
 */
public class TakeMediaActivity extends BaseActivity {

    /**
     * getUriForFile only works when this matches the authority of a FileProvider the app declares.
     */
    private static final String AUTHORITY = "com.hd.chinesesocial.PhotoProvider";
    /**
     * The REQUEST_ codes mark camera results and the PERMISSION_ codes mark permission requests;
     * each handler returns early on codes outside its own pair.
     */
    private static final int REQUEST_PHOTO = 3101;
    private static final int REQUEST_VIDEO = 3102;
    private static final int PERMISSION_PHOTO = 3201;
    private static final int PERMISSION_VIDEO = 3202;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tips_view)
    TextView tipsView;
    @BindView(R.id.take_photo_layout)
    LinearLayout takePhotoLayout;
    @BindView(R.id.take_video_layout)
    LinearLayout takeVideoLayout;

    /**
     * True: video verification (a video only, then the verification screen); false: for a post (a
     * picture or a video, handed back as a path).
     */
    private boolean isAuthenticate;
    /**
     * The path of the file being shot; kept in savedInstanceState since the system may reclaim this
     * screen before the camera returns.
     */
    private String mediaPath;
    /**
     * Anonymous subclass whose authorized callback starts the capture that matches the request
     * code.
     */
    private PermissionMangerUtils permissionMangerUtils;

    /**
     * A picture or a video; the result comes back to the caller's onActivityResult: RESULT_OK with
     * "imagePath" or "videoPath".
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TakeMediaActivity.class);
        intent.putExtra("isAuthenticate", false);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Video verification: records a video, then opens VedioAuthenticateActivity.
     */
    public static void launch(Activity activity, boolean isAuthenticate) {
        Intent intent = new Intent(activity, TakeMediaActivity.class);
        intent.putExtra("isAuthenticate", isAuthenticate);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_media);
        ButterKnife.bind(this);
        isAuthenticate = getIntent().getBooleanExtra("isAuthenticate", false);
        permissionMangerUtils = new PermissionMangerUtils(this) {
            @Override
            public void authorized(int requestCode) {
                if (requestCode == PERMISSION_PHOTO) {
                    takePhoto();
                } else {
                    // Any code other than PERMISSION_PHOTO starts a video.
                    takeVideo();
                }
            }

            @Override
            public void noAuthorization(int lacksPermissionsCode, String[] lacksPermissions) {
                ToastUtils.showView(getContext(), "请在设置中打开相机权限");
                // Besides the toast, the user is sent to the app's settings page to grant the
                // camera permission.
                PermissionMangerUtils.startAppSettings(getContext());
            }
        };
        initView();
        // On recreation the earlier capture's path is restored and no new permission check is
        // made. Otherwise verification mode would launch the camera again while the first result
        // is still pending.
        if (savedInstanceState != null) {
            mediaPath = savedInstanceState.getString("mediaPath");
        } else if (isAuthenticate) {
            // Verification mode skips the choice screen and goes straight to recording on the
            // first start only.
            permissionMangerUtils.checkPermissions(PERMISSION_VIDEO, PERMISSIONS);
        }
    }

    public void initView() {
        if (isAuthenticate) {
            title.setText("视频认证");
            tipsView.setText("请录制一段本人正脸的视频，用于视频认证");
            // Only the video option remains in verification mode, so the user can record again
            // after cancelling.
            takePhotoLayout.setVisibility(View.GONE);
        } else {
            title.setText("拍摄");
            tipsView.setText("拍一张照片或录一段视频");
            takePhotoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null, which onActivityResult treats as "no capture pending".
        outState.putString("mediaPath", mediaPath);
    }

    @OnClick({R.id.back_btn, R.id.take_photo_layout, R.id.take_video_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.take_photo_layout:
                // Every capture goes through the permission check; the capture itself starts from
                // a grant callback.
                permissionMangerUtils.checkPermissions(PERMISSION_PHOTO, PERMISSIONS);
                break;
            case R.id.take_video_layout:
                permissionMangerUtils.checkPermissions(PERMISSION_VIDEO, PERMISSIONS);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_PHOTO && requestCode != PERMISSION_VIDEO) {
            return;
        }
        // A single denial stops everything; for example, results of [GRANTED, DENIED] only show
        // the toast.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showView(getContext(), "没有相机权限，无法拍摄");
                return;
            }
        }
        // An empty array passes the loop above without a denial, so it needs its own check to
        // avoid starting a capture nobody approved.
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == PERMISSION_PHOTO) {
            takePhoto();
        } else {
            takeVideo();
        }
    }

    /**
     * Starts taking a picture.
     */
    private void takePhoto() {
        File file = newMediaFile(false);
        // null means newMediaFile found no usable directory.
        if (file == null) {
            ToastUtils.showView(getContext(), "存储空间不可用");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startCamera(intent, file, REQUEST_PHOTO);
    }

    /**
     * Starts recording a video.
     */
    private void takeVideo() {
        File file = newMediaFile(true);
        if (file == null) {
            ToastUtils.showView(getContext(), "存储空间不可用");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // A value of 1 asks the camera for high quality; 0 would ask for low.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startCamera(intent, file, REQUEST_VIDEO);
    }

    private void startCamera(Intent intent, File file, int requestCode) {
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                //通过FileProvider创建一个content类型的Uri
                uri = FileProvider.getUriForFile(this, AUTHORITY, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Set only after the Uri is built, just before launching. Both catch blocks reset it,
            // so a failed launch leaves no stale path behind.
            mediaPath = file.getAbsolutePath();
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            mediaPath = null;
            ToastUtils.showView(getContext(), "没有找到可用的相机");
        } catch (Exception e) {
            mediaPath = null;
            ToastUtils.showView(getContext(), "无法打开相机");
        }
    }

    /**
     * A new file in FileTool's cache folder (ChineseSocial/cache); without external storage, in the
     * app's own external files folder.
     */
    private File newMediaFile(boolean isVideo) {
        File dir = null;
        String imageCachePathName = FileTool.getImageCachePathName();
        if (imageCachePathName != null) {
            // The parent directory of FileTool's image cache path is used as the target folder.
            dir = new File(imageCachePathName).getParentFile();
        }
        // Falls back to the app's own external folder when there is no cache path or it can't be
        // written to.
        if (dir == null || !dir.canWrite()) {
            dir = getExternalFilesDir(isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        }
        // Creates the folder if it is missing; returns null if it neither exists nor can be made.
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        // The name is a prefix plus the current milliseconds plus an extension, for example
        // VID_<millis>.mp4 or IMG_<millis>.jpg.
        String name = (isVideo ? "VID_" : "IMG_") + System.currentTimeMillis() + (isVideo ? ".mp4" : ".jpg");
        return new File(dir, name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO && requestCode != REQUEST_VIDEO) {
            return;
        }
        // mediaPath is cleared before any check, so each capture result is handled once.
        String path = mediaPath;
        mediaPath = null;
        // Empty when the launch failed or when no path survived recreation; there is then no file
        // to inspect.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (resultCode != RESULT_OK) {
            // 取消拍摄：删掉空文件，留在本页
            if (file.exists() && file.length() == 0) {
                // Only a zero-length file is removed; a file with content stays on disk.
                file.delete();
            }
            return;
        }
        // Triggered when the camera ignored EXTRA_OUTPUT and left the file empty or missing.
        if (!hasContent(file) && data != null) {
            saveReturnedMedia(data, file);
        }
        // Checked again after the fallback, since saveReturnedMedia may have written nothing.
        if (!hasContent(file)) {
            ToastUtils.showView(getContext(), "拍摄失败，请重试");
            return;
        }
        // A photo always returns its path; a video either opens verification or returns its path,
        // depending on isAuthenticate.
        if (requestCode == REQUEST_PHOTO) {
            Intent intent = new Intent();
            intent.putExtra("imagePath", path);
            setResult(RESULT_OK, intent);
            finish();
        } else if (isAuthenticate) {
            // 本页保留，认证页提交成功后关闭它
            VedioAuthenticateActivity.launch(this, path);
        } else {
            Intent intent = new Intent();
            intent.putExtra("videoPath", path);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private boolean hasContent(File file) {
        // A directory, a missing file or a zero-byte file all count as empty.
        return file.isFile() && file.length() > 0;
    }

    /**
     * Some cameras ignore EXTRA_OUTPUT and hand the shot back as the returned Uri (or a picture's
     * thumbnail): it is saved into file.
     */
    private void saveReturnedMedia(Intent data, File file) {
        try {
            // A returned Uri is preferred; the bitmap under "data" is used only when there is no
            // Uri.
            if (data.getData() != null) {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // openInputStream can return null, in which case the file is left as it was.
                if (in == null) {
                    return;
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                OutputStream out = new FileOutputStream(file);
                try {
                    // Written as JPEG at quality 90 into the target file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
            }
        } catch (Exception e) {
            // Any failure deletes the file so that a partial write does not pass hasContent.
            file.delete();
        }
    }
}
