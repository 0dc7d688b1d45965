/*
 * Binds a list of post beans into RecyclerView rows. Each row shows the post text, the author or
 * an anonymous placeholder, counters, a relative time, the location, the like state, and either up
 * to three image thumbnails or a video cover. The host supplies data through setList and callbacks
 * through setOperateListener; getItemCount reports 0 until a list is set. Each holder routes taps
 * on its parts to DynamicOperateListener methods, looking up the row at tap time, and opens
 * PicViewActivity for image taps. The isMine flag and userId decide whether the more-menu,
 * distance and same-city views appear.
 */
package com.hd.chinesesocial.me.myIndex;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.common.view.ExpandableTextView.ExpandableTextView;
import com.hd.chinesesocial.dynamic.PicViewActivity;
import com.hd.network_library.bean.DynamicListBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.utils.TimeUtils;
import com.hd.utils.android.ScreenUtils;

import java.util.ArrayList;
import java.util.Date;

public class MyDynamicAdapter extends RecyclerView.Adapter<MyDynamicAdapter.MyDynamicHolder> {
    /**
     * Kept by reference, not copied; setList does not refresh the view, so the caller must notify
     * the adapter after setting or changing it.
     */
    private ArrayList<DynamicListBean.DynamicBean> list;
    private DynamicOperateListener listener;
    /**
     * Sentinel -1 means not yet measured; the first holder constructor fills this and
     * threePicWidth, and later holders of this adapter reuse them.
     */
    private int screenWidth = -1;
    private int threePicWidth = -1;
    /**
     * One shared LayoutParams instance per parent type, created lazily by the first holder and
     * given to every thumbnail view of every holder.
     */
    private LinearLayout.LayoutParams params;
    private RelativeLayout.LayoutParams rlParams;
    private boolean isMine = false;
    /**
     * Compared with each post's user_id to detect the viewer's own posts; stays "-1" when the
     * constructor gets null or an empty string.
     */
    private String userId = "-1";

    public MyDynamicAdapter(boolean isMine, String userId) {
        this.isMine = isMine;
        if (!TextUtils.isEmpty(userId)) {
            this.userId = userId;
        }
    }

    public void setOperateListener(DynamicOperateListener listener) {
        this.listener = listener;
    }

