/*
 * Connects a friend-row view holder to the views in its item layout, and later releases them. The
 * constructor looks up each required view by id in the given row view and stores it in the
 * holder's matching field, so every one of those fields is non-null once construction returns.
 * unbind first clears the stored holder and then nulls the same fields, so it may be called only
 * once per binding.
 */
package com.hd.chinesesocial.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class FriendsFragment$FriendsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private FriendsFragment.FriendsAdapter.MyViewHolder target;

    @UiThread
    public FriendsFragment$FriendsAdapter$MyViewHolder_ViewBinding(FriendsFragment.FriendsAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found in source or the view is not of the
        // given class. The quoted text names the field in that error message.
        target.userHeaderView = Utils.findRequiredViewAsType(source, R.id.user_header_view, "field 'userHeaderView'", ImageView.class);
        target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name_view, "field 'nickNameView'", TextView.class);
        target.sexicon = Utils.findRequiredViewAsType(source, R.id.sexicon, "field 'sexicon'", ImageView.class);
        target.ageViwe = Utils.findRequiredViewAsType(source, R.id.age_viwe, "field 'ageViwe'", TextView.class);
        target.agecontainer = Utils.findRequiredViewAsType(source, R.id.agecontainer, "field 'agecontainer'", LinearLayout.class);
        target.constellationView = Utils.findRequiredViewAsType(source, R.id.constellation_view, "field 'constellationView'", TextView.class);
        target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance_view, "field 'distanceView'", TextView.class);
        target.cityView = Utils.findRequiredViewAsType(source, R.id.city_view, "field 'cityView'", TextView.class);
        target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsFragment.FriendsAdapter.MyViewHolder target = this.target;
        // A second call finds null here and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userHeaderView = null;
        target.nickNameView = null;
        target.sexicon = null;
        target.ageViwe = null;
        target.agecontainer = null;
        target.constellationView = null;
        target.distanceView = null;
        target.cityView = null;
        target.rightView = null;
    }
}
