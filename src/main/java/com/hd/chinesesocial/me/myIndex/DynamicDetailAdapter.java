/*
 * Builds the rows of a RecyclerView for one post's detail screen: a head row with the post's text,
 * counts, author, location and images or video cover, then comment rows, a row shown when there
 * are no comments, and a load-more row. The caller passes rows with setList and a
 * DynamicDetailOperateListener with setOperateListener. getItemViewType maps each row's type field
 * to a holder constant, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it from the row's dynamicBean or commentBean. Holders read the shared list and listener
 * when clicked and pass likes, shares, comments, deletes, menu, video and load-more actions to the
 * listener, while image taps open PicViewActivity directly.
 */
package com.hd.chinesesocial.me.myIndex;

import android.content.Context;
import android.text.Html;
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
import com.hd.network_library.bean.DynamicCommentListBean;
import com.hd.network_library.bean.DynamicListBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.utils.TimeUtils;
import com.hd.utils.android.ScreenUtils;

import java.util.ArrayList;
import java.util.Date;

public class DynamicDetailAdapter extends RecyclerView.Adapter {

    /**
     * Starts at -1 and is overwritten with the display width in pixels, both by the first head
     * holder constructor and by every refreshImageContainer loop pass.
     */
    private int           screenWidth         = -1;
    /**
     * -1 means not yet computed; the first DetailHeadHolder sets it to screen width minus 40dp.
     * Example: a 1080px screen at density 3 gives 1080 - 120 = 960, so each head tile is 320px
     * square.
     */
    private int           threePicWidth       = -1;
    /**
     * View-type constants that getItemViewType returns and onCreateViewHolder checks; they are
     * separate from the row type codes, which map 1 to head, 3 to load-more, 4 to no-comment and
     * any other value to comment.
     */
    private final int     HEAD_HOLDER         = 1;
    private final int     COMMENT_HOLDER      = 2;
    private final int     LOADMORE_HOLDER     = 3;
    private final int     NOCOMMENT_HOLDER    = 4;

    /**
     * Built once and then reused by every head holder; the same LayoutParams object is set on
     * eight of the nine tiles in each holder, so a change to it reaches all of them.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Same size and margin as params, but used only for the third tile, the one tile given
     * RelativeLayout params.
     */
    private RelativeLayout.LayoutParams rlParams;

    /**
     * Holds the caller's own list object, not a copy, so the caller must notify the adapter after
     * it changes the list.
     */
    private ArrayList<DynamicDetailLocalBean> list;
    private DynamicDetailOperateListener listener;
    /**
     * The viewer's id, compared to the post author's id to tell if the post is the viewer's own;
     * bind calls equals on it, so it must not be null.
     */
    private String userId;
    private UserInfoBean userInfoBean;

    public DynamicDetailAdapter(String userId) {
        this.userId = userId;
        // User info is read once, at construction, through the application context.
        userInfoBean = new UserInfoUtil(ChineseSocialApplication.context).getUserInfo();
    }

    public void setList(ArrayList<DynamicDetailLocalBean> list) {
        this.list = list;
    }

