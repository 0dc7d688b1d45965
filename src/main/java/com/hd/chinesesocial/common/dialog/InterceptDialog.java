/*
 * Shows a full-screen, dimmed notice that blocks a feature until the user fixes one of three
 * conditions, chosen by a type code. It offers a cancel button and a button that leads to the fix.
 * Type 1 first fetches an access token over the network and then opens a photo upload or
 * face-recognition screen. Type 2 opens profile editing, and type 3 opens the system location
 * settings. Only the five-argument constructor sets the activity, type, token and face code that
 * onCreate and the confirm button rely on.
 */
package com.hd.chinesesocial.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.chinesesocial.Config;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.login.FaceRecognitionPromptActivity;
import com.hd.chinesesocial.login.UploadPhotoActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyMyInfoActivity;
import com.hd.network_library.Constant;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.http.FaceCallBack;
import com.hd.network_library.http.FaceHttpStore;
import com.hd.network_library.http.FaceResult;
import com.hd.network_library.http.HttpApi;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.android.ToastUtils;

public class InterceptDialog extends Dialog {
    @BindView(R.id.tips_text_view)
    TextView tipsTextView;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.sure_btn)
    TextView sureBtn;

    private Activity mActivity;
    /**
     * This is 1, 2 or 3 as handled in onCreate. The other constructors leave it 0, which sets no
     * message and makes the confirm button do nothing.
     */
    private int mType;
    private String mToken;
    private String mFaceCode;

    public InterceptDialog(@NonNull Context context) {
        super(context);
    }

    public InterceptDialog(@NonNull Activity context, int style, int type, String face_code, String token) {
        super(context, style);
        mActivity = context;
        mType = type;
        mToken = token;
        mFaceCode = face_code;
    }


    protected InterceptDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        ButterKnife.bind(this);

        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.6f;
        win.setAttributes(lp);

        // The tips text and the confirm label are picked by type, while cancel always gets the
        // same label.
        if (mType == 1) {
            tipsTextView.setText("华人是一个真人社区，拒绝虚假，\n请上传本人真实头像照片");
            sureBtn.setText("去上传");
        } else if (mType == 2) {
            tipsTextView.setText("您尚未完善个人资料，此功能暂不可使用");
            sureBtn.setText("去完善");
        } else if (mType == 3) {
            tipsTextView.setText("您未开启定位服务，请在手机设置中开启定位服务");
            sureBtn.setText("去开启");
        }
        cancelBtn.setText("取消");

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mType == 1) {

                    // Type 1 keeps the dialog open while the token request is in flight, so a
                    // failure leaves it showing for a retry.
                    HttpApi httpApi = FaceHttpStore.apiManger.createApi(HttpApi.class);
                    httpApi.getAiToken("client_credentials", Config.apiKey, Config.secretKey).enqueue(new FaceCallBack() {
                        @Override
                        public void success(FaceResult response, String msg, int code) {
                            dismiss();
                            // The fetched token is stored in the shared Constant.OAUTH_TOKEN for
                            // the screens launched next.
                            Constant.OAUTH_TOKEN = response.access_token;

                            UserInfoBean userInfoBean = new UserInfoUtil(getContext()).getUserInfo();

                            // The saved user's face_code decides the path. A non-empty code goes
                            // to photo upload with the code and token given to this dialog; an
                            // empty one goes to face recognition with the current account token
                            // and user id.
                            if (!TextUtils.isEmpty(userInfoBean.face_code)) {
                                UploadPhotoActivity.launch(mActivity, mFaceCode, mToken, true);
                            } else {
                                FaceRecognitionPromptActivity.launch(mActivity, AccessTokenUtil.getInitialize().getToken(), "" + userInfoBean.id);
                            }
                        }

                        @Override
                        public void fail(int code, String errorMsg) {

                            // The dialog is not dismissed here, and the server message is appended
                            // to the toast.
                            ToastUtils.showView(getContext(), "获取令牌失败，请稍候重试" + errorMsg);
                            Log.e("======", errorMsg);
                        }
                    });

                } else if (mType == 2) {
                    dismiss();
                    ModifyMyInfoActivity.launch(mActivity);
                } else if (mType == 3) {
                    // For types 2 and 3, dismiss runs first so the dialog is already gone when the
                    // user returns from the next screen.
                    dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            }
        });
        // A tap outside closes the dialog without any action, just like cancel.
        setCanceledOnTouchOutside(true);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
