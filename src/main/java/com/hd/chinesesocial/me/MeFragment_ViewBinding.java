/*
 * Looks up the views of a MeFragment layout by id inside a view tree the caller passes in, stores
 * each one in a field of the fragment, and routes taps on fifteen of them to the fragment's single
 * onViewClicked method. The constructor does all binding in one pass, in declaration order, and
 * also keeps each tapped view in a ClickView field of this class. unbind reverses the work: it
 * clears the fragment's 36 view fields, then detaches the fifteen listeners through those
 * ClickView fields. Bindings are created and released on the UI thread, and unbind may run only
 * once per instance.
 */
package com.hd.chinesesocial.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.view.pileLayout.PileLayout;

/**
 * Binds the views of MeFragment by id and sends clicks on its 15 clickable views to
 * target.onViewClicked. The clicked views are kept in fields so unbind can detach their listeners.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private MeFragment target;

  /**
   * Same view object as target.settingView, kept here because unbind nulls the fragment's fields
   * before it detaches listeners and still needs a reference to each clicked view.
   */
  private View settingClickView;

  private View closeBtnClickView;

  private View editMyHomeClickView;

  private View attentionLayoutClickView;

  private View fansLayoutClickView;

  private View friendLayoutClickView;

  private View myHomeLayoutClickView;

  /**
   * legalizeLayoutClickView and goToLegalizeBtnClickView are separate views with separate ids, so
   * each has its own listener even though both reach the same handler.
   */
  private View legalizeLayoutClickView;

  private View goToLegalizeBtnClickView;

  private View visitorLayoutClickView;

  private View customerServiceLayoutClickView;

  private View evaluateLayoutClickView;

  private View shareLayoutClickView;

  private View helpLayoutClickView;

  /**
   * Distinct from settingClickView: this one holds R.id.setting_layout, the other
   * R.id.setting_view, and onViewClicked sees them as two different ids.
   */
  private View settingLayoutClickView;

  /**
   * This is the only constructor, so the caller must pass source, the view tree to search; every
   * id looked up below must exist in that tree.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the quoted text names the field
    // and method so the error message points at what was being bound.
    view = Utils.findRequiredView(source, R.id.setting_view, "field 'settingView' and method 'onViewClicked'");
    // castView throws with the description if the found view is not an ImageView; lookup and cast
    // are split because the untyped view is also needed for the listener and the ClickView field.
    target.settingView = Utils.castView(view, R.id.setting_view, "field 'settingView'", ImageView.class);
    // Stored before the listener is attached, so every listener set here can later be found and
    // removed by unbind.
    settingClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These views share one handler, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // The local view is reused for each clickable id and only ever holds the view currently being
    // wired.
    view = Utils.findRequiredView(source, R.id.close_btn_view, "field 'closeBtnView' and method 'onViewClicked'");
    target.closeBtnView = Utils.castView(view, R.id.close_btn_view, "field 'closeBtnView'", ImageView.class);
    closeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Example: a tap on R.id.close_btn_view calls onViewClicked with p0 being that ImageView,
        // so p0.getId() equals R.id.close_btn_view.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; it is used for views
    // that get no listener, so no ClickView field is kept for them.
    target.legalizeTipsView = Utils.findRequiredViewAsType(source, R.id.legalize_tips_view, "field 'legalizeTipsView'", TextView.class);
    target.legalizeTipsLayout = Utils.findRequiredViewAsType(source, R.id.legalize_tips_layout, "field 'legalizeTipsLayout'", RelativeLayout.class);
    // editMyHomeView is bound as a TextView yet still wired for clicks; any View subtype can take
    // a click listener.
    view = Utils.findRequiredView(source, R.id.edit_my_home_view, "field 'editMyHomeView' and method 'onViewClicked'");
    target.editMyHomeView = Utils.castView(view, R.id.edit_my_home_view, "field 'editMyHomeView'", TextView.class);
    editMyHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myHeaderView = Utils.findRequiredViewAsType(source, R.id.my_header_view, "field 'myHeaderView'", ImageView.class);
    target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name_view, "field 'nickNameView'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    target.headerBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'headerBg'", ImageView.class);
    // Count views like this TextView get no listener; taps are handled on attentionLayout, which
    // has its own id.
    target.attentionCountView = Utils.findRequiredViewAsType(source, R.id.attention_count_view, "field 'attentionCountView'", TextView.class);
    // The container is cast to LinearLayout; if the layout file changes its type, castView throws
    // here at bind time instead of the fragment failing later on use.
    view = Utils.findRequiredView(source, R.id.attention_layout, "field 'attentionLayout' and method 'onViewClicked'");
    target.attentionLayout = Utils.castView(view, R.id.attention_layout, "field 'attentionLayout'", LinearLayout.class);
    attentionLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fansCountView = Utils.findRequiredViewAsType(source, R.id.fans_count_view, "field 'fansCountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fans_layout, "field 'fansLayout' and method 'onViewClicked'");
    target.fansLayout = Utils.castView(view, R.id.fans_layout, "field 'fansLayout'", LinearLayout.class);
    fansLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.friendCountView = Utils.findRequiredViewAsType(source, R.id.friend_count_view, "field 'friendCountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.friend_layout, "field 'friendLayout' and method 'onViewClicked'");
    target.friendLayout = Utils.castView(view, R.id.friend_layout, "field 'friendLayout'", LinearLayout.class);
    friendLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myHomeIconView = Utils.findRequiredViewAsType(source, R.id.my_home_icon_view, "field 'myHomeIconView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_home_layout, "field 'myHomeLayout' and method 'onViewClicked'");
    target.myHomeLayout = Utils.castView(view, R.id.my_home_layout, "field 'myHomeLayout'", RelativeLayout.class);
    myHomeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.legalizeIconView = Utils.findRequiredViewAsType(source, R.id.legalize_icon_view, "field 'legalizeIconView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.legalize_layout, "field 'legalizeLayout' and method 'onViewClicked'");
    target.legalizeLayout = Utils.castView(view, R.id.legalize_layout, "field 'legalizeLayout'", RelativeLayout.class);
    legalizeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_legalize_btn, "field 'goToLegalizeBtn' and method 'onViewClicked'");
    target.goToLegalizeBtn = Utils.castView(view, R.id.go_to_legalize_btn, "field 'goToLegalizeBtn'", Button.class);
    goToLegalizeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.visitorIconView = Utils.findRequiredViewAsType(source, R.id.visitor_icon_view, "field 'visitorIconView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.visitor_layout, "field 'visitorLayout' and method 'onViewClicked'");
    target.visitorLayout = Utils.castView(view, R.id.visitor_layout, "field 'visitorLayout'", RelativeLayout.class);
    visitorLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // PileLayout is a view type from this app's own package; the required lookup and type check
    // work the same as for platform views.
    target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pile_layout, "field 'pileLayout'", PileLayout.class);
    target.customerServiceIconView = Utils.findRequiredViewAsType(source, R.id.customer_service_icon_view, "field 'customerServiceIconView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.customer_service_layout, "field 'customerServiceLayout' and method 'onViewClicked'");
    target.customerServiceLayout = Utils.castView(view, R.id.customer_service_layout, "field 'customerServiceLayout'", RelativeLayout.class);
    customerServiceLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // customerServiceRightIcon and customerServiceTelView are bound but not clickable; only
    // customerServiceLayout above forwards taps.
    target.customerServiceRightIcon = Utils.findRequiredViewAsType(source, R.id.customer_service_right_icon, "field 'customerServiceRightIcon'", ImageView.class);
    target.customerServiceTelView = Utils.findRequiredViewAsType(source, R.id.customer_service_tel_view, "field 'customerServiceTelView'", TextView.class);
    target.evaluateIconView = Utils.findRequiredViewAsType(source, R.id.evaluate_icon_view, "field 'evaluateIconView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.evaluate_layout, "field 'evaluateLayout' and method 'onViewClicked'");
    target.evaluateLayout = Utils.castView(view, R.id.evaluate_layout, "field 'evaluateLayout'", RelativeLayout.class);
    evaluateLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareIconView = Utils.findRequiredViewAsType(source, R.id.share_icon_view, "field 'shareIconView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onViewClicked'");
    target.shareLayout = Utils.castView(view, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    shareLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.helpIconView = Utils.findRequiredViewAsType(source, R.id.help_icon_view, "field 'helpIconView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.help_layout, "field 'helpLayout' and method 'onViewClicked'");
    target.helpLayout = Utils.castView(view, R.id.help_layout, "field 'helpLayout'", RelativeLayout.class);
    helpLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingIconView = Utils.findRequiredViewAsType(source, R.id.setting_icon_view, "field 'settingIconView'", ImageView.class);
    target.settingRightIcon = Utils.findRequiredViewAsType(source, R.id.setting_right_icon, "field 'settingRightIcon'", ImageView.class);
    // Last clickable view; any view added to this constructor also needs its fragment field
    // cleared in unbind and, if clickable, a ClickView field and a detach step there.
    view = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout' and method 'onViewClicked'");
    target.settingLayout = Utils.castView(view, R.id.setting_layout, "field 'settingLayout'", RelativeLayout.class);
    settingLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After unbind returns, every view field this class set on the fragment is null, so the fragment
   * must not read them until a new binding is made.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local so its fields can still be cleared after this.target is
    // nulled.
    MeFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of these assignments has no effect; all 36 fields set in the constructor are
    // cleared, including the 21 that never had a listener.
    target.settingView = null;
    target.closeBtnView = null;
    target.legalizeTipsView = null;
    target.legalizeTipsLayout = null;
    target.editMyHomeView = null;
    target.myHeaderView = null;
    target.nickNameView = null;
    target.headerLayout = null;
    target.headerBg = null;
    target.attentionCountView = null;
    target.attentionLayout = null;
    target.fansCountView = null;
    target.fansLayout = null;
    target.friendCountView = null;
    target.friendLayout = null;
    target.myHomeIconView = null;
    target.myHomeLayout = null;
    target.legalizeIconView = null;
    target.legalizeLayout = null;
    target.goToLegalizeBtn = null;
    target.visitorIconView = null;
    target.visitorLayout = null;
    target.pileLayout = null;
    target.customerServiceIconView = null;
    target.customerServiceLayout = null;
    target.customerServiceRightIcon = null;
    target.customerServiceTelView = null;
    target.evaluateIconView = null;
    target.evaluateLayout = null;
    target.shareIconView = null;
    target.shareLayout = null;
    target.helpIconView = null;
    target.helpLayout = null;
    target.settingIconView = null;
    target.settingRightIcon = null;
    target.settingLayout = null;

    // Each listener captures target; removing it drops the view's reference to the fragment.
    settingClickView.setOnClickListener(null);
    // The ClickView fields are used here rather than the fragment's fields, which are already null
    // at this point.
    settingClickView = null;
    closeBtnClickView.setOnClickListener(null);
    closeBtnClickView = null;
    editMyHomeClickView.setOnClickListener(null);
    editMyHomeClickView = null;
    attentionLayoutClickView.setOnClickListener(null);
    attentionLayoutClickView = null;
    fansLayoutClickView.setOnClickListener(null);
    fansLayoutClickView = null;
    friendLayoutClickView.setOnClickListener(null);
    friendLayoutClickView = null;
    myHomeLayoutClickView.setOnClickListener(null);
    myHomeLayoutClickView = null;
    legalizeLayoutClickView.setOnClickListener(null);
    legalizeLayoutClickView = null;
    goToLegalizeBtnClickView.setOnClickListener(null);
    goToLegalizeBtnClickView = null;
    visitorLayoutClickView.setOnClickListener(null);
    visitorLayoutClickView = null;
    customerServiceLayoutClickView.setOnClickListener(null);
    customerServiceLayoutClickView = null;
    evaluateLayoutClickView.setOnClickListener(null);
    evaluateLayoutClickView = null;
    shareLayoutClickView.setOnClickListener(null);
    shareLayoutClickView = null;
    helpLayoutClickView.setOnClickListener(null);
    helpLayoutClickView = null;
    // If the constructor threw partway, no binding instance was returned, so unbind never meets a
    // ClickView field that was left unassigned.
    settingLayoutClickView.setOnClickListener(null);
    settingLayoutClickView = null;
  }
}
