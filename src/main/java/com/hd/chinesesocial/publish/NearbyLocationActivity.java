/*
 * Shows a list of nearby places for the user to pick one, and returns that place's latitude,
 * longitude and name to the activity that launched it for a result. onCreate binds the views and
 * wires an adapter over nearbyList. initLocation then puts a pre-checked '不显示位置' entry in the list
 * and requests the first page of places around the position held in
 * ChineseSocialApplication.aMapLocation. Each successful response appends rows and stores a page
 * token, which the load-more listener passes back to fetch the next page. Tapping a row writes the
 * extras onto the launching intent, sets RESULT_OK and finishes.
 */
package com.hd.chinesesocial.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.Location.LocationChangeObersver;
import com.hd.chinesesocial.jchat.utils.ToastUtil;
import com.hd.network_library.bean.GoogleNearByBean;
import com.hd.network_library.bean.TencentPoiSearchListBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener only for the back button; row taps are handled by listeners set
 * inside the view holder.
 */
public class NearbyLocationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class, so these fields
     * are null until that call.
     */
    @BindView(R.id.nearbylocation)
    RecyclerView rv_nearbyLocation;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.back_btn)
    ImageView iv_back;

    private LinearLayoutManager linearLayoutManager;
    private NearByLocationAdapter nearByLocationAdapter;
    /**
     * Backing list shared by the adapter, the search callback and the row click handler. Index 0
     * is the default entry, and results are only appended after it, so adapter positions map
     * directly to list indices.
     */
    private ArrayList<NearByLocationBean> nearbyList;
    /**
     * Built when the activity instance is constructed, before onCreate runs.
     */
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    /**
     * Page token for the next request: null for the first request, then replaced by each
     * successful response's next_page_token.
     */
    public String nextPageToken;
    private LocationChangeObersver locationChangeObersver;

    /**
     * Copied once from ChineseSocialApplication.aMapLocation in initLocation and reused as the
     * search centre for every load-more request.
     */
    private double cityLat;
    private double cityLng;
    private String cityName;
    private String street;

    private int currentPage = 1;

    /**
     * The chosen place reaches the caller's onActivityResult under RequestCode, with extras 'lat',
     * 'lng' and 'name', only when a row is tapped.
     */
    public static void launch(Activity activity, int RequestCode) {

        Intent intent = new Intent(activity, NearbyLocationActivity.class);

        activity.startActivityForResult(intent, RequestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearbylocation);
        // Must run after setContentView and before iv_back is used, because it assigns the bound
        // fields from the inflated layout.
        ButterKnife.bind(this);
        iv_back.setOnClickListener(this);

        nearbyList = new ArrayList<>();
        nearByLocationAdapter = new NearByLocationAdapter();
        linearLayoutManager = new LinearLayoutManager(this);
        rv_nearbyLocation.setAdapter(nearByLocationAdapter);
        rv_nearbyLocation.setLayoutManager(linearLayoutManager);

        // Starts the first request, whose callback appends to nearbyList and notifies the adapter,
        // so both must exist before this call.
        initLocation();

        initRefreshLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a progress dialog that the search callbacks dismiss, reads the current position, adds
     * the default entry and sends the first request with nextPageToken still null.
     */
    private void initLocation() {

        showProgressDialog("加载中，请稍后...");

        // Requires ChineseSocialApplication.aMapLocation to hold a position before this screen
        // starts, since its fields are read directly here.
        cityLat = ChineseSocialApplication.aMapLocation.latitude;
        cityLng = ChineseSocialApplication.aMapLocation.longitude;
        cityName = ChineseSocialApplication.aMapLocation.city;
        street = ChineseSocialApplication.aMapLocation.street;
        // Default row, checked so its tick shows; no lat or lng is assigned to it here, so picking
        // it returns only its name as set.
        NearByLocationBean notShowLocation = new NearByLocationBean();
        notShowLocation.name = "不显示位置";
        notShowLocation.isCheck = true;
        nearbyList.add(notShowLocation);
        // The location argument is built by string concatenation of the doubles, e.g. 31.2 and
        // 121.5 give "31.2,121.5".
        searchNearBy(cityLat + "," + cityLng, nextPageToken);

    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off, so only load-more at the bottom sends further requests, each
        // with the stored coordinates and the current nextPageToken.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                searchNearBy(cityLat + "," + cityLng, nextPageToken);
            }
        });
    }

    // Paged nearby search through the Tencent POI service
    private void searhNearBy(int pageNum) {


        httpApi.getPoi("nearby(" + cityLat + "," + cityLng + ",1000,0)",
                "YOUR_TENCENT_MAP_KEY",
                street,
                "_distance",
                "JSON",
                pageNum,
                "15")
                .enqueue(new Callback<TencentPoiSearchListBean>() {
                    @Override
                    public void onResponse(Call<TencentPoiSearchListBean> call, Response<TencentPoiSearchListBean> response) {
                        dismissProgressDialog(true);
                        smartRefreshLayout.finishLoadMore();
                        if (currentPage == 1) {
                            nearbyList.clear();
                            NearByLocationBean notShowLocation = new NearByLocationBean();
                            notShowLocation.name = "不显示位置";
                            notShowLocation.isCheck = true;
                            nearbyList.add(notShowLocation);

                            if (!TextUtils.isEmpty(cityName)) {
                                NearByLocationBean cityLocation = new NearByLocationBean();
                                cityLocation.name = cityName;
                                cityLocation.lat = String.valueOf(cityLat);
                                cityLocation.lng = String.valueOf(cityLng);
                                nearbyList.add(cityLocation);
                            }

                        }
                        TencentPoiSearchListBean bean = response.body();
                        if (bean != null && bean.data != null) {
                            currentPage++;
                            for (int i = 0; i < bean.data.size(); i++) {
                                NearByLocationBean nearByLocationBean = new NearByLocationBean();
                                nearByLocationBean.lat = bean.data.get(i).location.lat;
                                nearByLocationBean.lng = bean.data.get(i).location.lng;
                                nearByLocationBean.name = bean.data.get(i).title;
                                nearByLocationBean.address = bean.data.get(i).address;
                                nearbyList.add(nearByLocationBean);
                            }
                            nearByLocationAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.shortToast(NearbyLocationActivity.this, "找不到更多数据了");
                        }
                    }

                    @Override
                    public void onFailure(Call<TencentPoiSearchListBean> call, Throwable t) {
                        dismissProgressDialog(true);
                        smartRefreshLayout.finishLoadMore();
                        ToastUtil.shortToast(NearbyLocationActivity.this, "获取不到任何数据,请检查你设备的网络连接");
                    }
                });

    }

    /**
     * Requests one page from getGooglePoi for a 'lat,lng' string and page token. On success it
     * appends every result to nearbyList without clearing it, so each page extends the list after
     * the default entry.
     */
    private void searchNearBy(String location, String pagetoken) {

        httpApi.getGooglePoi(location, pagetoken).enqueue(new CallBack<GoogleNearByBean>() {
            @Override
            public void success(GoogleNearByBean response, String msg, int code) {
                // Both callbacks first dismiss the dialog and end the load-more animation, so the
                // UI goes idle whatever the outcome.
                dismissProgressDialog(true);
                smartRefreshLayout.finishLoadMore();
                // A missing body or results list ends paging: the token is reset and load-more is
                // switched off before returning, leaving the list unchanged.
                if (null == response || response.results == null) {
                    nextPageToken = "";
                    smartRefreshLayout.setEnableLoadMore(false);
                    ToastUtil.shortToast(NearbyLocationActivity.this, "找不到更多数据了");
                    return;
                }

                // No next_page_token means this is the last page, so load-more is turned off,
                // while this page's rows are still appended below.
                if (TextUtils.isEmpty(response.next_page_token)) {
                    nextPageToken = "";
                    smartRefreshLayout.setEnableLoadMore(false);

                }
                // Stores the response's token unchanged, and the next onLoadMore sends it.
                nextPageToken = response.next_page_token;
                ArrayList<GoogleNearByBean.GoogleNearByResultBean> results = response.results;
                for (int i = 0; i < results.size(); i++) {
                    NearByLocationBean nearByLocationBean = new NearByLocationBean();
                    // Coordinates are converted with String.valueOf to fit the string fields of
                    // the row bean, and vicinity fills the address.
                    nearByLocationBean.lat = String.valueOf(results.get(i).geometry.location.lat);
                    nearByLocationBean.lng = String.valueOf(results.get(i).geometry.location.lng);
                    nearByLocationBean.name = results.get(i).name;
                    nearByLocationBean.address = results.get(i).vicinity;
                    nearbyList.add(nearByLocationBean);
                }
                // A single full refresh after all rows of the page have been appended.
                nearByLocationAdapter.notifyDataSetChanged();

            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissProgressDialog(true);
                smartRefreshLayout.finishLoadMore();
                ToastUtil.shortToast(NearbyLocationActivity.this, "获取不到任何数据,请检查你设备的网络连接");
            }
        });

    }

    @Override
    public void onClick(View view) {

        // Only back_btn is handled; it finishes without calling setResult here.
        switch (view.getId()) {

            case R.id.back_btn:
                finish();
                break;

        }

    }

    private void setResult() {

        Intent intent = getIntent();
        if (intent != null) {
            for (int i = 0; i < nearbyList.size(); i++) {
                if (nearbyList.get(i).isCheck) {
                    intent.putExtra("lat", nearbyList.get(i).lat);
                    intent.putExtra("lng", nearbyList.get(i).lng);
                    intent.putExtra("name", nearbyList.get(i).name);
                    break;
                }
            }
            setResult(RESULT_OK, intent);
        }

    }

    /**
     * Consumes the back key on its down event and finishes; every other key falls through to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads nearbyList directly, so every change to the list must be followed by a notify call. A
     * row shows its name, plus a tick when isCheck is set, which in this code happens only for the
     * default entry.
     */
    class NearByLocationAdapter extends RecyclerView.Adapter<NearByLocationAdapter.NearByLocationHolder> {

        @Override
        public NearByLocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NearByLocationAdapter.NearByLocationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearbylocation, parent, false));
        }

        @Override
        public void onBindViewHolder(NearByLocationHolder holder, int position) {

            holder.tv_name.setText(nearbyList.get(position).name);
            if (nearbyList.get(position).isCheck)
                holder.iv_choice.setVisibility(View.VISIBLE);
            else
                holder.iv_choice.setVisibility(View.GONE);

        }

        @Override
        public int getItemCount() {
            // Guards against a null list.
            return nearbyList == null ? 0 : nearbyList.size();
        }

        class NearByLocationHolder extends RecyclerView.ViewHolder {

            private TextView tv_name;
            private ImageView iv_choice;

            public NearByLocationHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.name);
                iv_choice = itemView.findViewById(R.id.choice);
                // Tapping any row, including the default entry, returns that row's values and
                // closes the screen.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time because rows can shift after appends.
                        // NO_POSITION means the row is being rebound or removed, so the click is
                        // dropped.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Extras are added to the launching intent itself, which is then handed
                        // back as the result. finish runs even when there is no intent, so any tap
                        // with a valid position closes the screen.
                        Intent intent = getIntent();
                        if (intent != null) {
                            intent.putExtra("lat", nearbyList.get(position).lat);
                            intent.putExtra("lng", nearbyList.get(position).lng);
                            intent.putExtra("name", nearbyList.get(position).name);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                });
            }
        }

    }


}