    /**
     * The listener may stay null; every click handler checks for null first and then does nothing.
     */
    public void setOperateListener(DynamicDetailOperateListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot false, because RecyclerView attaches the item
        // view itself.
        if (viewType == HEAD_HOLDER) {
            return new DetailHeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mydynamic, parent, false));
        } else if (viewType == COMMENT_HOLDER) {
            return new DetailCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamiccomment, parent, false));
        } else if (viewType == NOCOMMENT_HOLDER) {
            return new NoCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nocomment, parent, false));
        } else if (viewType == LOADMORE_HOLDER) {
            return new LoadMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamicexpand, parent, false));
        }
        // Reached only for a type outside the four constants, which getItemViewType never returns.
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only head and comment holders are bound, since the no-comment and load-more rows carry
        // no row data. The post time is parsed from add_time with the pattern "yyyy-MM-dd
        // HH:mm:ss" into milliseconds, then TimeUtils.getInterval turns it into relative text.
        if (holder instanceof DetailHeadHolder) {
            ((DetailHeadHolder) holder).tv_allMsg.setText(list.get(position).dynamicBean.spanContent);
            ((DetailHeadHolder) holder).tv_likeConunt.setText(String.valueOf(list.get(position).dynamicBean.like_count));
            ((DetailHeadHolder) holder).tv_commentCount.setText(String.valueOf(list.get(position).dynamicBean.comment_count));
            ((DetailHeadHolder) holder).tv_time.setText(TimeUtils.getInterval(new Date(TimeUtils.stringToLong(list.get(position).dynamicBean.add_time, "yyyy-MM-dd HH:mm:ss"))));
            ((DetailHeadHolder) holder).tv_shareCount.setText(String.valueOf(list.get(position).dynamicBean.share_count));

            // unnamed == 2 marks an anonymous post: a fixed label replaces the nickname, the
            // anonymous marker shows and the avatar hides. Both branches set every view they
            // touch, so a recycled holder keeps nothing from its last post.
            if(list.get(position).dynamicBean.unnamed == 2){
                ((DetailHeadHolder) holder).tv_userName.setText("匿名用户");
                ((DetailHeadHolder) holder).tv_unname.setVisibility(View.VISIBLE);
                ((DetailHeadHolder) holder).iv_headIcon.setVisibility(View.GONE);
            }else{
                ((DetailHeadHolder) holder).tv_userName.setText(list.get(position).dynamicBean.user.nickname);
                ((DetailHeadHolder) holder).tv_unname.setVisibility(View.GONE);
                ((DetailHeadHolder) holder).iv_headIcon.setVisibility(View.VISIBLE);
                // The avatar is loaded only when face has at least one entry; the first entry is
                // appended to the image host prefix and drawn as a circle over a gray circle
                // placeholder.
                if (list.get(position).dynamicBean.user.face != null && list.get(position).dynamicBean.user.face.size() >= 1)
                    ImageUtils.getInstance().loadCircleImageByUrl("http://img.example" + list.get(position).dynamicBean.user.face.get(0), ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_circle_acacab), null, ((DetailHeadHolder) holder).iv_headIcon);
            }


            // Own post: the more menu shows and the same-city badge and distance hide.
            if (userId.equals(list.get(position).dynamicBean.user.id)) {//自己的主页
                ((DetailHeadHolder) holder).tv_sameCity.setVisibility(View.GONE);
                ((DetailHeadHolder) holder).iv_moreMenu.setVisibility(View.VISIBLE);
                ((DetailHeadHolder) holder).tv_distance.setVisibility(View.GONE);
            } else {//不是自己的主页
                // The city flag alone decides the same-city badge for another user's post.
                if (list.get(position).dynamicBean.city) {
                    ((DetailHeadHolder) holder).tv_sameCity.setVisibility(View.VISIBLE);
                } else {
                    ((DetailHeadHolder) holder).tv_sameCity.setVisibility(View.GONE);
                }
                // This check compares user_id, not user.id as above; when user_id matches the
                // viewer, distance and menu are both hidden.
                if(list.get(position).dynamicBean.user_id.equals(userId)){
                    ((DetailHeadHolder) holder).tv_distance.setVisibility(View.GONE);
                    ((DetailHeadHolder) holder).iv_moreMenu.setVisibility(View.GONE);
                }else{
                    // Anonymous posts get no more menu, so clickMore is never offered for them.
                    if(list.get(position).dynamicBean.unnamed == 2){
                        ((DetailHeadHolder) holder).iv_moreMenu.setVisibility(View.GONE);
                    }else {
                        ((DetailHeadHolder) holder).iv_moreMenu.setVisibility(View.VISIBLE);
                    }
                    // A null or empty distance hides the view; otherwise "km" is appended, so
                    // "3.2" shows as "3.2km".
                    if (TextUtils.isEmpty(list.get(position).dynamicBean.distance)) {
                        ((DetailHeadHolder) holder).tv_distance.setVisibility(View.GONE);
                    } else {
                        ((DetailHeadHolder) holder).tv_distance.setVisibility(View.VISIBLE);
                        ((DetailHeadHolder) holder).tv_distance.setText(list.get(position).dynamicBean.distance + "km");
                    }
                }
            }

            // Whether the location row shows depends on location, but the text shown comes from
            // location_name.
            if (TextUtils.isEmpty(list.get(position).dynamicBean.location)) {
                ((DetailHeadHolder) holder).ll_locationContainer.setVisibility(View.GONE);
            } else {
                ((DetailHeadHolder) holder).ll_locationContainer.setVisibility(View.VISIBLE);
                ((DetailHeadHolder) holder).tv_locationName.setText(list.get(position).dynamicBean.location_name);
            }
            // praise == 1 means the viewer has liked the post.
            if (list.get(position).dynamicBean.praise == 1) {
                ((DetailHeadHolder) holder).iv_likeIcon.setImageResource(R.mipmap.icon_like);
            } else {
                ((DetailHeadHolder) holder).iv_likeIcon.setImageResource(R.mipmap.icon_unlike);
            }
            // media_type 1 shows the image grid and 2 the video cover; other values change neither
            // container's visibility.
            if (list.get(position).dynamicBean.media_type == 1) {
                ((DetailHeadHolder) holder).rl_videoContainer.setVisibility(View.GONE);
                ((DetailHeadHolder) holder).ll_imageContainer.setVisibility(View.VISIBLE);
                // All nine tiles are hidden first, so a recycled holder does not keep tiles from a
                // post that had more images.
                for (ImageView imageView : ((DetailHeadHolder) holder).imageViews) {
                    imageView.setVisibility(View.GONE);
                }
                if (list.get(position).dynamicBean.images != null) {
                    // Image i goes into tile i, using its thumb URL with a 5dp corner radius and a
                    // gray rounded placeholder.
                    for (int i = 0; i < list.get(position).dynamicBean.images.size(); i++) {
                        ((DetailHeadHolder) holder).imageViews[i].setVisibility(View.VISIBLE);
                        ImageUtils.getInstance().loadRoundImage("http://img.example" + list.get(position).dynamicBean.images.get(i).thumb,
                                ScreenUtils.dp2px(holder.itemView.getContext(), 5), 0,
                                ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_gray_acacab_5), null,
                                ((DetailHeadHolder) holder).imageViews[i]);
                    }
                }

            } else if (list.get(position).dynamicBean.media_type == 2) {
                ((DetailHeadHolder) holder).rl_videoContainer.setVisibility(View.VISIBLE);
                ((DetailHeadHolder) holder).ll_imageContainer.setVisibility(View.GONE);
                DynamicListBean.DynamicBean.VideoBean bean = list.get(position).dynamicBean.videoBean;
                // With no video bean the container still shows, but no cover image is loaded.
                if (bean != null) {
                    ImageUtils.getInstance().loadRoundImage("http://img.example" + bean.thumb,
                            ScreenUtils.dp2px(holder.itemView.getContext(), 5), 0,
                            ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_gray_acacab_5), null,
                            ((DetailHeadHolder) holder).iv_videoCover);
                }
            }

        } else if (holder instanceof DetailCommentHolder) {
            ((DetailCommentHolder) holder).tv_userName.setText(list.get(position).commentBean.user.nickname);
            // The comment author's avatar uses the first face entry with the same host prefix and
            // circle placeholder as the post.
            ImageUtils.getInstance().loadCircleImageByUrl("http://img.example" + list.get(position).commentBean.user.face.get(0), ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_circle_acacab), null, ((DetailCommentHolder) holder).iv_headIcon);
            ((DetailCommentHolder) holder).tv_time.setText(TimeUtils.getInterval(new Date(TimeUtils.stringToLong(list.get(position).commentBean.add_time, "yyyy-MM-dd HH:mm:ss"))));
            ((DetailCommentHolder) holder).tv_floor.setText(list.get(position).commentBean.floor + "楼");

            // A reply shows a reply prefix with the target's nickname in #FFD521 through
            // Html.fromHtml. Both nickname and content are HTML-encoded first, so markup typed by
            // users shows as text; String.valueOf turns a null value into the text "null".
            if (list.get(position).commentBean.to_user != null) {
                ((DetailCommentHolder) holder).tv_commentText.setText(Html.fromHtml("回复 <font color='#FFD521'>" + TextUtils.htmlEncode(String.valueOf(list.get(position).commentBean.to_user.nickname)) + "</font>：" + TextUtils.htmlEncode(String.valueOf(list.get(position).commentBean.content))));
            } else {
                ((DetailCommentHolder) holder).tv_commentText.setText(list.get(position).commentBean.content);
            }


            // Only a non-empty images list rebuilds and shows the image strip; null or empty hides
            // it.
            if (list.get(position).commentBean.images != null && list.get(position).commentBean.images.size() > 0) {
                ((DetailCommentHolder) holder).imgsLayout.setVisibility(View.VISIBLE);
                refreshImageContainer(((DetailCommentHolder) holder).itemView.getContext(), ((DetailCommentHolder) holder).imgsLayout, list.get(position).commentBean.images);
            } else {
                ((DetailCommentHolder) holder).imgsLayout.setVisibility(View.GONE);
            }
            ((DetailCommentHolder) holder).commentLikeCount.setText("" + list.get(position).commentBean.praise);
            // mypraise == 1 means the viewer liked this comment; the count shown beside it comes
            // from praise.
            if (list.get(position).commentBean.mypraise == 1) {
                ((DetailCommentHolder) holder).commentLikeIcon.setImageResource(R.mipmap.icon_like);
            } else {
                ((DetailCommentHolder) holder).commentLikeIcon.setImageResource(R.mipmap.icon_unlike);
            }
        }
    }


    /**
     * Rebuilds a row of comment thumbnails, one new ImageView per image. Each square side is
     * (screen width - 80dp) / 3; a 1080px screen at density 3 gives (1080 - 240) / 3 = 280px, and
     * the right margin of 10 is in pixels, not dp.
     */
    private void refreshImageContainer(final Context context, LinearLayout parentLayout, ArrayList<DynamicCommentListBean.DynamicCommentBean.ImageBean> imgList) {
        // Clears views added for the row's last comment, since the holder is reused.
        parentLayout.removeAllViews();
        for (int i = 0; i < imgList.size(); i++) {
            ImageView imageView = new ImageView(context);
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            //两个图片间margin10
            int imgWidth = screenWidth - ScreenUtils.dp2px(context, 80);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth / 3, imgWidth / 3);
            params.setMargins(0, 0, 10, 0);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Loads the thumb, not the full image, with a gray rounded placeholder shown until it
            // arrives.
            ImageUtils.getInstance().loadImage("http://img.example" + imgList.get(i).thumb,
                    context.getResources().getDrawable(R.drawable.shape_bg_gray_acacab_5), null, imageView);
            parentLayout.addView(imageView);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is
        // called.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps each row's type code to one of the four holder constants; type 2 and any unlisted
        // code fall through to a comment row.
        if (list.get(position).type == 1) {
            return HEAD_HOLDER;
        } else if (list.get(position).type == 3) {
            return LOADMORE_HOLDER;
        } else if (list.get(position).type == 4) {
            return NOCOMMENT_HOLDER;
        }
        return COMMENT_HOLDER;
    }

    /**
     * Holder for the post row; it is the click listener for the nine image tiles, while every
     * other click target gets its own listener.
     */
    class DetailHeadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ExpandableTextView etv_msg;
        private TextView tv_allMsg;

        /**
         * Tile views in display order, so index i in bind and in the tap handler is the i-th
         * image.
         */
        private ImageView[] imageViews = new ImageView[9];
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
        private LinearLayout ll_commentContainer;
        private TextView tv_shareCount;

        public DetailHeadHolder(View itemView) {
            super(itemView);
            // The expandable view is hidden and the plain text view shown, so the detail row
            // always shows the full text.
            etv_msg = itemView.findViewById(R.id.msg);
            etv_msg.setVisibility(View.GONE);
            tv_allMsg = itemView.findViewById(R.id.allmsg);
            tv_allMsg.setVisibility(View.VISIBLE);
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
            // Starts hidden; onBindViewHolder decides whether it shows for each post.
            iv_moreMenu.setVisibility(View.GONE);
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

            // Only the first head holder reads the screen size; later holders reuse the cached
            // width.
            if (threePicWidth == -1) {
                screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
                threePicWidth = screenWidth - ScreenUtils.dp2px(itemView.getContext(), 40);
            }
            // The shared params are created once, each with a 5dp left margin, and reused by all
            // later holders.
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
            image3.setLayoutParams(rlParams);
            image4.setLayoutParams(params);
            image5.setLayoutParams(params);
            image6.setLayoutParams(params);
            image7.setLayoutParams(params);
            image8.setLayoutParams(params);
            image9.setLayoutParams(params);

            // The order img1 to img9 must match the index used in bind and in the tap handler's
            // switch.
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

            // Sends the author's user_id, nickname, first face entry and 0 to the listener. The
            // position is read when the click happens, so it follows the row's current place in
            // the list.
            iv_moreMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.clickMore(list.get(getAdapterPosition()).dynamicBean.user_id, list.get(getAdapterPosition()).dynamicBean.user.nickname,
                                list.get(getAdapterPosition()).dynamicBean.user.face.get(0), 0);
                    }
                }
            });

            // Share passes only the post id.
            ll_shareContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.share(list.get(getAdapterPosition()).dynamicBean.id);
                    }
                }
            });

            // Like passes the post bean and its current position, so the listener can change the
            // bean and refresh that row.
            ll_likeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.likeOrUnLike(list.get(getAdapterPosition()).dynamicBean, getAdapterPosition());
                    }
                }
            });

            // Tapping the video cover passes the whole post bean to playVideo.
            rl_videoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.playVideo(list.get(getAdapterPosition()).dynamicBean);
                    }
                }
            });

            // Passing nulls means a comment on the post itself, unlike a comment-row tap, which
            // passes the target user's id and nickname.
            ll_commentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.comment(null, null);
                    }
                }
            });
        }

        /**
         * Builds full-size URLs from each image's image field, not its thumb, for every image of
         * the post. It then maps the tapped tile id to its index and opens the viewer there, so
         * tapping the second tile opens image 1 of the list.
         */
        @Override
        public void onClick(View view) {

            ArrayList<String> images = new ArrayList<>();
            for(int i = 0;i < list.get(getAdapterPosition()).dynamicBean.images.size();i++){
                images.add("http://img.example" + list.get(getAdapterPosition()).dynamicBean.images.get(i).image);
            }
            // Stays 0 if the view id matches none of the nine tiles.
            int position = 0;
            switch (view.getId()){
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
                case R.id.img7:
                    position = 6;
                    break;
                case R.id.img8:
                    position = 7;
                    break;
                case R.id.img9:
                    position = 8;
                    break;
            }
            PicViewActivity.launch(view.getContext(), images, position);

        }
    }

    /**
     * Holder for one comment row; its clicks reach the listener with data read from the row's
     * commentBean when the click happens.
     */
    class DetailCommentHolder extends RecyclerView.ViewHolder {
        private TextView tv_floor;
        private ImageView iv_headIcon;
        private TextView tv_userName;
        private TextView tv_time;
        private TextView tv_commentText;
        private LinearLayout ll_root;
        private LinearLayout imgsLayout;
        private LinearLayout commentLikeLayout;
        private ImageView commentLikeIcon;
        private TextView commentLikeCount;

        public DetailCommentHolder(View itemView) {
            super(itemView);
            tv_floor = itemView.findViewById(R.id.floor);
            iv_headIcon = itemView.findViewById(R.id.headicon);
            tv_userName = itemView.findViewById(R.id.username);
            tv_time = itemView.findViewById(R.id.time);
            tv_commentText = itemView.findViewById(R.id.commenttext);
            ll_root = itemView.findViewById(R.id.rootview);
            imgsLayout = itemView.findViewById(R.id.img_layout);
            commentLikeLayout = itemView.findViewById(R.id.comment_like_layout);
            commentLikeIcon = itemView.findViewById(R.id.comment_like_btn);
            commentLikeCount = itemView.findViewById(R.id.comment_like_count);
            // Tapping a comment asks for a reply to that comment's author, by user_id and
            // nickname.
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.comment(list.get(getAdapterPosition()).commentBean.user_id, list.get(getAdapterPosition()).commentBean.user.nickname);
                    }
                }
            });

            // Delete is offered only when is_me == 1. Returning true every time consumes the long
            // press, so no plain click follows it.
            ll_root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        if(list.get(getAdapterPosition()).commentBean.is_me == 1)
                            listener.deleteComment(list.get(getAdapterPosition()).commentBean.id);
                    }
                    return true;
                }
            });
            // Comment like passes the topic id, the comment id and the current position, so the
            // listener can update that row.
            commentLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.commentLike(list.get(getAdapterPosition()).commentBean.topic_id, list.get(getAdapterPosition()).commentBean.id, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Placeholder row with no bound data or clicks; the layout alone says there are no comments.
     */
    class NoCommentHolder extends RecyclerView.ViewHolder {
        public NoCommentHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The whole row is the tap target; each tap asks the listener to load more comments.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder {
        public LoadMoreHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.clickLoadMore();
                    }
                }
            });
        }
    }

}
