/*
 * Lets the user enter an email address and bind it to the account. The submit click rejects blank
 * input, otherwise shows a progress dialog and sends the trimmed address through the HTTP API. On
 * success it writes the new email into the locally cached user info and closes the screen; on
 * failure it only shows the error message and stays open.
 */
package com.hd.chinesesocial.me.authenticateCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;

public class EmailAuthenticateActivity extends BaseActivity {

  /**
   * Starts this screen from the given activity with no extras.
   */
  public static void launch(Activity activity) {
    Intent intent = new Intent(activity, EmailAuthenticateActivity.class);
    activity.startActivity(intent);
  }

  @BindView(R.id.back_btn)
  ImageView backBtn;
  @BindView(R.id.title_view)
  TextView titleView;
  @BindView(R.id.title_layout)
  FrameLayout titleLayout;
  @BindView(R.id.email_edit_view)
  EditText emailEditView;
  @BindView(R.id.submit_btn)
  Button submitBtn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_email_authenticate);
    // Binding must follow setContentView, because the views are looked up in the layout that was
    // just set.
    ButterKnife.bind(this);
  }

  @OnClick({R.id.back_btn, R.id.submit_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_btn:
       finish();
        break;
      case R.id.submit_btn:
        // Input is trimmed before the check, so an entry of only spaces counts as empty and no
        // request is sent.
        if (TextUtils.isEmpty(emailEditView.getText().toString().trim())) {
          ToastUtils.showView(getContext(), "请输入邮箱");
          return;
        }

        // The dialog is dismissed in both success and fail, so it does not stay on screen after
        // the request ends.
        showProgressDialog("正在提交数据中,请稍候...");
        HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        httpApi.changeBindingEmail(emailEditView.getText().toString().trim()).enqueue(new CallBack<BaseBean>() {
          @Override
          public void success(BaseBean response, String msg, int code) {
            dismissProgressDialog();
            ToastUtils.showView(getContext(), msg);
            // The cached user info is read, given the trimmed email, and written back, so other
            // screens that read it see the new address.
            UserInfoBean mUserInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
            mUserInfoBean.email = emailEditView.getText().toString().trim();
            UserInfoUtil.getInstance(getContext()).setUserInfo(mUserInfoBean);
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
