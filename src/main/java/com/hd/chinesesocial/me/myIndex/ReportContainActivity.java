/*
 * Lets the user pick one of a fixed list of reasons and report another user, whose ID comes in
 * through the launch intent. A RecyclerView shows each reason; tapping a row stores its index in
 * currentPosition and redraws the list so that only that row shows its tick. The confirm button
 * checks that a reason is chosen and asks for confirmation in a two-button dialog; reportUser then
 * sends the user ID and the chosen reason text to the server. The adapter reads result and
 * currentPosition from the activity directly, so both act as shared state.
 */
package com.hd.chinesesocial.me.myIndex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.DialogItemClickListener;
import com.hd.chinesesocial.common.dialog.DoubleOptionDialog;
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;

public class ReportContainActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.report_contain_recycler)
    RecyclerView reportContainRecycler;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    private ReportContainAdapter reportContainAdapter;
    /**
     * Target of the report, read from the "user_id" extra that launch puts in; null if the
     * activity was started without it.
     */
    private String user_id;
    /**
     * Reason labels; their order sets the row order, and the server receives the text of the
     * chosen one, not its index.
     */
    private String[] result = {"资料、头像不真实", "垃圾广告", "恶意骚扰、不文明语言", "诈骗", "色情低俗", "政治敏感", "其他"};
    /**
     * Index of the chosen row in result; -1 means nothing is chosen yet and blocks the confirm
     * button.
     */
    private int currentPosition = -1;
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);

    public static void launch(Activity activity, String user_id) {
        Intent intent = new Intent(activity, ReportContainActivity.class);
        intent.putExtra("user_id", user_id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_contain);
        ButterKnife.bind(this);
        user_id = getIntent().getStringExtra("user_id");
        initView();
    }

    public void initView() {
        reportContainRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        reportContainAdapter = new ReportContainAdapter();
        reportContainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //设置position
                currentPosition = position;
                // Rebinds every row so the old choice loses its tick and the new one gains it.
                reportContainAdapter.notifyDataSetChanged();

            }
        });
        reportContainRecycler.setAdapter(reportContainAdapter);
    }

    @OnClick({R.id.back_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sure_btn:

                // Nothing picked yet, so show a prompt and stop before any dialog opens.
                if (currentPosition < 0) {
                    ToastUtils.showView(getContext(), "请选择一项原因");
                    return;
                }
                DoubleOptionDialog report = new DoubleOptionDialog(ReportContainActivity.this, R.style.dialog);
                report.setTitle("确定举报对方?").setleft("取消").setRight("确定");
                report.setListener(new DialogItemClickListener() {
                    @Override
                    public void click(int position, Dialog dialog) {
                        // Dialog position 0 is the left (cancel) button; any other position counts
                        // as confirm and sends the report.
                        if (position == 0) {// 取消
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            reportUser();
                        }
                    }
                }).show();
                break;
        }
    }


    class ReportContainAdapter extends RecyclerView.Adapter<ReportContainAdapter.MyViewHolder> {

        public OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_report_contain, viewGroup, false);
            return new MyViewHolder(view, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
            myViewHolder.resultView.setText(result[i]);
            // Only the row whose index equals currentPosition shows the tick; the rest get GONE,
            // so recycled holders do not keep a stale tick.
            if (currentPosition == i) {
                myViewHolder.rightIcon.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.rightIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // One row per reason, so the list always has result.length rows.
            return result.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.result_view)
            TextView resultView;
            @BindView(R.id.right_icon)
            ImageView rightIcon;


            private OnItemClickListener onItemClickListener;

            public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.onItemClickListener = onItemClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

                if (null != onItemClickListener) {
                    // Passes the holder's current adapter position, not the one it was bound with,
                    // so the index matches result even after rebinding.
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

    /**
     * 举报用户
     */
    private void reportUser() {
        showProgressDialog("请稍后...");
        // Sends the reason text for currentPosition, which the confirm button has already checked
        // is not -1.
        httpApi.reportUser(user_id, result[currentPosition]).enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int code) {
                dismissProgressDialog(true);
                ToastUtils.show(getContext(), msg);
                // Closes the screen only after a successful report; the fail branch below just
                // shows the error and leaves the choice in place for another try.
                finish();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog(true);
                ToastUtils.show(getContext(), errorMsg);
            }
        });

    }

}
