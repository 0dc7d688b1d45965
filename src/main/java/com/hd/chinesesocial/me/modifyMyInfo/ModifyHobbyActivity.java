/*
 * Lets the user pick hobbies grouped by category and returns the picks to the calling screen.
 * launch passes in the current hobby names. onCreate binds the views, builds a horizontal tab
 * strip and a three-column grid, then fetches the categories from the server. Tapping a tab swaps
 * the grid to that category's children, and tapping a grid item toggles its title in the
 * selected-name list. Both adapters read the activity's shared lists directly, and the confirm
 * button sends the selection back with RESULT_OK.
 */
package com.hd.chinesesocial.me.modifyMyInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.hd.network_library.bean.HobbyBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;

import java.util.ArrayList;

public class ModifyHobbyActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.tabs_recycler)
    RecyclerView tabsRecycler;
    @BindView(R.id.hobby_recycler)
    RecyclerView hobbyRecycler;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    private TabsAdapter tabsAdapter;
    private HobbyAdapter hobbyAdapter;
    /**
     * Full category list from the server; each entry's child list feeds the grid when its tab is
     * chosen.
     */
    private ArrayList<HobbyBean> hobbyBeans = new ArrayList<>();
    /**
     * Items shown in the grid right now: a copy of one category's children, replaced on each tab
     * tap.
     */
    private ArrayList<HobbyBean.ChildBean> childBeans = new ArrayList<>();
    /**
     * Selected hobby titles, seeded from the launch extra and toggled by grid taps; this list
     * decides which grid items are highlighted.
     */
    private ArrayList<String> hobbyName = new ArrayList<>();
    /**
     * Tab labels, one per category in server order, so tab position i matches hobbyBeans index i.
     */
    private ArrayList<String> tabsList = new ArrayList<>();
    /**
     * Index of the highlighted tab; it starts at 0 because the fetch loads the first category's
     * children into the grid.
     */
    private int tabCurrentPosition = 0;

    /**
     * The caller gets the answer in onActivityResult under requestCode, with the names under the
     * extra key "profession".
     */
    public static void launch(Activity context, int requestCode, ArrayList<String> hobbyList) {
        Intent intent = new Intent(context, ModifyHobbyActivity.class);
        intent.putExtra("hobby_list", hobbyList);
        context.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_hobby);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        // Hobbies already chosen start out selected, so they show highlighted once the grid fills.
        hobbyName.addAll(getIntent().getStringArrayListExtra("hobby_list"));
        //分类标签布局管理器
        LinearLayoutManager tabsLayoutManager = new LinearLayoutManager(getContext());
        tabsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabsRecycler.setLayoutManager(tabsLayoutManager);

        tabsAdapter = new TabsAdapter();
        tabsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tab position is used directly as a hobbyBeans index, which holds because
                // tabsList and hobbyBeans are filled together in the fetch callback.
                tabCurrentPosition = position;
                childBeans.clear();
                childBeans.addAll(hobbyBeans.get(position).child);
                // Both adapters are refreshed: the grid for its new items, and the tabs so the
                // highlight colour moves from the old position to the new one.
                hobbyAdapter.notifyDataSetChanged();
                tabsAdapter.notifyDataSetChanged();
            }
        });
        tabsRecycler.setAdapter(tabsAdapter);

        hobbyRecycler.setLayoutManager(new GridLayoutManager(ModifyHobbyActivity.this, 3));
        hobbyAdapter = new HobbyAdapter();
        hobbyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Selection is kept by title, not by position or category, so a title that appears
                // under two categories is marked or cleared in both; remove with a String argument
                // drops the first equal entry.
                if (hobbyName.contains(childBeans.get(position).title)) {
                    hobbyName.remove(childBeans.get(position).title);
                } else {
                    hobbyName.add(childBeans.get(position).title);
                }
                hobbyAdapter.notifyDataSetChanged();
            }
        });
        hobbyRecycler.setAdapter(hobbyAdapter);
    }

    @OnClick({R.id.back_btn, R.id.cancel_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.sure_btn:
                // Confirming needs at least two selected titles; with one or none, the prompt
                // toast is shown and the screen stays open.
                if (hobbyName != null && hobbyName.size() > 1) {
                    Intent intent = new Intent();
                    // The list goes back under the key "profession"; back and cancel finish
                    // without setting a result.
                    intent.putExtra("profession", hobbyName);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showView(getContext(), "请选择爱好");
                }
                break;
        }
    }

    public void initData() {
        // The dialog is dismissed in both the success and fail callbacks.
        showProgressDialog("正在获取数据中,请稍候...");
        HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        httpApi.getHobby().enqueue(new CallBack<ArrayList<HobbyBean>>() {
            @Override
            public void success(ArrayList<HobbyBean> response, String msg, int code) {
                dismissProgressDialog();
                // A null or empty response leaves every list empty, so both recycler views stay
                // blank and no message appears.
                if (response != null && response.size() > 0) {
                    hobbyBeans.addAll(response);
                    // The lists are appended to rather than cleared, and the grid starts on the
                    // first category to match tabCurrentPosition 0.
                    childBeans.addAll(hobbyBeans.get(0).child);
                    for (int i = 0; i < hobbyBeans.size(); i++) {
                        tabsList.add(hobbyBeans.get(i).title);
                    }
                    tabsAdapter.notifyDataSetChanged();
                    hobbyAdapter.notifyDataSetChanged();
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
     * Horizontal category strip; it reads tabsList and tabCurrentPosition from the activity
     * instead of holding its own data.
     */
    class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.MyViewHolder> {
        public OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tabs, parent, false);
            return new MyViewHolder(view, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.tabsView.setText(tabsList.get(position));
            // Only the tab at tabCurrentPosition gets yellow text, and every other position is
            // reset to gray, which matters because item views are recycled.
            if (position == tabCurrentPosition) {
                holder.tabsView.setTextColor(getResources().getColor(R.color.yellow_FFD521));
            } else {
                holder.tabsView.setTextColor(getResources().getColor(R.color.gray_EEEEEE));
            }
        }

        @Override
        public int getItemCount() {
            return tabsList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private OnItemClickListener onItemClickListener;
            @BindView(R.id.tabs_view)
            TextView tabsView;

            public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.onItemClickListener = onItemClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The listener is captured when the holder is created, so setOnItemClickListener
                // must be called before the adapter builds holders, as initView does. NO_POSITION
                // is skipped for items being removed or not yet laid out.
                if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

    class HobbyAdapter extends RecyclerView.Adapter<HobbyAdapter.MyViewHolder> {
        public OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_position, parent, false);
            return new MyViewHolder(view, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.positionView.setText(childBeans.get(position).title);
            // An item is highlighted when its title is in hobbyName, so a pick made under another
            // category shows here too when the titles match.
            if (hobbyName.contains(childBeans.get(position).title)) {
                holder.positionView.setTextColor(getResources().getColor(R.color.gray_333333));
                holder.positionView.setBackgroundResource(R.drawable.shape_bg_yellow_5);
            } else {
                holder.positionView.setTextColor(getResources().getColor(R.color.gray_cccccc));
                holder.positionView.setBackgroundResource(R.drawable.shape_bg_gray_333_5);
            }
        }

        @Override
        public int getItemCount() {
            return childBeans.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private OnItemClickListener onItemClickListener;
            @BindView(R.id.position_view)
            TextView positionView;

            public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.onItemClickListener = onItemClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Same guard as in the tab holder: the click is forwarded with the current adapter
                // position, which indexes childBeans.
                if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }
}
