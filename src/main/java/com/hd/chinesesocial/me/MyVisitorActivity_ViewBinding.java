/*
 * Connects MyVisitorActivity to its layout: each annotated view is found by ID, cast to the
 * field's type and stored, and the constructor throws at once if an ID is missing or a type does
 * not match. The back button also gets a click listener that forwards to onViewClicked. unbind
 * reverses all of this, so the activity no longer refers to its views.
 */
package com.hd.chinesesocial.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MyVisitorActivity_ViewBinding implements Unbinder {
  private MyVisitorActivity target;

  private View backBtnClickView;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView has set
   * the layout.
   */
  @UiThread
  public MyVisitorActivity_ViewBinding(MyVisitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVisitorActivity_ViewBinding(MyVisitorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // The clicked view is kept so unbind can detach its listener later.
    backBtnClickView = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining fields are looked up the same way but get no listeners.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.visitorCountView = Utils.findRequiredViewAsType(source, R.id.visitor_count_view, "field 'visitorCountView'", TextView.class);
    target.lightCircleIconView = Utils.findRequiredViewAsType(source, R.id.light_circle_icon_view, "field 'lightCircleIconView'", ImageView.class);
    target.newVisitorCountView = Utils.findRequiredViewAsType(source, R.id.new_visitor_count_view, "field 'newVisitorCountView'", TextView.class);
    target.allVisitorCountView = Utils.findRequiredViewAsType(source, R.id.all_visitor_count_view, "field 'allVisitorCountView'", TextView.class);
    target.vistorRecycler = Utils.findRequiredViewAsType(source, R.id.vistor_recycler, "field 'vistorRecycler'", RecyclerView.class);
    target.visitorLayout = Utils.findRequiredViewAsType(source, R.id.visitor_layout, "field 'visitorLayout'", LinearLayout.class);
    target.noVisitorLayout = Utils.findRequiredViewAsType(source, R.id.no_visitor_layout, "field 'noVisitorLayout'", LinearLayout.class);
    target.refreshfooter = Utils.findRequiredViewAsType(source, R.id.refreshfooter, "field 'refreshfooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws if called a second time, because the first call nulls target and that null marks the
    // bindings as cleared.
    MyVisitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleView = null;
    target.titleLayout = null;
    target.visitorCountView = null;
    target.lightCircleIconView = null;
    target.newVisitorCountView = null;
    target.allVisitorCountView = null;
    target.vistorRecycler = null;
    target.visitorLayout = null;
    target.noVisitorLayout = null;
    target.refreshfooter = null;
    target.refreshLayout = null;

    // Removes the click listener so the back button no longer refers to this binding or its
    // activity.
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
  }
}
