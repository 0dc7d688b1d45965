package com.hd.chinesesocial;

import android.app.ProgressDialog;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

/**
 * The base of every Fragment: the progress dialog and resources.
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
     * @param immediately when true the dialog is released too and made anew the next time it shows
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
