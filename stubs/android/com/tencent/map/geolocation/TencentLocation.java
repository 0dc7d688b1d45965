/*
 * Stand-in for Tencent's TencentLocation (com.tencent.map.geolocation; the real SDK needs native
 * libraries and Tencent's servers): one position fix, as TencentLocationManager reports it.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {
    double getLatitude();

    double getLongitude();

    /** City name; empty when the fix could not be turned into an address. */
    String getCity();

    /** Country name; empty when the fix could not be turned into an address. */
    String getNation();

    /** Full address; empty when the fix could not be turned into an address. */
    String getAddress();

    /** Street name; empty when the fix could not be turned into an address. */
    String getStreet();
}
