/*
 * Shows a list of users as cards in a RecyclerView and forwards taps to an OnLineListOperate. The
 * caller supplies the data with setList, the callback with setListener and the media mode with
 * setType. onBindViewHolder reads the item at a position and fills the holder with a photo or
 * video thumbnail, name, job, age, sex styling, star sign, distance and city, and like state. Each
 * OnlineHolder binds its views through ButterKnife and reports row clicks and like-button clicks
 * with its current adapter position.
 */
package com.hd.chinesesocial.onLine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.hd.chinesesocial.ChineseSocialApplication;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.utils.ConstellationUtils;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.TimeUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 在线的Adapter
 * @Package:com.hd.chinesesocial.onLine
 */
public class OnlineAdapter extends RecyclerView.Adapter<OnlineAdapter.OnlineHolder> {
    /**
     * Backing data, read directly by the holder's like handler to find the item id; null means no
     * rows.
     */
    public ArrayList<UserInfoBean> list;
    private OnLineListOperate listener;
    private RelativeLayout.LayoutParams params;
    private int screenWidth = -1;
    private HttpApi httpApi;
    private int mType = 0;//0为照片 1为小视频

    public OnlineAdapter() {
        this.httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    }

    /**
     * Only swaps the reference; the shown rows do not change until the adapter is notified.
     */
    public void setList(ArrayList<UserInfoBean> list) {
        this.list = list;
    }

    public void setListener(OnLineListOperate listener) {
        this.listener = listener;
    }

    /**
     * Chooses whether rows show the first face photo (0) or the video thumbnail with a play icon
     * (1).
     */
    public void setType(int picType) {
        this.mType = picType;
    }

    @Override
    public OnlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnlineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online, parent, false));
    }

    @Override
    public void onBindViewHolder(OnlineHolder holder, int position) {
        if (mType == 0) {
            // Only the first face entry is shown; the placeholder is shown when face is null or empty.
            if (list.get(position).face != null && list.get(position).face.size() > 0) {
                ImageUtils.getInstance().loadRoundImage("http://app.example" + list.get(position)
                                .face.get(0)
                        , 10, 0,
                        ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_gray_acacab_5)
                        , null,
                        holder.userPhotoView);
            } else {
                // Clearing any pending Glide request first stops an earlier load for this recycled
                // view from replacing the placeholder later.
                Glide.with(ChineseSocialApplication.context).clear(holder.userPhotoView);
                holder.userPhotoView.setImageDrawable(ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_gray_acacab_5));
            }
            // The play icon belongs only to video mode, so it is hidden for photos.
            holder.videoPlayView.setVisibility(View.GONE);
        } else if (mType == 1) {
            ImageUtils.getInstance().loadRoundImage("http://app.example" + list.get(position)
                            .video_thumb, 10, 0,
                    ChineseSocialApplication.context.getResources().getDrawable(R.drawable.shape_bg_gray_acacab_5)
                    , null,
                    holder.userPhotoView);
            holder.videoPlayView.setVisibility(View.VISIBLE);
        }

        // Whitespace is stripped from the nickname before it is shown; see trantforString.
        holder.userNameView.setText(trantforString(list
                .get(position).nickname));
        // An empty or null position hides the job line instead of leaving a blank gap.
        if (TextUtils.isEmpty(list.get(position).position)) {
            holder.professionView.setVisibility(View.GONE);
        } else {
            holder.professionView.setVisibility(View.VISIBLE);
            holder.professionView.setText(list.get(position).position);
        }
        // A positive age is shown as is; otherwise the age is the current year minus the text
        // before the first '-' of birthday, so month and day are ignored and a birthday still to
        // come this year counts as passed.
        if (list.get(position).age > 0) {
            holder.ageViwe.setText(list.get(position).age + "");
        } else {
            int thisYear = Integer.parseInt(TimeUtils.getYear(System.currentTimeMillis()));
            String[] str = list.get(position).birthday.split("-");
            int bouthYear = Integer.parseInt(str[0]);
            holder.ageViwe.setText(thisYear - bouthYear + "");
        }
        // Only genders 1 and 2 set the icon and badge background; any other value keeps what the
        // recycled view last showed.
        if (list.get(position).gender == 1) {
            holder.sexicon.setImageResource(R.mipmap.icon_onlinemale);
            holder.agecontainer.setBackgroundResource(R.drawable.shape_onlinemale);
        } else if (list.get(position).gender == 2) {
            holder.sexicon.setImageResource(R.mipmap.icon_onlinefemale);
            holder.agecontainer.setBackgroundResource(R.drawable.shape_onlinefemale);
        }
        holder.constellationView.setText(ConstellationUtils.getInstance().getConstellationNameByDate(list.get(position).birthday));
        String distanceStr = "";
        String addressStr = "";
        // Distance gets a km suffix and two spaces, so distance 3.2 with an empty city gives
        // "3.2km  "; either part drops out when empty.
        if (!TextUtils.isEmpty(list.get(position).distance))
            distanceStr = list.get(position).distance + "km  ";
        if (!TextUtils.isEmpty(list.get(position).city))
            addressStr = list.get(position).city;
        holder.locationInfoView.setText(distanceStr + addressStr);
        // is_praise 1 shows the liked icon; every other value shows the unliked one.
        if (list.get(position).is_praise == 1) {
            holder.like.setImageResource(R.mipmap.icon_onlinelike);
        } else
            holder.like.setImageResource(R.mipmap.icon_onlineunlike);

        holder.praiseCountView.setText(list.get(position).praise + "");
        // Resets the like overlay to fully transparent on every bind, so a recycled row starts
        // with it hidden.
        holder.likeIcon.setAlpha(0f);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }

    /**
     * Removes every whitespace character, so "A b\tc" becomes "Abc"; the \s* alternative already
     * covers tab, carriage return and newline.
     */
    public String trantforString(String name) {
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(name);
        return m.replaceAll("");
    }

    /**
     * Inner rather than static, so its click handlers can read the adapter's listener and list.
     */
    class OnlineHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.container)
        RelativeLayout container;
        @BindView(R.id.user_photo_view)
        ImageView userPhotoView;
        @BindView(R.id.like)
        ImageView like;
        @BindView(R.id.user_name_view)
        TextView userNameView;
        @BindView(R.id.sexicon)
        ImageView sexicon;
        @BindView(R.id.age_viwe)
        TextView ageViwe;
        @BindView(R.id.agecontainer)
        LinearLayout agecontainer;
        @BindView(R.id.profession_view)
        TextView professionView;
        @BindView(R.id.location_info_view)
        TextView locationInfoView;
        @BindView(R.id.constellation_view)
        TextView constellationView;
        @BindView(R.id.iv_like)
        ImageView likeIcon;
        @BindView(R.id.praise_count)
        TextView praiseCountView;
        @BindView(R.id.video_play_view)
        ImageView videoPlayView;

        public OnlineHolder(View itemView) {
            super(itemView);
            // Must come before the like view is used below, since this call assigns like and the
            // other view fields.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is skipped because the holder may be detached or awaiting
                    // layout; without a listener the tap is ignored.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.itemClick(getAdapterPosition());
                }
            });
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the item's id as text together with its position so the listener can
                    // update that row.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.likeOrUnlike(list.get(getAdapterPosition()).id + "", getAdapterPosition());

                }
            });
        }
    }
}
