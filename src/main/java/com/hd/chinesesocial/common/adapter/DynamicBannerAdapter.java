/*
 * Builds banner pages from ad records for an LMBanners carousel. Each page shows the record's
 * picture, loaded from a fixed host plus its pic path. Tapping a page opens the record's url in
 * WebViewActivity.
 */
package com.hd.chinesesocial.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.common.view.WebViewActivity;
import com.hd.network_library.bean.AdInfoBean;

public class DynamicBannerAdapter implements LBaseAdapter<AdInfoBean> {
    @Override
    public View getView(LMBanners lBanners, Context context, int position, AdInfoBean data) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_view, null, false);
        ImageView imageView = view.findViewById(R.id.image_view);
        ImageUtils.getInstance().loadImage("http://app.example" + data.pic, context.getResources().getDrawable(R.drawable.shape_bg_gray_acacab_5), null, imageView);
        // The click listener captures this page's data and context, so each page opens its own ad
        // record.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data != null && (!TextUtils.isEmpty(data.url))) {
                    // The context is cast to Activity, so the carousel must be given an Activity
                    // context. Records with a null or empty url ignore taps.
                    WebViewActivity.launch((Activity) context, data.url);
                }
            }
        });
        return view;
    }
}
