/*
 * Shows the device's images, and optionally its videos, in a four-column grid so the user can pick
 * up to choosePicNum images or one short mp4 video. launch passes the caller's settings as extras;
 * onCreate reads them and starts GetImageTask, which queries MediaStore off the UI thread, marks
 * already chosen images, sorts everything newest first and hands the list to the grid. chooseList
 * is shared by the adapter, the task and the result: tapping an image adds or removes its path,
 * and confirming returns the list. Tapping a video returns its path at once instead.
 */
package com.hd.chinesesocial.publish;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.utils.TimeUtils;
import com.hd.utils.android.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

//本地图片列表界面
public class LocalPicListActivity extends BaseActivity {
    private PicAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private ImageView iv_back;
    private TextView tv_cancel, tv_define, tv_preview;
    private RecyclerView rv_picList;//照片列表
    /**
     * Read directly by the adapter; onPostExecute refills this same list in place, so the adapter
     * never needs a new reference.
     */
    private ArrayList<MediaBean> mediaList = new ArrayList<>();//视频,照片路径列表
    /**
     * Selected image paths in the order they were chosen; onCreate replaces it with the caller's
     * list.
     */
    private ArrayList<String> chooseList = new ArrayList<>();
    private int picWidth;//每张图片的宽度
    private int choosePicNum = 9;//最多可以选择几项
    private boolean needRemove = false;//是否需要留出最后一个创建新的按钮的位置
    private boolean isOnlyImg = false;//只查询图片而不需要视频

    /**
     * @param chooseList:已经选择过的图片
     * @param outRequestCode:调用者的requestCode
     * @param needRemove:是否需要留出最后一个创建新的按钮的位置
     */
    public static void launch(Activity activity, ArrayList<String> chooseList, int maxChooseNum, boolean needRemove, int outRequestCode, boolean isOnlyImg) {
        Intent intent = new Intent(activity, LocalPicListActivity.class);
        intent.putExtra("chooseImageList", chooseList);
        intent.putExtra("choosePicNum", maxChooseNum);
        intent.putExtra("needRemove", needRemove);
        intent.putExtra("isOnlyImg", isOnlyImg);
        // The result comes back to the caller's onActivityResult under outRequestCode, inside the
        // "bundle" extra.
        activity.startActivityForResult(intent, outRequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_pic_list);
        chooseList = getIntent().getStringArrayListExtra("chooseImageList");
        choosePicNum = getIntent().getIntExtra("choosePicNum", 9);
        needRemove = getIntent().getBooleanExtra("needRemove", false);
        isOnlyImg = getIntent().getBooleanExtra("isOnlyImg", false);
        // The caller's list then ends with a placeholder for its add button, which is dropped so
        // it is not counted as a choice. For example ["a.jpg", "add"] becomes ["a.jpg"], and
        // confirming appends "add" again.
        if (needRemove) {
            chooseList.remove(chooseList.size() - 1);
        }
        adapter = new PicAdapter();
        // Four columns here match the division by 4 in picWidth.
        gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // Screen width minus 15dp of spacing, split over four columns. For example, on a 1080px
        // screen where dip2px gives 45, (1080 - 45) / 4 = 258 after integer division.
        picWidth = (getWindowManager().getDefaultDisplay().getWidth() - dip2px(this, 15)) / 4;
        initView();
        // Loading runs asynchronously, so the label is first set from the preselected count alone.
        initData();
        refreshDefineTextView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 200 brings back a replacement selection under "list"; it is copied
                // into the existing list so the adapter and the task keep the same reference.
                case 200: {
                    Bundle b = data.getBundleExtra("bundle");
                    if (b != null && b.getStringArrayList("list") != null) {
                        ArrayList<String> chooseList = b.getStringArrayList("list");
                        this.chooseList.clear();
                        this.chooseList.addAll(chooseList);
                        adapter.notifyDataSetChanged();
                        refreshDefineTextView();
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    private void initView() {
        iv_back = findViewById(R.id.back_btn);
        tv_cancel = findViewById(R.id.cancel_btn);
        tv_define = findViewById(R.id.define);
        tv_preview = findViewById(R.id.preview);
        rv_picList = findViewById(R.id.phonepiclist);
        rv_picList.setAdapter(adapter);
        rv_picList.setLayoutManager(gridLayoutManager);
        setOnClickListener();
    }

    private void setOnClickListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the placeholder that onCreate removed back as the last entry, so the caller
                // gets the list in its original shape.
                if (needRemove) {
                    chooseList.add("add");
                }
                Bundle b = new Bundle();
                b.putStringArrayList("chooseImageList", chooseList);
                // The same intent that started this screen is sent back, now with the selection
                // under "chooseImageList" in a "bundle" extra.
                setResult(Activity.RESULT_OK, getIntent().putExtra("bundle", b));
                finish();
            }
        });
        tv_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    //获取图片
    private void initData() {
        // The dialog is dismissed in onPostExecute once the query finishes.
        showProgressDialog("加载图片中,请稍候...");
        GetImageTask getImageTask = new GetImageTask();
        getImageTask.execute();
    }

