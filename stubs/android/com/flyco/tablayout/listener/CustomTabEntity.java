/*
 * Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout, not served by any registry):
 * what one tab of a CommonTabLayout shows.
 */
package com.flyco.tablayout.listener;

import androidx.annotation.DrawableRes;

public interface CustomTabEntity {
    /** The tab's title. */
    String getTabTitle();

    /** Icon shown while the tab is selected; 0 for none. */
    @DrawableRes
    int getTabSelectedIcon();

    /** Icon shown while the tab is not selected; 0 for none. */
    @DrawableRes
    int getTabUnselectedIcon();
}
