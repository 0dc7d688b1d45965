/*
 * Full-screen image viewer. A list of image URLs (extra "list") and an optional start index (extra
 * "position", default 0) come from one of the launch overloads. An LMBanners pager shows one
 * zoomable PhotoView per URL through PicAdapter. Tapping any image closes the screen, the page
 * indicator is hidden when there is only one image, and with a null list nothing is set up.
 */
package com.hd.chinesesocial.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.chinesesocial.common.utils.ImageUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PicViewActivity extends BaseActivity {

    @BindView(R.id.banner)
    LMBanners<String> lmBanners;
    private int position;
    private ArrayList<String> list;
    private PicAdapter picAdapter;

    /**
     * Without a position extra, onCreate starts at index 0.
     */
    public static void launch(Activity activity, ArrayList<String> list) {
        Intent intent = new Intent(activity, PicViewActivity.class);
        intent.putStringArrayListExtra("list", list);
        activity.startActivity(intent);
    }

    public static void launch(Context context, ArrayList<String> list) {
        Intent intent = new Intent(context, PicViewActivity.class);
        intent.putStringArrayListExtra("list", list);
        context.startActivity(intent);
    }

    /**
     * position is the index in list of the page shown first.
     */
    public static void launch(Context context, ArrayList<String> list, int position) {
        Intent intent = new Intent(context, PicViewActivity.class);
        intent.putStringArrayListExtra("list", list);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picview);
        ButterKnife.bind(this);
        position = getIntent().getIntExtra("position", 0);
        list = getIntent().getStringArrayListExtra("list");
        // A missing "list" extra leaves the pager without an adapter.
        if (list != null) {
            picAdapter = new PicAdapter(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    finish();
                }
            });
            lmBanners.setAdapter(picAdapter, list);
            // The start page is set after the adapter, so the index refers to the loaded list.
            lmBanners.setCurrentPage(position);
            if (list.size() == 1) {
                lmBanners.hideIndicatorLayout();
            }
        }
    }


    /**
     * Builds one page per URL: it inflates item_picview, loads the URL into its PhotoView and
     * passes a tap on to the listener. The index passed on is always 0, whatever page was tapped.
     */
    class PicAdapter implements LBaseAdapter<String> {
        private OnItemClickListener onItemClickListener;

        public PicAdapter(OnItemClickListener itemClickListener) {
            onItemClickListener = itemClickListener;
        }

        @Override
        public View getView(LMBanners banner, Context context, int position, String itemEntity) {
            // A null parent with attach false returns the inflated item's own root view for the
            // pager to place.
            View view = LayoutInflater.from(context).inflate(R.layout.item_picview, null, false);
            PhotoView imageView = (PhotoView) view.findViewById(R.id.image);
            ImageUtils.getInstance().loadImage(itemEntity, null, null, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, 0);
                    }
                }
            });
            return view;
        }
    }

}
