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
 * 所有页面的基类：登记到 ActivitiesHelper，提供加载框、收起键盘与尺寸换算。
 * ButterKnife 与 EventBus 由各子类自行处理。
 */
public class BaseActivity extends AppCompatActivity {
    /** 屏幕宽度（px） */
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
     * @param immediately true 时连同对话框一起释放，下次显示时重新创建
     */
    public void dismissProgressDialog(boolean immediately) {
        dismissProgressDialog();
        if (immediately) {
            progressDialog = null;
        }
    }

    /** 页面已结束或正在结束，回调里不应再更新界面 */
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
