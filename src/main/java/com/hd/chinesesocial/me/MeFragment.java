/*
 * Runs the profile tab for the signed-in user. When its view is created it binds the views,
 * subscribes to the common event bus, and fetches the user info and the customer-service phone
 * number over HTTP; successful responses fill the bound views. Each resume reloads the visitor
 * avatars, and reloads user info once the first request has answered, which the isFirst flag
 * tracks. Bus events either push a new avatar and nickname to the JMessage IM account or trigger a
 * fresh user-info fetch. Clicks on the rows open activities, dialogs or the app-market page.
 */
package com.hd.chinesesocial.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.hd.chinesesocial.BaseFragment;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.ContactServiceDialog;
import com.hd.chinesesocial.common.dialog.ShareDialog;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.common.utils.StatusBarCompat;
import com.hd.chinesesocial.common.view.pileLayout.PileLayout;
import com.hd.chinesesocial.jchat.utils.ToastUtil;
import com.hd.chinesesocial.me.authenticateCenter.AuthenticateCenterActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyMyInfoActivity;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.chinesesocial.me.setting.SettingActivity;
import com.hd.chinesesocial.message.AttentionActivity;
import com.hd.network_library.Constant;
import com.hd.network_library.bean.SystemTelBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.bean.VisitorListBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.ModifyUserInfoEvent;
import com.hd.network_library.event.RefreshUserInfoEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.EventBusUtil;
import com.hd.utils.android.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {

    @BindView(R.id.setting_view)
    ImageView settingView;
    @BindView(R.id.close_btn_view)
    ImageView closeBtnView;
    @BindView(R.id.legalize_tips_view)
    TextView legalizeTipsView;
    @BindView(R.id.legalize_tips_layout)
    RelativeLayout legalizeTipsLayout;
    @BindView(R.id.edit_my_home_view)
    TextView editMyHomeView;
    @BindView(R.id.my_header_view)
    ImageView myHeaderView;
    @BindView(R.id.nick_name_view)
    TextView nickNameView;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.header_bg)
    ImageView headerBg;
    @BindView(R.id.attention_count_view)
    TextView attentionCountView;
    @BindView(R.id.attention_layout)
    LinearLayout attentionLayout;
    @BindView(R.id.fans_count_view)
    TextView fansCountView;
    @BindView(R.id.fans_layout)
    LinearLayout fansLayout;
    @BindView(R.id.friend_count_view)
    TextView friendCountView;
    @BindView(R.id.friend_layout)
    LinearLayout friendLayout;
    @BindView(R.id.my_home_icon_view)
    ImageView myHomeIconView;
    @BindView(R.id.my_home_layout)
    RelativeLayout myHomeLayout;
    @BindView(R.id.legalize_icon_view)
    ImageView legalizeIconView;
    @BindView(R.id.legalize_layout)
    RelativeLayout legalizeLayout;
    @BindView(R.id.go_to_legalize_btn)
    Button goToLegalizeBtn;
    @BindView(R.id.visitor_icon_view)
    ImageView visitorIconView;
    @BindView(R.id.visitor_layout)
    RelativeLayout visitorLayout;
    @BindView(R.id.pile_layout)
    PileLayout pileLayout;
    @BindView(R.id.customer_service_icon_view)
    ImageView customerServiceIconView;
    @BindView(R.id.customer_service_layout)
    RelativeLayout customerServiceLayout;
    @BindView(R.id.customer_service_right_icon)
    ImageView customerServiceRightIcon;
    @BindView(R.id.customer_service_tel_view)
    TextView customerServiceTelView;

    @BindView(R.id.evaluate_icon_view)
    ImageView evaluateIconView;
    @BindView(R.id.evaluate_layout)
    RelativeLayout evaluateLayout;
    @BindView(R.id.share_icon_view)
    ImageView shareIconView;
    @BindView(R.id.share_layout)
    RelativeLayout shareLayout;
    @BindView(R.id.help_icon_view)
    ImageView helpIconView;
    @BindView(R.id.help_layout)
    RelativeLayout helpLayout;
    @BindView(R.id.setting_icon_view)
    ImageView settingIconView;
    @BindView(R.id.setting_right_icon)
    ImageView settingRightIcon;
    @BindView(R.id.setting_layout)
    RelativeLayout settingLayout;
    /**
     * Holds the ButterKnife binding created in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;

    /**
     * Stays true until the first getUserInfo call answers, whether it succeeds or fails. While it
     * is true, onResume skips initData, so the resume that follows onCreateView does not send a
     * second request alongside the first one.
     */
    private boolean isFirst = true;

    /**
     * The latest user-info response; initView reads it, and initData also hands it to
     * UserInfoUtil.
     */
    private UserInfoBean userInfoBean;
    /**
     * Created during field initialization, so each fragment instance builds its own API proxy from
     * the shared HttpStore manager.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);

    public MeFragment() {
    }

    /**
     * Takes no arguments, so no Bundle is attached to the fragment.
     */
    public static MeFragment newInstance(){
        return new MeFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root view's layout_* attributes are not resolved against the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_me, null);
        // Binding has to come before initData and initSysTel, because their callbacks write into
        // the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // Registers here and unregisters in onDestroy, so both onEventMainThread handlers receive
        // events for the fragment's whole lifetime.
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        initData();
        initSysTel();
        return rootView;
    }

    /**
     * 获取数据
     */
    public void initData() {
        httpApi.getUserInfo().enqueue(new CallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean response, String msg, int code) {
                // isFirst is cleared here and in fail, so from now on every onResume refetches the
                // user info.
                isFirst = false;
                userInfoBean = response;
                // Copies the response into UserInfoUtil's store before the views are refreshed.
                UserInfoUtil.getInstance(getContext()).setUserInfo(userInfoBean);
                initView();
            }

            @Override
            public void fail(int code, String errorMsg) {
                // On failure initView is not called, so the views keep whatever they showed
                // before.
                ToastUtils.showView(getContext(), errorMsg);
                isFirst = false;
            }
        });
    }

    /**
     * 获取客服电话
     */
    public void initSysTel() {
        httpApi.getSystemTel().enqueue(new CallBack<SystemTelBean>() {
            @Override
            public void success(SystemTelBean response, String msg, int code) {
                // Written to a static field even if the activity is gone. initView reads it later,
                // so the number also survives a user-info refresh.
                Constant.CONTACT_SERVICE_TEL = response.value;
                // The callback can arrive after the activity has finished; writing to the view is
                // skipped in that case.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    customerServiceTelView.setText(Constant.CONTACT_SERVICE_TEL);
                }
            }

            // Errors are ignored, and the phone view keeps its previous text.
            @Override
            public void fail(int code, String errorMsg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ModifyUserInfoEvent modifyUserInfoEvent) {
        if (modifyUserInfoEvent != null) {
            // A value starting with "http" is treated as a remote URL, and getFileByUrl runs on a
            // new thread so it stays off the main thread. Any other value is used directly as a
            // local file path.
            if (modifyUserInfoEvent.userHeadrUrl.startsWith("http")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File headerFile = ImageUtils.getFileByUrl(modifyUserInfoEvent.userHeadrUrl);
                        // The avatar is uploaded only when getFileByUrl returns a file; otherwise
                        // nothing is sent.
                        if (headerFile != null) {
                            JMessageClient.updateUserAvatar(headerFile, new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {
                                    // Logs the IM result code followed by its message.
                                    Log.e("==在线头像修改==", i + s);
                                }
                            });
                        }
                    }
                }).start();
            } else {
                JMessageClient.updateUserAvatar(new File(modifyUserInfoEvent.userHeadrUrl), new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                        Log.e("==本地头像修改==", i + s);
                    }
                });
            }

            // The nickname update does not depend on either avatar branch and starts right away,
            // so it may finish before the remote avatar upload.
            UserInfo userInfo = JMessageClient.getMyInfo();
            userInfo.setNickname(modifyUserInfoEvent.nickName);
            JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    Log.e("==修改用户昵称成功==", i + s);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUserInfoEvent refreshUserInfoEvent) {
        // Another screen can ask for a refetch; this repeats the same request and view refresh as
        // the first load.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreateView.
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user info on every resume after the first request has answered.
        if (!isFirst) {
            initData();
        }
        // Unlike user info, visitors are fetched on every resume, including the first one.
        getVisitorList();
    }

    /**
     * 显示用户信息
     */
    public void initView() {
        // Returns without doing anything if the activity is gone, because it writes to views and
        // resources.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (userInfoBean != null) {
                // The first face entry is a relative path joined to the host. The same image fills
                // both the circular avatar and the header background. With no faces, both views
                // keep their layout defaults.
                if (userInfoBean.face != null && userInfoBean.face.size() > 0) {
                    ImageUtils.getInstance().loadCircleImageByUrl("http://app.example" + userInfoBean.face.get(0), getResources().getDrawable(R.drawable.shape_bg_circle_acacab), getResource().getDrawable(R.mipmap.default_header_icon), myHeaderView);
                    ImageUtils.getInstance().loadImage("http://app.example" + userInfoBean.face.get(0), null, getResource().getDrawable(R.mipmap.my_header_layout_bg_icon), headerBg);
                }
                // The numeric counts become text through concatenation with an empty string.
                attentionCountView.setText(userInfoBean.concern_me_count + "");
                fansCountView.setText(userInfoBean.fan_me_count + "");
                friendCountView.setText(userInfoBean.friend_count + "");
                nickNameView.setText(userInfoBean.nickname);
            }
            // Shows the static phone number, which initSysTel may set before or after this call.
            customerServiceTelView.setText(Constant.CONTACT_SERVICE_TEL);

            // Sets the tips banner's top margin to the status-bar height so it sits below the
            // status bar. The margin is set rather than added, so repeated calls do not make it
            // grow.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) legalizeTipsLayout.getLayoutParams();
            params.setMargins(0, StatusBarCompat.getStatusBarHeight(getContext()), 0, 0);
            legalizeTipsLayout.setLayoutParams(params);
        }
    }

    /**
     * 获取数据
     */
    public void getVisitorList() {
        httpApi.getVisitor(true, "1").enqueue(new CallBack<VisitorListBean>() {
            @Override
            public void success(VisitorListBean response, String msg, int code) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Clears old avatars first, so repeated resumes do not keep stacking them.
                    pileLayout.removeAllViews();
                    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                    for (int i = 0; i < response.data.size(); i++) {
                        // Caps the pile at three avatars: with five visitors, indices 0 to 2 are
                        // added and 3 and 4 are skipped.
                        if (i < 3) {
                            ImageView image = ((ImageView) layoutInflater.inflate(
                                    R.layout.item_praise, pileLayout, false));
                            // Uses each visitor's first face entry, joined to the same host as in
                            // initView.
                            ImageUtils.getInstance().loadCircleImageByUrl("http://app.example" + response.data.get(i).seen_user.face.get(0), ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_circle_acacab), null, image);
                            pileLayout.addView(image);
                        }
                    }
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings. The event-bus registration lasts until onDestroy.
        unbinder.unbind();
    }

    /**
     * One handler serves every clickable view and dispatches on the view id.
     */
    @OnClick({R.id.customer_service_layout, R.id.evaluate_layout, R.id.fans_layout, R.id.legalize_layout, R.id.edit_my_home_view, R.id.setting_layout, R.id.visitor_layout, R.id.attention_layout, R.id.setting_view, R.id.friend_layout, R.id.help_layout, R.id.my_home_layout, R.id.share_layout, R.id.close_btn_view, R.id.go_to_legalize_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The toolbar setting icon and the setting row below both open SettingActivity.
            case R.id.setting_view:
                SettingActivity.launch(getActivity());
                break;
            case R.id.close_btn_view:
                // Hides the banner only for the current view; the choice is not saved.
                legalizeTipsLayout.setVisibility(View.GONE);
                break;
            case R.id.edit_my_home_view:
                ModifyMyInfoActivity.launch(getActivity());
                break;
            case R.id.attention_layout:
                // Attention, friend and fans open AttentionActivity with indexes 0, 1 and 2 in
                // that order.
                AttentionActivity.launch(getActivity(), 0);
                break;
            case R.id.fans_layout:
                AttentionActivity.launch(getActivity(), 2);
                break;
            case R.id.friend_layout:
                AttentionActivity.launch(getActivity(), 1);
                break;
            case R.id.my_home_layout:
                MyIndexActivity.launch(getActivity(), true);
                break;
            case R.id.visitor_layout:
                MyVisitorActivity.launch(getActivity());
                break;
            case R.id.customer_service_layout:
                // A touch outside the dialog closes it.
                final ContactServiceDialog contactServiceDialog = new ContactServiceDialog(getActivity(), R.style.dialog);
                contactServiceDialog.setCanceledOnTouchOutside(true);
                contactServiceDialog.show();
                break;
            case R.id.evaluate_layout:
                //跳转应用市场界面
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Targets this app's own package on the market. resolveActivity checks that a
                // handler exists, because startActivity would throw if none does; otherwise a
                // toast is shown.
                intent.setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    ToastUtil.shortToast(getContext(), "检测到您手机中没安装应用市场");
                }
                break;
            case R.id.share_layout:
                // The dialog gets a fixed tag, description, title and URL before it is shown.
                ShareDialog shareDialog = new ShareDialog(getContext(), R.style.dialog);
                shareDialog.setTag("recommend");
                shareDialog.setDescription("快来下载华人app关注我");
                shareDialog.setTitle("华人app");
                shareDialog.setShareUrl("http://app.example/shareApp");
                shareDialog.show();
                break;
            case R.id.help_layout:
                FeedBackActivity.launch(getActivity());
                break;
            case R.id.setting_layout:
                SettingActivity.launch(getActivity());
                break;
            // The verification row and its button lead to the same authentication screen.
            case R.id.legalize_layout:
            case R.id.go_to_legalize_btn:
                AuthenticateCenterActivity.launch(getActivity());
                break;
        }
    }
}
