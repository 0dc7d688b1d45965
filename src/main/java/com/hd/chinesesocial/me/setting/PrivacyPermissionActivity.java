/*
 * Shows two privacy switches and keeps them in step with the server. onCreate starts initData,
 * which fetches the stored permissions through the shared httpApi and applies them, and only then
 * calls initView to attach the listeners. From then on each toggle sends one request: topicPurview
 * for dynamicSwitchBtn or searchPurview for nearSwitchBtn, carrying 1 when checked and 0 when
 * unchecked. A failed request shows the server's message as a toast, and a successful save changes
 * nothing on screen.
 */
package com.hd.chinesesocial.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.PrivacyPermissionBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;

public class PrivacyPermissionActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titlecontainer)
    FrameLayout titlecontainer;
    @BindView(R.id.dynamic_switch_btn)
    SwitchButton dynamicSwitchBtn;
    @BindView(R.id.near_switch_btn)
    SwitchButton nearSwitchBtn;

    /**
     * Opens the screen from the given activity with no extras; the screen loads its own state once
     * created.
     */
    public static void launch(Activity context) {
        Intent i = new Intent(context, PrivacyPermissionActivity.class);
        context.startActivity(i);
    }


    /**
     * One API instance per activity, created when the activity object is built and shared by the
     * load and both toggle listeners.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_permission);
        ButterKnife.bind(this);

        // initView is not called here. initData calls it once the load has answered: after the
        // stored values are applied, or after a failure.
        initData();
    }

    /**
     * Attaches the toggle listeners. This must run after initData's setChecked calls; otherwise
     * those calls would fire these listeners and send the same values straight back.
     */
    public void initView(){
        dynamicSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Starts at 0 for unchecked and becomes 1 when checked; the two branches send the
                // same request and differ only in this value. Example: switching on sends
                // topicPurview(1), switching off sends topicPurview(0).
                int topicPurview=0;
                if(isChecked){
                    topicPurview=1;
                    httpApi.topicPurview(topicPurview).enqueue(new CallBack<BaseBean>() {
                        @Override
                        public void success(BaseBean response, String msg, int code) {

                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            // Only the message is shown; the switch stays where the user moved it.
                            ToastUtils.showView(getContext(),errorMsg);
                        }
                    });

                }else{
                    httpApi.topicPurview(topicPurview).enqueue(new CallBack<BaseBean>() {
                        @Override
                        public void success(BaseBean response, String msg, int code) {

                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            ToastUtils.showView(getContext(),errorMsg);
                        }
                    });
                }
            }
        });

        nearSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same scheme as the other switch: searchPurview(1) when checked, searchPurview(0)
                // when unchecked.
                int searchPurview=0;
                if(isChecked){
                    searchPurview=1;
                    httpApi.searchPurview(searchPurview).enqueue(new CallBack<BaseBean>() {
                        @Override
                        public void success(BaseBean response, String msg, int code) {

                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            // As with the other switch, a failure only shows the message and
                            // leaves the switch where it is.
                            ToastUtils.showView(getContext(),errorMsg);
                        }
                    });

                }else{
                    httpApi.searchPurview(searchPurview).enqueue(new CallBack<BaseBean>() {
                        @Override
                        public void success(BaseBean response, String msg, int code) {

                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            ToastUtils.showView(getContext(),errorMsg);
                        }
                    });
                }
            }
        });
    }
    /**
     * Loads the stored permissions. Only a value of 1 checks a switch; any other value, or a null
     * body, leaves the switch as the layout set it. If the request fails, the listeners are still
     * attached so that each toggle is saved.
     */
    public void initData(){
        // topic_purview drives dynamicSwitchBtn and search_purview drives nearSwitchBtn; the
        // pairing is by this code, not by the names.
        httpApi.getPrivacy().enqueue(new CallBack<PrivacyPermissionBean>() {
            @Override
            public void success(PrivacyPermissionBean response, String msg, int code) {
                if(response!=null){
                    if(response.topic_purview==1){
                        // No listener is attached yet at this point, so this changes only the
                        // display and sends no request.
                        dynamicSwitchBtn.setChecked(true);
                    }
                    if(response.search_purview==1){
                        nearSwitchBtn.setChecked(true);
                    }
                }
                initView();
            }

            @Override
            public void fail(int code, String errorMsg) {
                ToastUtils.showView(getContext(),errorMsg);
                initView();
            }
        });
    }
    /**
     * Only the back button is bound, so the default branch is never reached through this binding.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked(View v){
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
