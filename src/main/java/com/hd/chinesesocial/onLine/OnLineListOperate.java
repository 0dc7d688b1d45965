/*
 * Callback contract for taps on online-list rows and their like buttons.
 */
package com.hd.chinesesocial.onLine;

public interface OnLineListOperate {
    void itemClick(int position);
    void likeOrUnlike(String id,int position);
}
