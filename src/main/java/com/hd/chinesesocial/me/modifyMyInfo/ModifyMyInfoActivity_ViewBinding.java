/*
 * Wires the profile editing screen's views into fields of ModifyMyInfoActivity and routes taps on
 * its clickable rows and buttons to that activity's onViewClicked method. The two-argument
 * constructor looks up each view by resource id under a root view, assigns it to the matching
 * field, and for the fourteen clickable views also keeps a private reference and installs a
 * debouncing click listener. The profile rows repeat one shape: a tips text, a value text and a
 * right image stored as plain fields, then an enclosing RelativeLayout that takes the tap. unbind
 * nulls every activity field, detaches every listener and may run only once.
 */
package com.hd.chinesesocial.me.modifyMyInfo;

import android.view.View;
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
import com.hd.chinesesocial.common.view.draggableSquare.DraggableSquareView;
import com.hd.chinesesocial.common.view.flowLayout.FlowLayout;

public class ModifyMyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; null after unbind, which is the signal that the bindings are already
   * cleared.
   */
  private ModifyMyInfoActivity target;

  /**
   * These View fields hold exactly the views given a click listener, kept here because unbind
   * nulls the activity's fields before it detaches the listeners.
   */
  private View backBtnView;

  private View userInfoLayoutView;

  private View countryLayoutView;

  private View addressLayoutView;

  private View emotionLayoutView;

  private View orientationLayoutView;

  private View heightLayoutView;

  private View weightLayoutView;

  private View educationLayoutView;

  private View companyLayoutView;

  private View professionLayoutView;

  private View incomeLayoutView;

  private View submitBtnView;

  private View signNameLayoutView;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run or
   * the first required lookup throws.
   */
  @UiThread
  public ModifyMyInfoActivity_ViewBinding(ModifyMyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. Lookups happen in a fixed order, and the first missing id or wrong
   * view type throws, so fields earlier in the order end up set and later ones stay null. The
   * assignments reach the activity's fields directly, which therefore cannot be private.
   */
  @UiThread
  public ModifyMyInfoActivity_ViewBinding(final ModifyMyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming both the field and the handler when
    // back_btn is not under source; castView then requires an ImageView, so the single view found
    // feeds the field and the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Debouncing drops further taps until the main thread resets the listener, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen clickable views share this one handler, so the activity has to branch on
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // The like views, the sex icon and the age container are bound as plain fields and get no
    // listener.
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", LinearLayout.class);
    target.sexIconView = Utils.findRequiredViewAsType(source, R.id.sex_icon_view, "field 'sexIconView'", ImageView.class);
    target.agecontainer = Utils.findRequiredViewAsType(source, R.id.agecontainer, "field 'agecontainer'", LinearLayout.class);
    // Taps on the user info block are taken by this LinearLayout as a whole, not by the views
    // inside it.
    view = Utils.findRequiredView(source, R.id.user_info_layout, "field 'userInfoLayout' and method 'onViewClicked'");
    target.userInfoLayout = Utils.castView(view, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayout.class);
    userInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // signNameBtn is only stored; taps for the signature are handled by signNameLayout, bound near
    // the end.
    target.signNameBtn = Utils.findRequiredViewAsType(source, R.id.sign_name_btn, "field 'signNameBtn'", ImageView.class);
    // Start of the first profile row: tips text, value text and right image are stored with no
    // listener, and the country layout after them is the tap target.
    target.countryTextTipsView = Utils.findRequiredViewAsType(source, R.id.country_text_tips_view, "field 'countryTextTipsView'", TextView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.country_text_view, "field 'countryTextView'", TextView.class);
    target.countryRightView = Utils.findRequiredViewAsType(source, R.id.country_right_view, "field 'countryRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'onViewClicked'");
    target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    countryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address, emotion, orientation, height, weight, education, company, profession and income
    // rows repeat the country row's shape; only each row's layout receives a listener.
    target.addressTextTipsView = Utils.findRequiredViewAsType(source, R.id.address_text_tips_view, "field 'addressTextTipsView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressTextView'", TextView.class);
    target.addressRightView = Utils.findRequiredViewAsType(source, R.id.address_right_view, "field 'addressRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emotionTextTipsView = Utils.findRequiredViewAsType(source, R.id.emotion_text_tips_view, "field 'emotionTextTipsView'", TextView.class);
    target.emotionTextView = Utils.findRequiredViewAsType(source, R.id.emotion_text_view, "field 'emotionTextView'", TextView.class);
    target.emotionRightView = Utils.findRequiredViewAsType(source, R.id.emotion_right_view, "field 'emotionRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.emotion_layout, "field 'emotionLayout' and method 'onViewClicked'");
    target.emotionLayout = Utils.castView(view, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
    emotionLayoutView = view;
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
    orientationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Height row; the value and tips texts are TextViews, so findRequiredViewAsType throws if the
    // layout uses another type for these ids.
    target.heightTextTipsView = Utils.findRequiredViewAsType(source, R.id.height_text_tips_view, "field 'heightTextTipsView'", TextView.class);
    target.heightTextView = Utils.findRequiredViewAsType(source, R.id.height_text_view, "field 'heightTextView'", TextView.class);
    target.heightRightView = Utils.findRequiredViewAsType(source, R.id.height_right_view, "field 'heightRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.height_layout, "field 'heightLayout' and method 'onViewClicked'");
    target.heightLayout = Utils.castView(view, R.id.height_layout, "field 'heightLayout'", RelativeLayout.class);
    heightLayoutView = view;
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
    weightLayoutView = view;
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
    educationLayoutView = view;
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
    companyLayoutView = view;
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
    professionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.incomeTextTipsView = Utils.findRequiredViewAsType(source, R.id.income_text_tips_view, "field 'incomeTextTipsView'", TextView.class);
    target.incomeTextView = Utils.findRequiredViewAsType(source, R.id.income_text_view, "field 'incomeTextView'", TextView.class);
    target.incomeRightView = Utils.findRequiredViewAsType(source, R.id.income_right_view, "field 'incomeRightView'", ImageView.class);
    // The income row's layout is the last profile row given a listener; its handler is the same
    // onViewClicked as the other rows.
    view = Utils.findRequiredView(source, R.id.income_layout, "field 'incomeLayout' and method 'onViewClicked'");
    target.incomeLayout = Utils.castView(view, R.id.income_layout, "field 'incomeLayout'", RelativeLayout.class);
    incomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The draggable square view and the true name and signature texts are stored only, with no
    // listener from this binding.
    target.dragSquare = Utils.findRequiredViewAsType(source, R.id.drag_square, "field 'dragSquare'", DraggableSquareView.class);
    target.trueNameView = Utils.findRequiredViewAsType(source, R.id.true_name_view, "field 'trueNameView'", TextView.class);
    target.signNameView = Utils.findRequiredViewAsType(source, R.id.sign_name_view, "field 'signNameView'", TextView.class);
    // The submit control is cast to TextView, not Button, so the layout may use any TextView
    // subclass for submit_btn.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The flow layout and the age, constellation and profession summary texts are display fields
    // only.
    target.tabFlowLayout = Utils.findRequiredViewAsType(source, R.id.tab_flow_layout, "field 'tabFlowLayout'", FlowLayout.class);
    target.ageView = Utils.findRequiredViewAsType(source, R.id.age_view, "field 'ageView'", TextView.class);
    target.constellationView = Utils.findRequiredViewAsType(source, R.id.constellation_view, "field 'constellationView'", TextView.class);
    target.professionView = Utils.findRequiredViewAsType(source, R.id.profession_view, "field 'professionView'", TextView.class);
    // The signature layout is the last view bound and the fourteenth to get a listener, matching
    // the last pair cleared in unbind.
    view = Utils.findRequiredView(source, R.id.sign_name_layout, "field 'signNameLayout' and method 'onViewClicked'");
    target.signNameLayout = Utils.castView(view, R.id.sign_name_layout, "field 'signNameLayout'", LinearLayout.class);
    signNameLayoutView = view;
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
    // A local copy keeps the activity reachable for the nulling below after the field itself is
    // cleared.
    ModifyMyInfoActivity target = this.target;
    // A second unbind call throws here, before any of the already nulled views would be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means any later unbind fails fast even if one of the steps below
    // throws.
    this.target = null;

    // Every field set in the constructor is nulled, clickable or not, so the activity holds no
    // view after unbind; any new binding in the constructor needs a matching line here.
    target.backBtn = null;
    target.like = null;
    target.likeLayout = null;
    target.sexIconView = null;
    target.agecontainer = null;
    target.userInfoLayout = null;
    target.signNameBtn = null;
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
    target.dragSquare = null;
    target.trueNameView = null;
    target.signNameView = null;
    target.submitBtn = null;
    target.tabFlowLayout = null;
    target.ageView = null;
    target.constellationView = null;
    target.professionView = null;
    target.signNameLayout = null;

    // Each listener captures the activity, so detaching them stops the views from keeping it
    // reachable; each private reference is then dropped as well.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
    countryLayoutView.setOnClickListener(null);
    countryLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    emotionLayoutView.setOnClickListener(null);
    emotionLayoutView = null;
    orientationLayoutView.setOnClickListener(null);
    orientationLayoutView = null;
    heightLayoutView.setOnClickListener(null);
    heightLayoutView = null;
    weightLayoutView.setOnClickListener(null);
    weightLayoutView = null;
    educationLayoutView.setOnClickListener(null);
    educationLayoutView = null;
    companyLayoutView.setOnClickListener(null);
    companyLayoutView = null;
    professionLayoutView.setOnClickListener(null);
    professionLayoutView = null;
    incomeLayoutView.setOnClickListener(null);
    incomeLayoutView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    // Clearing the signature layout's listener completes the set of fourteen set in the
    // constructor; a listener added there without a pair here would keep the activity referenced.
    signNameLayoutView.setOnClickListener(null);
    signNameLayoutView = null;
  }
}
