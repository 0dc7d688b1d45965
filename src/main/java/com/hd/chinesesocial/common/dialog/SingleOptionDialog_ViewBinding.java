/*
 * Connects SingleOptionDialog's title and option text views to the views with matching ids, and
 * clears both on unbind. Lookups fail with an exception if a view is missing or has the wrong
 * type. A second unbind throws IllegalStateException because target is already null.
 */
package com.hd.chinesesocial.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class SingleOptionDialog_ViewBinding implements Unbinder {
  private SingleOptionDialog target;

  @UiThread
  public SingleOptionDialog_ViewBinding(SingleOptionDialog target) {
    // Uses the dialog window's decor view as the search root, which needs the content view set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleOptionDialog_ViewBinding(SingleOptionDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_option = Utils.findRequiredViewAsType(source, R.id.option, "field 'tv_option'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleOptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_option = null;
  }
}
