/*
 * A full-width popup that shows publish tags in a four-column grid, each with a name and an icon.
 * The popup's height comes from the number of grid rows and is limited by the screen height.
 * Tapping a tag passes that PublishTagBean to OnItemClick and dismisses the popup. The inner
 * adapter reads the outer list directly, so the popup and the grid always show the same data.
 */
package com.hd.chinesesocial.common.view.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.network_library.bean.PublishTagBean;
import com.hd.utils.android.ScreenUtils;

import java.util.ArrayList;

public class DynamicPopup extends PopupWindow {

  @BindView(R.id.taglist)
  RecyclerView rv_tagList;
  private TagListAdapter tagListAdapter;
  private GridLayoutManager gridLayoutManager;
  private ArrayList<PublishTagBean> list;
  private LinearLayout.LayoutParams params;
  private OnItemClick listener;

  public DynamicPopup(Context context, ArrayList<PublishTagBean> list, LinearLayout.LayoutParams params, OnItemClick listener) {
    super(context);
    this.list = list;
    this.params = params;
    this.listener = listener;
    View view = LayoutInflater.from(context).inflate(R.layout.popup_dynamic, null, false);
    this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
    // The height is computed from the list before any content exists, so changing the list later
    // does not resize the popup.
    this.setHeight(getListHeight(context, list));
    this.setContentView(view);
    // Binding has to come before any use of rv_tagList below; without it the field is still null.
    ButterKnife.bind(this, view);
    this.setOutsideTouchable(true);
    this.setFocusable(true);

    // The callback looks the tapped tag up in the same list the grid shows. It dismisses the popup
    // whether or not a listener was given.
    tagListAdapter = new TagListAdapter(new OnItemClickListener() {
      @Override
      public void onItemClick(View v, int poistion) {
        if (listener != null) {
          listener.itemClick(list.get(poistion));
        }
        dismiss();
      }
    });
    gridLayoutManager = new GridLayoutManager(context, 4);
    rv_tagList.setAdapter(tagListAdapter);
    rv_tagList.setLayoutManager(gridLayoutManager);
    tagListAdapter.notifyDataSetChanged();
  }

  /**
   * The list must not be null here, although getItemCount tolerates null.
   */
  private int getListHeight(Context context, ArrayList<PublishTagBean> list) {
    int deviceHeight = ScreenUtils.getScreenHeight(context);
    int maxHeight = deviceHeight - ScreenUtils.getStausBarHeight(context);
    // Rows are the tag count divided by four, rounded up. For example, 10 tags give 10/4 = 2, and
    // the remainder of 2 raises this to 3 rows, so the height is 3 × dp2px(95) + dp2px(60).
    int height = list.size() / 4;
    if (list.size() % 4 != 0) {
      height++;
    }
    height = height * ScreenUtils.dp2px(context, 95) + ScreenUtils.dp2px(context, 60);
    // A height below the full screen height is kept as is. Otherwise the popup is set to the
    // screen height minus the status bar.
    return height < deviceHeight ? height : maxHeight;
  }

  /**
   * This is an inner class so that binding and counting can read DynamicPopup's list field.
   */
  class TagListAdapter extends RecyclerView.Adapter<DynamicPopup.TagListAdapter.TagHolder> {

    private OnItemClickListener listener;

    public TagListAdapter(OnItemClickListener listener) {
      this.listener = listener;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamictag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
      holder.tv_tagName.setText(list.get(position).name);
      // The icon value is appended to a fixed base address, so it is expected to be a path
      // relative to that base.
      ImageUtils.getInstance().loadImage("http://api.example" + list.get(position).icon, null, null, holder.iv_tagIcon);
    }

    @Override
    public int getItemCount() {
      return list == null ? 0 : list.size();
    }

    class TagHolder extends RecyclerView.ViewHolder {
      private ImageView iv_tagIcon;
      private TextView tv_tagName;

      public TagHolder(View itemView) {
        super(itemView);

        iv_tagIcon = itemView.findViewById(R.id.tagicon);
        tv_tagName = itemView.findViewById(R.id.tagtext);

        // Here the whole item view takes the tap, unlike the A–Z adapters, which listen on the
        // text only.
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (listener != null) {
              listener.onItemClick(v, getAdapterPosition());
            }
          }
        });
      }
    }
  }

  public interface OnItemClick {
    void itemClick(PublishTagBean itemData);
  }
}
