/*
 * Collects a post's text, an optional tag, topics, a location, a visibility range, an anonymity
 * flag and either up to six images or one video, then publishes it. Picker screens are started for
 * a result, and onActivityResult stores their answers in fields and redraws the media area. A
 * publish click starts a chain. compressImg shrinks the images, or a video of 2 MB or more.
 * uploadFile starts a thread whose MediaUploadUtil reports to ImageUploadHandler. packageData and
 * checkCreateTopic then create any topic that lacks an id, one server call at a time, before
 * publicTopic sends the post. Fields such as choiceImgList, videoPath, media_type, uploadImages
 * and uploadVideo carry state between these steps.
 */
package com.hd.chinesesocial.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.AddMeidaDialog;
import com.hd.chinesesocial.common.dialog.DialogItemClickListener;
import com.hd.chinesesocial.common.utils.CompressImg;
import com.hd.chinesesocial.common.utils.ImageUtils;
import com.hd.chinesesocial.common.utils.MediaUploadUtil;
import com.hd.chinesesocial.common.utils.VideoCompressUtil;
import com.hd.chinesesocial.jchat.utils.ToastUtil;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.MediaUploadBean;
import com.hd.network_library.bean.PublishTopicListBean;
import com.hd.network_library.bean.TopicCreateBean;
import com.hd.network_library.event.MainFragmentChangeEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.EventBusUtil;
import com.hd.utils.android.FileTool;
import com.hd.utils.android.ScreenUtils;
import com.hd.utils.android.ToastUtils;
import com.hd.utils.java.Mail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One onClick switch, keyed by view id, handles every container that onCreate registers with this
 * listener.
 */
