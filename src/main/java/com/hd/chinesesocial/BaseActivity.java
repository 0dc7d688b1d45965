package com.hd.chinesesocial;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.hd.utils.android.ActivitiesHelper;

/**
 * The base of every screen: registers with ActivitiesHelper and offers the progress dialog, hiding
 * the keyboard and dp/px conversion. ButterKnife and EventBus are left to each subclass.
 */
public class BaseActivity extends AppCompatActivity {
    /** Screen width in px. */
    protected int mWidth;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitiesHelper.getInstance().addActivity(this);
        mWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        ActivitiesHelper.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, true);
    }

    public void showProgressDialog(String message, boolean cancelable) {
        if (isHostInvalid()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * @param immediately when true the dialog is released too and made anew the next time it shows
     */
    public void dismissProgressDialog(boolean immediately) {
        dismissProgressDialog();
        if (immediately) {
            progressDialog = null;
        }
    }

    /**
     * True once the screen is finishing or destroyed; callbacks should no longer touch its views.
     */
    public boolean isHostInvalid() {
        return isFinishing() || isDestroyed();
    }

    public void hideSoftInput() {
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
