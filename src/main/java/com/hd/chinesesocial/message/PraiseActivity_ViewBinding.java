/*
 * Wires PraiseActivity's header and pager views into the activity's fields and hooks the back
 * button and both tab layouts to its onViewClicked(View). Each lookup throws if the id is missing
 * or has the wrong widget type. The three clickable views are kept privately so unbind can clear
 * their listeners after nulling the activity's fields.
 */
package com.hd.chinesesocial.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class PraiseActivity_ViewBinding implements Unbinder {
  private PraiseActivity target;

  private View backBtnView;

  private View myPraiseLayoutView;

  private View praiseMeLayoutView;

  @UiThread
  public PraiseActivity_ViewBinding(PraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseActivity_ViewBinding(final PraiseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // All three listeners pass on the clicked view, and the activity tells them apart by id; the
    // debouncing base class passes only the first tap of a quick repeat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myPraiseTextView = Utils.findRequiredViewAsType(source, R.id.my_praise_text_view, "field 'myPraiseTextView'", TextView.class);
    // The two underline views are stored as plain View, so they are found without a type cast.
    target.myPraiseLine = Utils.findRequiredView(source, R.id.my_praise_line, "field 'myPraiseLine'");
    view = Utils.findRequiredView(source, R.id.my_praise_layout, "field 'myPraiseLayout' and method 'onViewClicked'");
    target.myPraiseLayout = Utils.castView(view, R.id.my_praise_layout, "field 'myPraiseLayout'", RelativeLayout.class);
    myPraiseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.praiseMeTextView = Utils.findRequiredViewAsType(source, R.id.praise_me_text_view, "field 'praiseMeTextView'", TextView.class);
    target.praiseMeLine = Utils.findRequiredView(source, R.id.praise_me_line, "field 'praiseMeLine'");
    view = Utils.findRequiredView(source, R.id.praise_me_layout, "field 'praiseMeLayout' and method 'onViewClicked'");
    target.praiseMeLayout = Utils.castView(view, R.id.praise_me_layout, "field 'praiseMeLayout'", RelativeLayout.class);
    praiseMeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.praiseViewpager = Utils.findRequiredViewAsType(source, R.id.praise_viewpager, "field 'praiseViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseActivity target = this.target;
    // The first unbind clears target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and then the listeners frees the views and drops the anonymous listeners
    // that captured the activity.
    target.backBtn = null;
    target.myPraiseTextView = null;
    target.myPraiseLine = null;
    target.myPraiseLayout = null;
    target.praiseMeTextView = null;
    target.praiseMeLine = null;
    target.praiseMeLayout = null;
    target.titleLayout = null;
    target.praiseViewpager = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    myPraiseLayoutView.setOnClickListener(null);
    myPraiseLayoutView = null;
    praiseMeLayoutView.setOnClickListener(null);
    praiseMeLayoutView = null;
  }
}
