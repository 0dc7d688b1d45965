/*
 * Builds one banner page for each string in an LMBanners carousel. Each string is a path added to
 * a fixed host, and its image loads into a newly inflated item view.
 */
package com.hd.chinesesocial.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.utils.ImageUtils;

public class BannerAdapter implements LBaseAdapter<String> {
    @Override
    public View getView(LMBanners lBanners, Context context, int position, String data) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_view, null, false);
        ImageView imageView = view.findViewById(R.id.image_view);
        // The gray rounded drawable is the placeholder until the image arrives. The string is
        // appended as is, with no separator added, so it must carry its own leading slash if the
        // path needs one.
        ImageUtils.getInstance().loadImage("http://app.example" + data, context.getResources().getDrawable(R.drawable.shape_bg_gray_acacab_5), null, imageView);
        return view;
    }
}
