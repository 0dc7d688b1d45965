package com.hd.chinesesocial;

import android.app.ProgressDialog;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

/**
 * 所有 Fragment 的基类：加载框与资源
 */
public class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;

    public void showProgressDialog(String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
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

    public Resources getResource() {
        return getResources();
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog(true);
        super.onDestroyView();
    }
}
