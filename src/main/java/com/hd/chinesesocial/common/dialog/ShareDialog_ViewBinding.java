/*
 * Connects ShareDialog's cancel text and two share icons to the views with matching ids, and
 * clears them on unbind. Lookups fail with an exception if an id is missing or has the wrong type.
 * unbind works once, after which target is null and a further call throws IllegalStateException.
 */
package com.hd.chinesesocial.common.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target) {
        // Searches from the decor view of the dialog window, so the content view must already be
        // in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when the lookup fails.
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'tv_cancel'", TextView.class);
        target.iv_shareWechat = Utils.findRequiredViewAsType(source, R.id.sharewechat, "field 'iv_shareWechat'", ImageView.class);
        target.iv_shareWechatCircle = Utils.findRequiredViewAsType(source, R.id.sharewechatcircle, "field 'iv_shareWechatCircle'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first lets the check above detect a second unbind.
        this.target = null;

        target.tv_cancel = null;
        target.iv_shareWechat = null;
        target.iv_shareWechatCircle = null;
    }
}
