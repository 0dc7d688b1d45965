/*
 * Stand-in for LMBanners' PageChangeListener (com.allure.lbanners, not served by any registry):
 * told which banner page is shown.
 */
package com.allure.lbanners;

public interface PageChangeListener {
    /** The page at this position became the shown one (by swipe, auto play or setCurrentPage). */
    void pageChange(int position);
}
