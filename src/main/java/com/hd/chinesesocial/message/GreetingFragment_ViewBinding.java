/*
 * Binds the greeting fragment's fields to views in its layout and sends taps on the retry button
 * to onViewClicked. The constructor finds each required view by id and fails at once if one is
 * missing or of the wrong type. The retry button's view is also kept in view7f0903fb so unbind can
 * detach its listener. unbind nulls the target and all eight bound fields, and works only once.
 */
package com.hd.chinesesocial.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class GreetingFragment_ViewBinding implements Unbinder {
  private GreetingFragment target;

  private View view7f0903fb;

  @UiThread
  public GreetingFragment_ViewBinding(final GreetingFragment target, View source) {
    this.target = target;

    View view;
    target.greetingRecycler = Utils.findRequiredViewAsType(source, R.id.greeting_recycler, "field 'greetingRecycler'", RecyclerView.class);
    target.noGreetingLayout = Utils.findRequiredViewAsType(source, R.id.no_greeting_layout, "field 'noGreetingLayout'", RelativeLayout.class);
    target.neterrorimg = Utils.findRequiredViewAsType(source, R.id.neterrorimg, "field 'neterrorimg'", ImageView.class);
    target.neterrorprompt = Utils.findRequiredViewAsType(source, R.id.neterrorprompt, "field 'neterrorprompt'", TextView.class);
    // The button is looked up once and then cast, because the same view is needed both for the
    // field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", Button.class);
    view7f0903fb = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive in quick succession, so one
    // press starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.neterrorcontainer = Utils.findRequiredViewAsType(source, R.id.neterrorcontainer, "field 'neterrorcontainer'", RelativeLayout.class);
    target.refreshfooter = Utils.findRequiredViewAsType(source, R.id.refreshfooter, "field 'refreshfooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetingFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.greetingRecycler = null;
    target.noGreetingLayout = null;
    target.neterrorimg = null;
    target.neterrorprompt = null;
    target.refresh = null;
    target.neterrorcontainer = null;
    target.refreshfooter = null;
    target.refreshLayout = null;

    // Detaching the listener stops the button from keeping the fragment reachable through the
    // anonymous class.
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
  }
}
