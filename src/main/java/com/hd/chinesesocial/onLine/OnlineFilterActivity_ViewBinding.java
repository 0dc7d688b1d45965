/*
 * Fills the @BindView fields of OnlineFilterActivity. The constructor looks up each view by its id
 * under a root view and stores it in the matching field of the target. unbind drops the target and
 * sets every one of those fields back to null. A binding can be unbound once; a second call throws
 * IllegalStateException.
 */
package com.hd.chinesesocial.onLine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.view.BidirectionalSeekBar;

public class OnlineFilterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already cleared.
   */
  private OnlineFilterActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the activity's whole layout.
   */
  @UiThread
  public OnlineFilterActivity_ViewBinding(OnlineFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is absent or the view is of another class;
   * the quoted text names the field in that error.
   */
  @UiThread
  public OnlineFilterActivity_ViewBinding(OnlineFilterActivity target, View source) {
    this.target = target;

    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
    target.jobcontainer = Utils.findRequiredViewAsType(source, R.id.jobcontainer, "field 'jobcontainer'", LinearLayout.class);
    // Field names need not match ids; ll_sexContainer is bound to R.id.sexcontainer, following the
    // field's @BindView annotation.
    target.ll_sexContainer = Utils.findRequiredViewAsType(source, R.id.sexcontainer, "field 'll_sexContainer'", LinearLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'tv_sex'", TextView.class);
    target.ll_marriageContainer = Utils.findRequiredViewAsType(source, R.id.marriagecontainer, "field 'll_marriageContainer'", LinearLayout.class);
    target.tv_marriage = Utils.findRequiredViewAsType(source, R.id.marriage, "field 'tv_marriage'", TextView.class);
    target.ll_heightContainer = Utils.findRequiredViewAsType(source, R.id.heightcontainer, "field 'll_heightContainer'", LinearLayout.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.height, "field 'tv_height'", TextView.class);
    target.ll_sexualContainer = Utils.findRequiredViewAsType(source, R.id.sexualcontainer, "field 'll_sexualContainer'", LinearLayout.class);
    target.tv_sexual = Utils.findRequiredViewAsType(source, R.id.sexual, "field 'tv_sexual'", TextView.class);
    target.ll_countryContainer = Utils.findRequiredViewAsType(source, R.id.countrycontainer, "field 'll_countryContainer'", LinearLayout.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.country, "field 'tv_country'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'iv_back'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.heightCheckBtn1 = Utils.findRequiredViewAsType(source, R.id.height_check_btn_1, "field 'heightCheckBtn1'", CheckBox.class);
    target.heightCheckBtn2 = Utils.findRequiredViewAsType(source, R.id.height_check_btn_2, "field 'heightCheckBtn2'", CheckBox.class);
    target.heightCheckBtn3 = Utils.findRequiredViewAsType(source, R.id.height_check_btn_3, "field 'heightCheckBtn3'", CheckBox.class);
    target.otherHeightLayout = Utils.findRequiredViewAsType(source, R.id.other_height_layout, "field 'otherHeightLayout'", LinearLayout.class);
    target.choiceCityBtn = Utils.findRequiredViewAsType(source, R.id.choice_city_btn, "field 'choiceCityBtn'", TextView.class);
    target.tv_nearby = Utils.findRequiredViewAsType(source, R.id.nearby, "field 'tv_nearby'", TextView.class);
    target.tv_define = Utils.findRequiredViewAsType(source, R.id.define, "field 'tv_define'", TextView.class);
    target.onlineTypeLayout = Utils.findRequiredViewAsType(source, R.id.online_type_layout, "field 'onlineTypeLayout'", LinearLayout.class);
    // The seek bar is cast to BidirectionalSeekBar, so the layout must use that class for
    // R.id.seekBar_tg2.
    target.seekBarPressure = Utils.findRequiredViewAsType(source, R.id.seekBar_tg2, "field 'seekBarPressure'", BidirectionalSeekBar.class);
    target.ageLimitTv = Utils.findRequiredViewAsType(source, R.id.age_limit, "field 'ageLimitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineFilterActivity target = this.target;
    // The target is cleared before the fields, so a repeat call throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the activity is null, so its listeners must not touch them
    // afterwards.
    target.job = null;
    target.jobcontainer = null;
    target.ll_sexContainer = null;
    target.tv_sex = null;
    target.ll_marriageContainer = null;
    target.tv_marriage = null;
    target.ll_heightContainer = null;
    target.tv_height = null;
    target.ll_sexualContainer = null;
    target.tv_sexual = null;
    target.ll_countryContainer = null;
    target.tv_country = null;
    target.iv_back = null;
    target.titleLayout = null;
    target.heightCheckBtn1 = null;
    target.heightCheckBtn2 = null;
    target.heightCheckBtn3 = null;
    target.otherHeightLayout = null;
    target.choiceCityBtn = null;
    target.tv_nearby = null;
    target.tv_define = null;
    target.onlineTypeLayout = null;
    target.seekBarPressure = null;
    target.ageLimitTv = null;
  }
}
