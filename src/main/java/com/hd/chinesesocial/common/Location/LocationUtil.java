/*
 * Singleton, created eagerly, that takes one Tencent location fix, writes it into the app-wide
 * ChineseSocialApplication.aMapLocation and then refines that record through an asynchronous
 * geocoding request. Call startLocationUpdates to begin; the first successful fix unregisters the
 * listener, so each call ends after one good fix. Observers added with setObersver are notified
 * only when the geocoding reply carries at least one result, and they receive the shared
 * aMapLocation object itself.
 */
package com.hd.chinesesocial.common.Location;

import android.content.Context;
import android.util.Log;

import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.network_library.bean.GoogleLocationListBean;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;

public class LocationUtil implements TencentLocationListener {
    /**
     * Built when the class loads, and the constructor reads ChineseSocialApplication.context, so
     * the class must not be touched before that context is set.
     */
    private static LocationUtil locationUtil = new LocationUtil();
    private TencentLocationManager locationManager;
    private TencentLocationRequest request ;
    private Context context;
    /**
     * Plain list: an observer added twice is notified twice, and each removal takes out one
     * occurrence.
     */
    private ArrayList<LocationChangeObersver> obersvers = new ArrayList<>();
    private HttpApi httpApi;

    /**
     * Constructor
     */
    private LocationUtil() {
        context = ChineseSocialApplication.context;
        httpApi = HttpStore.apiManger.createApi(HttpApi.class);
        request = TencentLocationRequest.create();
        // Asks for updates every 5000 ms at request level 3 with cached fixes allowed; only the
        // first successful fix is used because the listener then unregisters itself.
        request.setInterval(5000);
        request.setRequestLevel(3);
        request.setAllowCache(true);
        locationManager = TencentLocationManager.getInstance(context);
    }

    /**
     * find the single instance.
     * @return the single instance
     */
    public static LocationUtil getInstance() {
        return locationUtil;
    }

    public void startLocationUpdates(){
        locationManager.requestLocationUpdates(request, this);
    }

    /**
     * latlng is "latitude,longitude", e.g. 31.23 and 121.47 give "31.23,121.47". The reply comes
     * later through the enqueued callback, after onLocationChanged has stored the Tencent values,
     * so on success it overwrites the coordinates, the address and any matched city, country or
     * street.
     */
    private void getGeocode(String latlng){
       httpApi.getGeocode(latlng).enqueue(new CallBack<ArrayList<GoogleLocationListBean.GoogleLocationBean>>() {
           @Override
           public void success(ArrayList<GoogleLocationListBean.GoogleLocationBean> response, String msg, int code) {
               // A null or empty reply changes nothing and notifies no one.
               if(null != response && response.size() > 0){
                   ChineseSocialApplication.aMapLocation.latitude = response.get(0).geometry.location.lat;
                   ChineseSocialApplication.aMapLocation.longitude = response.get(0).geometry.location.lng;
                   if(response.get(0).address_components != null){
                       // Only the first result is used. Each component is tested for locality,
                       // then country, then route, so one component sets at most one field, and a
                       // later component of the same type overwrites an earlier one.
                       for (int i = 0; i < response.get(0).address_components.size(); i++){
                           if(response.get(0).address_components.get(i).types.contains("locality")){
                               ChineseSocialApplication.aMapLocation.city = response.get(0).address_components.get(i).long_name;
                           }else if(response.get(0).address_components.get(i).types.contains("country")){
                               ChineseSocialApplication.aMapLocation.country = response.get(0).address_components.get(i).long_name;
                           }else if(response.get(0).address_components.get(i).types.contains("route")){
                               ChineseSocialApplication.aMapLocation.street =response.get(0).address_components.get(i).long_name;
                           }
                       }
                   }
                   ChineseSocialApplication.aMapLocation.address = response.get(0).formatted_address;
                   // Observers get the shared aMapLocation instance, not a copy, so later writes
                   // show through to anyone holding it.
                   notifyObersvers(ChineseSocialApplication.aMapLocation);
               }

           }

           @Override
           public void fail(int code, String errorMsg) {
               // Failure is only logged; the Tencent values from onLocationChanged stay in place
               // and observers are not notified.
               Log.e("===", "getGeocode fail");
           }
       });
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Any non-zero code is logged with its reason and the request stays registered, so updates
        // keep arriving until one succeeds.
        if (i == 0) {
            // 定位成功
            if (tencentLocation != null) {
                Log.e("===lc ", String.valueOf(tencentLocation.getLatitude()) + "--" + String.valueOf(tencentLocation.getLongitude()));
                // Removing the listener on the first good fix makes each startLocationUpdates call
                // a single lookup.
                locationManager.removeUpdates(LocationUtil.this);
                ChineseSocialApplication.aMapLocation.latitude = tencentLocation.getLatitude();
                ChineseSocialApplication.aMapLocation.longitude = tencentLocation.getLongitude();
                // Geocoding is started before the Tencent city, country, address and street are
                // stored; those writes finish here, and the later reply may overwrite them.
                getGeocode(tencentLocation.getLatitude() + "," + tencentLocation.getLongitude());
                ChineseSocialApplication.aMapLocation.city = tencentLocation.getCity();
                ChineseSocialApplication.aMapLocation.country = tencentLocation.getNation();
                ChineseSocialApplication.aMapLocation.address = tencentLocation.getAddress();
                ChineseSocialApplication.aMapLocation.street = tencentLocation.getStreet();
            }
        } else {
            // 定位失败
            Log.e("===location fail ", "code: "+String.valueOf(i) + "--reason: " + s);
        }
    }

    /**
     * Status changes are ignored; only fixes matter.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * Binding the Observer interface that monitors coordinate changes.
     * @param locationChangeObersver
     */
    public void setObersver(LocationChangeObersver locationChangeObersver){
        obersvers.add(locationChangeObersver);
    }

    /**
     * Remove the Observer interface that monitors coordinate changes.
     * @param locationChangeObersver
     */
    public void removeObersver(LocationChangeObersver locationChangeObersver){
        obersvers.remove(locationChangeObersver);
    }

    /**
     *Notify all classes that implement this interface
     */
    private void notifyObersvers(LocationBean bdLocation){
        for(int i = 0 ; i < obersvers.size();i++ ){
            obersvers.get(i).setLocation(bdLocation);
        }
    }


    public interface GpsNotOpen{//GPS未打开时的回调
        void gpsClose();
    }
}
