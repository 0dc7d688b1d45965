/*
 * ButterKnife binding for the report list row holder: the constructor looks up the reason label
 * and the selection tick by ID and stores them in the holder's fields, and unbind clears them.
 */
package com.hd.chinesesocial.me.myIndex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class ReportContainActivity$ReportContainAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReportContainActivity.ReportContainAdapter.MyViewHolder target;

  @UiThread
  public ReportContainActivity$ReportContainAdapter$MyViewHolder_ViewBinding(
      ReportContainActivity.ReportContainAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the ID or the view has another type; the
    // quoted field name goes into that error.
    target.resultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'resultView'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportContainActivity.ReportContainAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultView = null;
    target.rightIcon = null;
  }
}
