/*
 * Connects an authentication-centre activity to its views. The constructor finds each required
 * view under a root view, stores it in the activity's field, and gives eight of the rows a click
 * listener that forwards to the activity's onViewClicked. Those eight clickable views are also
 * kept in this object's own fields so that unbind can remove their listeners later. unbind clears
 * every view field on the activity, detaches those listeners and drops the activity reference, so
 * it may be called only once per binding.
 */
package com.hd.chinesesocial.me.authenticateCenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class AuthenticateCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, and that null is how a second unbind call is
   * detected.
   */
  private AuthenticateCenterActivity target;

  /**
   * This and the next seven fields keep the views that were given click listeners, so unbind can
   * reach them after the activity's own fields are nulled; views without a listener need no such
   * reference.
   */
  private View view7f0801e9;

  private View view7f0802d8;

  private View view7f0802dd;

  private View view7f0802e0;

  private View view7f0802e3;

  private View view7f0802e5;

  private View view7f0802e9;

  private View view7f080255;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below find nothing and throw.
   */
  @UiThread
  public AuthenticateCenterActivity_ViewBinding(AuthenticateCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is declared final because each anonymous listener below captures it. ButterKnife's
   * required lookups throw IllegalStateException when an id is missing or has the wrong type, so
   * the layout must contain every id used here.
   */
  @UiThread
  public AuthenticateCenterActivity_ViewBinding(final AuthenticateCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view7f0801e9 = view;
    // The debouncing listener ignores rapid repeat taps, and the activity's onViewClicked receives
    // the clicked view so it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept in this object,
    // since unbind has no listener to remove from them.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.faceRecognitionIconView = Utils.findRequiredViewAsType(source, R.id.face_recognition_icon_view, "field 'faceRecognitionIconView'", ImageView.class);
    target.faceRecognitionRightIcon = Utils.findRequiredViewAsType(source, R.id.face_recognition_right_icon, "field 'faceRecognitionRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.face_recognition_layout, "field 'faceRecognitionLayout' and method 'onViewClicked'");
    target.faceRecognitionLayout = Utils.castView(view, R.id.face_recognition_layout, "field 'faceRecognitionLayout'", RelativeLayout.class);
    view7f0802d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.credentialsAuthenticateIconView = Utils.findRequiredViewAsType(source, R.id.credentials_authenticate_icon_view, "field 'credentialsAuthenticateIconView'", ImageView.class);
    target.credentialsAuthenticateRightIcon = Utils.findRequiredViewAsType(source, R.id.credentials_authenticate_right_icon, "field 'credentialsAuthenticateRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.credentials_authenticate_layout, "field 'credentialsAuthenticateLayout' and method 'onViewClicked'");
    target.credentialsAuthenticateLayout = Utils.castView(view, R.id.credentials_authenticate_layout, "field 'credentialsAuthenticateLayout'", RelativeLayout.class);
    view7f0802dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.postAuthenticateIconView = Utils.findRequiredViewAsType(source, R.id.post_authenticate_icon_view, "field 'postAuthenticateIconView'", ImageView.class);
    target.postAuthenticateRightIcon = Utils.findRequiredViewAsType(source, R.id.post_authenticate_right_icon, "field 'postAuthenticateRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.post_authenticate_layout, "field 'postAuthenticateLayout' and method 'onViewClicked'");
    target.postAuthenticateLayout = Utils.castView(view, R.id.post_authenticate_layout, "field 'postAuthenticateLayout'", RelativeLayout.class);
    view7f0802e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneAuthenticateIconView = Utils.findRequiredViewAsType(source, R.id.phone_authenticate_icon_view, "field 'phoneAuthenticateIconView'", ImageView.class);
    target.phoneAuthenticateRightIcon = Utils.findRequiredViewAsType(source, R.id.phone_authenticate_right_icon, "field 'phoneAuthenticateRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.phone_authenticate_layout, "field 'phoneAuthenticateLayout' and method 'onViewClicked'");
    target.phoneAuthenticateLayout = Utils.castView(view, R.id.phone_authenticate_layout, "field 'phoneAuthenticateLayout'", RelativeLayout.class);
    view7f0802e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxAuthenticateIconView = Utils.findRequiredViewAsType(source, R.id.wx_authenticate_icon_view, "field 'wxAuthenticateIconView'", ImageView.class);
    target.wxAuthenticateRightIcon = Utils.findRequiredViewAsType(source, R.id.wx_authenticate_right_icon, "field 'wxAuthenticateRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wx_authenticate_layout, "field 'wxAuthenticateLayout' and method 'onViewClicked'");
    target.wxAuthenticateLayout = Utils.castView(view, R.id.wx_authenticate_layout, "field 'wxAuthenticateLayout'", RelativeLayout.class);
    view7f0802e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emailAuthenticateIconView = Utils.findRequiredViewAsType(source, R.id.email_authenticate_icon_view, "field 'emailAuthenticateIconView'", ImageView.class);
    target.emailAuthenticateRightIcon = Utils.findRequiredViewAsType(source, R.id.email_authenticate_right_icon, "field 'emailAuthenticateRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.email_authenticate_layout, "field 'emailAuthenticateLayout' and method 'onViewClicked'");
    target.emailAuthenticateLayout = Utils.castView(view, R.id.email_authenticate_layout, "field 'emailAuthenticateLayout'", RelativeLayout.class);
    view7f0802e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.faceTipsView = Utils.findRequiredViewAsType(source, R.id.face_tips_view, "field 'faceTipsView'", TextView.class);
    target.idTipsView = Utils.findRequiredViewAsType(source, R.id.id_tips_view, "field 'idTipsView'", TextView.class);
    target.professionTipsView = Utils.findRequiredViewAsType(source, R.id.profession_tips_view, "field 'professionTipsView'", TextView.class);
    target.phoneTipsView = Utils.findRequiredViewAsType(source, R.id.phone_tips_view, "field 'phoneTipsView'", TextView.class);
    target.wxTipsView = Utils.findRequiredViewAsType(source, R.id.wx_tips_view, "field 'wxTipsView'", TextView.class);
    target.emailTipsView = Utils.findRequiredViewAsType(source, R.id.email_tips_view, "field 'emailTipsView'", TextView.class);
    // Same pattern as the other clickable rows: the view is stored on the activity, kept here for
    // unbind, and its clicks go to the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.vedio_authenticate_layout, "field 'vedioAuthenticateLayout' and method 'onViewClicked'");
    target.vedioAuthenticateLayout = Utils.castView(view, R.id.vedio_authenticate_layout, "field 'vedioAuthenticateLayout'", RelativeLayout.class);
    view7f080255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vedioTipsView = Utils.findRequiredViewAsType(source, R.id.vedio_tips_view, "field 'vedioTipsView'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, as the CallSuper annotation requires, so these
   * fields and listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuthenticateCenterActivity target = this.target;
    // Reading target into a local and nulling the field first means a second call finds null and
    // throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from keeping views alive once binding
    // ends.
    target.backBtn = null;
    target.titleView = null;
    target.titleLayout = null;
    target.faceRecognitionIconView = null;
    target.faceRecognitionRightIcon = null;
    target.faceRecognitionLayout = null;
    target.credentialsAuthenticateIconView = null;
    target.credentialsAuthenticateRightIcon = null;
    target.credentialsAuthenticateLayout = null;
    target.postAuthenticateIconView = null;
    target.postAuthenticateRightIcon = null;
    target.postAuthenticateLayout = null;
    target.phoneAuthenticateIconView = null;
    target.phoneAuthenticateRightIcon = null;
    target.phoneAuthenticateLayout = null;
    target.wxAuthenticateIconView = null;
    target.wxAuthenticateRightIcon = null;
    target.wxAuthenticateLayout = null;
    target.emailAuthenticateIconView = null;
    target.emailAuthenticateRightIcon = null;
    target.emailAuthenticateLayout = null;
    target.faceTipsView = null;
    target.idTipsView = null;
    target.professionTipsView = null;
    target.phoneTipsView = null;
    target.wxTipsView = null;
    target.emailTipsView = null;
    target.vedioAuthenticateLayout = null;
    target.vedioTipsView = null;

    // Each listener captures the activity, so detaching it keeps the view from holding the
    // activity. The local fields are then nulled as well.
    view7f0801e9.setOnClickListener(null);
    view7f0801e9 = null;
    view7f0802d8.setOnClickListener(null);
    view7f0802d8 = null;
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
    view7f0802e0.setOnClickListener(null);
    view7f0802e0 = null;
    view7f0802e3.setOnClickListener(null);
    view7f0802e3 = null;
    view7f0802e5.setOnClickListener(null);
    view7f0802e5 = null;
    view7f0802e9.setOnClickListener(null);
    view7f0802e9 = null;
    view7f080255.setOnClickListener(null);
    view7f080255 = null;
  }
}