public class PublishActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView iv_back;
    @BindView(R.id.inputcontent)
    EditText et_inputContent;
    @BindView(R.id.inputcount)
    TextView tv_inputCount;
    @BindView(R.id.tagcontainer)
    LinearLayout ll_tagContainer;
    @BindView(R.id.tag)
    TextView tv_tag;
    @BindView(R.id.topiccontainer)
    LinearLayout ll_topicContainer;
    @BindView(R.id.topic)
    TextView tv_topic;
    @BindView(R.id.locationcontianer)
    LinearLayout ll_locationContianer;
    @BindView(R.id.loaction)
    TextView tv_location;
    @BindView(R.id.locationicon)
    ImageView iv_locationIcon;
    @BindView(R.id.imgcontainer)
    LinearLayout ll_imgContainer;
    @BindView(R.id.addimgorvideo)
    RelativeLayout rl_addImgOrVideo;
    @BindView(R.id.rangecontainer)
    LinearLayout ll_rangeContainer;
    @BindView(R.id.rangetext)
    TextView tv_rangeText;
    @BindView(R.id.rangechoice)
    FrameLayout fl_rangeChoice;
    @BindView(R.id.all)
    RadioButton rb_all;
    @BindView(R.id.rangegroup)
    RadioGroup rg_rangeGroup;
    @BindView(R.id.isanonymous)
    CheckBox cb_isAnonymous;
    @BindView(R.id.videocontainer)
    RelativeLayout rl_videoContainer;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.videocover)
    ImageView iv_videoCover;
    @BindView(R.id.duration)
    TextView tv_duration;
    @BindView(R.id.publish)
    TextView tv_publish;
    @BindView(R.id.deletevideo)
    ImageView iv_deletevideo;

    /**
     * Request codes handed to the picker screens. onActivityResult tells the answers apart by
     * these codes and has branches for NEARBY, TOPIC, TAG, PICORVIDEO and TAKEMEDIA.
     */
    private final int REQUEST_NEARBY = 1479;
    private final int REQUEST_TOPIC = 4816;
    private final int REQUEST_TAG = 5761;
    private final int REQUEST_TAKEPHOTO = 5481;
    private final int REQUEST_TAKEMEDIA = 7135;
    private final int REQUEST_CROPPHOTO = 7519;
    private final int REQUEST_PICORVIDEO = 4771;
    /**
     * Every delete button shares this one instance, and every thumbnail cell shares params: a 75dp
     * square with a 5dp left margin, both built in onCreate.
     */
    private RelativeLayout.LayoutParams deleteParams;
    private LinearLayout.LayoutParams params;
    /**
     * Local paths of the chosen images. The pickers cap the list at six. Before upload,
     * compressImg replaces its contents with the paths of the compressed files.
     */
    private ArrayList<String> choiceImgList = new ArrayList<>();
    /**
     * Server results for the uploaded images, in arrival order. The upload thread clears the list
     * before each image upload, and message 1004 turns it into JSON.
     */
    private ArrayList<MediaUploadBean> uploadList = new ArrayList<>();
    /**
     * Topics chosen in the topic picker. An entry with an empty id is a new topic. It is created
     * at publish time, and the new id is written back into the entry.
     */
    private ArrayList<PublishTopicListBean.PublishTopicBean> topicBeans;
    private ArrayList<String> topicIds = new ArrayList<>();
    private HttpApi httpApi = HttpStore.apiManger.createApi(HttpApi.class);
    private int isanonymous = 1;//1是不匿名 2是匿名
    private int visibleType = 1;//可见范围,为所选项的序号加1
    private int media_type = 1;//1图片2视频
    private String videoPath;
    private Gson gson = new Gson();
    private String location;
    private String location_name;
    /**
     * Empty string when the default "none" tag is chosen, and null until a tag is picked at all.
     */
    private String topic_tag_id;
    /**
     * JSON array of MediaUploadBean for images, or a JSON object with thumb and url for video.
     * Both are set to null for a text-only post.
     */
    private String uploadImages;
    private String uploadVideo;
    private String content;
    /**
     * Time of the last publish click that was accepted, used for the 500 ms repeat guard in
     * onClick.
     */
    private long lastClickTime = 0;


    /**
     * Starts the screen without asking for a result. Publishing closes it on success.
     */
    public static void launch(Activity activity){
        Intent intent = new Intent(activity,PublishActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // Must run after setContentView and before any listener is set, because the @BindView
        // fields stay null until binding.
        ButterKnife.bind(this);

        iv_back.setOnClickListener(this);
        ll_tagContainer.setOnClickListener(this);
        ll_topicContainer.setOnClickListener(this);
        ll_locationContianer.setOnClickListener(this);
        rl_addImgOrVideo.setOnClickListener(this);
        rl_videoContainer.setOnClickListener(this);
        ll_rangeContainer.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        iv_deletevideo.setOnClickListener(this);
        //设置位置图标
        iv_locationIcon.setBackgroundResource(R.mipmap.icon_publishlocation);

        //设置选择图片的容器格式
        params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(this,75),ScreenUtils.dp2px(this,75));
        params.setMargins(ScreenUtils.dp2px(this,5),0,0,0);

        //设置图片的删除按钮的格式
        deleteParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(this,20),ScreenUtils.dp2px(this,20));
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Checked before the group listener below is attached, so visibleType keeps its initial 1
        // and tv_rangeText is not set from this button.
        rb_all.setChecked(true);
        rg_rangeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Range follows child position. For example, the third child gives index 2 and
                // visibleType 3. Any non-button child placed before a button would shift the
                // numbers.
                int index = radioGroup.indexOfChild(radioGroup.findViewById(i));
                visibleType = index + 1;
                tv_rangeText.setText(((RadioButton)radioGroup.findViewById(i)).getText());
            }
        });
        cb_isAnonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    isanonymous = 2;
                }else {
                    isanonymous = 1;
                }
            }
        });

        et_inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length only; for example, 12 characters shows "12/1000字".
                tv_inputCount.setText(editable.length()+"/1000字");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored, so earlier selections stay as
        // they were.
        if (resultCode == RESULT_OK && data != null) {
            // The location picker returns lat, lng and a name. One fixed name means "show no
            // location" and resets the field to its placeholder look.
            if (requestCode == REQUEST_NEARBY) {
                String lat = data.getStringExtra("lat");
                String lng = data.getStringExtra("lng");
                String name = data.getStringExtra("name");
                if (name.equals("不显示位置")){
                    location = "";
                    location_name = "";
                    tv_location.setText("所在位置");
                    tv_location.setTextColor(Color.rgb(153, 153, 153));
                    ll_locationContianer.setBackgroundResource(R.drawable.shape_bg_gray_333_5);
                    iv_locationIcon.setBackgroundResource(R.mipmap.icon_publishlocation);
                }else {
                    // Stored longitude first. For example, lng "116.4" and lat "39.9" give
                    // "116.4,39.9".
                    location = lng+","+lat;
                    location_name = name;
                    tv_location.setText(name);
                    tv_location.setTextColor(Color.rgb(51, 51, 51));
                    ll_locationContianer.setBackgroundResource(R.drawable.shape_bg_yellow_5);
                    iv_locationIcon.setBackgroundResource(R.mipmap.icon_publishchoicelocation);
                }
            }else if (requestCode == REQUEST_TOPIC){
                // The returned list replaces any earlier topic choice. Names are joined with a "#"
                // prefix; for example, "a" and "b" show "#a#b".
                topicBeans = (ArrayList<PublishTopicListBean.PublishTopicBean>) data.getSerializableExtra("list");
                if (topicBeans == null|| topicBeans.size() == 0){
                    tv_topic.setText("请选择");
                    tv_topic.setTextColor(Color.rgb(238,238,238));
                }else {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < topicBeans.size(); i++) {
                        PublishTopicListBean.PublishTopicBean topicBean = topicBeans.get(i);
                        buffer.append("#" + topicBean.name);
                    }
                    tv_topic.setText(buffer.toString());
                    tv_topic.setTextColor(Color.rgb(255,213,33));
                }
            }else if (requestCode == REQUEST_TAG){
                // A fixed tag name marks the default "none" choice, which clears the tag id.
                String id = data.getStringExtra("id");
                String tagName = data.getStringExtra("tagName");
                if (tagName.equals("无(默认)")){
                    topic_tag_id = "";
                    tv_tag.setText("请选择");
                    tv_tag.setTextColor(Color.rgb(238,238,238));
                }else {
                    topic_tag_id = id;
                    tv_tag.setText(tagName);
                    tv_tag.setTextColor(Color.rgb(255,213,33));
                }
            }else if (requestCode == REQUEST_PICORVIDEO){
                // The bundle carries either a videoPath or a chooseImageList. An empty videoPath
                // means images were picked, and the returned list replaces choiceImgList entirely.
                Bundle bundleExtra = data.getBundleExtra("bundle");
                if (bundleExtra != null) {
                    videoPath = bundleExtra.getString("videoPath");
                    if (TextUtils.isEmpty(videoPath)) {
                        choiceImgList = bundleExtra.getStringArrayList("chooseImageList");
                        if (choiceImgList != null) {
                            media_type = 1;
                            refreshImageContainer(null, null, choiceImgList);
                        }
                    } else {
                        // Choosing a video discards the images, because a post holds only one kind
                        // of media.
                        choiceImgList.clear();
                        media_type = 2;
                        String videoDuration = bundleExtra.getString("videoDuration");
                        refreshImageContainer(videoPath, videoDuration, null);
                    }
                }
            }else if (requestCode == REQUEST_TAKEMEDIA){
                // The capture screen returns either a video path or an image path. A captured
                // image is appended to the existing images, while a video replaces them.
                String video = data.getStringExtra("videoPath");
                String photo = data.getStringExtra("imagePath");
                if (!TextUtils.isEmpty(video)){
                    choiceImgList.clear();
                    media_type = 2;
                    videoPath = video;
                    long videoDuration = getLocalVideoDuration(videoPath);
                    // A duration of 0 means the metadata could not be read, so "00:00" is shown
                    // instead.
                    if (videoDuration != 0) {
                        // Minutes and seconds are produced. 7400 ms gives "00:07", 12600 ms gives
                        // "00:13", and 75000 ms gives "01:15".
                        float time = videoDuration / 1000f;
                        int roundSecond = Math.round(time);
                        int minute = roundSecond / 60;
                        int second = roundSecond % 60;
                        String str = (minute >= 10 ? "" : "0") + minute + (second >= 10 ? ":" : ":0");
                        String capacity = str + String.valueOf(second);
                        refreshImageContainer(videoPath, capacity, null);
                    } else {
                        refreshImageContainer(videoPath, "00:00", null);
                    }
                }else {
                    // Leaving video mode: the empty videoPath makes compressImg and
                    // refreshImageContainer treat the post as images.
                    media_type = 1;
                    choiceImgList.add(photo);
                    videoPath = "";
                    refreshImageContainer(null, null, choiceImgList);
                }
            }
        }
    }

    /**
     * 裁剪图片开始
     *
     * @param uri 原始图片路径
     */
    private void cropImageUri(Uri uri) {
        // From Android N on, the crop output goes to the image cache path, and the method returns
        // silently when no path is available. Before N, a missing path shows a toast instead.
        // Either way, the output Uri is stored with Mail.putMail under "photo_file_c".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            String imageCachePathName = FileTool.getImageCachePathName();
            if (imageCachePathName == null) return;
            File cropPhotoFile = new File(imageCachePathName);
            //设置uri
            intent.setDataAndType(uri, "image/*");
            //加入跳转参数
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", false);
            //图片的最终输出目录
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropPhotoFile));
            //赋予临时权限
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CROPPHOTO);
            Mail.putMail("photo_file_c", Uri.fromFile(cropPhotoFile));
        } else {
            //图片的剪裁之后的保存路径
            String fileName = FileTool.getImagePathName();
            if (fileName == null) {
                ToastUtils.show(this, "选择图片失败");
                return;
            }
            Uri uriC = Uri.fromFile(new File(fileName));
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("scale", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriC);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CROPPHOTO);
            Mail.putMail("photo_file_c", uriC);
        }
    }

    /**
     * 开始拍照
     */
    private void TakePhoto() {
        try {
            String imageCachePathName = FileTool.getImageCachePathName();
            if (imageCachePathName == null) return;
            if (Build.VERSION.SDK_INT >= 24) {
                //通过FileProvider创建一个content类型的Uri
                String relativelyPath = imageCachePathName.replace(Environment.getExternalStorageDirectory().toString(), "");
                File file = new File(Environment.getExternalStorageDirectory().toString(), relativelyPath);
                Uri uri = FileProvider.getUriForFile(this, "com.hd.chinesesocial.PhotoProvider", file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(intent, REQUEST_TAKEPHOTO);
                // The capture Uri is stored under "photo_file" with Mail.putMail.
                Mail.putMail("photo_file", uri);
            } else {
                Intent takePhotointent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(new File(imageCachePathName));
                takePhotointent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                takePhotointent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(takePhotointent, REQUEST_TAKEPHOTO);
                Mail.putMail("photo_file", uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得视频的播放时长
     *
     * @param videoPath 视频路径
     * @return 时长(毫秒),获取失败时为0
     */
    private long getLocalVideoDuration(String videoPath) {
        // Returns milliseconds. Any failure returns 0, including a bad path or missing duration
        // metadata, where parseLong of null throws.
        long duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            String str = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release runs in finally so the retriever is freed even when reading fails, and its
            // own errors are swallowed.
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * 拍照或录制视频
     */
    private void TakeMedia() {
        // The answer arrives in the REQUEST_TAKEMEDIA branch of onActivityResult.
        TakeMediaActivity.launch(this,REQUEST_TAKEMEDIA);
    }

    /**
     * 根据添加的图片或视频,更新图片容器
     *
     * @param imgList 照片集合
     */
    private void refreshImageContainer(String videPath, String videoDuration, final ArrayList<String> imgList) {
        // Rebuilds the container from scratch on every call. A non-empty video path wins, and
        // imgList is ignored. Otherwise imgList must not be null, because it is looped without a
        // check.
        ll_imgContainer.removeAllViews();

        if (TextUtils.isEmpty(videPath)) {
            rl_videoContainer.setVisibility(View.GONE);
            ll_imgContainer.setVisibility(View.VISIBLE);
            RelativeLayout relativeLayout;
            ImageView imageView;
            ImageView delete;
            for (int i = 0; i < imgList.size(); i++) {
                relativeLayout = new RelativeLayout(this);
                relativeLayout.setLayoutParams(params);

                imageView = new ImageView(this);
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Tapping a thumbnail reopens the picker with the current list.
                imageView.setOnClickListener(new ImageContainerClickListener());
                ImageUtils.getInstance().loadImage(imgList.get(i), null, null, imageView);
                relativeLayout.addView(imageView);

                delete = new ImageView(PublishActivity.this);
                delete.setLayoutParams(deleteParams);
                delete.setImageResource(R.mipmap.icon_deletepulishchoice);
                // The tag holds the cell's index. Every deletion rebuilds the container, so the
                // indices stay in step with choiceImgList.
                delete.setTag(i);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int tag = (int) view.getTag();
                        if (choiceImgList.size() > 0) {
                            // Callers pass choiceImgList as imgList, so removing from the field
                            // removes the shown image.
                            choiceImgList.remove(tag);
                        }
                        if (choiceImgList.size() > 0) {
                            refreshImageContainer(null, null, choiceImgList);
                        } else {
                            // When the last image goes, the container is hidden instead of rebuilt
                            // empty.
                            ll_imgContainer.removeAllViews();
                            ll_imgContainer.setVisibility(View.GONE);
                        }
                    }
                });
                relativeLayout.addView(delete);
                ll_imgContainer.addView(relativeLayout);
            }
        } else {
            rl_videoContainer.setVisibility(View.VISIBLE);
            ll_imgContainer.setVisibility(View.GONE);
            tv_duration.setText(videoDuration);
            ImageUtils.getInstance().loadVideoCover(iv_videoCover,videPath,null,null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn://返回
                finish();
                break;
            case R.id.publish://发布
                // Trimmed text is required; images or a video alone do not allow a post.
                content = et_inputContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    ToastUtils.show(this,"请输入要发布的内容");
                    break;
                }
                long curClickTime = System.currentTimeMillis();
                //防止重复点击
                if (curClickTime - lastClickTime >= 500L) {
                    lastClickTime = curClickTime;
                    showProgressDialog("请稍后...", false);
                    compressImg();
                }
                break;
            case R.id.tagcontainer://选择话题标签
                TagActivity.launch(PublishActivity.this,REQUEST_TAG);
                break;
            case R.id.topiccontainer://选择话题
                TopicActivity.launch(PublishActivity.this,REQUEST_TOPIC);
                break;
            case R.id.locationcontianer://选择位置
                NearbyLocationActivity.launch(PublishActivity.this,REQUEST_NEARBY);
                break;
            case R.id.addimgorvideo://添加图片或视频
            case R.id.videocontainer://添加图片或视频
                final AddMeidaDialog addMeidaDialog = new AddMeidaDialog(PublishActivity.this, R.style.dialog);
                addMeidaDialog.setClickListener(new DialogItemClickListener() {
                    @Override
                    public void click(int resid, Dialog dialog) {
                        dialog.dismiss();
                        if (resid == 1) {
                            // This check is only for option 1; option 3's picker stops at six itself.
                            // Options 1 and 2 both open the same capture screen.
                            if (choiceImgList.size() >= 6) {
                                ToastUtils.show(PublishActivity.this,"最多只能发布六张照片");
                                return;
                            }
                            TakeMedia();
                        } else if (resid == 2) {
                            TakeMedia();
                        } else if (resid == 3) {
                            // The picker gets the current list and a limit of six. Its answer
                            // comes back in REQUEST_PICORVIDEO and replaces the list.
                            LocalPicListActivity.launch(PublishActivity.this,choiceImgList,6,false,REQUEST_PICORVIDEO,false);
                        }
                    }
                });
                addMeidaDialog.show();
                break;
            case R.id.deletevideo://删除视频
                // Returns to image mode. choiceImgList was cleared when the video was chosen, so a
                // publish now takes the text-only path unless images are added again.
                media_type = 1;
                videoPath = "";
                rl_videoContainer.setVisibility(View.GONE);
                break;
            case R.id.rangecontainer://选择范围
                if (fl_rangeChoice.getVisibility() == View.VISIBLE){
                    fl_rangeChoice.setVisibility(View.GONE);
                }else {
                    // Scrolling waits 50 ms so a layout pass can place the panel first. Read right
                    // after it becomes visible, getBottom could still hold its old value.
                    fl_rangeChoice.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(0,fl_rangeChoice.getBottom());
                        }
                    },50);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Images take priority over video. Each branch ends, on success, in uploadFile, or packageData
     * for a text-only post. On a compression error it dismisses the progress dialog instead.
     */
    private void compressImg() {
        if (choiceImgList.size() > 0) {
            CompressImg compressImg = new CompressImg(this, new CompressImg.OnCompressImgListener() {
                @Override
                public void start() {

                }

                @Override
                public void complete(List<File> files) {
                    // Compressed absolute paths replace the originals, so the upload sends the
                    // smaller files. A null result aborts the publish.
                    if (files != null) {
                        choiceImgList.clear();
                        for (int i = 0; i < files.size(); i++) {
                            choiceImgList.add(files.get(i).getAbsolutePath());
                        }
                        uploadFile();
                    } else {
                        dismissProgressDialog();
                        ToastUtils.show(PublishActivity.this,"图片处理出错了!请重新选择");
                    }
                }
            });
            compressImg.compressFiles(choiceImgList);
        } else if (!TextUtils.isEmpty(videoPath)){
            File file = new File(videoPath);
            long fileSize = file.length();
            // Integer division rounds down. For example, 2,500,000 bytes gives 2441 KB, then 2 MB,
            // and is compressed. 2,000,000 bytes gives 1953 KB, then 1 MB, and is sent as is. The
            // threshold is therefore 2,097,152 bytes.
            long fileSizeM = fileSize / 1024 / 1024;
            if (fileSizeM >= 2) {
                VideoCompressUtil videoCompressUtil = new VideoCompressUtil(this, videoPath, new VideoCompressUtil.OnCompressVideoListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void complete(String path) {
                        if (!TextUtils.isEmpty(path)){
                            // The compressed file's path replaces videoPath, so the upload thread
                            // sends it instead of the original.
                            videoPath = path;
                            uploadFile();
                        }else {
                            dismissProgressDialog();
                            ToastUtils.show(PublishActivity.this,"视频处理出错了!请重新选择");
                        }
                    }
                });
                videoCompressUtil.compressVideo();
            }else {
                uploadFile();
            }
        }else {
            // A text-only post skips compression and upload, and sends no images or video.
            uploadImages = null;
            uploadVideo = null;
            packageData();
        }
    }

    private void uploadFile() {
        // No upload starts once the activity is finishing. The no-argument Handler constructor
        // ties ImageUploadHandler to the Looper of the thread that calls uploadFile.
        if (!isFinishing()) {
            if (choiceImgList.size() > 0) {
                new UploadImgThread(choiceImgList, new ImageUploadHandler()).start();
            }else {
                new UploadImgThread(videoPath, new ImageUploadHandler()).start();
            }
        }
    }

    /**
     * Message codes: 1000 means one image is done, with "image" and "thumb" in the bundle. 1004
     * means all images are done. 2000 means the video is done, with "url" and "thumb". 1001 to
     * 1003 and 2001 to 2003 mean an upload failed.
     */
    class ImageUploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Every message code is logged, success codes included.
            Log.e("=====errorCode ",String.valueOf(msg.what));
            // Only case 1000 checks this bundle for null.
            Bundle bundle = (Bundle)msg.obj;
            switch (msg.what) {
                case 1000://单张图片上传成功
                    if (bundle != null) {
                        MediaUploadBean uploadBean = new MediaUploadBean();
                        uploadBean.image = bundle.getString("image");
                        uploadBean.thumb = bundle.getString("thumb");
                        uploadList.add(uploadBean);
                    }
                    break;
                case 1001:
                case 1002:
                case 1003:
                case 2001:
                case 2002:
                case 2003:
                    dismissProgressDialog();
                    ToastUtils.show(PublishActivity.this,"上传失败,请重试");
                    break;
                case 1004://全部图片上传结束
                    // The post is published only when at least one image result arrived.
                    if (uploadList.size() > 0) {
                        uploadImages = gson.toJson(uploadList);
                        packageData();
                    }
                    break;
                case 2000://视频上传成功
                    // The JSON is assembled by hand. For example, url "a.mp4" and thumb "a.jpg"
                    // give {"thumb": "a.jpg","url": "a.mp4"}.
                    String url = "\""+bundle.getString("url")+"\"";
                    String thumb = "\""+bundle.getString("thumb")+"\"";
                    if (!TextUtils.isEmpty(url)&&!TextUtils.isEmpty(thumb)){
                        uploadVideo = "{"+"\"thumb\": "+thumb+","+"\"url\": "+url+"}";
                        packageData();
                    }
                    break;
            }
        }
    }

    /**
     * topicIds is cleared first, so a retried publish does not repeat ids from an earlier attempt.
     */
    private void packageData() {
        if (!isFinishing()) {
            topicIds.clear();
            checkCreateTopic();
        }
    }

    /**
     * Finds the first topic without an id, starts creating it, and stops. createNewTopic's success
     * handler fills the id and calls this method again. So new topics are created one at a time,
     * and the post is sent only when none remain. For example, topics A(id 5), B and C lead to:
     * create B, create C, then publish with "5,idB,idC".
     */
    private void checkCreateTopic() {
        boolean flag = false;//标识是否要创建话题标签
        if (topicBeans != null && topicBeans.size() > 0){
            for (int i = 0; i < topicBeans.size(); i++) {
                if (TextUtils.isEmpty(topicBeans.get(i).id)){
                    flag = true;
                    createNewTopic(topicBeans.get(i).name);
                    break;
                }
            }
        }
        if (!flag){//没有要创建的话题标签
            String topicStr = null;
            if (topicBeans != null && topicBeans.size() > 0){
                for (int i = 0; i < topicBeans.size(); i++) {
                    topicIds.add(topicBeans.get(i).id);
                }
                if (topicIds != null && topicIds.size() > 0){
                    // ArrayList.toString gives a form like "[5, 12]". Removing quotes, brackets
                    // and spaces leaves "5,12".
                    topicStr = topicIds.toString().replace("\"", "").replace("[", "").replace("]","").replace(" ","");
                }
            }
            publicTopic(content,uploadImages,uploadVideo,topicStr);

        }

    }

    private void createNewTopic(final String name) {//创建新的话题标签
        httpApi.createNewTopic(name).enqueue(new CallBack<TopicCreateBean>() {
            @Override
            public void success(TopicCreateBean response, String msg, int flag) {
                // The returned id goes to the first topic whose name matches, and that triggers
                // the next check.
                for (int i = 0; i < topicBeans.size(); i++) {
                    if (topicBeans.get(i).name.equals(name)){
                        topicBeans.get(i).id = response.id;
                        checkCreateTopic();
                        break;
                    }
                }
            }

            @Override
            public void fail(int error, String msg) {
                ToastUtil.shortToast(PublishActivity.this,"创建标签失败");
                dismissProgressDialog();
            }
        });
    }

    /**
     * The visibility range, anonymity flag, media type, tag and location are read from the fields
     * when the request is sent.
     */
    private void publicTopic(String content,String image,String video,String tags){
        httpApi.publicTopic(topic_tag_id,tags,content,String.valueOf(isanonymous),String.valueOf(visibleType),
                String.valueOf(media_type),image,video,location,location_name)
                .enqueue(new CallBack<BaseBean>() {
            @Override
            public void success(BaseBean response, String msg, int flag) {
                ToastUtils.show(PublishActivity.this,msg);
                dismissProgressDialog();
                // On success, the screen closes and MainFragmentChangeEvent(0) is posted on the
                // common event bus.
                if (!isFinishing()){
                    finish();
                    EventBusUtil.getInstance().getCommonEventBus().post(new MainFragmentChangeEvent(0));
                }
            }

            @Override
            public void fail(int error, String msg) {
                dismissProgressDialog();
                ToastUtils.show(PublishActivity.this,msg);

            }
        });
    }

    class ImageContainerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            LocalPicListActivity.launch(PublishActivity.this,choiceImgList,6,false,REQUEST_PICORVIDEO,false);
        }
    }

    /**
     * Only one constructor field is set: urls for images or videoPath for video. run picks the
     * upload by whether videoPath is empty. MediaUploadUtil reports its results to the given
     * handler. The thread also writes the activity's uploadList and uploadVideo.
     */
    class UploadImgThread extends Thread {
        private Handler handler;
        private ArrayList<String> urls;
        private String videoPath;

        public UploadImgThread(String videoPath, Handler handler) {
            this.videoPath = videoPath;
            this.handler = handler;
        }

        public UploadImgThread(ArrayList<String> imgList, Handler handler) {
            this.urls = imgList;
            this.handler = handler;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(videoPath)){
                // Old results are cleared so that image results from an earlier attempt are not
                // mixed into this upload.
                uploadList.clear();
                new MediaUploadUtil(urls, handler);
            }else {
                // uploadVideo is reset before the video upload, and case 2000 fills it again.
                uploadVideo = "";
                new MediaUploadUtil(videoPath, handler,2);
            }
        }
    }
}
