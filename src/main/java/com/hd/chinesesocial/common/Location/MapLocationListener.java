/*
 * Singleton, created eagerly, that requests Tencent location fixes on demand and passes the first
 * successful fix to observers. setContext must be called first, since it creates the location
 * manager that reLocation and onLocationChanged use. Each reLocation registers a new request; the
 * first successful fix unregisters the listener, is copied into this object's own LocationBean and
 * into the app-wide ChineseSocialApplication.aMapLocation, and is then handed to every observer.
 */
package com.hd.chinesesocial.common.Location;

import android.content.Context;
import android.util.Log;

import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.common.utils.RunnableMockLocation;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;

/**
 * 地图定位监听器
 */
public class MapLocationListener implements TencentLocationListener {
    private static MapLocationListener MapLocationListener = new MapLocationListener();
    private TencentLocationManager locationManager;
    /**
     * One instance reused for every fix and returned by getLocation, so callers holding it see
     * later fixes; before the first fix it holds LocationBean's defaults.
     */
    private LocationBean bdLocation = new LocationBean();
    private Context context;
    private ArrayList<LocationChangeObersver> obersvers = new ArrayList<>();
    private RunnableMockLocation runnableMockLocation;
    /**
     * Constructor
     */
    private MapLocationListener() {
        obersvers.clear();
    }

    /**
     * find the single instance.
     * @return the single instance
     */
    public static MapLocationListener getInitialize() {
        return MapLocationListener;
    }

    public void setContext(Context context){
        this.context = context;
        // Replaces the manager on every call; until this runs the manager is null, so reLocation
        // cannot be used first.
        locationManager = TencentLocationManager.getInstance(context);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        if (i == 0) {
            // 定位成功
            if (tencentLocation != null) {
                Log.e("===lc ", String.valueOf(tencentLocation.getLatitude()) + "--" + String.valueOf(tencentLocation.getLongitude()));
                // Removing the listener on the first good fix makes each reLocation a single
                // lookup; failures leave the request running.
                locationManager.removeUpdates(MapLocationListener.this);
                bdLocation.latitude = tencentLocation.getLatitude();
                bdLocation.longitude = tencentLocation.getLongitude();
                bdLocation.city = tencentLocation.getCity();
                bdLocation.country = tencentLocation.getNation();
                bdLocation.address = tencentLocation.getAddress();
                bdLocation.street = tencentLocation.getStreet();
                ChineseSocialApplication.aMapLocation.latitude = tencentLocation.getLatitude();
                ChineseSocialApplication.aMapLocation.longitude = tencentLocation.getLongitude();
                ChineseSocialApplication.aMapLocation.city = tencentLocation.getCity();
                ChineseSocialApplication.aMapLocation.country = tencentLocation.getNation();
                ChineseSocialApplication.aMapLocation.address = tencentLocation.getAddress();
                ChineseSocialApplication.aMapLocation.street = tencentLocation.getStreet();
                // Observers receive bdLocation itself, the same object that getLocation returns,
                // not a copy.
                notifyObersvers(bdLocation);
            }
        } else {
            // 定位失败
            Log.e("===location fail ", "code: "+String.valueOf(i) + "--reason: " + s);
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * Relocate.
     */
    public void reLocation(){
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setInterval(5000);
        // Uses request level 1 rather than the level 3 used by LocationUtil; the 5000 ms updates
        // continue only until a fix succeeds.
        request.setRequestLevel(1);
        request.setAllowCache(true);

        locationManager.requestLocationUpdates(request, MapLocationListener.this);
    }


    /**
     * Return coordinate classes.
     * @return the current location
     */
    public LocationBean getLocation(){
        return bdLocation;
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

}
