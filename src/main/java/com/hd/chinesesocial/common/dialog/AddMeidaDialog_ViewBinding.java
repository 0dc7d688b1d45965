/*
 * Assigns AddMeidaDialog's four view fields to views found by id, and clears them again on unbind.
 * A lookup throws if the id is absent or the view has another type, and the message names the
 * field.
 */
package com.hd.chinesesocial.common.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class AddMeidaDialog_ViewBinding implements Unbinder {
  private AddMeidaDialog target;

  @UiThread
  public AddMeidaDialog_ViewBinding(AddMeidaDialog target) {
    // Searches under the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMeidaDialog_ViewBinding(AddMeidaDialog target, View source) {
    this.target = target;

    target.tv_takePhoto = Utils.findRequiredViewAsType(source, R.id.takephoto, "field 'tv_takePhoto'", TextView.class);
    target.tv_takeVideo = Utils.findRequiredViewAsType(source, R.id.takevideo, "field 'tv_takeVideo'", TextView.class);
    target.tv_choiceMedia = Utils.findRequiredViewAsType(source, R.id.choicemedia, "field 'tv_choiceMedia'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMeidaDialog target = this.target;
    // A second unbind throws. Otherwise the target reference is dropped first, then each field is
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_takePhoto = null;
    target.tv_takeVideo = null;
    target.tv_choiceMedia = null;
    target.rl_root = null;
  }
}
