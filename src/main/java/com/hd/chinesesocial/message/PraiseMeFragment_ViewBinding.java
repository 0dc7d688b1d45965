/*
 * Connects a PraiseMeFragment to the views in its inflated layout and later disconnects them. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * fragment. It also routes the refresh button's clicks to the fragment's onViewClicked. unbind
 * reverses this by dropping the fragment's view references and the click listener, and it may run
 * only once per binding.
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

public class PraiseMeFragment_ViewBinding implements Unbinder {
  private PraiseMeFragment target;

  /**
   * Holds the refresh button so that unbind can still remove its click listener after the
   * fragment's own field has been cleared.
   */
  private View view7f0903fb;

  @UiThread
  public PraiseMeFragment_ViewBinding(final PraiseMeFragment target, View source) {
    this.target = target;

    View view;
    target.praiseRecycler = Utils.findRequiredViewAsType(source, R.id.praise_recycler, "field 'praiseRecycler'", RecyclerView.class);
    target.noPraiseLayout = Utils.findRequiredViewAsType(source, R.id.no_praise_layout, "field 'noPraiseLayout'", RelativeLayout.class);
    target.neterrorimg = Utils.findRequiredViewAsType(source, R.id.neterrorimg, "field 'neterrorimg'", ImageView.class);
    target.neterrorprompt = Utils.findRequiredViewAsType(source, R.id.neterrorprompt, "field 'neterrorprompt'", TextView.class);
    // The refresh view is fetched untyped first because it serves two bindings: the typed field on
    // the next line and the click listener below.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", Button.class);
    view7f0903fb = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.neterrorcontainer = Utils.findRequiredViewAsType(source, R.id.neterrorcontainer, "field 'neterrorcontainer'", RelativeLayout.class);
    target.refreshfooter = Utils.findRequiredViewAsType(source, R.id.refreshfooter, "field 'refreshfooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the null check above and
    // throws instead of clearing twice.
    this.target = null;

    target.praiseRecycler = null;
    target.noPraiseLayout = null;
    target.neterrorimg = null;
    target.neterrorprompt = null;
    target.refresh = null;
    target.neterrorcontainer = null;
    target.refreshfooter = null;
    target.refreshLayout = null;

    // Detaching the listener means a late tap on the released button can no longer call into the
    // fragment.
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
  }
}
