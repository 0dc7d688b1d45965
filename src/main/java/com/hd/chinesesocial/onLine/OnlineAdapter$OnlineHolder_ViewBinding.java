/*
 * Connects each OnlineAdapter.OnlineHolder field to its view in a row layout and later clears
 * those links. The constructor looks up thirteen views by id in the given source view and casts
 * each to its declared widget type, failing if any is absent. unbind nulls the same thirteen
 * fields so the holder no longer references the views. The constructor is marked for the UI
 * thread, and unbind works only once per binding.
 */
package com.hd.chinesesocial.onLine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class OnlineAdapter$OnlineHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private OnlineAdapter.OnlineHolder target;

  @UiThread
  public OnlineAdapter$OnlineHolder_ViewBinding(OnlineAdapter.OnlineHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from source or the
    // view has another type, so the layout and the holder fields must change together.
    target.userPhotoView = Utils.findRequiredViewAsType(source, R.id.user_photo_view, "field 'userPhotoView'", ImageView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.sexicon = Utils.findRequiredViewAsType(source, R.id.sexicon, "field 'sexicon'", ImageView.class);
    target.ageViwe = Utils.findRequiredViewAsType(source, R.id.age_viwe, "field 'ageViwe'", TextView.class);
    target.agecontainer = Utils.findRequiredViewAsType(source, R.id.agecontainer, "field 'agecontainer'", LinearLayout.class);
    target.professionView = Utils.findRequiredViewAsType(source, R.id.profession_view, "field 'professionView'", TextView.class);
    target.locationInfoView = Utils.findRequiredViewAsType(source, R.id.location_info_view, "field 'locationInfoView'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.constellationView = Utils.findRequiredViewAsType(source, R.id.constellation_view, "field 'constellationView'", TextView.class);
    target.likeIcon = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'likeIcon'", ImageView.class);
    target.praiseCountView = Utils.findRequiredViewAsType(source, R.id.praise_count, "field 'praiseCountView'", TextView.class);
    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play_view, "field 'videoPlayView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineAdapter.OnlineHolder target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so the binding counts as spent even though the
    // holder itself lives on.
    this.target = null;

    target.userPhotoView = null;
    target.like = null;
    target.userNameView = null;
    target.sexicon = null;
    target.ageViwe = null;
    target.agecontainer = null;
    target.professionView = null;
    target.locationInfoView = null;
    target.container = null;
    target.constellationView = null;
    target.likeIcon = null;
    target.praiseCountView = null;
    target.videoPlayView = null;
  }
}