    public void setList(ArrayList<DynamicListBean.DynamicBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyDynamicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MyDynamicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mydynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyDynamicHolder holder, int position) {
        // Every view touched below is set in both branches of each condition, because holders are
        // recycled and would otherwise keep the state of an earlier row.
        holder.etv_msg.setText(list.get(position).spanContent);
        holder.tv_likeConunt.setText(String.valueOf(list.get(position).like_count));
        holder.tv_commentCount.setText(String.valueOf(list.get(position).comment_count));
        // add_time is parsed with the given pattern into epoch milliseconds, then turned into an
        // interval text relative to now.
        holder.tv_time.setText(TimeUtils.getInterval(new Date(TimeUtils.stringToLong(list.get(position).add_time, "yyyy-MM-dd HH:mm:ss"))));
        holder.tv_shareCount.setText(String.valueOf(list.get(position).share_count));
        // unnamed == 2 marks an anonymous post: a fixed label replaces the nickname, the anonymous
        // tag shows and the avatar is hidden.
        if (list.get(position).unnamed == 2) {
            holder.tv_userName.setText("匿名用户");
            holder.tv_unname.setVisibility(View.VISIBLE);
            holder.iv_headIcon.setVisibility(View.GONE);
        } else {
            holder.tv_userName.setText(list.get(position).user.nickname);
            holder.tv_unname.setVisibility(View.GONE);
            holder.iv_headIcon.setVisibility(View.VISIBLE);
            // The avatar loads only when the face list has at least one entry; the first relative
            // path is prefixed with the server host, and the circle shape drawable is the
            // placeholder.
            if (list.get(position).user.face != null && list.get(position).user.face.size() >= 1) {
                ImageUtils.getInstance().loadCircleImageByUrl
                        ("http://app.example" + list.get(position).user.face.get(0),
                                ChineseSocialApplication.context.getResources().getDrawable(
                                        R.drawable.shape_bg_circle_acacab), null,
                                holder.iv_headIcon);
            }
        }
        // On the viewer's own page the menu is always shown and the same-city tag and distance are
        // always hidden.
        if (isMine) {
            holder.tv_sameCity.setVisibility(View.GONE);
            holder.iv_moreMenu.setVisibility(View.VISIBLE);
            holder.tv_distance.setVisibility(View.GONE);
        } else {
            if (list.get(position).city) {
                holder.tv_sameCity.setVisibility(View.VISIBLE);
            } else {
                holder.tv_sameCity.setVisibility(View.GONE);
            }
            // A post by the current userId gets neither distance nor menu, whatever its other
            // fields hold.
            if (list.get(position).user_id.equals(userId)) {
                holder.tv_distance.setVisibility(View.GONE);
                holder.iv_moreMenu.setVisibility(View.GONE);
            } else {
                // Anonymous posts by others get no menu, so clickMore is never offered for them.
                if (list.get(position).unnamed == 2) {
                    holder.iv_moreMenu.setVisibility(View.GONE);
                } else {
                    holder.iv_moreMenu.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(list.get(position).distance)) {
                    holder.tv_distance.setVisibility(View.GONE);
                } else {
                    holder.tv_distance.setVisibility(View.VISIBLE);
                    // The distance string is shown as received with "km" appended, e.g. "3.2"
                    // becomes "3.2km".
                    holder.tv_distance.setText(list.get(position).distance + "km");
                }
            }
        }

        // Visibility is keyed on location, but the text shown comes from location_name.
        if (TextUtils.isEmpty(list.get(position).location)) {
            holder.ll_locationContainer.setVisibility(View.GONE);
        } else {
            holder.ll_locationContainer.setVisibility(View.VISIBLE);
            holder.tv_locationName.setText(list.get(position).location_name);
        }

        // Only praise == 1 counts as liked; any other value shows the unliked icon.
        if (list.get(position).praise == 1) {
            holder.iv_likeIcon.setImageResource(R.mipmap.icon_like);
        } else {
            holder.iv_likeIcon.setImageResource(R.mipmap.icon_unlike);
        }

        // media_type 1 is an image post: all nine image views are hidden first, then only the
        // first size are shown again.
        if (list.get(position).media_type == 1) {
            holder.rl_videoContainer.setVisibility(View.GONE);
            holder.ll_imageContainer.setVisibility(View.VISIBLE);
            holder.tv_imgcount.setVisibility(View.GONE);
            for (ImageView imageView : holder.imageViews) {
                imageView.setVisibility(View.GONE);
            }
            // Example: 5 images sets the count label to "5" and caps size at 3, so img1 to img3
            // get thumbnails and img4 to img9 stay hidden.
            if (list.get(position).images != null) {
                int size = list.get(position).images.size();
                // At most three thumbnails are shown; the total count is displayed instead
                if (size > 3) {
                    holder.tv_imgcount.setVisibility(View.VISIBLE);
                    holder.tv_imgcount.setText(String.valueOf(size));
                    size = 3;
                }

                for (int i = 0; i < size; i++) {
                    holder.imageViews[i].setVisibility(View.VISIBLE);
                    // Thumbnails use the thumb path with corners rounded by 5dp, and a gray
                    // rounded drawable as placeholder.
                    ImageUtils.getInstance().loadRoundImage("http://app.example" + list.get(position).images.get(i).thumb, ScreenUtils.dp2px(holder.itemView.getContext(), 5), 0, ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_gray_acacab_5), null, holder.imageViews[i]);
                }
            }
        } else if (list.get(position).media_type == 2) {
            holder.rl_videoContainer.setVisibility(View.VISIBLE);
            holder.ll_imageContainer.setVisibility(View.GONE);
            DynamicListBean.DynamicBean.VideoBean bean = list.get(position).videoBean;
            if (bean != null) {
                // The cover loads only when videoBean is present; with it absent the cover view
                // keeps its previous image.
                ImageUtils.getInstance().loadRoundImage("http://app.example" + bean.thumb, ScreenUtils.dp2px(holder.itemView.getContext(), 5), 0, ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_gray_acacab_5), null, holder.iv_videoCover);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Also serves as the click listener for the nine image views, handled in onClick below.
     */
    class MyDynamicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ExpandableTextView etv_msg;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private ImageView image4;
        private ImageView image5;
        private ImageView image6;
        private ImageView image7;
        private ImageView image8;
        private ImageView image9;
        private ImageView iv_likeIcon;
        private ImageView iv_headIcon;
        private LinearLayout ll_locationContainer;
        private TextView tv_locationName;
        private LinearLayout ll_shareContainer;
        private ImageView iv_moreMenu;
        private TextView tv_likeConunt;
        private TextView tv_commentCount;
        private TextView tv_userName;
        private TextView tv_time;
        private TextView tv_sameCity;
        private ImageView iv_videoCover;
        private RelativeLayout rl_videoContainer;
        private LinearLayout ll_imageContainer;
        private TextView tv_distance;
        private LinearLayout ll_likeContainer;
        private TextView tv_unname;
        private TextView tv_shareCount;
        private LinearLayout ll_commentContainer;
        private RelativeLayout rl_headContainer;
        private TextView tv_imgcount;
        /**
         * Filled in the constructor in img1..img9 order, so index i in the bind loop targets the
         * view of img(i+1).
         */
        private ImageView[] imageViews = new ImageView[9];

        public MyDynamicHolder(@NonNull View itemView) {
            super(itemView);
            etv_msg = itemView.findViewById(R.id.msg);
            image1 = itemView.findViewById(R.id.img1);
            image2 = itemView.findViewById(R.id.img2);
            image3 = itemView.findViewById(R.id.img3);
            image4 = itemView.findViewById(R.id.img4);
            image5 = itemView.findViewById(R.id.img5);
            image6 = itemView.findViewById(R.id.img6);
            image7 = itemView.findViewById(R.id.img7);
            image8 = itemView.findViewById(R.id.img8);
            image9 = itemView.findViewById(R.id.img9);
            iv_likeIcon = itemView.findViewById(R.id.likeicon);
            iv_headIcon = itemView.findViewById(R.id.headicon);
            ll_locationContainer = itemView.findViewById(R.id.locationcontainer);
            tv_locationName = itemView.findViewById(R.id.locationname);
            ll_shareContainer = itemView.findViewById(R.id.sharecontainer);
            iv_moreMenu = itemView.findViewById(R.id.moremenu);
            tv_likeConunt = itemView.findViewById(R.id.likeconunt);
            tv_commentCount = itemView.findViewById(R.id.commentcount);
            tv_userName = itemView.findViewById(R.id.username);
            tv_time = itemView.findViewById(R.id.time);
            tv_sameCity = itemView.findViewById(R.id.samecity);
            iv_videoCover = itemView.findViewById(R.id.videocover);
            rl_videoContainer = itemView.findViewById(R.id.videocontainer);
            ll_imageContainer = itemView.findViewById(R.id.imagecontainer);
            tv_distance = itemView.findViewById(R.id.distance);
            ll_likeContainer = itemView.findViewById(R.id.likecontainer);
            tv_unname = itemView.findViewById(R.id.unname);
            tv_shareCount = itemView.findViewById(R.id.sharecount);
            ll_commentContainer = itemView.findViewById(R.id.commentcontainer);
            rl_headContainer = itemView.findViewById(R.id.headcontainer);
            tv_imgcount = itemView.findViewById(R.id.imgcount);

            // A new UserInfoUtil is created and getUserInfo called on every holder construction;
            // its result is not used in this adapter.
            new UserInfoUtil(ChineseSocialApplication.context).getUserInfo();
            // Thumbnail size is computed once and shared by all holders
            if (threePicWidth == -1) {
                // Example: a 1080px wide screen at density 3 gives 1080 - 120 = 960, so each
                // thumbnail is 320px square.
                screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
                threePicWidth = screenWidth - ScreenUtils.dp2px(itemView.getContext(), 40);
            }
            if (params == null) {
                params = new LinearLayout.LayoutParams(threePicWidth / 3, threePicWidth / 3);
                params.setMargins(ScreenUtils.dp2px(itemView.getContext(), 5), 0, 0, 0);
            }
            if (rlParams == null) {
                rlParams = new RelativeLayout.LayoutParams(threePicWidth / 3, threePicWidth / 3);
                rlParams.setMargins(ScreenUtils.dp2px(itemView.getContext(), 5), 0, 0, 0);
            }

            image1.setLayoutParams(params);
            image2.setLayoutParams(params);
            // The third image and the count label take RelativeLayout params; these apply only
            // while their parent is a RelativeLayout, while the rest sit in LinearLayouts.
            image3.setLayoutParams(rlParams);
            tv_imgcount.setLayoutParams(rlParams);
            image4.setLayoutParams(params);
            image5.setLayoutParams(params);
            image6.setLayoutParams(params);
            image7.setLayoutParams(params);
            image8.setLayoutParams(params);
            image9.setLayoutParams(params);

            imageViews[0] = image1;
            imageViews[1] = image2;
            imageViews[2] = image3;
            imageViews[3] = image4;
            imageViews[4] = image5;
            imageViews[5] = image6;
            imageViews[6] = image7;
            imageViews[7] = image8;
            imageViews[8] = image9;

            image1.setOnClickListener(this);
            image2.setOnClickListener(this);
            image3.setOnClickListener(this);
            image4.setOnClickListener(this);
            image5.setOnClickListener(this);
            image6.setOnClickListener(this);
            image7.setOnClickListener(this);
            image8.setOnClickListener(this);
            image9.setOnClickListener(this);

            // Each listener reads the row through getAdapterPosition at tap time, because this
            // holder is bound to different positions as it is recycled.
            iv_moreMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Passes the author id, nickname, first avatar path and the row position,
                        // so the listener can act on that row.
                        listener.clickMore(list.get(getAdapterPosition()).user_id, list.get(getAdapterPosition()).user.nickname, list.get(getAdapterPosition()).user.face.get(0), getAdapterPosition());
                    }
                }
            });

            ll_shareContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Share only needs the post id.
                        listener.share(list.get(getAdapterPosition()).id);
                    }
                }
            });

            ll_likeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Passes the bean and its position so the listener can update the like
                        // state and refresh that row.
                        listener.likeOrUnLike(list.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });

            rl_videoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The whole bean is passed, leaving the listener to read the video data
                        // from it.
                        listener.playVideo(list.get(getAdapterPosition()));
                    }
                }
            });

            // Taps on the comment area, the row itself and the expandable text all go to
            // itemOnClick with the post id.
            ll_commentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.itemOnClick(list.get(getAdapterPosition()).id);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.itemOnClick(list.get(getAdapterPosition()).id);
                    }
                }
            });

            etv_msg.setTextViewOnClickListener(new ExpandableTextView.TextViewOnClickListener() {
                @Override
                public void cnClick(View view) {
                    if (listener != null) {
                        listener.itemOnClick(list.get(getAdapterPosition()).id);
                    }
                }
            });

            // Taps on the header of an anonymous post are ignored before the listener is checked;
            // otherwise otherIndex gets true for another user's post and false for the viewer's
            // own.
            rl_headContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list.get(getAdapterPosition()).unnamed == 2) {
                        return;
                    }
                    if (listener != null) {
                        if (list.get(getAdapterPosition()).user_id.equals(userId)) {
                            listener.otherIndex(false, list.get(getAdapterPosition()).user_id);
                        } else {
                            listener.otherIndex(true, list.get(getAdapterPosition()).user_id);
                        }
                    }
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Builds full-size image URLs from the image field, not thumb, for every image of the
            // post, not only the three shown.
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < list.get(getAdapterPosition()).images.size(); i++) {
                images.add("http://app.example" + list.get(getAdapterPosition()).images.get(i).image);
            }
            // Any view id without a case below keeps the default start index 0.
            int position = 0;
            switch (view.getId()) {
                case R.id.img1:
                    position = 0;
                    break;
                case R.id.img2:
                    position = 1;
                    break;
                case R.id.img3:
                    position = 2;
                    break;
                case R.id.img4:
                    position = 3;
                    break;
                case R.id.img5:
                    position = 4;
                    break;
                case R.id.img6:
                    position = 5;
                    break;
            }
            // Opens the image viewer with the full list, starting at the tapped image.
            PicViewActivity.launch(view.getContext(), images, position);
        }
    }
}
