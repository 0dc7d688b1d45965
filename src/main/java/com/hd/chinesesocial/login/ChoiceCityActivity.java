/*
 * Lets the user pick a city from a server-supplied list grouped under A–Z letters and returns the
 * chosen name to the caller through the activity result. onCreate takes the located city name from
 * the application's location, sets up the list and the letter side bar, then fetches the country
 * list. When the fetch succeeds, initData gathers the cities of all countries into one list.
 * fillData wraps each city with a sort letter and records the id of the located city. The list is
 * then sorted and handed to the adapter. Tapping a row or the located-city row stores the name as
 * the result and finishes; the side bar scrolls the list to the first row under the touched
 * letter.
 */
package com.hd.chinesesocial.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.chinesesocial.common.view.azlist.AZItemEntity;
import com.hd.chinesesocial.common.view.azlist.AZTitleDecoration;
import com.hd.chinesesocial.common.view.azlist.AZWaveSideBarView;
import com.hd.chinesesocial.common.view.azlist.CityItemAdapter;
import com.hd.chinesesocial.common.view.azlist.CityLettersComparator;
import com.hd.chinesesocial.common.view.azlist.PinyinUtils;
import com.hd.chinesesocial.dynamic.DynamicFragment;
import com.hd.network_library.bean.CountryAreaBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoiceCityActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.gps_country_view)
    TextView gpsCountryView;
    @BindView(R.id.gps_country_layout)
    RelativeLayout gpsCountryLayout;
    @BindView(R.id.area_recycler)
    RecyclerView areaRecycler;
    @BindView(R.id.bar_list)
    AZWaveSideBarView barList;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.sure_btn)
    Button sureBtn;


    /**
     * Stays null until cities have loaded, which is why the side-bar listener checks it.
     */
    private CityItemAdapter mAdapter;
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * Located city name; empty means no location was available, and then the located row is never
     * made tappable.
     */
    private String countryName = "";

    /**
     * Set in fillData only when a city's name equals the located name exactly; otherwise it stays
     * null.
     */
    private String cityId;

    /**
     * The caller receives the choice in onActivityResult under requestCode.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChoiceCityActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts through the fragment, so the result goes to the fragment's onActivityResult and not
     * the activity's.
     */
    public static void launch(Activity activity, DynamicFragment dynamicFragment, int requestCode) {
        Intent intent = new Intent(activity, ChoiceCityActivity.class);
        dynamicFragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Sorted list whose indexes match adapter positions; row clicks read the city by position from
     * it.
     */
    private List<AZItemEntity<CountryAreaBean.CityBean>> dateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_country_or_area);
        ButterKnife.bind(this);
        // The location is a static on the application; while it is null, countryName keeps its
        // empty default.
        if (null != ChineseSocialApplication.aMapLocation) {
            countryName = ChineseSocialApplication.aMapLocation.city;
        }
        // Order matters: the listeners and layout manager exist before the fetch, whose callback
        // installs the adapter.
        initView();
        initEvent();
        getData();
    }

    private void initView() {
        areaRecycler.setLayoutManager(new LinearLayoutManager(this));
        areaRecycler.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(ChoiceCityActivity.this)));
    }

    private void initEvent() {
        //设置右侧SideBar触摸监听
        barList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {

            @Override
            public void onLetterChange(String letter) {
                //该字母首次出现的位置
                if (mAdapter != null) {
                    // Returns -1 when no row has that letter; then nothing scrolls.
                    int position = mAdapter.getSortLettersFirstPosition(letter);
                    if (position != -1) {
                        if (areaRecycler.getLayoutManager() instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) areaRecycler.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                        } else {
                            areaRecycler.getLayoutManager().scrollToPosition(position);
                        }
                    }
                }
            }
        });

    }

    private void getData() {
        // The dialog is dismissed in both callbacks, so it never stays up after the request ends.
        showProgressDialog("加载中,请稍后...");
        httpApi.getCountryAreaList().enqueue(new CallBack<ArrayList<CountryAreaBean>>() {
            @Override
            public void success(ArrayList<CountryAreaBean> response, String msg, int code) {
                // A null response leaves the list empty but still closes the dialog.
                if (response != null) {
                    initData(response);
                }
                dismissProgressDialog(true);
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog(true);
                ToastUtils.show(ChoiceCityActivity.this, errorMsg);
            }
        });
    }

    private void initData(ArrayList<CountryAreaBean> response) {
        ArrayList<CountryAreaBean.CityBean> cityBeans = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            // Countries with a null city list add nothing.
            if (response.get(i).citys != null) {
                cityBeans.addAll(response.get(i).citys);
            }
        }
        // With no cities at all, no adapter is set and the located row gets no click handler.
        if (cityBeans.size() > 0) {
            dateList = fillData(cityBeans);
            // Sorted after the letters are assigned, so the adapter positions and dateList indexes
            // refer to the same sorted order.
            Collections.sort(dateList, new CityLettersComparator());
            /**
             * 项目中用到的 城市列表
             */
            mAdapter = new CityItemAdapter(dateList, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position from the adapter indexes the sorted dateList directly.
                    setResult(dateList.get(position).getValue().id, dateList.get(position).getValue().city_name);
                    finish();
                }
            });
            areaRecycler.setAdapter(mAdapter);
            // Shown and clickable only when a located name exists and the cities have loaded.
            if (!TextUtils.isEmpty(countryName)) {
                gpsCountryView.setText(countryName);
                gpsCountryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(cityId, countryName);
                        finish();
                    }
                });
            }
        }
    }

    private void setResult(String cityId, String countryName) {
        // Reuses the launching Intent as the result data, adding the chosen name under
        // "city_name".
        Intent intent = getIntent();
        intent.putExtra("city_name", countryName);
        // RESULT_OK tells the caller that a city was chosen. Leaving any other way, for example by
        // back, gives RESULT_CANCELED.
        setResult(Activity.RESULT_OK, intent);
    }

    private List<AZItemEntity<CountryAreaBean.CityBean>> fillData(ArrayList<CountryAreaBean.CityBean> date) {
        List<AZItemEntity<CountryAreaBean.CityBean>> sortList = new ArrayList<>();
        for (CountryAreaBean.CityBean aDate : date) {
            // An exact string match with the located name. If several cities share that name, the
            // last one wins.
            if (aDate.city_name.equals(countryName)) {
                cityId = aDate.id;
            }
            AZItemEntity<CountryAreaBean.CityBean> countryBeanAZItemEntity = new AZItemEntity<>();
            countryBeanAZItemEntity.setValue(aDate);
            // Takes the first character of the converted name and upper-cases it; for example, a
            // name whose converted form starts with "s" gets "S".
            String firstLetter = PinyinUtils.getPingYin(aDate.city_name).substring(0, 1).toUpperCase();

            //正则表达式，判断首字母是否是英文字母
            if (firstLetter.matches("[A-Z]")) {
                countryBeanAZItemEntity.setSortLetters(firstLetter.toUpperCase());
            } else {
                // Any first character outside A–Z, such as a digit, is grouped under "#".
                countryBeanAZItemEntity.setSortLetters("#");
            }
            sortList.add(countryBeanAZItemEntity);
        }
        return sortList;
    }

    @OnClick({R.id.back_btn, R.id.cancel_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes without setting a result, so the caller gets RESULT_CANCELED.
            case R.id.back_btn:
                finish();
                break;
            case R.id.cancel_btn:
                break;
            case R.id.sure_btn:
                break;
        }
    }
}
