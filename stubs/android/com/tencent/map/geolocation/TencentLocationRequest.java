/*
 * Stand-in for Tencent's TencentLocationRequest (com.tencent.map.geolocation; the real SDK needs
 * native libraries and Tencent's servers): what a TencentLocationManager request asks for.
 */
package com.tencent.map.geolocation;

public final class TencentLocationRequest {

    private long interval = 10000;
    private int requestLevel = 1;
    private boolean allowCache = true;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Shortest time between two fixes, in ms. */
    public TencentLocationRequest setInterval(long intervalMs) {
        interval = intervalMs;
        return this;
    }

    /** 0: position only; above 0: the fix also carries its address (nation, city, street...). */
    public TencentLocationRequest setRequestLevel(int level) {
        requestLevel = level;
        return this;
    }

    /** Whether the last known position may be reported at once, before a fresh fix. */
    public TencentLocationRequest setAllowCache(boolean allow) {
        allowCache = allow;
        return this;
    }

    long getInterval() {
        return interval;
    }

    int getRequestLevel() {
        return requestLevel;
    }

    boolean isAllowCache() {
        return allowCache;
    }
}
