/*
 * Wires the views of MyIndexActivity's layout into the activity's fields and routes clicks on five
 * of them to the activity's single onViewClicked handler. Construction looks up every view by
 * resource id and fails at once if any is missing or has the wrong type. unbind later clears the
 * fields and detaches the listeners. The binding keeps the activity and the five clickable views
 * for that purpose, and unbind may run only once per binding.
 */
package com.hd.chinesesocial.me.myIndex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allure.lbanners.LMBanners;
import com.google.android.material.tabs.TabLayout;
import com.hd.chinesesocial.R;

public class MyIndexActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MyIndexActivity target;

  /**
   * The back_btn view, kept only so unbind can remove its click listener; the four View fields
   * below do the same for edit_btn, legalize_tips_layout, attention and chat.
   */
  private View view7f090096;

  private View view7f09018a;

  private View view7f0902c2;

  private View view7f09008a;

  private View view7f0900dd;

  /**
   * Binds against the activity window's decor view, so the activity must already have set its
   * content view, otherwise the required lookups fail.
   */
  @UiThread
  public MyIndexActivity_ViewBinding(MyIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, and every lookup searches below source. The local view variable is
   * reused for each clickable view, so one lookup serves the field, the stored reference and the
   * listener.
   */
  @UiThread
  public MyIndexActivity_ViewBinding(final MyIndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is absent or the view is not a TabLayout.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    // For clickable views the raw view is found first, then cast into the field, stored for unbind
    // and given a listener; the description names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view7f090096 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same handler with the clicked view, so the activity
        // must tell them apart from that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'onViewClicked'");
    target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", ImageView.class);
    view7f09018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", LMBanners.class);
    target.legalizeTipsView = Utils.findRequiredViewAsType(source, R.id.legalize_tips_view, "field 'legalizeTipsView'", TextView.class);
    target.goToLegalizeBtnView = Utils.findRequiredViewAsType(source, R.id.go_to_legalize_btn_view, "field 'goToLegalizeBtnView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.legalize_tips_layout, "field 'legalizeTipsLayout' and method 'onViewClicked'");
    target.legalizeTipsLayout = Utils.castView(view, R.id.legalize_tips_layout, "field 'legalizeTipsLayout'", RelativeLayout.class);
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", LinearLayout.class);
    target.sexIconView = Utils.findRequiredViewAsType(source, R.id.sex_icon_view, "field 'sexIconView'", ImageView.class);
    target.agecontainer = Utils.findRequiredViewAsType(source, R.id.agecontainer, "field 'agecontainer'", LinearLayout.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    // Field names and ids differ from here on: tv_title is bound to R.id.title, and several fields
    // below carry prefixes their ids lack.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.ll_interactiveContainer = Utils.findRequiredViewAsType(source, R.id.interactivecontainer, "field 'll_interactiveContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.attention, "field 'tv_attention' and method 'onViewClicked'");
    target.tv_attention = Utils.castView(view, R.id.attention, "field 'tv_attention'", TextView.class);
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'tv_chat' and method 'onViewClicked'");
    target.tv_chat = Utils.castView(view, R.id.chat, "field 'tv_chat'", TextView.class);
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_loginTips = Utils.findRequiredViewAsType(source, R.id.login_tips_layout, "field 'rl_loginTips'", RelativeLayout.class);
    target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name_view, "field 'nickNameView'", TextView.class);
    target.attentionCountView = Utils.findRequiredViewAsType(source, R.id.attention_count_view, "field 'attentionCountView'", TextView.class);
    target.friendCountView = Utils.findRequiredViewAsType(source, R.id.friend_count_view, "field 'friendCountView'", TextView.class);
    target.fansCountView = Utils.findRequiredViewAsType(source, R.id.fans_count_view, "field 'fansCountView'", TextView.class);
    target.ageView = Utils.findRequiredViewAsType(source, R.id.age_view, "field 'ageView'", TextView.class);
    target.constellationView = Utils.findRequiredViewAsType(source, R.id.constellation_view, "field 'constellationView'", TextView.class);
    target.professionView = Utils.findRequiredViewAsType(source, R.id.profession_view, "field 'professionView'", TextView.class);
    target.signNameView = Utils.findRequiredViewAsType(source, R.id.sign_name_view, "field 'signNameView'", TextView.class);
    target.likeCountView = Utils.findRequiredViewAsType(source, R.id.like_count_view, "field 'likeCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail fast at the check above.
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
    target.mainContent = null;
    target.backBtn = null;
    target.editBtn = null;
    target.banner = null;
    target.legalizeTipsView = null;
    target.goToLegalizeBtnView = null;
    target.legalizeTipsLayout = null;
    target.like = null;
    target.likeLayout = null;
    target.sexIconView = null;
    target.agecontainer = null;
    target.userInfoLayout = null;
    target.tabLayout = null;
    target.tv_title = null;
    target.ll_interactiveContainer = null;
    target.tv_attention = null;
    target.tv_chat = null;
    target.rl_loginTips = null;
    target.nickNameView = null;
    target.attentionCountView = null;
    target.friendCountView = null;
    target.fansCountView = null;
    target.ageView = null;
    target.constellationView = null;
    target.professionView = null;
    target.signNameView = null;
    target.likeCountView = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity; the stored view is then cleared too.
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
  }
}
