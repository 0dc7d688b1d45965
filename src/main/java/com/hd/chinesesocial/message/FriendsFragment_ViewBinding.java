/*
 * Connects FriendsFragment to the views of its layout and routes clicks on the retry button to the
 * fragment. The constructor looks up each required view by id and stores it in the fragment's
 * field. For the refresh button it also keeps the view in view7f0903fb and installs a click
 * listener that calls onViewClicked. unbind, allowed once, nulls the fragment's fields and then
 * removes that listener.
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

public class FriendsFragment_ViewBinding implements Unbinder {
    private FriendsFragment target;

    /**
     * Kept only so unbind can remove the click listener from the refresh button.
     */
    private View view7f0903fb;

    @UiThread
    public FriendsFragment_ViewBinding(final FriendsFragment target, View source) {
        this.target = target;

        View view;
        target.friendsRecycler = Utils.findRequiredViewAsType(source, R.id.friends_recycler, "field 'friendsRecycler'", RecyclerView.class);
        target.noFriendsLayout = Utils.findRequiredViewAsType(source, R.id.no_friends_layout, "field 'noFriendsLayout'", RelativeLayout.class);
        target.neterrorimg = Utils.findRequiredViewAsType(source, R.id.neterrorimg, "field 'neterrorimg'", ImageView.class);
        target.neterrorprompt = Utils.findRequiredViewAsType(source, R.id.neterrorprompt, "field 'neterrorprompt'", TextView.class);
        // Fetched as a plain View first so the same object can be cast into the field and also
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
        target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", Button.class);
        view7f0903fb = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so
        // one burst of taps does not start several reloads.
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
        FriendsFragment target = this.target;
        // A second call finds null here and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.friendsRecycler = null;
        target.noFriendsLayout = null;
        target.neterrorimg = null;
        target.neterrorprompt = null;
        target.refresh = null;
        target.neterrorcontainer = null;
        target.refreshfooter = null;
        target.refreshLayout = null;

        // Removing the listener stops the button from calling back into the fragment after its
        // views have been released.
        view7f0903fb.setOnClickListener(null);
        view7f0903fb = null;
    }
}
