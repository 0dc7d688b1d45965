/*
 * Wires the views of one fan-list row into the row holder's fields, and later clears them again.
 * The constructor looks up each view by id in the row's root and casts it to the field's type.
 * unbind may run only once, because a second call finds the target already null and throws.
 */
package com.hd.chinesesocial.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class FansFragment$FansAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private FansFragment.FansAdapter.MyViewHolder target;

  @UiThread
  public FansFragment$FansAdapter$MyViewHolder_ViewBinding(
      FansFragment.FansAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field when the id is missing or the view has another
    // type, so the row layout must contain all nine ids.
    target.userHeaderView = Utils.findRequiredViewAsType(source, R.id.user_header_view, "field 'userHeaderView'", ImageView.class);
    target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name_view, "field 'nickNameView'", TextView.class);
    target.sexicon = Utils.findRequiredViewAsType(source, R.id.sexicon, "field 'sexicon'", ImageView.class);
    target.ageViwe = Utils.findRequiredViewAsType(source, R.id.age_viwe, "field 'ageViwe'", TextView.class);
    target.agecontainer = Utils.findRequiredViewAsType(source, R.id.agecontainer, "field 'agecontainer'", LinearLayout.class);
    target.constellationView = Utils.findRequiredViewAsType(source, R.id.constellation_view, "field 'constellationView'", TextView.class);
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance_view, "field 'distanceView'", TextView.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.city_view, "field 'cityView'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its views can still be
    // nulled after the binding has dropped its own reference.
    FansFragment.FansAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeaderView = null;
    target.nickNameView = null;
    target.sexicon = null;
    target.ageViwe = null;
    target.agecontainer = null;
    target.constellationView = null;
    target.distanceView = null;
    target.cityView = null;
    target.rightView = null;
  }
}
