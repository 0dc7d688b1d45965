package com.hd.chinesesocial.common.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.util.Log;

/**
 * Puts a fixed position on the GPS test provider each time it runs, for trying the location
 * screens on a device or emulator where this app is chosen as the mock location app. Post it
 * repeatedly (e.g. with a Handler) to keep the position fresh. Without that developer setting the
 * system refuses, and the refusal is only logged.
 */
public class RunnableMockLocation implements Runnable {

    private static final String TAG = "RunnableMockLocation";

    private final LocationManager locationManager;
    private final double latitude;
    private final double longitude;

    public RunnableMockLocation(Context context, double latitude, double longitude) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        try {
            if (locationManager.getProvider(LocationManager.GPS_PROVIDER) == null
                    || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.addTestProvider(LocationManager.GPS_PROVIDER, false, true, false,
                        false, true, true, true, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
                locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
            }
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(1f);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            locationManager.setTestProviderLocation(LocationManager.GPS_PROVIDER, location);
        } catch (SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "mock location refused: " + e.getMessage());
        }
    }
}
