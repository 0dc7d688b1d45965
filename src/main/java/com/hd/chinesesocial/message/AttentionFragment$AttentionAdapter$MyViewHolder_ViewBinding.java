/*
 * Connects one follow-list row's child views to its holder fields, and later clears them. The
 * constructor looks up each child in the row view by id and casts it to the field's type. unbind
 * drops the holder and nulls every field, and it may run only once per binding.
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

public class AttentionFragment$AttentionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which marks the binding as cleared.
   */
  private AttentionFragment.AttentionAdapter.MyViewHolder target;

  @UiThread
  public AttentionFragment$AttentionAdapter$MyViewHolder_ViewBinding(AttentionFragment.AttentionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from the row layout
    // or the view has another type, so a layout change shows up when the holder is created.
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
    AttentionFragment.AttentionAdapter.MyViewHolder target = this.target;
    // A second unbind call reaches this line and throws instead of passing silently.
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
