/*
 * Binds OnlineFragment's views from an inflated layout into its fields. It also sends clicks on
 * four of them, the refresh button, the face-check button and the two tab layouts, to the
 * fragment's single onViewClicked handler. The constructor does every lookup at once, so it must
 * run after the layout exists and before the fragment touches those fields. unbind reverses the
 * work by nulling every bound field and detaching the four listeners, and it may be called only
 * once per instance.
 */
package com.hd.chinesesocial.onLine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class OnlineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null value marks the binding as already released.
   */
  private OnlineFragment target;

  /**
   * Each of these four fields keeps a clicked view so that unbind can still remove its listener
   * after the fragment's own field has been nulled.
   */
  private View refreshView;

  private View faceCheckBtnView;

  private View onlineLayoutView;

  private View vedioLayoutView;

  @UiThread
  public OnlineFragment_ViewBinding(final OnlineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted description only feeds that error message.
    target.neterrorimg = Utils.findRequiredViewAsType(source, R.id.neterrorimg, "field 'neterrorimg'", ImageView.class);
    target.neterrorprompt = Utils.findRequiredViewAsType(source, R.id.neterrorprompt, "field 'neterrorprompt'", TextView.class);
    // The lookup and the cast are split here because the untyped view is also needed for the
    // listener and for refreshView.
    View view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", Button.class);
    refreshView = view;
    // A debouncing listener drops rapid repeat clicks. All four clickable views share
    // onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.neterrorcontainer = Utils.findRequiredViewAsType(source, R.id.neterrorcontainer, "field 'neterrorcontainer'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.checkFailText = Utils.findRequiredViewAsType(source, R.id.check_fail_text, "field 'checkFailText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.face_check_btn, "field 'faceCheckBtn' and method 'onViewClicked'");
    target.faceCheckBtn = Utils.castView(view, R.id.face_check_btn, "field 'faceCheckBtn'", Button.class);
    faceCheckBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.faceCheckFailLayout = Utils.findRequiredViewAsType(source, R.id.face_check_fail_layout, "field 'faceCheckFailLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'll_filter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.online_layout, "field 'll_online' and method 'onViewClicked'");
    target.ll_online = Utils.castView(view, R.id.online_layout, "field 'll_online'", LinearLayout.class);
    onlineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vedio_layout, "field 'll_vedio' and method 'onViewClicked'");
    target.ll_vedio = Utils.castView(view, R.id.vedio_layout, "field 'll_vedio'", LinearLayout.class);
    vedioLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.online_text_btn, "field 'tv_online'", TextView.class);
    target.tv_vedio = Utils.findRequiredViewAsType(source, R.id.vedio_text_btn, "field 'tv_vedio'", TextView.class);
    // These two are bound as plain View, so no type check is done on them.
    target.v_online_line = Utils.findRequiredView(source, R.id.online_line_view, "field 'v_online_line'");
    target.v_vedio_line = Utils.findRequiredView(source, R.id.vedio_line_view, "field 'v_vedio_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineFragment target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.neterrorimg = null;
    target.neterrorprompt = null;
    target.refresh = null;
    target.neterrorcontainer = null;
    target.titleLayout = null;
    target.checkFailText = null;
    target.faceCheckBtn = null;
    target.faceCheckFailLayout = null;
    target.recyclerView = null;
    target.ll_filter = null;
    target.ll_online = null;
    target.ll_vedio = null;
    target.tv_online = null;
    target.tv_vedio = null;
    target.v_online_line = null;
    target.v_vedio_line = null;

    // Removing the listeners means the anonymous classes, which capture target, no longer reach
    // the fragment through the views.
    refreshView.setOnClickListener(null);
    refreshView = null;
    faceCheckBtnView.setOnClickListener(null);
    faceCheckBtnView = null;
    onlineLayoutView.setOnClickListener(null);
    onlineLayoutView = null;
    vedioLayoutView.setOnClickListener(null);
    vedioLayoutView = null;
  }
}
