/*
 * Menu for another user's profile that offers blocking or unblocking, reporting and a follow
 * switch. It is driven by an int status code from the caller, which later server responses
 * refresh. onCreate maps that code onto the block label, the switch and the follow label. The
 * block dialog and the switch each start a network call whose callback updates the status field,
 * redraws those views and posts a BaseEvent naming the new state on the common event bus.
 */
package com.hd.chinesesocial.onLine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.DialogItemClickListener;
import com.hd.chinesesocial.common.dialog.DoubleOptionDialog;
import com.hd.chinesesocial.me.myIndex.ReportContainActivity;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.Event.BaseEvent;
import com.hd.utils.EventBusUtil;
import com.hd.utils.android.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;

public class TheirDynamicMenuActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.blackcontainer)
    RelativeLayout ll_blackContainer;
    @BindView(R.id.reportcontainer)
    RelativeLayout ll_reportContainer;
    @BindView(R.id.black)
    TextView tv_black;
    @BindView(R.id.back_btn)
    ImageView iv_back;
    @BindView(R.id.switchbutton)
    SwitchButton switchButton;
    @BindView(R.id.attention)
    TextView tv_attention;
    private HttpApi httpApi;
    private String userid;
    /**
     * Status code for the viewed user: 500 is shown as blocked and 200 or 203 as followed; any
     * other value shows the unblocked, not-followed state.
     */
    private int statue;

    public static void launch(Activity activity, String userId, int statue){
        Intent intent = new Intent(activity, TheirDynamicMenuActivity.class);
        intent.putExtra("userid", userId);
        intent.putExtra("statue", statue);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theirdynamicmenu);
        ButterKnife.bind(this);
        userid = getIntent().getStringExtra("userid");
        // A missing extra falls back to 201, which shows as unblocked and not followed.
        statue = getIntent().getIntExtra("statue", 201);
        httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        ll_blackContainer.setOnClickListener(this);
        ll_reportContainer.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // The same code-to-view mapping is repeated in addOrMoveBlackList's success callback, so
        // any change to it must be made in both places.
        if (statue == 500) {
            tv_black.setText("取消拉黑");
            switchButton.setEnabled(false);
            tv_attention.setText("关注");
        }else {
            tv_black.setText("拉黑");
            switchButton.setEnabled(true);
            if (statue == 200 || statue == 203){
                switchButton.setChecked(true);
                tv_attention.setText("已关注");
            }else {
                switchButton.setChecked(false);
                tv_attention.setText("关注");
            }

        }
        // This is a click listener, not a checked-change listener, so the setChecked calls made
        // from code do not send another request.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                concernUser(userid);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.blackcontainer:
                DoubleOptionDialog black = new DoubleOptionDialog(this, R.style.dialog);
                // The title follows the current status. Position 0 only dismisses; any other
                // position dismisses and sends the block toggle.
                black.setTitle(statue == 500?"确定取消拉黑对方?":"确定将对方拉黑?").setleft("取消").setRight("确定");
                black.setListener(new DialogItemClickListener() {
                    @Override
                    public void click(int position, Dialog dialog) {
                        if (position == 0)
                            dialog.dismiss();
                        else {
                            dialog.dismiss();
                            addOrMoveBlackList(userid);
                        }
                    }
                }).show();
                break;
            case R.id.reportcontainer:
                ReportContainActivity.launch(getActivity(), userid);
                break;
        }
    }

    /**
     * One endpoint serves both blocking and unblocking. The local status flips from 500 to 202, or
     * from any other value to 500, without reading a code from the response.
     */
    private void addOrMoveBlackList(String userid) {
        showProgressDialog("请稍后...");
        httpApi.addOrMoveBlackList(userid).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog(true);
                ToastUtils.show(TheirDynamicMenuActivity.this, msg);
                // Unchecking first matches both outcomes below, since neither 202 nor 500 counts
                // as followed.
                switchButton.setChecked(false);
                if (statue == 500) {
                    BaseEvent baseEvent = new BaseEvent();
                    baseEvent.description = "reported-cancelblack-TheirDynamicMenuActivity";
                    EventBusUtil.getInstance().getCommonEventBus().post(baseEvent);
                    statue = 202;
                }else {
                    BaseEvent baseEvent = new BaseEvent();
                    baseEvent.description = "reported-black-TheirDynamicMenuActivity";
                    EventBusUtil.getInstance().getCommonEventBus().post(baseEvent);
                    statue = 500;
                }
                // Redraws with the new status. For example, after blocking, statue is 500, so the
                // label offers unblocking and the switch is disabled.
                if (statue == 500) {
                    tv_black.setText("取消拉黑");
                    switchButton.setEnabled(false);
                    tv_attention.setText("关注");
                }else {
                    tv_black.setText("拉黑");
                    switchButton.setEnabled(true);
                    if (statue == 200 || statue == 203){
                        switchButton.setChecked(true);
                        tv_attention.setText("已关注");
                    }else {
                        switchButton.setChecked(false);
                        tv_attention.setText("关注");
                    }

                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog(true);
                ToastUtils.show(TheirDynamicMenuActivity.this, errorMsg);
            }
        });

    }

    /**
     * The same request is sent whatever the switch shows. The resulting follow state is not taken
     * from this response but read back through getUserStatue, which also dismisses the progress
     * dialog, so the dialog stays up across both calls.
     */
    private void concernUser(final String toUserId) {
        showProgressDialog("请稍后...");
        httpApi.concernUser(toUserId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                getUserStatue(toUserId);
            }

            @Override
            public void fail(int code, String errorMsg) {

                dismissProgressDialog(true);
                // Resets the switch to the state the current status implies, undoing the visual
                // toggle from the tap.
                switchButton.setChecked(statue == 200 || statue == 203);
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * Takes the new status from the response's code argument, not from its body. Codes 200 and 203
     * count as followed and post distinct event descriptions; any other code posts the
     * not-followed event and shows the unfollowed state.
     */
    private void getUserStatue(String toUserId) {
        httpApi.getUserStatue(toUserId).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog(true);
                // Overwriting statue means a later block toggle or failed follow request works
                // from this code.
                statue = code;
                if (statue == 200 || statue == 203){
                    switchButton.setChecked(true);
                    tv_attention.setText("已关注");
                    ToastUtils.show(getContext(),"关注成功");
                    BaseEvent baseEvent = new BaseEvent();
                    if (statue == 200)
                        baseEvent.description = "reported-eachattention-TheirDynamicMenuActivity";
                    else if (statue == 203)
                        baseEvent.description = "reported-hasattention-TheirDynamicMenuActivity";
                    EventBusUtil.getInstance().getCommonEventBus().post(baseEvent);
                }else {
                    BaseEvent baseEvent = new BaseEvent();
                    baseEvent.description = "reported-notattention-TheirDynamicMenuActivity";
                    EventBusUtil.getInstance().getCommonEventBus().post(baseEvent);
                    switchButton.setChecked(false);
                    tv_attention.setText("关注");
                    ToastUtils.show(getContext(),"已取消关注");
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog(true);
                ToastUtils.show(getContext(), errorMsg);

            }
        });
    }

}
