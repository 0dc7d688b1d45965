/*
 * Looks up each view that TopicActivity marks with BindView and assigns it to that field, then
 * clears the fields again on unbind. The one-argument constructor searches the activity's decor
 * view. A missing id or a view of the wrong type makes findRequiredViewAsType throw, naming the
 * field in the message.
 */
package com.hd.chinesesocial.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and uses that to detect a second call.
   */
  private TopicActivity target;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target, View source) {
    this.target = target;

    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", TextView.class);
    target.rv_topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'rv_topic'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'iv_back'", ImageView.class);
    target.tv_define = Utils.findRequiredViewAsType(source, R.id.define, "field 'tv_define'", TextView.class);
    target.et_keywordInput = Utils.findRequiredViewAsType(source, R.id.keywordinput, "field 'et_keywordInput'", EditText.class);
  }

  /**
   * Can run once only: the second call throws because the first set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchButton = null;
    target.rv_topic = null;
    target.smartRefreshLayout = null;
    target.iv_back = null;
    target.tv_define = null;
    target.et_keywordInput = null;
  }
}
