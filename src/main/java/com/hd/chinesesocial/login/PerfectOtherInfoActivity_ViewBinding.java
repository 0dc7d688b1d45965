/*
 * Connects a PerfectOtherInfoActivity to its inflated layout. It looks up each view by resource
 * id, casts it to the expected widget type and stores it in the activity's package-visible fields.
 * Fourteen of those views also get a click listener that forwards every click to the activity's
 * single onViewClicked method, which must then tell them apart by view id. The constructor does
 * all lookup and wiring in one pass, so it needs the activity's content view to be in place
 * already. unbind reverses both steps by nulling every field it filled and detaching every
 * listener it attached, and it can succeed only once.
 */
package com.hd.chinesesocial.login;

import android.view.View;
import android.widget.Button;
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
import com.hd.chinesesocial.common.view.flowLayout.FlowLayout;

/**
 * Holds the activity only between construction and unbind; a null target is what marks the binding
 * as already cleared.
 */
public class PerfectOtherInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null here makes a second unbind
   * call fail.
   */
  private PerfectOtherInfoActivity target;

  /**
   * Keeps its own reference to the back button so unbind can still detach the listener after
   * target.backBtn has been nulled; every ...ClickView field below exists for the same reason.
   */
  private View backBtnClickView;

  private View skipBtnClickView;

  private View countryLayoutClickView;

  private View addressLayoutClickView;

  /**
   * In the emotion row both the tips label and the layout are clickable, so the row has two click
   * views, and both report to the same onViewClicked.
   */
  private View emotionTextTipsClickView;

  private View emotionLayoutClickView;

  private View orientationLayoutClickView;

  private View heightLayoutClickView;

  private View weightLayoutClickView;

  private View educationLayoutClickView;

  private View companyLayoutClickView;

  private View professionLayoutClickView;

  private View incomeLayoutClickView;

  private View saveBtnClickView;

  /**
   * Binds against the window's decor view, so lookups search the whole activity hierarchy; calling
   * this before setContentView makes the first required lookup fail.
   */
  @UiThread
  public PerfectOtherInfoActivity_ViewBinding(PerfectOtherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested type,
   * and the quoted description names the field and method so the exception says which binding
   * broke. Binding stops at the first failure, leaving earlier fields set and later ones null.
   */
  @UiThread
  public PerfectOtherInfoActivity_ViewBinding(final PerfectOtherInfoActivity target, View source) {
    this.target = target;

    // Reused for every view that is both a field and a click source, because the uncast View is
    // needed twice: once to cast into the field and once to store as the click view and attach the
    // listener.
    View view;
    // Found as a plain View first and cast afterwards, rather than with findRequiredViewAsType, so
    // the same reference can be kept for the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnClickView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, and the
    // anonymous class captures the final target parameter rather than reading this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed, never clicked, are fetched and cast in one step and get no
    // click-view field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip_btn, "field 'skipBtn' and method 'onViewClicked'");
    target.skipBtn = Utils.castView(view, R.id.skip_btn, "field 'skipBtn'", TextView.class);
    skipBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each profile row repeats one pattern: a tips label, a value text, a right-side image and the
    // enclosing RelativeLayout, with only the layout receiving clicks. Country is the first of ten
    // such rows, ending with income.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.countryTextTipsView = Utils.findRequiredViewAsType(source, R.id.country_text_tips_view, "field 'countryTextTipsView'", TextView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.country_text_view, "field 'countryTextView'", TextView.class);
    target.countryRightView = Utils.findRequiredViewAsType(source, R.id.country_right_view, "field 'countryRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'onViewClicked'");
    target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    countryLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressTextTipsView = Utils.findRequiredViewAsType(source, R.id.address_text_tips_view, "field 'addressTextTipsView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressTextView'", TextView.class);
    target.addressRightView = Utils.findRequiredViewAsType(source, R.id.address_right_view, "field 'addressRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
    addressLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Breaks the row pattern: the emotion tips label is a click source too, so onViewClicked can
    // receive either this label's id or the emotion layout's id for the same row.
    view = Utils.findRequiredView(source, R.id.emotion_text_tips_view, "field 'emotionTextTipsView' and method 'onViewClicked'");
    target.emotionTextTipsView = Utils.castView(view, R.id.emotion_text_tips_view, "field 'emotionTextTipsView'", TextView.class);
    emotionTextTipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emotionTextView = Utils.findRequiredViewAsType(source, R.id.emotion_text_view, "field 'emotionTextView'", TextView.class);
    target.emotionRightView = Utils.findRequiredViewAsType(source, R.id.emotion_right_view, "field 'emotionRightView'", ImageView.class);
    // The emotion layout follows the usual row pattern; its listener forwards to the same method
    // as the label above.
    view = Utils.findRequiredView(source, R.id.emotion_layout, "field 'emotionLayout' and method 'onViewClicked'");
    target.emotionLayout = Utils.castView(view, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
    emotionLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orientationTextTipsView = Utils.findRequiredViewAsType(source, R.id.orientation_text_tips_view, "field 'orientationTextTipsView'", TextView.class);
    target.orientationTextView = Utils.findRequiredViewAsType(source, R.id.orientation_text_view, "field 'orientationTextView'", TextView.class);
    target.orientationRightView = Utils.findRequiredViewAsType(source, R.id.orientation_right_view, "field 'orientationRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.orientation_layout, "field 'orientationLayout' and method 'onViewClicked'");
    target.orientationLayout = Utils.castView(view, R.id.orientation_layout, "field 'orientationLayout'", RelativeLayout.class);
    orientationLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heightTextTipsView = Utils.findRequiredViewAsType(source, R.id.height_text_tips_view, "field 'heightTextTipsView'", TextView.class);
    target.heightTextView = Utils.findRequiredViewAsType(source, R.id.height_text_view, "field 'heightTextView'", TextView.class);
    target.heightRightView = Utils.findRequiredViewAsType(source, R.id.height_right_view, "field 'heightRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.height_layout, "field 'heightLayout' and method 'onViewClicked'");
    target.heightLayout = Utils.castView(view, R.id.height_layout, "field 'heightLayout'", RelativeLayout.class);
    heightLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weightTextTipsView = Utils.findRequiredViewAsType(source, R.id.weight_text_tips_view, "field 'weightTextTipsView'", TextView.class);
    target.weightTextView = Utils.findRequiredViewAsType(source, R.id.weight_text_view, "field 'weightTextView'", TextView.class);
    target.weightRightView = Utils.findRequiredViewAsType(source, R.id.weight_right_view, "field 'weightRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weight_layout, "field 'weightLayout' and method 'onViewClicked'");
    target.weightLayout = Utils.castView(view, R.id.weight_layout, "field 'weightLayout'", RelativeLayout.class);
    weightLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.educationTextTipsView = Utils.findRequiredViewAsType(source, R.id.education_text_tips_view, "field 'educationTextTipsView'", TextView.class);
    target.educationTextView = Utils.findRequiredViewAsType(source, R.id.education_text_view, "field 'educationTextView'", TextView.class);
    target.educationRightView = Utils.findRequiredViewAsType(source, R.id.education_right_view, "field 'educationRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.education_layout, "field 'educationLayout' and method 'onViewClicked'");
    target.educationLayout = Utils.castView(view, R.id.education_layout, "field 'educationLayout'", RelativeLayout.class);
    educationLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.companyTextTipsView = Utils.findRequiredViewAsType(source, R.id.company_text_tips_view, "field 'companyTextTipsView'", TextView.class);
    target.companyTextView = Utils.findRequiredViewAsType(source, R.id.company_text_view, "field 'companyTextView'", TextView.class);
    target.companyRightView = Utils.findRequiredViewAsType(source, R.id.company_right_view, "field 'companyRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.company_layout, "field 'companyLayout' and method 'onViewClicked'");
    target.companyLayout = Utils.castView(view, R.id.company_layout, "field 'companyLayout'", RelativeLayout.class);
    companyLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.professionTextTipsView = Utils.findRequiredViewAsType(source, R.id.profession_text_tips_view, "field 'professionTextTipsView'", TextView.class);
    target.professionTextView = Utils.findRequiredViewAsType(source, R.id.profession_text_view, "field 'professionTextView'", TextView.class);
    target.professionRightView = Utils.findRequiredViewAsType(source, R.id.profession_right_view, "field 'professionRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.profession_layout, "field 'professionLayout' and method 'onViewClicked'");
    target.professionLayout = Utils.castView(view, R.id.profession_layout, "field 'professionLayout'", RelativeLayout.class);
    professionLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.incomeTextTipsView = Utils.findRequiredViewAsType(source, R.id.income_text_tips_view, "field 'incomeTextTipsView'", TextView.class);
    target.incomeTextView = Utils.findRequiredViewAsType(source, R.id.income_text_view, "field 'incomeTextView'", TextView.class);
    target.incomeRightView = Utils.findRequiredViewAsType(source, R.id.income_right_view, "field 'incomeRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.income_layout, "field 'incomeLayout' and method 'onViewClicked'");
    target.incomeLayout = Utils.castView(view, R.id.income_layout, "field 'incomeLayout'", RelativeLayout.class);
    incomeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only; no click wiring is done here for the flow layout or its children.
    target.tabFlowLayout = Utils.findRequiredViewAsType(source, R.id.tab_flow_layout, "field 'tabFlowLayout'", FlowLayout.class);
    // Last click source; adding another clickable view needs its own click-view field, its own
    // listener here and its own removal in unbind.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnClickView = view;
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
    // Copies the field to a local before clearing it so the remaining steps can still reach the
    // activity.
    PerfectOtherInfoActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Dropping the view references lets the activity outlive its view hierarchy without keeping
    // those views reachable through its fields.
    target.backBtn = null;
    target.title = null;
    target.skipBtn = null;
    target.titleLayout = null;
    target.countryTextTipsView = null;
    target.countryTextView = null;
    target.countryRightView = null;
    target.countryLayout = null;
    target.addressTextTipsView = null;
    target.addressTextView = null;
    target.addressRightView = null;
    target.addressLayout = null;
    target.emotionTextTipsView = null;
    target.emotionTextView = null;
    target.emotionRightView = null;
    target.emotionLayout = null;
    target.orientationTextTipsView = null;
    target.orientationTextView = null;
    target.orientationRightView = null;
    target.orientationLayout = null;
    target.heightTextTipsView = null;
    target.heightTextView = null;
    target.heightRightView = null;
    target.heightLayout = null;
    target.weightTextTipsView = null;
    target.weightTextView = null;
    target.weightRightView = null;
    target.weightLayout = null;
    target.educationTextTipsView = null;
    target.educationTextView = null;
    target.educationRightView = null;
    target.educationLayout = null;
    target.companyTextTipsView = null;
    target.companyTextView = null;
    target.companyRightView = null;
    target.companyLayout = null;
    target.professionTextTipsView = null;
    target.professionTextView = null;
    target.professionRightView = null;
    target.professionLayout = null;
    target.incomeTextTipsView = null;
    target.incomeTextView = null;
    target.incomeRightView = null;
    target.incomeLayout = null;
    target.tabFlowLayout = null;
    target.saveBtn = null;

    // Listeners are removed through the saved click views because the target fields were nulled
    // above; detaching them stops later clicks from reaching onViewClicked.
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
    skipBtnClickView.setOnClickListener(null);
    skipBtnClickView = null;
    countryLayoutClickView.setOnClickListener(null);
    countryLayoutClickView = null;
    addressLayoutClickView.setOnClickListener(null);
    addressLayoutClickView = null;
    emotionTextTipsClickView.setOnClickListener(null);
    emotionTextTipsClickView = null;
    emotionLayoutClickView.setOnClickListener(null);
    emotionLayoutClickView = null;
    orientationLayoutClickView.setOnClickListener(null);
    orientationLayoutClickView = null;
    heightLayoutClickView.setOnClickListener(null);
    heightLayoutClickView = null;
    weightLayoutClickView.setOnClickListener(null);
    weightLayoutClickView = null;
    educationLayoutClickView.setOnClickListener(null);
    educationLayoutClickView = null;
    companyLayoutClickView.setOnClickListener(null);
    companyLayoutClickView = null;
    professionLayoutClickView.setOnClickListener(null);
    professionLayoutClickView = null;
    incomeLayoutClickView.setOnClickListener(null);
    incomeLayoutClickView = null;
    // Nulling each click view after detaching it keeps this binder object from holding the views.
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;
  }
}
