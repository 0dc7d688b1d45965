/*
 * Stand-in for Tencent's TencentLocationManager (com.tencent.map.geolocation): the real SDK is
 * served, but needs Android-native libraries and Tencent's servers, so it can't run here. This one
 * reports the position from Android's LocationManager (GPS and network providers) and the address
 * from Android's Geocoder.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * requestLocationUpdates(request, listener) listens to the GPS and network providers on the main
 * looper, at most one fix per request interval each, and first reports the newest last known
 * position when the request allows cached fixes. Each fix reaches the listener on the main thread
 * with error 0; with a request level above 0 it first gets its address from the Geocoder, on a
 * worker thread. When no provider can be listened to (none present, or no location permission),
 * the listener gets an error (404) with the reason. removeUpdates(listener) stops it all, including
 * fixes not yet delivered.
 */
public final class TencentLocationManager {

    private static final int ERROR_OK = 0;
    private static final int ERROR_UNKNOWN = 404;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private static TencentLocationManager sInstance;
    private static final ExecutorService GEOCODER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "tencent-geocoder");
        thread.setDaemon(true);
        return thread;
    });

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Registration> mRegistrations = new HashMap<>();

    private TencentLocationManager(Context context) {
        mContext = context;
    }

    /** The manager of this application. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new TencentLocationManager(app);
        }
        return sInstance;
    }

    /** Starts reporting fixes to listener, replacing its earlier request. */
    public void requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        // In this stub requestLocationUpdates returns nothing. The Tencent SDK's version returns
        // an int code, with 0 meaning the request was registered. Here a missing location service,
        // missing permission or missing provider reaches the listener only as a later
        // onLocationChanged call with error 404.
        removeUpdates(listener);
        Registration registration = new Registration(request, listener,
                (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));
        synchronized (mRegistrations) {
            mRegistrations.put(listener, registration);
        }
        registration.start();
    }

    /** Stops reporting to listener. */
    public void removeUpdates(TencentLocationListener listener) {
        Registration registration;
        synchronized (mRegistrations) {
            registration = mRegistrations.remove(listener);
        }
        if (registration != null) {
            registration.stop();
        }
    }

    private final class Registration implements LocationListener {
        private final TencentLocationRequest request;
        private final TencentLocationListener listener;
        private final LocationManager system;
        private volatile boolean active = true;

        Registration(TencentLocationRequest request, TencentLocationListener listener, LocationManager system) {
            this.request = request;
            this.listener = listener;
            this.system = system;
        }

        void start() {
            if (system == null) {
                fail("没有定位服务");
                return;
            }
            List<String> present = system.getAllProviders();
            boolean listening = false;
            boolean denied = false;
            boolean enabled = false;
            Location newest = null;
            for (String provider : PROVIDERS) {
                if (!present.contains(provider)) {
                    continue;
                }
                try {
                    system.requestLocationUpdates(provider, request.getInterval(), 0f, this, Looper.getMainLooper());
                    listening = true;
                    enabled |= system.isProviderEnabled(provider);
                    if (request.isAllowCache()) {
                        Location last = system.getLastKnownLocation(provider);
                        if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                            newest = last;
                        }
                    }
                } catch (SecurityException e) {
                    denied = true;
                }
            }
            if (!listening) {
                fail(denied ? "没有定位权限" : "没有可用的定位来源");
            } else if (newest != null) {
                report(newest);
            } else if (!enabled) {
                // Still listening: a fix comes once a source is switched on.
                fail("定位服务未开启");
            }
        }

        void stop() {
            active = false;
            if (system != null) {
                system.removeUpdates(this);
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onProviderEnabled(String provider) {
            status(provider, 1, provider + " 已开启");
        }

        @Override
        public void onProviderDisabled(String provider) {
            status(provider, 0, provider + " 已关闭");
        }

        private void report(final Location location) {
            if (request.getRequestLevel() > 0 && Geocoder.isPresent()) {
                GEOCODER.execute(() -> {
                    final Address address = lookUp(location);
                    mMain.post(() -> deliver(location, address));
                });
            } else {
                mMain.post(() -> deliver(location, null));
            }
        }

        private Address lookUp(Location location) {
            try {
                List<Address> found = new Geocoder(mContext, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                return found != null && !found.isEmpty() ? found.get(0) : null;
            } catch (IOException | IllegalArgumentException e) {
                return null;
            }
        }

        private void deliver(Location location, Address address) {
            if (active) {
                listener.onLocationChanged(new Fix(location, address), ERROR_OK, "OK");
            }
        }

        private void fail(final String reason) {
            mMain.post(() -> {
                if (active) {
                    listener.onLocationChanged(null, ERROR_UNKNOWN, reason);
                }
            });
        }

        private void status(final String provider, final int status, final String desc) {
            mMain.post(() -> {
                if (active) {
                    listener.onStatusUpdate(provider, status, desc);
                }
            });
        }
    }

    private static final class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final String city;
        private final String nation;
        private final String address;
        private final String street;

        Fix(Location location, Address found) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            city = found != null ? text(found.getLocality()) : "";
            nation = found != null ? text(found.getCountryName()) : "";
            street = found != null ? text(found.getThoroughfare()) : "";
            address = found != null && found.getMaxAddressLineIndex() >= 0 ? text(found.getAddressLine(0)) : "";
        }

        private static String text(String value) {
            return value == null ? "" : value;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getNation() {
            return nation;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String getStreet() {
            return street;
        }
    }
}
