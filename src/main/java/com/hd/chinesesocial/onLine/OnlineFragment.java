/*
 * Shows a swipeable card deck of users fetched page by page from the server, with two tabs chosen
 * by videoDisplay: 0 for the online list and 1 for the video list. onCreateView wires the adapter,
 * the swipe callback and the card layout manager, loads the saved online filters and calls
 * getRemoteData. Each swiped card's id is appended to a per-tab comma-separated buffer that is
 * saved per user and sent with every request as notids, and an emptied deck fetches the next page.
 * The filter screen returns its choices through onActivityResult, which saves them per tab and
 * reloads, and card actions are blocked by an intercept dialog until the user's info and
 * face_status both equal 1.
 */
package com.hd.chinesesocial.onLine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseFragment;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.Config;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.InterceptDialog;
import com.hd.chinesesocial.common.utils.StatusBarCompat;
import com.hd.chinesesocial.common.view.cardSwipView.CardConfig;
import com.hd.chinesesocial.common.view.cardSwipView.CardItemTouchHelperCallback;
import com.hd.chinesesocial.common.view.cardSwipView.CardLayoutManager;
import com.hd.chinesesocial.common.view.cardSwipView.OnSwipeListener;
import com.hd.chinesesocial.jchat.utils.ToastUtil;
import com.hd.chinesesocial.login.FaceRecognitionPromptActivity;
import com.hd.chinesesocial.login.UploadPhotoActivity;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyMyInfoActivity;
import com.hd.chinesesocial.me.myIndex.MyIndexActivity;
import com.hd.chinesesocial.player.PlayerActivity;
import com.hd.network_library.Constant;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.OnlineBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.ModifyUserInfoEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.FaceCallBack;
import com.hd.network_library.http.FaceHttpStore;
import com.hd.network_library.http.FaceResult;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Account.AccessTokenUtil;
import com.hd.utils.EventBusUtil;
import com.hd.utils.android.LocalPreferencesHelper;
import com.hd.utils.android.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineFragment extends BaseFragment {

    @BindView(R.id.online_text_btn)
    TextView tv_online;
    @BindView(R.id.vedio_text_btn)
    TextView tv_vedio;
    @BindView(R.id.online_line_view)
    View v_online_line;
    @BindView(R.id.vedio_line_view)
    View v_vedio_line;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.filter)
    LinearLayout ll_filter;
    @BindView(R.id.online_layout)
    LinearLayout ll_online;
    @BindView(R.id.vedio_layout)
    LinearLayout ll_vedio;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.check_fail_text)
    TextView checkFailText;
    @BindView(R.id.face_check_fail_layout)
    LinearLayout faceCheckFailLayout;
    @BindView(R.id.face_check_btn)
    Button faceCheckBtn;
    @BindView(R.id.neterrorcontainer)
    RelativeLayout neterrorcontainer;
    @BindView(R.id.neterrorimg)
    ImageView neterrorimg;
    @BindView(R.id.neterrorprompt)
    TextView neterrorprompt;
    @BindView(R.id.refresh)
    Button refresh;


    /**
     * Takes no arguments; all state is set up in onCreateView.
     */
    public static OnlineFragment newInstance() {
        return new OnlineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_online, null);
        ButterKnife.bind(this, convertView);
        // Moves the title bar down by the status bar height through its top margin, so it sits
        // below the status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        lp.setMargins(0, StatusBarCompat.getStatusBarHeight(getContext()), 0, 0);

        titleLayout.setLayoutParams(lp);
        // Registered here and unregistered in onDestroy rather than onDestroyView, so profile
        // events keep refreshing userInfoBean while the view is gone.
        EventBusUtil.getInstance().getCommonEventBus().register(this);
        // Snapshot of the current user; onEventMainThread replaces it on each ModifyUserInfoEvent,
        // and the click gates below read it.
        userInfoBean = new UserInfoUtil(getContext()).getUserInfo();
        onlineAdapter = new OnlineAdapter();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(onlineAdapter);

        // The callback gets the adapter now but its data list only later, from getRemoteData or
        // the tab clicks.
        cardCallback = new CardItemTouchHelperCallback<UserInfoBean>(recyclerView.getAdapter(), null);
        cardCallback.setOnSwipedListener(new OnSwipeListener<UserInfoBean>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                OnlineAdapter.OnlineHolder onlineHolder = (OnlineAdapter.OnlineHolder) viewHolder;
                // The fade follows the swipe's magnitude: at ratio 0.5 alpha is 1 - 0.5 * 0.2 =
                // 0.9, and at a full swipe 0.8. The like or unlike icon uses the same magnitude as
                // its alpha, and any other direction hides it.
                viewHolder.itemView.setAlpha(1.0f - Math.abs(ratio) * 0.2f);
                if (direction == CardConfig.SWIPING_LEFT) {
                    onlineHolder.likeIcon.setImageResource(R.mipmap.online_unlike_icon);
                    onlineHolder.likeIcon.setAlpha(Math.abs(ratio));
                } else if (direction == CardConfig.SWIPING_RIGHT) {
                    onlineHolder.likeIcon.setImageResource(R.mipmap.online_like_icon);
                    onlineHolder.likeIcon.setAlpha(Math.abs(ratio));
                } else {
                    onlineHolder.likeIcon.setAlpha(0f);
                }
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, UserInfoBean oneBean, int direction) {
                OnlineAdapter.OnlineHolder onlineHolder = (OnlineAdapter.OnlineHolder) viewHolder;
                // Undoes the fade and icon from onSwiping, because a RecyclerView holder can be
                // reused for another card.
                viewHolder.itemView.setAlpha(1.0f);
                onlineHolder.likeIcon.setAlpha(0f);
                // The id goes into the active tab's buffer and the whole buffer is saved, so the
                // next getRemoteData sends it as notids and the next onCreateView reloads it.
                if (videoDisplay == 0) {
                    // A comma is added only when the buffer already holds ids: an empty buffer
                    // plus 12 gives "12", and then 7 gives "12,7".
                    if (onlineBuffer != null && !TextUtils.isEmpty(onlineBuffer.toString())) {
                        onlineBuffer.append("," + oneBean.id);
                    } else {
                        onlineBuffer.append("" + oneBean.id);
                    }
                    ChineseSocialApplication.localPreferencesHelper.saveOrUpdate(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE, onlineBuffer.toString());
                } else {
                    if (vedioBuffer != null && !TextUtils.isEmpty(vedioBuffer.toString())) {
                        vedioBuffer.append("," + oneBean.id);
                    } else {
                        vedioBuffer.append("" + oneBean.id);
                    }
                    ChineseSocialApplication.localPreferencesHelper.saveOrUpdate(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.VEDIO, vedioBuffer.toString());
                }
                // Only a right swipe on a user with is_praise 0 sends concernUser. The result is
                // ignored either way, because the card has already left the deck.
                if (direction == CardConfig.SWIPED_RIGHT && oneBean.is_praise == 0) {
                    httpApi.concernUser("" + oneBean.id).enqueue(new CallBack<BaseBean>() {
                        @Override
                        public void success(BaseBean response, String msg, int code) {
                        }

                        @Override
                        public void fail(int code, String errorMsg) {

                        }
                    });
                }
            }

            @Override
            public void onSwipedClear() {
                // Set before the fetch so getRemoteData moves on to the next page instead of
                // requesting the current one again.
                isNextPage = true;
                getRemoteData();
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(cardCallback);
        CardLayoutManager layoutManager = new CardLayoutManager(recyclerView, itemTouchHelper);
        recyclerView.setLayoutManager(layoutManager);
        // Attaching the helper is what turns on swiping for the deck; the layout manager was given
        // the same helper just above.
        itemTouchHelper.attachToRecyclerView(recyclerView);
        ll_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current filters and tab so the filter screen starts from them; its
                // result returns to onActivityResult under REQUEST_CODE.
                OnlineFilterActivity.launch(getActivity(), OnlineFragment.this, REQUEST_CODE, city, country, gender, emotion, sexual, position, age, height, videoDisplay);
            }
        });
        onlineAdapter.setListener(new OnLineListOperate() {
            @Override
            public void likeOrUnlike(String id, int position) {
                // Both info and face_status must equal 1; otherwise showDialog explains which one
                // is missing and no request is sent.
                if (userInfoBean == null || userInfoBean.info != 1 || userInfoBean.face_status != 1) {
                    showDialog();
                    return;
                }
                // An empty id returns after the gate, with no progress dialog and no request.
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                // The progress dialog shown here is dismissed in both callbacks of likeOrUnLike.
                showProgressDialog("");
                likeOrUnLike(id, position, true);
            }

            @Override
            public void itemClick(int position) {
                if (userInfoBean == null || userInfoBean.info != 1 || userInfoBean.face_status != 1) {
                    showDialog();
                    return;
                }
                // The position is looked up in the list of the active tab.
                if (videoDisplay == 0) {
                    MyIndexActivity.launch(getContext(), true, String.valueOf(mOnlineBeanList.get(position).id));
                } else {
                    // The video address is a fixed host prefix joined with the bean's video_src
                    // path.
                    PlayerActivity.launch(getActivity(), "http://video.example" + mVedioBeanList.get(position).video_src);
                }

            }
        });

        // Location is read only here; later tab switches and filter changes reuse these strings,
        // and without a location they stay null.
        if (ChineseSocialApplication.aMapLocation != null) {
            lng = ChineseSocialApplication.aMapLocation.longitude + "";
            lat = ChineseSocialApplication.aMapLocation.latitude + "";
        }
        // Seeds each tab's swiped ids from preferences under the current user's id, so ids swiped
        // in earlier sessions are sent again as notids.
        onlineBuffer.append(ChineseSocialApplication.localPreferencesHelper.getString(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE));
        vedioBuffer.append(ChineseSocialApplication.localPreferencesHelper.getString(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.VEDIO));
        // Online filters are loaded because videoDisplay starts at 0, so the first fetch below
        // uses them.
        initOnlineLimit();//默认显示在线
        getRemoteData();

        return convertView;
    }


    /**
     * Reloads all eight online filters from preferences keyed by the user id plus an ONLINE_
     * constant, the same keys onActivityResult writes while the online tab is active.
     */
    public void initOnlineLimit() {
        city = ChineseSocialApplication.localPreferencesHelper.getString(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_CITY);
        country = ChineseSocialApplication.localPreferencesHelper.getString(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_COUNTRY);
        gender = ChineseSocialApplication.localPreferencesHelper.getString(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_GENDER);
        emotion = ChineseSocialApplication.localPreferencesHelper.getString(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_EMOTION);
        age = ChineseSocialApplication.localPreferencesHelper.getString(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_AGE);
        height = ChineseSocialApplication.localPreferencesHelper.getString(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_HEIGHT);
        sexual = ChineseSocialApplication.localPreferencesHelper.getString(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_SEXUAL);
        position = ChineseSocialApplication.localPreferencesHelper.getString(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_POSITION);
    }

    /**
     * Reloads only the three video filters; emotion, age, height, sexual and position keep what
     * they held before, and the video request sends null for them.
     */
    public void initVideoLimit() {
        city = ChineseSocialApplication.localPreferencesHelper.getString(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.VIDEO_CITY);
        country = ChineseSocialApplication.localPreferencesHelper.getString(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.VIDEO_COUNTRY);
        gender = ChineseSocialApplication.localPreferencesHelper.getString(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.VIDEO_GENDER);

    }


    /**
     * Face status is checked before profile info, so a user failing both sees only the type 1
     * dialog; when both equal 1 or userInfoBean is null, nothing is shown.
     */
    public void showDialog() {
        if (userInfoBean != null && userInfoBean.face_status != 1) {
            // The third argument selects the dialog type, 1 here and 2 below; each dialog also
            // gets the user's face_code and the current access token.
            interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 1, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
            interceptDialog.show();

            return;
        }
        if (userInfoBean != null && userInfoBean.info != 1) {
            interceptDialog = new InterceptDialog(getActivity(), R.style.dialog, 2, userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken());
            interceptDialog.show();
        }

    }

    private void initRefreshLayout() {
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.getInstance().getCommonEventBus().unregister(this);
    }

    /**
     * Fetches one page for the active tab with its filters, location and notids, then in the
     * callback adds the page to that tab's list and hands the list to both the adapter and the
     * swipe callback. Called at startup, on an emptied deck, from refresh, after a filter result
     * and when switching to a tab whose list is empty.
     */
    private void getRemoteData() {
        // isNextPage is cleared here, so each empty deck advances the page only once. Only the
        // current tab's counter moves, e.g. 1 becomes 2, and that counter is sent.
        if (isNextPage) {
            isNextPage = false;
            if (videoDisplay == 0) {
                onlineCurrentPage++;
            } else {
                videoCurrentPage++;
            }
        }
        // Kept as a final string so the failure callback can compare the requested page with "1"
        // after the counters have changed.
        final String currentPage = videoDisplay == 0 ? onlineCurrentPage + "" : videoCurrentPage + "";
        if (videoDisplay == 0) {
            notids = onlineBuffer.toString();
        } else {
            notids = vedioBuffer.toString();
        }
        // Each branch of the callback dismisses this dialog, unless the activity is already gone
        // or finishing.
        showProgressDialog("加载中...");
        CallBack<OnlineBean> callBack = new CallBack<OnlineBean>() {
            @Override
            public void success(OnlineBean response, String msg, int code) {
                // Skips all view work when the reply arrives after the hosting activity is gone or
                // finishing.
                if (getActivity() == null || getActivity().isFinishing()) return;
                dismissProgressDialog();
                // A first page replaces the tab's list and later pages are appended, so the list
                // the adapter holds grows across pages.
                if (response.current_page == 1) {//清空一下集合
                    if (videoDisplay == 0) {
                        mOnlineBeanList.clear();
                    } else {
                        mVedioBeanList.clear();
                    }
                }
                if (response.data != null && response.data.size() > 0) {
                    if (videoDisplay == 0) {
                        mOnlineBeanList.addAll(response.data);
                        onlineAdapter.setList(mOnlineBeanList);
                        cardCallback.setDataList(mOnlineBeanList);
                    } else {
                        mVedioBeanList.addAll(response.data);
                        onlineAdapter.setList(mVedioBeanList);
                        cardCallback.setDataList(mVedioBeanList);
                    }

                } else {
                    // An empty page resets this tab's counter to 1 and empties both adapter and
                    // callback, so the next plain fetch, such as refresh, asks for page 1 again.
                    if (videoDisplay == 0) {
                        onlineCurrentPage = 1;
                    } else {
                        videoCurrentPage = 1;
                    }

                    onlineAdapter.setList(null);
                    cardCallback.setDataList(null);
                    ToastUtil.shortToast(getContext(), "数据已全部加载完");
                }
                recyclerView.setVisibility(View.VISIBLE);
                neterrorcontainer.setVisibility(View.GONE);
                faceCheckFailLayout.setVisibility(View.GONE);

                // setType gets the tab value before the full redraw of the deck.
                onlineAdapter.setType(videoDisplay);
                onlineAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                // Code 0 resets both page counters and, unless page 1 itself failed, fetches again
                // at once. Otherwise the network error view is shown, whose refresh button retries.
                if (code == 0) {
                    dismissProgressDialog();
                    ToastUtils.showView(getContext(), errorMsg);
                    onlineCurrentPage = 1;
                    videoCurrentPage = 1;
                    // currentPage is the page just requested; the retry after the reset asks for
                    // page 1, so a second code 0 ends on the error view instead of repeating.
                    if (!"1".equals(currentPage)) {
                        getRemoteData();
                    } else {
                        neterrorcontainer.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {//网络请求出错
                    // Other codes keep the counters as they are, so the refresh button asks for
                    // the same page again.
                    neterrorcontainer.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    ToastUtils.showView(getContext(), errorMsg);
                    dismissProgressDialog();
                }


            }
        };
        // The video tab sends only city, country and gender; the other five filters go as null.
        if (videoDisplay == 0) {
            httpApi.getOnlineList(lng, lat, city, country, gender, emotion, sexual, age, height, position, videoDisplay, notids, true, currentPage).enqueue(callBack);
        } else {
            httpApi.getOnlineList(lng, lat, city, country, gender, null, null, null, null, null, videoDisplay, notids, true, currentPage).enqueue(callBack);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or with another request code leave filters and pages
        // untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            // All eight values are taken from the result even on the video tab, though only three
            // are saved there.
            city = data.getStringExtra("city");
            country = data.getStringExtra("country");
            gender = data.getStringExtra("gender");
            emotion = data.getStringExtra("emotion");
            age = data.getStringExtra("age");
            height = data.getStringExtra("height");
            sexual = data.getStringExtra("sexual");
            position = data.getStringExtra("position");
            // Both counters restart at 1 and isNextPage stays false, so the reload below asks for
            // page 1 and a reply with current_page 1 clears the tab's list.
            onlineCurrentPage = 1;
            videoCurrentPage = 1;
            // Saved under the active tab's keys, so initOnlineLimit or initVideoLimit restores
            // them on the next switch to that tab.
            if (videoDisplay == 0) {
                ChineseSocialApplication.localPreferencesHelper.saveOrUpdate(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_CITY, city);
                ChineseSocialApplication.localPreferencesHelper.saveOrUpdate(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_COUNTRY, country);
                ChineseSocialApplication.localPreferencesHelper.saveOrUpdate(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_GENDER, gender);
                ChineseSocialApplication.localPreferencesHelper.saveOrUpdate(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_EMOTION, emotion);
                ChineseSocialApplication.localPreferencesHelper.saveOrUpdate(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_AGE, age);
                ChineseSocialApplication.localPreferencesHelper.saveOrUpdate(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_HEIGHT, height);
                ChineseSocialApplication.localPreferencesHelper.saveOrUpdate(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_SEXUAL, sexual);
                ChineseSocialApplication.localPreferencesHelper.saveOrUpdate(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.ONLINE_POSITION, position);
            } else if (videoDisplay == 1) {
                ChineseSocialApplication.localPreferencesHelper.saveOrUpdate(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.VIDEO_CITY, city);
                ChineseSocialApplication.localPreferencesHelper.saveOrUpdate(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.VIDEO_COUNTRY, country);
                ChineseSocialApplication.localPreferencesHelper.saveOrUpdate(UserInfoUtil.getInstance(getContext()).getUserInfo().id + "_" + LocalPreferencesHelper.VIDEO_GENDER, gender);
            }
            getRemoteData();
        }

    }

    @OnClick({R.id.refresh, R.id.face_check_btn, R.id.online_layout, R.id.vedio_layout})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            // Retries with the current counters; isNextPage is untouched, so the same page is
            // requested again.
            case R.id.refresh:
                neterrorcontainer.setVisibility(View.GONE);
                getRemoteData();
                break;
            case R.id.online_layout:
                // Switching tabs reloads that tab's saved filters first, so any request issued
                // below uses them.
                initOnlineLimit();
                tv_online.setTextColor(getResource().getColor(R.color.yellow_FFD521));
                v_online_line.setVisibility(View.VISIBLE);
                tv_vedio.setTextColor(getResource().getColor(R.color.white_EEFFFFFF));
                v_vedio_line.setVisibility(View.INVISIBLE);
                videoDisplay = 0;

                // A tab with cards in memory is shown from them without a request; only an empty
                // list leads to getRemoteData.
                if (mOnlineBeanList != null && mOnlineBeanList.size() > 0) {
                    onlineAdapter.setList(mOnlineBeanList);
                    cardCallback.setDataList(mOnlineBeanList);
                    onlineAdapter.setType(videoDisplay);
                    onlineAdapter.notifyDataSetChanged();
                } else {
                    getRemoteData();
                }


                break;
            case R.id.vedio_layout:
                initVideoLimit();
                tv_online.setTextColor(getResource().getColor(R.color.white_EEFFFFFF));
                v_online_line.setVisibility(View.INVISIBLE);
                tv_vedio.setTextColor(getResource().getColor(R.color.yellow_FFD521));
                v_vedio_line.setVisibility(View.VISIBLE);
                videoDisplay = 1;
                if (mVedioBeanList != null && mVedioBeanList.size() > 0) {
                    onlineAdapter.setList(mVedioBeanList);
                    cardCallback.setDataList(mVedioBeanList);
                    onlineAdapter.setType(videoDisplay);
                    onlineAdapter.notifyDataSetChanged();
                } else {
                    getRemoteData();
                }
                break;



            // mType picks the action: 1 gets a token for the face service and then opens photo
            // upload or the face prompt, 2 opens profile editing, 3 opens the system location
            // settings, and any other value does nothing.
            case R.id.face_check_btn:
                if (mType == 1) {
                    HttpApi faceHttpApi = FaceHttpStore.apiManger.createApi(HttpApi.class);
                    faceHttpApi.getAiToken("client_credentials", Config.apiKey, Config.secretKey).enqueue(new FaceCallBack() {
                        @Override
                        public void success(FaceResult response, String msg, int code) {
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            // The token is stored in the shared Constant.OAUTH_TOKEN before either
                            // screen is launched.
                            Constant.OAUTH_TOKEN = response.access_token;
                            // A user who already has a face_code goes to photo upload with it;
                            // otherwise the face prompt gets the user's id.
                            if (!TextUtils.isEmpty(userInfoBean.face_code)) {
                                UploadPhotoActivity.launch(getActivity(), userInfoBean.face_code, AccessTokenUtil.getInitialize().getToken(), true);
                            } else {
                                FaceRecognitionPromptActivity.launch(getActivity(), AccessTokenUtil.getInitialize().getToken(), userInfoBean.id + "");
                            }

                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            ToastUtils.showView(getContext(), "获取令牌失败，请稍候重试" + (errorMsg));
                            Log.e("======", errorMsg);
                        }
                    });
                } else if (mType == 2) {
                    ModifyMyInfoActivity.launch(getActivity());
                } else if (mType == 3) {

                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
                break;
        }

    }


    /**
     * Sends likeOnLine for the id and, when isRefresh is set, flips is_praise at position in the
     * adapter's list and moves praise by one: is_praise 1 with praise 5 becomes 0 with 4, while 0
     * with 5 becomes 1 with 6. The list changes only after the server reports success, and
     * position must still point at the same bean when the reply arrives.
     */
    private void likeOrUnLike(String id, final int position, final boolean isRefresh) {
        httpApi.likeOnLine(id).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                dismissProgressDialog();
                if (isRefresh) {
                    if (onlineAdapter.list.get(position).is_praise == 1) {//取消关注
                        onlineAdapter.list.get(position).is_praise = 0;
                        onlineAdapter.list.get(position).praise = onlineAdapter.list.get(position).praise - 1;
                    } else {
                        onlineAdapter.list.get(position).is_praise = 1;
                        onlineAdapter.list.get(position).praise = onlineAdapter.list.get(position).praise + 1;
                    }
                    onlineAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                dismissProgressDialog();
                ToastUtils.showView(getContext(), errorMsg);
            }
        });
    }


    /**
     * Runs on the main thread for each profile change, refreshing the snapshot the click gates
     * check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyUserInfoEvent eventEntity) {
        userInfoBean = UserInfoUtil.getInstance(getActivity()).getUserInfo();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * Active tab: 0 is online and any other value takes the video branches in onSwiped and
     * getRemoteData; the tab clicks set only 0 or 1.
     */
    private int videoDisplay = 0;
    /**
     * Page counters are kept per tab so a tab switch does not lose the other tab's place; they
     * start at 1, move up only through isNextPage, and go back to 1 after a filter change, an
     * empty page or a code 0 failure.
     */
    private int onlineCurrentPage = 1;
    private int videoCurrentPage = 1;
    private UserInfoBean userInfoBean;
    /**
     * Set when the swipe callback reports an emptied deck; getRemoteData consumes it once.
     */
    private boolean isNextPage = false;
    private OnlineAdapter onlineAdapter;
    /**
     * Every setDataList call here is paired with onlineAdapter.setList on the same list, so swipes
     * and the adapter work on the same beans.
     */
    private CardItemTouchHelperCallback cardCallback;
    private InterceptDialog interceptDialog;
    private int mType;//1表示未面部认证，2表示 未完善资料 3 表示未打开定位

    /**
     * Copy of the active tab's buffer taken by getRemoteData just before each request.
     */
    private String notids = "";
    private String lng;
    private String lat;
    /**
     * Filter values of the active tab, overwritten on every tab switch and by each filter result.
     */
    private String city;
    private String country;
    private String gender;
    private String emotion;
    private String age;
    private String height;
    private String sexual;
    private String position;

    /**
     * Hold every page fetched for each tab; emptied only when a reply has current_page 1, and kept
     * across tab switches so returning to a tab needs no request.
     */
    private ArrayList<UserInfoBean> mOnlineBeanList = new ArrayList<>();
    private ArrayList<UserInfoBean> mVedioBeanList = new ArrayList<>();

    /**
     * Comma-separated ids of cards swiped away in each tab, loaded from and written back to
     * preferences keyed by the user id plus the tab constant.
     */
    private StringBuffer onlineBuffer = new StringBuffer();
    private StringBuffer vedioBuffer = new StringBuffer();

    /**
     * Created when the fragment is constructed and used for the list, like and concern requests.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);


    /**
     * Request code given to OnlineFilterActivity; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int REQUEST_CODE = 1001;
}