    //更改预览按钮的显示状况
    private void refreshDefineTextView() {
        int chooseNum = chooseList.size();
        // With nothing chosen, preview and confirm are disabled and grayed out. Otherwise the
        // confirm label shows the count: 3 chosen gives "确定3".
        if (chooseNum == 0) {
            tv_preview.setTextColor(Color.rgb(51, 51, 51));
            tv_preview.setEnabled(false);
            tv_define.setText("确定");
            tv_define.setEnabled(false);
            tv_define.setTextColor(Color.rgb(68, 68, 68));
            tv_define.setBackgroundResource(R.drawable.shape_bg_gray_333_5);
        } else {
            tv_preview.setTextColor(getContext().getResources().getColor(R.color.gray_999999));
            tv_preview.setEnabled(true);
            tv_define.setText("确定" + chooseNum);
            tv_define.setEnabled(true);
            tv_define.setTextColor(Color.rgb(51, 51, 51));
            tv_define.setBackgroundResource(R.drawable.shape_bg_yellow_5);
        }
    }

    private void refreshAdapter() {
        // An empty result leaves the grid untouched.
        if (mediaList.size() > 0 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    class PicAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new picHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_pic, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MediaBean mediaBean = mediaList.get(position);
            if (mediaBean != null) {
                // Videos hide the click area, so they cannot be ticked; a tap on a video reaches
                // the item view listener instead, which returns it as the result.
                if (mediaBean.isVideo) {
                    ((picHolder) holder).ll_clickArea.setVisibility(View.GONE);
                    ((picHolder) holder).rl_videoInfo.setVisibility(View.VISIBLE);
                    ((picHolder) holder).tv_duration.setText(mediaBean.displayTime);
                    ImageUtils.getInstance().loadVideoCover(((picHolder) holder).iv_pic, mediaBean.path, null, null);
                } else {
                    ((picHolder) holder).ll_clickArea.setVisibility(View.VISIBLE);
                    ((picHolder) holder).rl_videoInfo.setVisibility(View.GONE);
                    ImageUtils.getInstance().loadImage(mediaBean.path, null, null, ((picHolder) holder).iv_pic);
                }
            }
            ((picHolder) holder).cb_select.setChecked(mediaList.get(position).isCheck);
            ((picHolder) holder).ll_clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At the limit only deselecting is allowed. With choosePicNum 9 and nine
                    // chosen, tapping a ticked image removes it, while tapping an unticked one
                    // only shows the limit toast.
                    if (chooseList.size() == choosePicNum) {
                        if (((picHolder) holder).cb_select.isChecked()) {
                            chooseList.remove(mediaList.get(position).path);
                            mediaList.get(position).isCheck = false;
                            // Removal rebinds the whole grid so the checkbox picks up isCheck =
                            // false; adding ticks the box directly instead.
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.show(getContext(), "最多只能选" + String.valueOf(choosePicNum) + "张图片");
                        }
                    } else {
                        if (((picHolder) holder).cb_select.isChecked()) {
                            chooseList.remove(mediaList.get(position).path);
                            mediaList.get(position).isCheck = false;
                            notifyDataSetChanged();
                        } else {
                            chooseList.add(mediaList.get(position).path);
                            mediaList.get(position).isCheck = true;
                            ((picHolder) holder).cb_select.setChecked(true);
                        }
                    }
                    // Updates the confirm label after every tap, including one refused at the
                    // limit.
                    refreshDefineTextView();
                }
            });

        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }

        class picHolder extends RecyclerView.ViewHolder {
            private ImageView iv_pic;
            private RelativeLayout rl_videoInfo;
            private TextView tv_duration;
            private CheckBox cb_select;
            private LinearLayout ll_clickArea;

            public picHolder(@NonNull View itemView) {
                super(itemView);
                iv_pic = itemView.findViewById(R.id.pic);
                // Makes every thumbnail a picWidth square so four fit across a row.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(picWidth, picWidth);
                iv_pic.setLayoutParams(params);
                rl_videoInfo = itemView.findViewById(R.id.videoinfo);
                tv_duration = itemView.findViewById(R.id.duration);
                cb_select = itemView.findViewById(R.id.checkbox);
                ll_clickArea = itemView.findViewById(R.id.clickarea);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A holder can be tapped while its item is being removed or laid out; it
                        // then has no position and mediaList must not be indexed.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        MediaBean bean = mediaList.get(getAdapterPosition());
                        if (bean.isVideo) {//是视频
                            long duration = mediaList.get(getAdapterPosition()).duration;
                            String videoName = new File(mediaList.get(getAdapterPosition()).path).getName();
                            // Only files whose name ends in ".mp4" can be chosen; any other video
                            // shows a toast and nothing is returned.
                            if (!videoName.endsWith(".mp4")) {
                                ToastUtils.show(view.getContext(), "暂时不支持该类型视频");
                                return;
                            }
                            // MediaStore durations are in milliseconds, so the limit is 15000: a
                            // 16000 ms video is refused, while one of exactly 15000 ms is
                            // returned.
                            if (duration > 15 * 1000) {
                                ToastUtils.show(view.getContext(), "请选择一个15s以内的视频");
                            } else {
                                Bundle b = new Bundle();
                                b.putString("videoPath", mediaList.get(getAdapterPosition()).path);
                                b.putString("videoDuration", mediaList.get(getAdapterPosition()).displayTime);
                                // A video result carries "videoPath" and the formatted
                                // "videoDuration" instead of an image list, and the image
                                // selection is cleared before finishing.
                                setResult(Activity.RESULT_OK, getIntent().putExtra("bundle", b));
                                chooseList.clear();
                                finish();
                            }
                        }
                    }
                });
            }
        }


    }

    /**
     * Orders newest first: the bean with the larger modifiedDate returns -1, so 200 sorts before
     * 100, and equal dates keep their relative order under Collections.sort.
     */
    class SortByDate implements Comparator<MediaBean> {
        @Override
        public int compare(MediaBean left, MediaBean right) {
            if (left.modifiedDate > right.modifiedDate) {
                return -1;
            } else if (left.modifiedDate < right.modifiedDate) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Builds the media list off the UI thread and returns it. onPostExecute copies the result
     * into mediaList.
     */
    private class GetImageTask extends AsyncTask<Integer, Integer, ArrayList<MediaBean>> {
        /** Set when a query throws, so onPostExecute can tell the user. */
        private boolean queryFailed = false;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ArrayList<MediaBean> doInBackground(Integer... params) {
            // Asks the media scanner to scan the external storage root before the queries read
            // MediaStore.
            MediaScannerConnection.scanFile(LocalPicListActivity.this,
                    new String[]{Environment.getExternalStorageDirectory()
                            .getAbsolutePath()}, null, null);
            // Filled in a local list; onPostExecute hands it to the grid on the UI thread.
            ArrayList<MediaBean> mediaList = new ArrayList<>();
            ContentResolver mContentResolver = getContentResolver();
            // Videos are queried only when the caller did not ask for images alone.
            if (!isOnlyImg) {
                Cursor vedioCursor = null;
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.DATE_MODIFIED,
                        MediaStore.Video.Media.DATA};
                String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA,
                        MediaStore.Video.Thumbnails.VIDEO_ID};
                try {
                    // Each query is already sorted by DATE_MODIFIED descending, but the combined
                    // list is sorted again below.
                    vedioCursor = mContentResolver.query(uri, projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + "  desc");
                    if (vedioCursor != null) {
                        while (vedioCursor.moveToNext()) {
                            MediaBean bean = new MediaBean();
                            bean.title = vedioCursor.getString(vedioCursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                            bean.path = vedioCursor.getString(vedioCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                            // The raw millisecond duration is kept for the 15 s check, and a
                            // formatted copy is kept for the duration label.
                            bean.duration = vedioCursor.getLong(vedioCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                            bean.displayTime = TimeUtils.formatDuration(bean.duration);
                            bean.size = vedioCursor.getLong(vedioCursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                            bean.modifiedDate = vedioCursor.getLong(vedioCursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                            bean.isVideo = true;
                            mediaList.add(bean);
                        }
                        Log.e("===vedioCount ", String.valueOf(mediaList.size()));
                    }
                } catch (Exception e) {
                    // A failed video query only sets the flag; the image query below still runs,
                    // so the user may still see images.
                    Log.e("===vedioQuery ", "video query failed", e);
                    queryFailed = true;
                } finally {
                    // The cursor is closed whether the loop finished or threw.
                    if (vedioCursor != null && !vedioCursor.isClosed()) {
                        vedioCursor.close();
                    }
                }
            }

            Cursor cursor = null;
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // 只查询jpeg和png的图片
            String selection = MediaStore.Images.ImageColumns.MIME_TYPE + "=?"
                    + " or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?"
                    + " or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?";
            try {
                cursor = mContentResolver.query(uri, null, selection, new String[]{
                        "image/jpeg", "image/png", "image/jpg"
                }, MediaStore.Images.Media.DATE_MODIFIED + "  desc");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        MediaBean bean = new MediaBean();
                        bean.title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE));
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        bean.path = path;
                        bean.modifiedDate = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                        // Preselected images are matched by exact path, so the caller's paths must
                        // use the same form as the DATA column. Videos are never marked.
                        if (chooseList != null && chooseList.size() > 0) {
                            for (int i = 0; i < chooseList.size(); i++) {
                                if (chooseList.get(i).equals(path)) {
                                    bean.isCheck = true;
                                    break;
                                }
                            }
                        }
                        mediaList.add(bean);
                    }
                    // The logged count includes any videos added earlier.
                    Log.e("===totalCount ", String.valueOf(mediaList.size()));
                }
            } catch (Exception e) {
                Log.e("===imageQuery ", "image query failed", e);
                queryFailed = true;
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            // 排序 按照时间降序
            if (mediaList.size() > 0) {
                Collections.sort(mediaList, new SortByDate());
            }
            return mediaList;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        //查询结束
        protected void onPostExecute(ArrayList<MediaBean> result) {
            // Runs on the UI thread, so the field can be refilled and the grid refreshed here
            // safely from the background work.
            dismissProgressDialog(false);
            mediaList.clear();
            mediaList.addAll(result);
            refreshAdapter();
            // The toast shows after whatever partial result was loaded, since either query can
            // fail on its own.
            if (queryFailed) {
                ToastUtils.show(getContext(), "读取相册失败,请检查存储权限");
            }
        }

    }
}
