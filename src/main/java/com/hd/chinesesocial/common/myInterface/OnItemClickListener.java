/*
 * Callback reporting a clicked view together with its item position.
 */
package com.hd.chinesesocial.common.myInterface;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
