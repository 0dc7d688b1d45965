/*
 * Callback that tells a dialog which option index was tapped.
 */
package com.hd.chinesesocial.common.dialog;

import android.app.Dialog;

public interface DialogItemClickListener {
    public void click(int position, Dialog dialog);
}
