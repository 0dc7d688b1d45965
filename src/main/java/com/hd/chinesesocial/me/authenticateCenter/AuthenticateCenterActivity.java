/*
 * Shows the user's verification state for ID card, profession, face, Wx binding, phone, email and
 * video, and sends each row tap to the matching verification flow. Cached user info from
 * UserInfoUtil sets the face, Wx, phone and email rows at creation. The ID and profession rows are
 * refreshed from the server on every resume, and the video row is fetched once at creation. Status
 * codes and card references from those requests are kept in fields and passed to the detail
 * screens when their rows are tapped. The activity is on the common event bus from onCreate to
 * onDestroy, so events from other screens update the rows while it lives.
 */
package com.hd.chinesesocial.me.authenticateCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.Config;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.MyVedioStatusDialog;
import com.hd.chinesesocial.common.dialog.TakeVedioDialog;
import com.hd.chinesesocial.jchat.utils.ToastUtil;
import com.hd.chinesesocial.login.FaceRecognitionPromptActivity;
import com.hd.chinesesocial.login.UploadPhotoActivity;
import com.hd.chinesesocial.wxapi.WxRegFactory;
import com.hd.network_library.Constant;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.IdCardStatusBean;
import com.hd.network_library.bean.MyVideoStatusBean;
import com.hd.network_library.bean.ProfessionStatusBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.ModifyUserInfoEvent;
import com.hd.network_library.event.VideoAuthenticateEvent;
import com.hd.network_library.event.WxLoginEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.FaceCallBack;
import com.hd.network_library.http.FaceHttpStore;
import com.hd.network_library.http.FaceResult;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.EventBusUtil;
import com.hd.utils.android.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthenticateCenterActivity extends BaseActivity {
    @BindView(R.id.credentials_authenticate_icon_view)
    ImageView credentialsAuthenticateIconView;
    @BindView(R.id.face_recognition_icon_view)
    ImageView faceRecognitionIconView;
    @BindView(R.id.wx_authenticate_icon_view)
    ImageView wxAuthenticateIconView;
    @BindView(R.id.phone_authenticate_icon_view)
    ImageView phoneAuthenticateIconView;
    @BindView(R.id.email_authenticate_icon_view)
    ImageView emailAuthenticateIconView;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.credentials_authenticate_layout)
    RelativeLayout credentialsAuthenticateLayout;
    @BindView(R.id.post_authenticate_icon_view)
    ImageView postAuthenticateIconView;
    @BindView(R.id.post_authenticate_layout)
    RelativeLayout postAuthenticateLayout;
    @BindView(R.id.post_authenticate_right_icon)
    ImageView postAuthenticateRightIcon;
    @BindView(R.id.id_tips_view)
    TextView idTipsView;
    @BindView(R.id.credentials_authenticate_right_icon)
    ImageView credentialsAuthenticateRightIcon;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.face_tips_view)
    TextView faceTipsView;
    @BindView(R.id.face_recognition_right_icon)
    ImageView faceRecognitionRightIcon;
    @BindView(R.id.face_recognition_layout)
    RelativeLayout faceRecognitionLayout;
    @BindView(R.id.wx_tips_view)
    TextView wxTipsView;
    @BindView(R.id.wx_authenticate_right_icon)
    ImageView wxAuthenticateRightIcon;
    @BindView(R.id.wx_authenticate_layout)
    RelativeLayout wxAuthenticateLayout;
    @BindView(R.id.phone_tips_view)
    TextView phoneTipsView;
    @BindView(R.id.phone_authenticate_right_icon)
    ImageView phoneAuthenticateRightIcon;
    @BindView(R.id.phone_authenticate_layout)
    RelativeLayout phoneAuthenticateLayout;
    @BindView(R.id.email_tips_view)
    TextView emailTipsView;
    @BindView(R.id.email_authenticate_right_icon)
    ImageView emailAuthenticateRightIcon;
    @BindView(R.id.email_authenticate_layout)
    RelativeLayout emailAuthenticateLayout;
    @BindView(R.id.profession_tips_view)
    TextView professionTipsView;
    @BindView(R.id.vedio_authenticate_layout)
    RelativeLayout vedioAuthenticateLayout;
    @BindView(R.id.vedio_tips_view)
    TextView vedioTipsView;
    /**
     * Shared client for the status requests; the face flow and the Wx binding handler each create
     * a separate local client instead of using this one.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * -1 means no status is known yet; it changes only when getIdCardStatus returns a status above
     * -1, and whatever value it holds is what IDCardAuthenticateActivity receives on tap.
     */
    private int idCardStatus = -1;
    private String idCard1, idCard2;
    /**
     * Same rule as idCardStatus, filled from getProfessionStatus and passed to
     * ProfessionAuthenticateActivity.
     */
    private int professionStatus = -1;
    private String professionCard1, professionCard2;
    private UserInfoBean mUserInfoBean;
    /**
     * Starts at -1, which is also the server's failure code, so before the request returns a tap
     * behaves as if verification had failed and opens the recording dialog.
     */
    private int videoStatus = -1;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AuthenticateCenterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate_center);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the three onEventMainThread handlers
        // receive events only while this activity exists.
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        initView();
        // Runs only once, unlike the ID and profession lookups in onResume; after that the video
        // row changes only through VideoAuthenticateEvent.
        getVideoStatu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a submission made in the ID or profession screen
        // shows up after coming back.
        initData();
    }

    /**
     * Fires two independent asynchronous requests with no ordering between them; each callback
     * updates only its own row and fields.
     */
    public void initData() {
        httpApi.getProfessionStatus().enqueue(new CallBack<ProfessionStatusBean>() {
            @Override
            public void success(ProfessionStatusBean response, String msg, int code) {
                // A null body or a status of -1 or less leaves the row and fields untouched. Any
                // status from 0 up is stored and turns the text yellow; an unmatched value such as
                // 3 keeps the old text but still changes color.
                if (response != null && response.status > -1) {
                    professionTipsView.setTextColor(getContext().getResources().getColor(R.color.yellow_FFD521));
                    professionStatus = response.status;
                    // The card references are kept so the profession screen can show what was
                    // uploaded before.
                    professionCard1 = response.card_1;
                    professionCard2 = response.card_2;
                    switch (professionStatus) {
                        case 0:
                            professionTipsView.setText("审核中");
                            break;
                        case 1:
                            professionTipsView.setText("已认证");
                            break;
                        case 2:
                            professionTipsView.setText("审核失败");
                            break;
                    }
                }
            }

            // Failures are ignored, so the row and the stored status keep their previous values.
            @Override
            public void fail(int code, String errorMsg) {

            }
        });
        httpApi.getIdCardStatus().enqueue(new CallBack<IdCardStatusBean>() {
            @Override
            public void success(IdCardStatusBean response, String msg, int code) {
                // Same filtering as the profession callback: only a non-null body with status 0 or
                // above is stored and shown.
                if (response != null && response.status > -1) {
                    idTipsView.setTextColor(getContext().getResources().getColor(R.color.yellow_FFD521));
                    idCardStatus = response.status;
                    idCard1 = response.card_1;
                    idCard2 = response.card_2;
                    switch (idCardStatus) {
                        case 0:
                            idTipsView.setText("审核中");
                            break;
                        case 1:
                            idTipsView.setText("已认证");
                            break;
                        case 2:
                            idTipsView.setText("审核失败");
                            break;
                    }
                }
            }

            // Ignored like the profession failure; idCardStatus keeps its last value, -1 if
            // nothing has arrived yet.
            @Override
            public void fail(int code, String errorMsg) {

            }
        });
    }


    public void initView() {
        // Reads the locally cached user, with no network call; onResume does not reread it, only
        // ModifyUserInfoEvent does.
        mUserInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
        // Only face_status 1 counts as verified; any other value leaves the row's default text.
        if (mUserInfoBean.face_status == 1) {
            faceTipsView.setText("已认证");
            faceTipsView.setTextColor(getContext().getResources().getColor(R.color.yellow_FFD521));
        }
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the Wx row unverified.
        if (!TextUtils.isEmpty(mUserInfoBean.open_id)) {
            wxTipsView.setText("已认证");
            wxTipsView.setTextColor(getContext().getResources().getColor(R.color.yellow_FFD521));
        }
        if (!TextUtils.isEmpty(mUserInfoBean.phone)) {
            phoneTipsView.setText("已认证");
            phoneTipsView.setTextColor(getContext().getResources().getColor(R.color.yellow_FFD521));
        }
        if (!TextUtils.isEmpty(mUserInfoBean.email)) {
            emailTipsView.setText("已认证");
            emailTipsView.setTextColor(getContext().getResources().getColor(R.color.yellow_FFD521));
        }
    }

    /**
     * Looks up the video review state by user id; when no user is cached, the request is skipped
     * and videoStatus stays -1.
     */
    public void getVideoStatu() {
        UserInfoBean userInfoBean = UserInfoUtil.getInstance(this).getUserInfo();
        if (userInfoBean != null) {
            String uid = userInfoBean.id + "";
            httpApi.getMyVideoStatu(uid).enqueue(new CallBack<MyVideoStatusBean>() {
                @Override
                public void success(MyVideoStatusBean response, String msg, int code) {
                    // Stored before the switch, so even an unmatched value such as 2 is kept and
                    // decides tap handling, although the row text is not changed for it.
                    videoStatus = response.status;
                    switch (videoStatus) {
                        case 0:
                            vedioTipsView.setText("审核中");
                            vedioTipsView.setTextColor(getContext().getResources().getColor(R.color.yellow_FFD521));

                            break;
                        case 1:
                            vedioTipsView.setText("已认证");
                            vedioTipsView.setTextColor(getContext().getResources().getColor(R.color.yellow_FFD521));
                            break;
                        // Server failure: the row turns red and a dialog shows the server's
                        // message, which happens again on each recreation of the activity until
                        // the status changes.
                        case -1:
                            vedioTipsView.setText("认证失败");
                            vedioTipsView.setTextColor(getContext().getResources().getColor(R.color.red));
                            MyVedioStatusDialog myVedioStatusDialog = new MyVedioStatusDialog(getActivity(), response.msg, R.style.dialog);
                            myVedioStatusDialog.show();
                            break;
                    }
                }

                // Failure is ignored; videoStatus stays -1, so a tap offers recording.
                @Override
                public void fail(int code, String errorMsg) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
    }

    /**
     * One handler for all eight bound rows, dispatched on the clicked view's id.
     */
    @OnClick({R.id.back_btn, R.id.wx_authenticate_layout, R.id.credentials_authenticate_layout, R.id.post_authenticate_layout, R.id.email_authenticate_layout, R.id.phone_authenticate_layout, R.id.face_recognition_layout,R.id.vedio_authenticate_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vedio_authenticate_layout:
                // Statuses 0 and 1 block recording again with a toast; any other value, including
                // the initial -1, opens TakeVedioDialog.
                if (videoStatus == 0) {
                    ToastUtil.shortToast(getContext(), "视频认证审核中,请耐心等待");
                } else if (videoStatus == 1) {
                    ToastUtil.shortToast(getContext(), "视频认证已通过");
                } else {
                    TakeVedioDialog takeVedioDialog = new TakeVedioDialog(getActivity(), R.style.dialog);
                    takeVedioDialog.show();
                }
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.wx_authenticate_layout:
                // Only sends the SendAuth request; binding happens in
                // onEventMainThread(WxLoginEvent), which uses the event's code.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_login";
                WxRegFactory.getInitialize().getApi().sendReq(req);
                break;
            case R.id.credentials_authenticate_layout:
                // Passes the last fetched state; if tapped before getIdCardStatus returns, the
                // screen receives -1 and null card references.
                IDCardAuthenticateActivity.launch(getActivity(), idCardStatus, idCard1, idCard2);
                break;
            case R.id.post_authenticate_layout:
                ProfessionAuthenticateActivity.launch(getActivity(), professionStatus, professionCard1, professionCard2);
                break;
            case R.id.email_authenticate_layout:
                EmailAuthenticateActivity.launch(getActivity());
                break;
            case R.id.phone_authenticate_layout:
                PhoneAuthenticateActivity.launch(getActivity());
                break;
            case R.id.face_recognition_layout:
                // Uses mUserInfoBean as loaded at creation or on the last ModifyUserInfoEvent; an
                // already verified face only shows a toast.
                if (mUserInfoBean.face_status == 1) {
                    ToastUtils.showView(getContext(), "人脸已认证");
                } else {
                    // With a face_code present, a token is fetched from the face service using the
                    // client_credentials grant before UploadPhotoActivity opens; without one, the
                    // prompt screen opens with the user id instead.
                    if (!TextUtils.isEmpty(mUserInfoBean.face_code)) {
                        HttpApi httpApi = FaceHttpStore.apiManger.createApi(HttpApi.class);
                        httpApi.getAiToken("client_credentials", Config.apiKey, Config.secretKey)
                                .enqueue(new FaceCallBack() {
                                    @Override
                                    public void success(FaceResult response, String msg, int code) {
                                        // The fetched token goes into the static
                                        // Constant.OAUTH_TOKEN, while UploadPhotoActivity receives
                                        // the account token from AccessTokenUtil together with the
                                        // face_code.
                                        Constant.OAUTH_TOKEN = response.access_token;
                                        UploadPhotoActivity.launch(getActivity(), mUserInfoBean.face_code, AccessTokenUtil.getInitialize().getToken(), true);
                                    }

                                    @Override
                                    public void fail(int code, String errorMsg) {
                                        // The error text is appended to the toast and logged; the
                                        // user stays on this screen and can tap again.
                                        ToastUtils.showView(getContext(), "获取令牌失败，请稍候重试" + errorMsg);
                                        Log.e("======", errorMsg);
                                    }
                                });
                    } else {
                        FaceRecognitionPromptActivity.launch(getActivity(), AccessTokenUtil.getInitialize().getToken(), mUserInfoBean.id + "");
                    }
                }
                break;
        }
    }

    /**
     * MAIN thread mode lets the callback touch views directly; a progress dialog covers the
     * binding request made with the event's code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxLoginEvent event) {
        showProgressDialog("请稍候...");
        HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        httpApi.bindingWx(event.mCode).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog(true);
                // Shows the server's message and marks the row verified; nothing here writes
                // open_id back to the cached user, so a new instance's initView reflects this only
                // if that cache is updated elsewhere.
                ToastUtils.showView(getApplicationContext(), msg);
                wxTipsView.setText("已认证");
                wxTipsView.setTextColor(getContext().getResources().getColor(R.color.yellow_FFD521));
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog(true);
                ToastUtils.showView(getApplicationContext(), errorMsg);
                // A binding failure closes the whole activity after the toast, not just the
                // dialog.
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyUserInfoEvent event) {
        // Reloads the cached user and can only upgrade the face row to verified; it never resets
        // the row if face_status is no longer 1, and the other rows are not rechecked.
        mUserInfoBean = UserInfoUtil.getInstance(getContext()).getUserInfo();
        if (mUserInfoBean.face_status == 1) {
            faceTipsView.setText("已认证");
            faceTipsView.setTextColor(getContext().getResources().getColor(R.color.yellow_FFD521));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoAuthenticateEvent event) {
        // Sets the pending state locally without a server request, so later taps show the waiting
        // toast instead of opening the recording dialog.
        videoStatus = 0;
        vedioTipsView.setText("审核中");
        vedioTipsView.setTextColor(getContext().getResources().getColor(R.color.yellow_FFD521));
    }
}
