/*
 * Connects PerfectInformationActivity's annotated fields and its click handler to views in the
 * activity's layout. The constructor looks up each view by id and fails if one is missing or of
 * the wrong type. Clicks on the male and female rows, the birthday and country rows and the
 * confirm button go to onViewClicked through debounced listeners. Those five clickable views are
 * kept in fields here so that unbind can detach their listeners. unbind also sets every view field
 * on the target back to null and may run only once.
 */
package com.hd.chinesesocial.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses the null value to detect a second
   * call.
   */
  private PerfectInformationActivity target;

  /**
   * Holds the male row so unbind can remove its listener; each of the next four view fields does
   * the same for the female row, birthday row, country row and confirm button.
   */
  private View view7f090318;

  private View view7f0901cc;

  private View view7f0900f0;

  private View view7f0900f2;

  private View view7f090484;

  @UiThread
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.nickNameEdit = Utils.findRequiredViewAsType(source, R.id.nick_name_edit, "field 'nickNameEdit'", EditText.class);
    target.maleTextViwe = Utils.findRequiredViewAsType(source, R.id.male_text_viwe, "field 'maleTextViwe'", TextView.class);
    // A clickable view is found first, then cast on its own, and kept so that its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.male_layout, "field 'maleLayout' and method 'onViewClicked'");
    target.maleLayout = Utils.castView(view, R.id.male_layout, "field 'maleLayout'", LinearLayout.class);
    view7f090318 = view;
    // The debouncing listener drops rapid repeat taps and passes the tapped view on, so
    // onViewClicked can pick its branch with getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.femaleTextViwe = Utils.findRequiredViewAsType(source, R.id.female_text_viwe, "field 'femaleTextViwe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.female_layout, "field 'femaleLayout' and method 'onViewClicked'");
    target.femaleLayout = Utils.castView(view, R.id.female_layout, "field 'femaleLayout'", LinearLayout.class);
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choice_birthday_layout, "field 'choiceBirthdayLayout' and method 'onViewClicked'");
    target.choiceBirthdayLayout = Utils.castView(view, R.id.choice_birthday_layout, "field 'choiceBirthdayLayout'", FrameLayout.class);
    view7f0900f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_country_layout, "field 'choiceCountryLayout' and method 'onViewClicked'");
    target.choiceCountryLayout = Utils.castView(view, R.id.choice_country_layout, "field 'choiceCountryLayout'", FrameLayout.class);
    view7f0900f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    view7f090484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_male = Utils.findRequiredViewAsType(source, R.id.male, "field 'iv_male'", ImageView.class);
    target.iv_female = Utils.findRequiredViewAsType(source, R.id.female, "field 'iv_female'", ImageView.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.country, "field 'tv_country'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInformationActivity target = this.target;
    // The target is cleared on the first call, so a second call throws here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.titleLayout = null;
    target.nickNameEdit = null;
    target.maleTextViwe = null;
    target.maleLayout = null;
    target.femaleTextViwe = null;
    target.femaleLayout = null;
    target.sexLayout = null;
    target.choiceBirthdayLayout = null;
    target.choiceCountryLayout = null;
    target.sureBtn = null;
    target.iv_male = null;
    target.iv_female = null;
    target.tv_country = null;
    target.tv_date = null;

    // Detaching each listener drops the anonymous listener that holds the activity; the fields are
    // then nulled as well.
    view7f090318.setOnClickListener(null);
    view7f090318 = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;
    view7f090484.setOnClickListener(null);
    view7f090484 = null;
  }
}
