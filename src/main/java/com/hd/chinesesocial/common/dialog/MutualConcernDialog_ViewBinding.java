/*
 * Connects the five view fields of MutualConcernDialog to the views with matching ids, and clears
 * them again on unbind. The one-argument constructor searches the dialog window's decor view, so
 * the content view must already be set. Each lookup fails with an exception if a view is missing
 * or has the wrong type. unbind works once; a second call throws IllegalStateException because
 * target is already null.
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

public class MutualConcernDialog_ViewBinding implements Unbinder {
    private MutualConcernDialog target;

    @UiThread
    public MutualConcernDialog_ViewBinding(MutualConcernDialog target) {
        // Uses the decor view of the dialog window as the root to search for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MutualConcernDialog_ViewBinding(MutualConcernDialog target, View source) {
        this.target = target;

        // The description string names the field in the exception message if the lookup fails.
        target.tv_goon = Utils.findRequiredViewAsType(source, R.id.continuesearch, "field 'tv_goon'", TextView.class);
        target.tv_chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'tv_chat'", TextView.class);
        target.iv_icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'iv_icon1'", ImageView.class);
        target.iv_icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'iv_icon2'", ImageView.class);
        target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'tv_prompt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MutualConcernDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a repeated unbind is caught by the
        // null check above.
        this.target = null;

        target.tv_goon = null;
        target.tv_chat = null;
        target.iv_icon1 = null;
        target.iv_icon2 = null;
        target.tv_prompt = null;
    }
}
