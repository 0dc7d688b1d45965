/*
 * Binds SingleFilterActivity's five views into its fields and clears them again in unbind. It sets
 * no listeners, because the activity attaches its own click handlers after binding.
 */
package com.hd.chinesesocial.onLine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class SingleFilterActivity_ViewBinding implements Unbinder {
  private SingleFilterActivity target;

  @UiThread
  public SingleFilterActivity_ViewBinding(SingleFilterActivity target) {
    // The single-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleFilterActivity_ViewBinding(SingleFilterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views.
    target.rv_filter = Utils.findRequiredViewAsType(source, R.id.filters, "field 'rv_filter'", RecyclerView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'tv_cancel'", TextView.class);
    target.tv_define = Utils.findRequiredViewAsType(source, R.id.define, "field 'tv_define'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleFilterActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_filter = null;
    target.tv_cancel = null;
    target.tv_define = null;
    target.iv_back = null;
    target.tv_title = null;
  }
}
