/*
 * Stand-in for the Baidu face SDK's liveness screen FaceLivenessActivity (not served by any
 * registry), which login/FaceLivenessExpActivity extends from the app's own package. The real
 * screen drives the camera and checks the face is alive; this one asks the system camera for a
 * picture of the face and hands it on as Base64 JPEG.
 */
package com.hd.chinesesocial.login;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Opens the system camera (MediaStore.ACTION_IMAGE_CAPTURE) as soon as it starts. A picture that
 * comes back is passed to onLivenessCompletion with FaceStatusEnum.OK and a map holding one entry,
 * "bestImage0", the picture as Base64 JPEG; no picture (cancelled, or no camera app) gives
 * FaceStatusEnum.Error_DetectTimeout and an empty map. The screen shows the outcome, and a button
 * to take the picture again until one succeeds. Its views are built in code.
 */
public class FaceLivenessActivity extends AppCompatActivity {

    private static final int REQUEST_CAPTURE = 0x0FAC;
    private static final int REQUEST_CAMERA_PERMISSION = 0x0FAD;
    private static final String KEY_COMPLETION = "face_liveness_completion";
    /** Longest side, in px, of the picture handed on. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 90;

    /** Set once a picture has been captured and handed on with FaceStatusEnum.OK. */
    protected boolean mIsCompletion = false;

    private TextView mTipsView;
    private Button mRetryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildViews());
        if (savedInstanceState != null) {
            mIsCompletion = savedInstanceState.getBoolean(KEY_COMPLETION, false);
            mRetryButton.setVisibility(mIsCompletion ? View.GONE : View.VISIBLE);
        } else {
            startCapture();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_COMPLETION, mIsCompletion);
    }

    /**
     * The end of one capture. Shows message; on FaceStatusEnum.OK sets mIsCompletion and takes
     * no more pictures. Subclasses call this first, then act on the pictures.
     */
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        mTipsView.setText(message);
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
            mRetryButton.setVisibility(View.GONE);
        } else {
            mRetryButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Bitmap picture = resultCode == RESULT_OK ? readPicture(data) : null;
        if (picture == null) {
            onLivenessCompletion(FaceStatusEnum.Error_DetectTimeout, "未采集到人脸，请重新采集", new HashMap<String, String>());
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg);
        HashMap<String, String> images = new HashMap<>();
        images.put("bestImage0", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        onLivenessCompletion(FaceStatusEnum.OK, "采集成功", images);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCapture();
        } else {
            onLivenessCompletion(FaceStatusEnum.Error_DetectTimeout, "没有相机权限，无法采集人脸", new HashMap<String, String>());
        }
    }

    private void startCapture() {
        // An app that declares the camera permission may only start the camera app once granted.
        if (declaresCameraPermission()
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        mTipsView.setText("请正对手机，拍摄一张清晰的正脸照片");
        mRetryButton.setVisibility(View.GONE);
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException | SecurityException e) {
            onLivenessCompletion(FaceStatusEnum.Error_DetectTimeout, "没有可用的相机", new HashMap<String, String>());
        }
    }

    private boolean declaresCameraPermission() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (Manifest.permission.CAMERA.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    /** The camera's answer: a picture in the "data" extra, or a content Uri to read it from. */
    private Bitmap readPicture(Intent data) {
        if (data == null) {
            return null;
        }
        Object extra = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (extra instanceof Bitmap) {
            return (Bitmap) extra;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private View buildViews() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(this);
        title.setText("人脸采集");
        title.setTextColor(Color.rgb(51, 51, 51));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mTipsView = new TextView(this);
        mTipsView.setTextColor(Color.rgb(102, 102, 102));
        mTipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTipsView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tipsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tipsParams.topMargin = (int) (16 * density);
        root.addView(mTipsView, tipsParams);

        mRetryButton = new Button(this);
        mRetryButton.setText("重新采集");
        mRetryButton.setVisibility(View.GONE);
        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCapture();
            }
        });
        LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        retryParams.topMargin = (int) (24 * density);
        root.addView(mRetryButton, retryParams);
        return root;
    }
}
