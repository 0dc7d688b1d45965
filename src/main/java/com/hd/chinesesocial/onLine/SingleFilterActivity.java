/*
 * Shows one filter list, chosen by the int type extra: sex, marriage status, height or
 * orientation. It returns the picked options to the calling activity as a comma-joined string.
 * launch starts it for a result, and onCreate reads the type and previous choice, builds
 * SingleFilterBean rows through initData and initList, and hands them to the inner adapter. Row
 * clicks flip isChoice flags in the shared list. The confirm view joins the flagged names in
 * getChoiceOne and sets them as the result, while back and cancel just finish.
 */
package com.hd.chinesesocial.onLine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;

import java.util.ArrayList;

public class SingleFilterActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.filters)
    RecyclerView rv_filter;
    @BindView(R.id.cancel)
    TextView tv_cancel;
    @BindView(R.id.define)
    TextView tv_define;
    @BindView(R.id.back_btn)
    ImageView iv_back;
    @BindView(R.id.title)
    TextView tv_title;
    private LinearLayoutManager linearLayoutManager;
    private SingleFilterAdapter singleFilterAdapter;
    /**
     * Option tables are indexed by type 0 to 3. In every table, index 0 holds the no-limit option
     * that the multi-select rules below treat specially.
     */
    private String[] sex = { "不限", "男", "女"};
    private String[] marriage = { "不限", "未婚", "已婚", "离异"};
    private String[] height = { "不限", "155以下", "155-160", "161-168", "169-175", "176-182", "183-190", "191以上"};
    private String[] sexual = { "不限", "异性", "同性"};
    private int type = 0;
    private ArrayList<SingleFilterBean> list = new ArrayList<>();
    /**
     * The previous result passed by the caller: a single option, or for height a comma-joined
     * list.
     */
    private String lastChoice;

    /**
     * The caller reads the choice from the "result" extra in onActivityResult under requestCode;
     * lastChoice may be null or empty.
     */
    public static void launch(Activity activity, int type, int requestCode, String lastChoice){
        Intent intent = new Intent(activity, SingleFilterActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("lastChoice", lastChoice);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlefilter);
        ButterKnife.bind(this);
        linearLayoutManager = new LinearLayoutManager(this);
        singleFilterAdapter = new SingleFilterAdapter();
        rv_filter.setLayoutManager(linearLayoutManager);
        rv_filter.setAdapter(singleFilterAdapter);
        type = getIntent().getIntExtra("type", 0);
        // An empty or missing previous choice becomes the no-limit option, so that row starts
        // marked.
        if (TextUtils.isEmpty(getIntent().getStringExtra("lastChoice")))
            lastChoice = "不限";
        else
            lastChoice = getIntent().getStringExtra("lastChoice");
        iv_back.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_define.setOnClickListener(this);
        initData(type);
    }

    /**
     * Only the height list (type 2) switches the adapter to multi-select. An unknown type leaves
     * the list empty and sets no title.
     */
    private void initData(int type) {
        list.clear();
        switch (type){
            case 0:
                tv_title.setText("性别");
                initList(sex);
                break;
            case 1:
                tv_title.setText("情感状况");
                initList(marriage);
                break;
            case 2:
                tv_title.setText("身高选择");
                singleFilterAdapter.setMultiple(true);
                initList(height);
                break;
            case 3:
                tv_title.setText("性取向状况");
                initList(sexual);
                break;
        }

    }

    private void initList(String[] range) {
        for (int i = 0; i < range.length; i++){
            SingleFilterBean singleFilterBean = new SingleFilterBean();
            singleFilterBean.name = range[i];
            // A row is marked when it equals lastChoice on a single-choice list, or when its text
            // occurs anywhere in lastChoice. For example, a previous height result of
            // "155-160,161-168" marks both of those rows.
            if (range[i].equals(lastChoice) && type != 2)
                singleFilterBean.isChoice = true;
            else if (lastChoice.contains(range[i]))
                singleFilterBean.isChoice = true;
            list.add(singleFilterBean);
        }
        if (TextUtils.isEmpty(lastChoice))
            list.get(0).isChoice = true;
        // The adapter reads list directly, so a full refresh is needed after rebuilding it.
        singleFilterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_btn:
            case R.id.cancel:
                finish();
                break;
            case R.id.define:
                String choiceOne = getChoiceOne();
                // With nothing marked, no result is set and the caller receives RESULT_CANCELED.
                if (!TextUtils.isEmpty(choiceOne)){
                    // The starting Intent is reused, so the result also carries the type and
                    // lastChoice extras.
                    Intent intent = getIntent();
                    intent.putExtra("result", choiceOne);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    /**
     * Collects marked names in list order and turns ArrayList's "[a, b]" text into "a,b". With no
     * marked rows it returns an empty string.
     */
    private String getChoiceOne() {
        ArrayList<String> resultList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++){
            if (list.get(i).isChoice)
                resultList.add(list.get(i).name);
        }
        return resultList.toString().replace("[", "").replace("]", "").replace(" ", "");
    }

    class SingleFilterAdapter extends RecyclerView.Adapter<SingleFilterAdapter.SingleFilterViewHolder>{
        private boolean isMultiple = false;

        public void setMultiple(boolean multiple) {
            isMultiple = multiple;
        }

        @Override
        public SingleFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SingleFilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_singlefilter, parent, false));
        }

        @Override
        public void onBindViewHolder(SingleFilterViewHolder holder, int position) {
            holder.tv_name.setText(list.get(position).name);
            if (list.get(position).isChoice)
                holder.iv_choice.setVisibility(View.VISIBLE);
            else
                holder.iv_choice.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        class SingleFilterViewHolder extends RecyclerView.ViewHolder{
            private TextView tv_name;
            private ImageView iv_choice;
            public SingleFilterViewHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.name);
                iv_choice = itemView.findViewById(R.id.choice);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In single-select mode every row is cleared before the toggle, which
                        // keeps at most one mark; tapping the marked row leaves none.
                        if (!isMultiple){
                            for (int i = 0; i < list.size(); i++)
                                list.get(i).isChoice = false;
                        }else {
                            // In multi-select mode, tapping the no-limit row clears all the
                            // others, and tapping any other row unmarks no-limit, so the two never
                            // stay marked together. For example, with 155-160 marked, tapping
                            // 161-168 marks both, and then tapping no-limit leaves only no-limit
                            // marked.
                            if (getAdapterPosition() == 0){
                                for (int i = 0; i < list.size(); i++)
                                    list.get(i).isChoice = false;
                            }else {
                                list.get(0).isChoice = false;
                            }
                        }

                        // Toggling instead of setting lets a second tap undo a mark.
                        list.get(getAdapterPosition()).isChoice = !list.get(getAdapterPosition()).isChoice;
                        singleFilterAdapter.notifyDataSetChanged();
                    }
                });

            }
        }
    }
}
