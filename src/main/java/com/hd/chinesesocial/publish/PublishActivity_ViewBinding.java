/*
 * Generated ButterKnife binding for PublishActivity. The constructor looks up 24 views by id under
 * a root view and assigns each one to a field of the activity. unbind sets the same 24 fields back
 * to null and drops its own reference. Because unbind clears target before nulling the fields, it
 * succeeds only once per binder instance.
 */
package com.hd.chinesesocial.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written here; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private PublishActivity target;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Convenience form rooted at the window decor view, valid only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target, View source) {
    // Each lookup below throws an exception naming the field if its id is missing from the layout
    // or resolves to a different view class. A layout change that drops or retypes one of these
    // views therefore fails at bind time rather than later.
    this.target = target;

    target.ll_tagContainer = Utils.findRequiredViewAsType(source, R.id.tagcontainer, "field 'll_tagContainer'", LinearLayout.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tv_tag'", TextView.class);
    target.ll_topicContainer = Utils.findRequiredViewAsType(source, R.id.topiccontainer, "field 'll_topicContainer'", LinearLayout.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'tv_topic'", TextView.class);
    target.ll_locationContianer = Utils.findRequiredViewAsType(source, R.id.locationcontianer, "field 'll_locationContianer'", LinearLayout.class);
    target.iv_locationIcon = Utils.findRequiredViewAsType(source, R.id.locationicon, "field 'iv_locationIcon'", ImageView.class);
    // Field and id names are spelled differently here, e.g. tv_location is found by R.id.loaction;
    // the id must match the layout exactly, so renaming either side means editing this line.
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.loaction, "field 'tv_location'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'iv_back'", ImageView.class);
    target.rl_addImgOrVideo = Utils.findRequiredViewAsType(source, R.id.addimgorvideo, "field 'rl_addImgOrVideo'", RelativeLayout.class);
    target.ll_imgContainer = Utils.findRequiredViewAsType(source, R.id.imgcontainer, "field 'll_imgContainer'", LinearLayout.class);
    target.rl_videoContainer = Utils.findRequiredViewAsType(source, R.id.videocontainer, "field 'rl_videoContainer'", RelativeLayout.class);
    target.iv_videoCover = Utils.findRequiredViewAsType(source, R.id.videocover, "field 'iv_videoCover'", ImageView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'tv_duration'", TextView.class);
    target.ll_rangeContainer = Utils.findRequiredViewAsType(source, R.id.rangecontainer, "field 'll_rangeContainer'", LinearLayout.class);
    target.fl_rangeChoice = Utils.findRequiredViewAsType(source, R.id.rangechoice, "field 'fl_rangeChoice'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    // rg_rangeGroup and rb_all are looked up from the same root, and both must exist in the layout
    // or binding fails.
    target.rg_rangeGroup = Utils.findRequiredViewAsType(source, R.id.rangegroup, "field 'rg_rangeGroup'", RadioGroup.class);
    target.rb_all = Utils.findRequiredViewAsType(source, R.id.all, "field 'rb_all'", RadioButton.class);
    target.tv_rangeText = Utils.findRequiredViewAsType(source, R.id.rangetext, "field 'tv_rangeText'", TextView.class);
    target.tv_inputCount = Utils.findRequiredViewAsType(source, R.id.inputcount, "field 'tv_inputCount'", TextView.class);
    target.et_inputContent = Utils.findRequiredViewAsType(source, R.id.inputcontent, "field 'et_inputContent'", EditText.class);
    target.cb_isAnonymous = Utils.findRequiredViewAsType(source, R.id.isanonymous, "field 'cb_isAnonymous'", CheckBox.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'tv_publish'", TextView.class);
    target.iv_deletevideo = Utils.findRequiredViewAsType(source, R.id.deletevideo, "field 'iv_deletevideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the view references held by the activity, and any use of these
    // fields after unbind sees null.
    target.ll_tagContainer = null;
    target.tv_tag = null;
    target.ll_topicContainer = null;
    target.tv_topic = null;
    target.ll_locationContianer = null;
    target.iv_locationIcon = null;
    target.tv_location = null;
    target.iv_back = null;
    target.rl_addImgOrVideo = null;
    target.ll_imgContainer = null;
    target.rl_videoContainer = null;
    target.iv_videoCover = null;
    target.tv_duration = null;
    target.ll_rangeContainer = null;
    target.fl_rangeChoice = null;
    target.scrollView = null;
    target.rg_rangeGroup = null;
    target.rb_all = null;
    target.tv_rangeText = null;
    target.tv_inputCount = null;
    target.et_inputContent = null;
    target.cb_isAnonymous = null;
    target.tv_publish = null;
    target.iv_deletevideo = null;
  }
}
