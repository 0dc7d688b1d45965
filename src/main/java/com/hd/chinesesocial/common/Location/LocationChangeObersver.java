/*
 * Callback that location sources call with the latest resolved position.
 */
package com.hd.chinesesocial.common.Location;

/**
 * 当前位置改变通知
 */
public interface LocationChangeObersver {
    void setLocation(LocationBean location);
}
