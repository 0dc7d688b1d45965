/*
 * Shows a two-pane profession picker and returns the choice to the caller as a "profession" string
 * extra. initData fetches the category tree from the server. Categories fill the left list, and
 * the children of the selected category fill a two-column grid on the right. Neither adapter holds
 * data of its own: both read the activity's lists and selection fields directly, so every change
 * goes through a click listener that updates those fields and then notifies the adapters. In
 * single-select mode one child name is kept; with isSelectMore, names are toggled into a list and
 * joined with ", " on confirm.
 */
package com.hd.chinesesocial.me.modifyMyInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.network_library.bean.ProfessionBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;

import java.util.ArrayList;

/**
 * 编辑个人信息—修改职业界面
 */
public class ModifyProfessionActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.profession_type_recycler)
    RecyclerView professionTypeRecycler;
    @BindView(R.id.profession_recycler)
    RecyclerView professionRecycler;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    /**
     * All categories from the server, filled once on a successful fetch; positions here match the
     * rows of the category list.
     */
    private ArrayList<ProfessionBean> professionBeans = new ArrayList<>();
    /**
     * Children of the selected category shown in the grid. ArrayList.addAll copies references, so
     * these are the same ChildBean objects held in professionBeans, and an isCheck flag set here
     * stays on the bean after switching categories and back.
     */
    private ArrayList<ProfessionBean.ChildBean> childBeans = new ArrayList<>();
    private ProfessionTypeAdapter professionTypeAdapter;
    private ProfessionAdapter professionAdapter;
    /**
     * Index of the highlighted category row. It starts at 0 to match the first category's children
     * that initData loads.
     */
    private int professionTypeSelectPosition = 0;
    /**
     * Single-select choice, compared by name when the grid binds; an empty value blocks confirm.
     */
    private String profession = "";
    private boolean mIsSelectMore = false;
    /**
     * Multi-select choices in the order they were ticked: a name is added when its bean becomes
     * checked and removed when it is unchecked.
     */
    private ArrayList<String> professionList = new ArrayList<>();

    /**
     * Opens the picker for a result; isSelectMore chooses multi-select over single-select and is
     * read back in onCreate.
     */
    public static void launch(Activity activity, int requestCode, boolean isSelectMore) {
        Intent intent = new Intent(activity, ModifyProfessionActivity.class);
        intent.putExtra("isSelectMore", isSelectMore);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_profession);
        ButterKnife.bind(this);
        // When the extra is absent the screen falls back to single-select.
        mIsSelectMore = getIntent().getBooleanExtra("isSelectMore", false);
        initView();
        // initView must run first because initData's callback notifies both adapters, which are
        // created there.
        initData();
    }

    public void initView() {
        professionTypeRecycler.setLayoutManager(new LinearLayoutManager(this));
        professionTypeAdapter = new ProfessionTypeAdapter();
        professionTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Switching category moves the highlight and swaps the grid contents. Both
                // adapters are refreshed in full because the old and new highlighted rows both
                // change and the grid's item count may differ.
                professionTypeSelectPosition = position;
                childBeans.clear();
                childBeans.addAll(professionBeans.get(position).child);
                professionTypeAdapter.notifyDataSetChanged();
                professionAdapter.notifyDataSetChanged();
            }
        });
        professionTypeRecycler.setAdapter(professionTypeAdapter);
        professionRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        professionAdapter = new ProfessionAdapter();
        professionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Multi-select flips the bean's flag and mirrors it in professionList. For
                // example, tapping one name twice adds it and then removes it, leaving the list as
                // it was.
                if (mIsSelectMore) {
                    childBeans.get(position).isCheck = !childBeans.get(position).isCheck;
                    if (childBeans.get(position).isCheck) {
                        professionList.add(childBeans.get(position).name);
                    } else {
                        professionList.remove(childBeans.get(position).name);
                    }
                    professionAdapter.notifyDataSetChanged();
                } else {
                    // Single-select only records the name. The redraw then highlights every shown
                    // child whose name equals it.
                    profession = childBeans.get(position).name;
                    professionAdapter.notifyDataSetChanged();
                }

            }
        });
        professionRecycler.setAdapter(professionAdapter);
    }

    /**
     * Shows a progress dialog and requests the profession tree. The dialog is dismissed on both
     * success and failure, and on failure the server's message is shown while both lists stay
     * empty.
     */
    public void initData() {
        showProgressDialog("正在获取数据中,请稍候...");
        HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        httpApi.getProfession().enqueue(new CallBack<ArrayList<ProfessionBean>>() {
            @Override
            public void success(ArrayList<ProfessionBean> response, String msg, int code) {
                dismissProgressDialog();
                // A null or empty response leaves both lists empty, so no rows appear and
                // single-select confirm will refuse.
                if (response != null && response.size() > 0) {
                    professionBeans.addAll(response);
                    // Shows the first category's children, in line with the default
                    // professionTypeSelectPosition of 0.
                    childBeans.addAll(professionBeans.get(0).child);
                    professionTypeAdapter.notifyDataSetChanged();
                    professionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.showView(getContext(), errorMsg);
            }
        });
    }

    /**
     * Back and cancel close without calling setResult, so the caller receives RESULT_CANCELED.
     */
    @OnClick({R.id.back_btn, R.id.cancel_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.sure_btn:
                Intent intent = new Intent();
                // Multi-select may confirm with nothing ticked and then returns an empty string
                // with RESULT_OK; single-select requires a choice first.
                if (mIsSelectMore) {
                    if (professionList != null && professionList.size() > 0) {
                        // Worked example: for the list [a, b], toString gives "[a, b]" with length
                        // 6. substring(1, 6) gives "a, b]", and the second cut uses the original
                        // length, substring(0, 4), giving "a, b".
                        String str = professionList.toString();
                        // strip the surrounding brackets of the list's string form
                        str = str.substring(1, str.length()).substring(0, str.length() - 2);
                        intent.putExtra("profession", str);
                    } else {
                        intent.putExtra("profession", "");
                    }
                } else {
                    if (TextUtils.isEmpty(profession)) {
                        ToastUtils.showView(getContext(), "请选择职业");
                        return;
                    }
                    intent.putExtra("profession", profession);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }


    /**
     * Left-hand category list, driven by professionBeans for its rows and by
     * professionTypeSelectPosition for the highlight.
     */
    class ProfessionTypeAdapter extends RecyclerView.Adapter<ProfessionTypeAdapter.MyViewHolder> {

        public OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_position_type, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view, onItemClickListener);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            holder.positionTypeView.setText(professionBeans.get(position).name);
            // Only the selected row shows its line view and yellow text. Other rows use INVISIBLE
            // rather than GONE, so every row keeps the same layout size.
            if (position == professionTypeSelectPosition) {
                holder.lineView.setVisibility(View.VISIBLE);
                holder.positionTypeView.setTextColor(getResources().getColor(R.color.yellow_FFD521));
            } else {
                holder.lineView.setVisibility(View.INVISIBLE);
                holder.positionTypeView.setTextColor(getResources().getColor(R.color.gray_cccccc));
            }
        }

        @Override
        public int getItemCount() {
            return professionBeans.size();
        }

        /**
         * The holder keeps the listener it was created with, so setOnItemClickListener must be
         * called before any row is created, as initView does.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.position_type_view)
            TextView positionTypeView;
            @BindView(R.id.line_view)
            View lineView;
            private OnItemClickListener onItemClickListener;

            public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.onItemClickListener = onItemClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Clicks are dropped when the holder has no current adapter position, for example
                // while its row is being removed.
                if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

    /**
     * Two-column grid of the selected category's children, read from childBeans. The highlight
     * comes from isCheck in multi-select mode and from a name match with profession otherwise.
     */
    class ProfessionAdapter extends RecyclerView.Adapter<ProfessionAdapter.MyViewHolder> {

        public OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_position, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view, onItemClickListener);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            holder.positionView.setText(childBeans.get(position).name);
            if (mIsSelectMore) {
                if (childBeans.get(position).isCheck) {
                    holder.positionView.setTextColor(getResources().getColor(R.color.gray_333333));
                    holder.positionView.setBackgroundResource(R.drawable.shape_bg_yellow_5);
                } else {
                    holder.positionView.setTextColor(getResources().getColor(R.color.gray_cccccc));
                    holder.positionView.setBackgroundResource(R.drawable.shape_bg_gray_333_5);
                }
            } else {
                if (childBeans.get(position).name.equals(profession)) {
                    holder.positionView.setTextColor(getResources().getColor(R.color.gray_333333));
                    holder.positionView.setBackgroundResource(R.drawable.shape_bg_yellow_5);
                } else {
                    holder.positionView.setTextColor(getResources().getColor(R.color.gray_cccccc));
                    holder.positionView.setBackgroundResource(R.drawable.shape_bg_gray_333_5);
                }
            }

        }

        @Override
        public int getItemCount() {
            // The count follows childBeans, so it changes whenever a category click or the fetch
            // refills that list.
            return childBeans.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.position_view)
            TextView positionView;
            private OnItemClickListener onItemClickListener;

            public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.onItemClickListener = onItemClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

}
