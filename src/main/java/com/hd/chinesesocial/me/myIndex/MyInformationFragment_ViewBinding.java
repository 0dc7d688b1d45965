/*
 * Looks up the eleven profile views of MyInformationFragment in its inflated layout and stores
 * them in the fragment's fields; unbind sets them all back to null, and may run only once per
 * binding.
 */
package com.hd.chinesesocial.me.myIndex;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.view.flowLayout.FlowLayout;

public class MyInformationFragment_ViewBinding implements Unbinder {
  private MyInformationFragment target;

  /**
   * Each lookup searches below source and throws IllegalStateException naming the field when the
   * id is missing or the view has another type; none of these views gets a listener.
   */
  @UiThread
  public MyInformationFragment_ViewBinding(MyInformationFragment target, View source) {
    this.target = target;

    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.country_text_view, "field 'countryTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressTextView'", TextView.class);
    target.emotionTextView = Utils.findRequiredViewAsType(source, R.id.emotion_text_view, "field 'emotionTextView'", TextView.class);
    target.orientationTextView = Utils.findRequiredViewAsType(source, R.id.orientation_text_view, "field 'orientationTextView'", TextView.class);
    target.heightTextView = Utils.findRequiredViewAsType(source, R.id.height_text_view, "field 'heightTextView'", TextView.class);
    target.weightTextView = Utils.findRequiredViewAsType(source, R.id.weight_text_view, "field 'weightTextView'", TextView.class);
    target.educationTextView = Utils.findRequiredViewAsType(source, R.id.education_text_view, "field 'educationTextView'", TextView.class);
    target.companyTextView = Utils.findRequiredViewAsType(source, R.id.company_text_view, "field 'companyTextView'", TextView.class);
    target.professionTextView = Utils.findRequiredViewAsType(source, R.id.profession_text_view, "field 'professionTextView'", TextView.class);
    target.incomeTextView = Utils.findRequiredViewAsType(source, R.id.income_text_view, "field 'incomeTextView'", TextView.class);
    target.tabFlowLayout = Utils.findRequiredViewAsType(source, R.id.tab_flow_layout, "field 'tabFlowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so code such as initView must not touch
    // them until the next binding.
    target.countryTextView = null;
    target.addressTextView = null;
    target.emotionTextView = null;
    target.orientationTextView = null;
    target.heightTextView = null;
    target.weightTextView = null;
    target.educationTextView = null;
    target.companyTextView = null;
    target.professionTextView = null;
    target.incomeTextView = null;
    target.tabFlowLayout = null;
  }
}
