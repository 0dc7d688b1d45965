/*
 * Callback reporting a compound button's check change with its item position.
 */
package com.hd.chinesesocial.common.myInterface;

import android.widget.CompoundButton;

public interface OnCheckListener {
    void onItemCheckClick(CompoundButton buttonView, int position);
}
