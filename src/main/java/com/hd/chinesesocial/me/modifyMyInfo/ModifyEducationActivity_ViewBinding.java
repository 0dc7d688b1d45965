/*
 * Looks up the views of a ModifyEducationActivity by resource id, stores them in that activity's
 * fields, and routes clicks on seven of them to the activity's onViewClicked. The constructor does
 * all lookups and listener wiring in one pass. unbind later nulls the activity's fields and
 * detaches each listener. The private View fields keep the clickable views so unbind can still
 * reach them after the activity's own fields are cleared. Construct only after the activity's
 * content view is set, and call unbind at most once.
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

public class ModifyEducationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind call is
   * detected.
   */
  private ModifyEducationActivity target;

  /**
   * This and the other view fields below hold the seven clickable views apart from the activity's
   * fields, so unbind can remove their listeners after nulling those fields.
   */
  private View viewBackBtn;

  private View viewSecondarySchoolLayout;

  private View viewCollegeLayout;

  private View viewUndergraduateCourseLayout;

  private View viewMasterLayout;

  private View viewDoctorLayout;

  private View viewSureBtn;

  @UiThread
  public ModifyEducationActivity_ViewBinding(ModifyEducationActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the
    // hierarchy. That means setContentView must have run first; otherwise the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyEducationActivity_ViewBinding(final ModifyEducationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent. The quoted
    // description is used only in that exception's message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field description if
    // it is not.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, so a rapid double tap reaches onViewClicked once. All seven
    // listeners call the same method, which tells the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call and are not kept in a
    // private field.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.secondarySchoolRightView = Utils.findRequiredViewAsType(source, R.id.secondary_school_right_view, "field 'secondarySchoolRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.secondary_school_layout, "field 'secondarySchoolLayout' and method 'onViewClicked'");
    target.secondarySchoolLayout = Utils.castView(view, R.id.secondary_school_layout, "field 'secondarySchoolLayout'", FrameLayout.class);
    viewSecondarySchoolLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collegeRightView = Utils.findRequiredViewAsType(source, R.id.college_right_view, "field 'collegeRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.college_layout, "field 'collegeLayout' and method 'onViewClicked'");
    target.collegeLayout = Utils.castView(view, R.id.college_layout, "field 'collegeLayout'", FrameLayout.class);
    viewCollegeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.undergraduateCourseRightView = Utils.findRequiredViewAsType(source, R.id.undergraduate_course_right_view, "field 'undergraduateCourseRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.undergraduate_course_layout, "field 'undergraduateCourseLayout' and method 'onViewClicked'");
    target.undergraduateCourseLayout = Utils.castView(view, R.id.undergraduate_course_layout, "field 'undergraduateCourseLayout'", FrameLayout.class);
    viewUndergraduateCourseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.masterRightView = Utils.findRequiredViewAsType(source, R.id.master_right_view, "field 'masterRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.master_layout, "field 'masterLayout' and method 'onViewClicked'");
    target.masterLayout = Utils.castView(view, R.id.master_layout, "field 'masterLayout'", FrameLayout.class);
    viewMasterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doctorRightView = Utils.findRequiredViewAsType(source, R.id.doctor_right_view, "field 'doctorRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.doctor_layout, "field 'doctorLayout' and method 'onViewClicked'");
    target.doctorLayout = Utils.castView(view, R.id.doctor_layout, "field 'doctorLayout'", FrameLayout.class);
    viewDoctorLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button gets the same shared handler as the option rows, so onViewClicked must
    // tell it apart by id.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    viewSureBtn = view;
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
    ModifyEducationActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as used, even if a later step fails.
    this.target = null;

    target.backBtn = null;
    target.titleLayout = null;
    target.secondarySchoolRightView = null;
    target.secondarySchoolLayout = null;
    target.collegeRightView = null;
    target.collegeLayout = null;
    target.undergraduateCourseRightView = null;
    target.undergraduateCourseLayout = null;
    target.masterRightView = null;
    target.masterLayout = null;
    target.doctorRightView = null;
    target.doctorLayout = null;
    target.sureBtn = null;

    // Each removed listener captured target, so detaching it drops the view's reference back to
    // the activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSecondarySchoolLayout.setOnClickListener(null);
    viewSecondarySchoolLayout = null;
    viewCollegeLayout.setOnClickListener(null);
    viewCollegeLayout = null;
    viewUndergraduateCourseLayout.setOnClickListener(null);
    viewUndergraduateCourseLayout = null;
    viewMasterLayout.setOnClickListener(null);
    viewMasterLayout = null;
    viewDoctorLayout.setOnClickListener(null);
    viewDoctorLayout = null;
    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
  }
}
