/*
 * Wires the income selection screen's views into fields of ModifyIncomeActivity and routes their
 * taps to its onViewClicked method, using ButterKnife's helpers. The two-argument constructor
 * looks up each view by resource id under a root view, assigns it to the matching activity field,
 * and puts a debouncing click listener on the back button, the seven income option layouts and the
 * sure button. unbind reverses this: it nulls every activity field and detaches each listener, and
 * it may run only once per binding.
 */
package com.hd.chinesesocial.me.modifyMyInfo;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class ModifyIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private ModifyIncomeActivity target;

  /**
   * Each of these View fields keeps the same view that got a click listener, because unbind nulls
   * the activity's own fields first and still needs these references to detach the listeners.
   */
  private View backBtnView;

  private View income10kLayoutView;

  private View income30kLayoutView;

  private View income50kLayoutView;

  private View income80kLayoutView;

  private View income120kLayoutView;

  private View income200kLayoutView;

  private View incomeHighLayoutView;

  private View sureBtnView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the first required lookup fails.
   */
  @UiThread
  public ModifyIncomeActivity_ViewBinding(ModifyIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread and binds in a fixed order: a missing or mistyped view throws at its
   * lookup, leaving the fields bound before it set and the later ones untouched. The activity
   * fields are assigned directly, so they cannot be private.
   */
  @UiThread
  public ModifyIncomeActivity_ViewBinding(final ModifyIncomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent under source; castView then checks the same view is an ImageView, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops further taps until the main thread resets it, so a fast double
    // tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views call this same handler, so the activity must tell them apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    // The title layout is only stored and gets no listener.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    // The income right views are bound only as fields with no listener; taps are taken on the
    // enclosing income layouts bound just after each one.
    target.income10kRightView = Utils.findRequiredViewAsType(source, R.id.income_10k_right_view, "field 'income10kRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.income_10k_layout, "field 'income10kLayout' and method 'onViewClicked'");
    target.income10kLayout = Utils.castView(view, R.id.income_10k_layout, "field 'income10kLayout'", FrameLayout.class);
    income10kLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.income30kRightView = Utils.findRequiredViewAsType(source, R.id.income_30k_right_view, "field 'income30kRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.income_30k_layout, "field 'income30kLayout' and method 'onViewClicked'");
    target.income30kLayout = Utils.castView(view, R.id.income_30k_layout, "field 'income30kLayout'", FrameLayout.class);
    income30kLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.income50kRightView = Utils.findRequiredViewAsType(source, R.id.income_50k_right_view, "field 'income50kRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.income_50k_layout, "field 'income50kLayout' and method 'onViewClicked'");
    target.income50kLayout = Utils.castView(view, R.id.income_50k_layout, "field 'income50kLayout'", FrameLayout.class);
    income50kLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.income80kRightView = Utils.findRequiredViewAsType(source, R.id.income_80k_right_view, "field 'income80kRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.income_80k_layout, "field 'income80kLayout' and method 'onViewClicked'");
    target.income80kLayout = Utils.castView(view, R.id.income_80k_layout, "field 'income80kLayout'", FrameLayout.class);
    income80kLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.income120kRightView = Utils.findRequiredViewAsType(source, R.id.income_120k_right_view, "field 'income120kRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.income_120k_layout, "field 'income120kLayout' and method 'onViewClicked'");
    target.income120kLayout = Utils.castView(view, R.id.income_120k_layout, "field 'income120kLayout'", FrameLayout.class);
    income120kLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.income200kRightView = Utils.findRequiredViewAsType(source, R.id.income_200k_right_view, "field 'income200kRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.income_200k_layout, "field 'income200kLayout' and method 'onViewClicked'");
    target.income200kLayout = Utils.castView(view, R.id.income_200k_layout, "field 'income200kLayout'", FrameLayout.class);
    income200kLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The highest income option follows the same pattern as the numbered ones: right view for
    // display, layout for taps.
    target.incomeHighRightView = Utils.findRequiredViewAsType(source, R.id.income_high_right_view, "field 'incomeHighRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.income_high_layout, "field 'incomeHighLayout' and method 'onViewClicked'");
    target.incomeHighLayout = Utils.castView(view, R.id.income_high_layout, "field 'incomeHighLayout'", FrameLayout.class);
    incomeHighLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the activity can still be cleared after the field is set to null.
    ModifyIncomeActivity target = this.target;
    // Calling unbind twice fails here instead of dereferencing the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released once the activity's view hierarchy goes
    // away.
    target.backBtn = null;
    target.titleLayout = null;
    target.income10kRightView = null;
    target.income10kLayout = null;
    target.income30kRightView = null;
    target.income30kLayout = null;
    target.income50kRightView = null;
    target.income50kLayout = null;
    target.income80kRightView = null;
    target.income80kLayout = null;
    target.income120kRightView = null;
    target.income120kLayout = null;
    target.income200kRightView = null;
    target.income200kLayout = null;
    target.incomeHighRightView = null;
    target.incomeHighLayout = null;
    target.sureBtn = null;

    // Removing each listener matters because the anonymous listeners capture the activity; without
    // this the views would keep it reachable through their click listeners.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    income10kLayoutView.setOnClickListener(null);
    income10kLayoutView = null;
    income30kLayoutView.setOnClickListener(null);
    income30kLayoutView = null;
    income50kLayoutView.setOnClickListener(null);
    income50kLayoutView = null;
    income80kLayoutView.setOnClickListener(null);
    income80kLayoutView = null;
    income120kLayoutView.setOnClickListener(null);
    income120kLayoutView = null;
    income200kLayoutView.setOnClickListener(null);
    income200kLayoutView = null;
    incomeHighLayoutView.setOnClickListener(null);
    incomeHighLayoutView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
