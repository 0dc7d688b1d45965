/*
 * Shows a country or region picker and returns the choice to the caller. On create it reads the
 * located country name from the application-wide location, then requests the region list. It
 * flattens every region's countries into one list, tags each with an initial letter taken from
 * pinyin, sorts it A–Z and shows it with floating letter headers. A side letter bar jumps to the
 * first row of a letter. Tapping a row, or the located-country row once its code is found, stores
 * "countryCode" and "country" in the result intent and finishes; the list is only built on the
 * path where the "is_city" extra is false.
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
import com.hd.chinesesocial.common.view.azlist.ItemAdapter;
import com.hd.chinesesocial.common.view.azlist.LettersComparator;
import com.hd.chinesesocial.common.view.azlist.PinyinUtils;
import com.hd.network_library.bean.CountryAreaBean;
import com.hd.network_library.bean.RegionBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.android.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoiceCountryOrAreaActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.area_recycler)
    RecyclerView areaRecycler;
    @BindView(R.id.bar_list)
    AZWaveSideBarView barList;
    @BindView(R.id.gps_country_view)
    TextView gpsCountryView;
    @BindView(R.id.gps_country_layout)
    RelativeLayout gpsCountryLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    /**
     * Stays null until the region list arrives, so the letter bar listener checks it before
     * looking up positions.
     */
    private ItemAdapter mAdapter;
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * Sorted entries backing the adapter; the row click indexes into it by adapter position, so
     * its order must match what the adapter shows.
     */
    private List<AZItemEntity<RegionBean.CountryBean>> dateList;

    /**
     * Starts empty rather than null, so the isEmpty guard in initData fails cleanly when no
     * location exists; fillData compares each z_name against it.
     */
    private String countryName = "";
    /**
     * Null until fillData finds an entry whose z_name equals countryName; the located-country row
     * only becomes clickable once it is set.
     */
    private String countryCode;
    private boolean mIsCity = false;

    /**
     * Started for a result: the caller gets RESULT_OK with "countryCode" and "country" extras
     * under requestCode, and no extras are set here, so "is_city" reads false.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChoiceCountryOrAreaActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_country_or_area);
        ButterKnife.bind(this);

        // Without a location fix the name stays empty and the located-country row keeps its layout
        // text and never gets a click listener.
        if (ChineseSocialApplication.aMapLocation != null) {
            countryName = ChineseSocialApplication.aMapLocation.country;
            gpsCountryView.setText(countryName);
        }

        mIsCity = getIntent().getBooleanExtra("is_city", false);

        initView();

        initEvent();

        // Runs after initView and initEvent so the adapter lands on a recycler that already has
        // its layout manager and header decoration.
        getData();
    }

    private void initView() {
        areaRecycler.setLayoutManager(new LinearLayoutManager(this));
        // 添加title的悬浮Decoration
        areaRecycler.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(this)));
    }

    private void initEvent() {
        barList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                if (mAdapter != null) {
                    // A result of -1 means no entry carries that letter, and then nothing scrolls.
                    int position = mAdapter.getSortLettersFirstPosition(letter);
                    if (position != -1) {
                        // scrollToPositionWithOffset with 0 puts the letter's first row at the top
                        // edge; plain scrollToPosition only brings it into view.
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
        // Every callback path below dismisses this dialog, on success and on failure.
        showProgressDialog("加载中,请稍后...");
        if (mIsCity) {
            httpApi.getCountryAreaList().enqueue(new CallBack<ArrayList<CountryAreaBean>>() {
                @Override
                public void success(ArrayList<CountryAreaBean> response, String msg, int code) {
                    dismissProgressDialog(true);
                }

                @Override
                public void fail(int code, String errorMsg) {
                    dismissProgressDialog(true);
                    ToastUtils.show(ChoiceCountryOrAreaActivity.this, errorMsg);
                }
            });
        } else {
            httpApi.getRegionList().enqueue(new CallBack<ArrayList<RegionBean>>() {
                @Override
                public void success(ArrayList<RegionBean> response, String msg, int code) {
                    // A null body builds no list but still dismisses the dialog.
                    if (response != null) {
                        initData(response);
                    }
                    dismissProgressDialog(true);
                }

                @Override
                public void fail(int code, String errorMsg) {
                    dismissProgressDialog(true);
                    ToastUtils.show(ChoiceCountryOrAreaActivity.this, errorMsg);
                }
            });
        }
    }

    /**
     * Regions with null countries are skipped. For example, three regions with 3, null and 2
     * countries give a flat list of 5.
     */
    private void initData(ArrayList<RegionBean> response) {
        ArrayList<RegionBean.CountryBean> list = new ArrayList<RegionBean.CountryBean>();
        for (int i = 0; i < response.size(); i++) {
            if (response.get(i).countries != null) {
                list.addAll(response.get(i).countries);
            }
        }

        // An empty list sets no adapter, so mAdapter stays null and the located-country row is not
        // wired up.
        if (list.size() > 0) {
            dateList = fillData(list);
            // 根据a-z进行排序
            Collections.sort(dateList, new LettersComparator());
            // The assignment inside setAdapter keeps mAdapter pointing at the adapter on screen,
            // which the letter bar needs from here on.
            areaRecycler.setAdapter(mAdapter = new ItemAdapter(dateList, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    setResult(dateList.get(position).getValue().code, dateList.get(position).getValue().z_name);
                    finish();
                }
            }));

            // Both values are needed: the located name, and a code found by fillData. For example,
            // a located name matching an entry with code "86" shows the name followed by "（+86）".
            if (!TextUtils.isEmpty(countryName) && !TextUtils.isEmpty(countryCode)) {
                gpsCountryView.setText(countryName + "（+" + countryCode + "）");
                gpsCountryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setResult(countryCode, countryName);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Reuses the launching intent, so any extras it already carried go back with the result;
     * repeated calls overwrite the two keys.
     */
    private void setResult(String countryCode, String country) {
        Intent intent = getIntent();
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("country", country);
        setResult(RESULT_OK, intent);
    }

    /**
     * Wraps each country with its sort letter: the first character of its pinyin, upper-cased. A
     * pinyin starting with "z" gives "Z", and anything outside A–Z, such as a digit, gives "#".
     * substring(0, 1) needs a non-empty pinyin string.
     */
    private List<AZItemEntity<RegionBean.CountryBean>> fillData(ArrayList<RegionBean.CountryBean> date) {
        List<AZItemEntity<RegionBean.CountryBean>> sortList = new ArrayList<>();

        for (RegionBean.CountryBean aDate : date) {
            if (aDate.z_name.equals(countryName)) {
                countryCode = aDate.code;
            }
            AZItemEntity<RegionBean.CountryBean> item = new AZItemEntity<>();
            item.setValue(aDate);
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(aDate.z_name);
            //取首字母
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                item.setSortLetters(sortString.toUpperCase());
            } else {
                item.setSortLetters("#");
            }
            sortList.add(item);
        }
        return sortList;
    }


    /**
     * Only back_btn acts here. Finishing without setResult hands the caller RESULT_CANCELED.
     */
    @OnClick({R.id.back_btn, R.id.cancel_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
