/*
 * Stand-in for Tencent's TencentLocationListener (com.tencent.map.geolocation; the real SDK needs
 * native libraries and Tencent's servers): told about fixes and location sources.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /**
     * A fix (error 0, reason "OK"), or a failure (error not 0, location null, reason says why).
     * Called on the main thread.
     */
    void onLocationChanged(TencentLocation location, int error, String reason);

    /**
     * A location source ("gps", "network") was switched on (status 1) or off (status 0).
     * Called on the main thread.
     */
    void onStatusUpdate(String name, int status, String desc);
}
