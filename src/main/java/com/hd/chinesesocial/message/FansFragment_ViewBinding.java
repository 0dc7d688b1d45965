/*
 * Binds the fans screen's views to the fragment's fields, connects the retry button to
 * onViewClicked, and undoes both on unbind. The constructor resolves every view by id from the
 * inflated root. The retry button is also kept in view7f0903fb so unbind can detach its listener.
 * A second unbind throws because the target is already null.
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

public class FansFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private FansFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the retry button.
   */
  private View view7f0903fb;

  @UiThread
  public FansFragment_ViewBinding(final FansFragment target, View source) {
    this.target = target;

    View view;
    target.fansRecycler = Utils.findRequiredViewAsType(source, R.id.fans_recycler, "field 'fansRecycler'", RecyclerView.class);
    target.noFansLayout = Utils.findRequiredViewAsType(source, R.id.no_fans_layout, "field 'noFansLayout'", RelativeLayout.class);
    target.neterrorimg = Utils.findRequiredViewAsType(source, R.id.neterrorimg, "field 'neterrorimg'", ImageView.class);
    target.neterrorprompt = Utils.findRequiredViewAsType(source, R.id.neterrorprompt, "field 'neterrorprompt'", TextView.class);
    // The retry button is looked up once and used both for the field cast and for the click
    // listener, since it serves a field and a method.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", Button.class);
    view7f0903fb = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a burst of taps on retry calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws an error naming the field when the id is missing or the view has another
    // type.
    target.neterrorcontainer = Utils.findRequiredViewAsType(source, R.id.neterrorcontainer, "field 'neterrorcontainer'", RelativeLayout.class);
    target.refreshfooter = Utils.findRequiredViewAsType(source, R.id.refreshfooter, "field 'refreshfooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansRecycler = null;
    target.noFansLayout = null;
    target.neterrorimg = null;
    target.neterrorprompt = null;
    target.refresh = null;
    target.neterrorcontainer = null;
    target.refreshfooter = null;
    target.refreshLayout = null;

    // Removing the listener stops the button from holding a reference back to the fragment.
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
  }
}
