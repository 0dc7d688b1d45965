package com.hd.chinesesocial.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理: checks runtime permissions for an activity. When all are granted, authorized is
 * called. Permissions the user has not refused yet are asked for with the system dialog. When the
 * user already refused one of them before, asking again is pointless: noAuthorization reports the
 * lacking ones, so the screen can send the user to the app settings.
 */
public abstract class PermissionMangerUtils {

    private final Activity activity;

    public PermissionMangerUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * All of the permissions of requestCode are granted.
     */
    public abstract void authorized(int requestCode);

    /**
     * Some permissions of lacksPermissionsCode are missing and the user has refused them before.
     */
    public abstract void noAuthorization(int lacksPermissionsCode, String[] lacksPermissions);

    public void checkPermissions(int requestCode, String[] permissions) {
        List<String> lacks = new ArrayList<>();
        boolean refusedBefore = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !lacks.contains(permission)) {
                lacks.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    refusedBefore = true;
                }
            }
        }
        if (lacks.isEmpty()) {
            authorized(requestCode);
        } else if (refusedBefore) {
            noAuthorization(requestCode, lacks.toArray(new String[0]));
        } else {
            ActivityCompat.requestPermissions(activity, lacks.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Opens this app's page in the system settings, where the user can grant permissions. Works
     * from any context, the application's included.
     */
    public static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
