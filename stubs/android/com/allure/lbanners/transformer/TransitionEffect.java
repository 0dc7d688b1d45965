/*
 * Stand-in for LMBanners' TransitionEffect (com.allure.lbanners, not served by any registry): how
 * banner pages change.
 */
package com.allure.lbanners.transformer;

public enum TransitionEffect {
    /** Pages slide side by side. */
    Default,
    /** Pages slide and fade: the outgoing one fades out while the incoming one fades in. */
    Alpha
}
