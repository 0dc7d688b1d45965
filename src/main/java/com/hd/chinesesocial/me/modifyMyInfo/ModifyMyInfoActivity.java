/*
 * Shows the signed-in user's profile in an editable form and sends it back to the server. initView
 * fills every row from the cached UserInfoBean. Each row opens a child editor with
 * startActivityForResult, and onActivityResult writes the returned value into both the bean and
 * the matching label. Submitting checks the required fields, then sends the first photo to a
 * face-comparison service using the token stored by initFaceToken. Newly picked photos are
 * compressed and uploaded on a worker thread, and modifyUserInfo runs once ImageUploadHandler has
 * put the uploaded URLs back into their grid positions. The bean, the label strings, the photo
 * lists and face_status are state shared across these asynchronous steps.
 */
package com.hd.chinesesocial.me.modifyMyInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hd.chinesesocial.BaseActivity;
import com.hd.chinesesocial.Config;
import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.dialog.DialogItemClickListener;
import com.hd.chinesesocial.common.dialog.DoubleOptionDialog;
import com.hd.chinesesocial.common.dialog.TipsDialog;
import com.hd.chinesesocial.common.utils.CompressImg;
import com.hd.chinesesocial.common.utils.ConstellationUtils;
import com.hd.chinesesocial.common.utils.MediaUploadUtil;
import com.hd.chinesesocial.common.view.draggableSquare.DraggableSquareView;
import com.hd.chinesesocial.common.view.flowLayout.FlowLayout;
import com.hd.chinesesocial.login.ChoiceCountryOrAreaActivity;
import com.hd.network_library.Constant;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.beanUtil.UserInfoUtil;
import com.hd.network_library.event.ModifyUserInfoEvent;
import com.hd.network_library.http.CallBack;
import com.hd.network_library.http.FaceCallBack;
import com.hd.network_library.http.FaceHttpStore;
import com.hd.network_library.http.FaceResult;
import com.hd.network_library.http.HttpApi;
import com.hd.network_library.http.HttpStore;
import com.hd.utils.EventBusUtil;
import com.hd.utils.TimeUtils;
import com.hd.utils.android.ToastUtils;
import com.hd.utils.java.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that keeps one mutable profile object for the whole editing session. Every edit lands
 * in mUserInfoBean, and the cached profile is replaced with the server's response only when
 * modifyUserInfo succeeds.
 */
public class ModifyMyInfoActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.like_layout)
    LinearLayout likeLayout;

    //用户基本信息变化部分
    @BindView(R.id.user_info_layout)
    LinearLayout userInfoLayout;
    @BindView(R.id.true_name_view)
    TextView trueNameView;
    @BindView(R.id.sex_icon_view)
    ImageView sexIconView;
    @BindView(R.id.agecontainer)
    LinearLayout agecontainer;
    @BindView(R.id.age_view)
    TextView ageView;
    @BindView(R.id.constellation_view)
    TextView constellationView;
    @BindView(R.id.profession_view)
    TextView professionView;

    //签名部分
    @BindView(R.id.sign_name_view)
    TextView signNameView;
    @BindView(R.id.sign_name_btn)
    ImageView signNameBtn;
    @BindView(R.id.sign_name_layout)
    LinearLayout signNameLayout;

    //基本信息部分
    //国籍
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;

    @BindView(R.id.country_right_view)
    ImageView countryRightView;
    @BindView(R.id.country_text_view)
    TextView countryTextView;

    @BindView(R.id.country_text_tips_view)
    TextView countryTextTipsView;

    //常住地
    @BindView(R.id.address_layout)
    RelativeLayout addressLayout;

    @BindView(R.id.address_right_view)
    ImageView addressRightView;

    @BindView(R.id.address_text_view)
    TextView addressTextView;

    @BindView(R.id.address_text_tips_view)
    TextView addressTextTipsView;

    //情感
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;

    @BindView(R.id.emotion_right_view)
    ImageView emotionRightView;

    @BindView(R.id.emotion_text_view)
    TextView emotionTextView;

    @BindView(R.id.emotion_text_tips_view)
    TextView emotionTextTipsView;

    //取向
    @BindView(R.id.orientation_layout)
    RelativeLayout orientationLayout;

    @BindView(R.id.orientation_right_view)
    ImageView orientationRightView;

    @BindView(R.id.orientation_text_view)
    TextView orientationTextView;

    @BindView(R.id.orientation_text_tips_view)
    TextView orientationTextTipsView;

    //身高
    @BindView(R.id.height_layout)
    RelativeLayout heightLayout;

    @BindView(R.id.height_right_view)
    ImageView heightRightView;

    @BindView(R.id.height_text_view)
    TextView heightTextView;

    @BindView(R.id.height_text_tips_view)
    TextView heightTextTipsView;

    //体重
    @BindView(R.id.weight_layout)
    RelativeLayout weightLayout;

    @BindView(R.id.weight_right_view)
    ImageView weightRightView;

    @BindView(R.id.weight_text_view)
    TextView weightTextView;

    @BindView(R.id.weight_text_tips_view)
    TextView weightTextTipsView;

    //学历
    @BindView(R.id.education_layout)
    RelativeLayout educationLayout;

    @BindView(R.id.education_right_view)
    ImageView educationRightView;

    @BindView(R.id.education_text_view)
    TextView educationTextView;

    @BindView(R.id.education_text_tips_view)
    TextView educationTextTipsView;

    //公司信息
    @BindView(R.id.company_layout)
    RelativeLayout companyLayout;

    @BindView(R.id.company_right_view)
    ImageView companyRightView;

    @BindView(R.id.company_text_view)
    TextView companyTextView;

    @BindView(R.id.company_text_tips_view)
    TextView companyTextTipsView;

    //职业
    @BindView(R.id.profession_layout)
    RelativeLayout professionLayout;

    @BindView(R.id.profession_right_view)
    ImageView professionRightView;

    @BindView(R.id.profession_text_view)
    TextView professionTextView;

    @BindView(R.id.profession_text_tips_view)
    TextView professionTextTipsView;

    //收入
    @BindView(R.id.income_layout)
    RelativeLayout incomeLayout;

    @BindView(R.id.income_right_view)
    ImageView incomeRightView;

    @BindView(R.id.income_text_view)
    TextView incomeTextView;

    @BindView(R.id.income_text_tips_view)
    TextView incomeTextTipsView;

    //爱好
    @BindView(R.id.tab_flow_layout)
    FlowLayout tabFlowLayout;

    //个性形象
    @BindView(R.id.drag_square)
    DraggableSquareView dragSquare;
    /**
     * Grid slot that the pending gallery pick will fill. pickImage sets it and onActivityResult
     * reads it back, because the picked image arrives in a separate callback.
     */
    private int imageStatus;

    /**
     * Display labels for the coded fields. Submit checks these labels, not the numeric codes in
     * the bean, so a code with no switch case leaves its label unset and blocks submission. income
     * starts as null and the others start as empty strings.
     */
    private String income;
    private String emotion="";
    private String orientation="";
    private String education="";
    /**
     * Profile being edited. It is loaded once in initView and then changed in place by every
     * editor result and by the upload steps.
     */
    private UserInfoBean mUserInfoBean;

    /**
     * Holds the current face-check warning dialog. Each listener dismisses whatever instance is
     * stored here, so the field is reassigned just before each show.
     */
    private TipsDialog tipsDialog;

    /**
     * Created lazily by showTipsDialog and reused on later back presses.
     */
    private DoubleOptionDialog doubleOptionDialog;

    /**
     * Request codes passed to startActivityForResult. onActivityResult dispatches on them, so each
     * editor must be launched with its own code and must return the extras read for that code.
     */
    private static final int REQUEST_LOCAL_PICTURE=1001;
    private static final int MODIFY_INFO=1003;//修改名字
    private static final int MODIFY_SIGN_NAME=1004;//签名
    private static final int MODIFY_COUNTRY=1005; //国籍
    private static final int MODIFY_ADDRESS=1006; //常住地
    private static final int MODIFY_EMOTION=1007; //情感
    private static final int MODIFY_ORIENTATION=1008; //取向
    private static final int MODIFY_HEIGHT=1009; //身高
    private static final int MODIFY_WEIGHT=1010; //体重
    private static final int MODIFY_EDUCATION=1011; //学历
    private static final int MODIFY_COMPANY=1012; //公司
    private static final int MODIFY_PROFESSION=1013; //职业
    private static final int MODIFY_INCOME=1014; //收入
    private static final int MODIFY_HOBBY=1015; //兴趣
    /**
     * Paths currently in the photo grid, in display order. Remote entries carry the media host
     * prefix; new picks are local file paths.
     */
    private ArrayList<String> imagePathList=new ArrayList<>();
    /**
     * Server URLs reported by the uploader, in the order they arrive. ImageUploadHandler pairs the
     * i-th entry with the i-th index in uploadImagePosition.
     */
    private ArrayList<String> uploadSuccessUrlList=new ArrayList<>();
    /**
     * Indexes in imagePathList of photos that still need uploading. They are in ascending order
     * because a forward scan collects them.
     */
    private ArrayList<Integer > uploadImagePosition=new ArrayList<>();
    /**
     * Local paths to upload: first the picked files, then the compressed copies that replace them.
     */
    private ArrayList<String> uploadUrl=new ArrayList<>();
    /**
     * Hobby chips shown in tabFlowLayout. Index 0 holds the "#" placeholder added in initView; the
     * submit count check and getHobbyString both skip it.
     */
    private ArrayList<String> mTabList=new ArrayList<>();

    /**
     * Path of the first grid photo, chosen during submit and sent in ModifyUserInfoEvent once the
     * server accepts the change.
     */
    private String fristFace=null;
    /**
     * Flag passed through to DraggableSquareView.fillItemImage for the pending pick. pickImage
     * sets it together with imageStatus.
     */
    private boolean isModify;


    /**
     * API built on the face-service store. It is used both for the token request and for the face
     * comparison.
     */
    private HttpApi faceHttpApi= FaceHttpStore.apiManger.createApi(HttpApi.class);

    /**
     * Face check result sent with the profile. It becomes 1 when the first score is above 80 and 2
     * otherwise, and initView first overwrites it with the cached value.
     */
    private int face_status=2;

    /**
     * Starts the editor without a request code. The caller learns of a saved change only through
     * the ModifyUserInfoEvent posted by modifyUserInfo.
     */
    public static void launch(Activity activity){
          Intent intent=new Intent(activity,ModifyMyInfoActivity.class);
          activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initView, because initView writes into the bound views. The
        // token request is started here, and the token it stores is read by faceLogin when the
        // user submits.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_myinfo);
        ButterKnife.bind(this);
        initView();
        initFaceToken();
    }

    /**
     * 初始化界面
     */
    public void initView(){
        // Reads the cached profile. The rest of the method uses it without null checks, including
        // its hobby and face lists.
        mUserInfoBean= UserInfoUtil.getInstance(getContext()).getUserInfo();
        face_status=mUserInfoBean.face_status;
        //初始化标签
        mTabList.add("#");
        mTabList.addAll(mUserInfoBean.hobby);
        initTab(mTabList);

        //初始化个性照片
        for(String headerUrl:mUserInfoBean.face){
            // Stored face paths are relative, so the media host prefix is added for display.
            // Submit uses the same prefix to tell already-uploaded photos from new local picks,
            // and getFaceString strips it again.
            dragSquare.fillItemImage(imageStatus,"http://media.example"+headerUrl,isModify);
        }
        trueNameView.setText(mUserInfoBean.nickname);
        // Gender code 1 selects the male icon and badge; any other value shows the female ones.
        if (mUserInfoBean.gender==1){
            sexIconView.setImageResource(R.mipmap.icon_onlinemale);
            agecontainer.setBackgroundResource(R.drawable.shape_onlinemale);
        }else{
            sexIconView.setImageResource(R.mipmap.icon_onlinefemale);
            agecontainer.setBackgroundResource(R.drawable.shape_onlinefemale);
        }
        // A positive stored age is shown as is. Otherwise age is the current year minus the part
        // of birthday before the first '-', so birthday must then be non-null and start with a
        // numeric year, or split/parseInt throws.
        if (mUserInfoBean.age > 0) {
            ageView.setText(mUserInfoBean.age+"");
        } else {
            int year=Integer.parseInt(TimeUtils.getYear(System.currentTimeMillis()));
            String[] yearStr=mUserInfoBean.birthday.split("-");

            int yearResult=Integer.parseInt(yearStr[0]);
            int age=year-yearResult;
            ageView.setText(String.valueOf(age));
        }
        // The star sign is derived from the full birthday string each time the screen opens. It is
        // not refreshed after the birthday editor returns.
        constellationView.setText(ConstellationUtils.getInstance().getConstellationNameByDate(mUserInfoBean.birthday));

        // The header profession label is hidden when empty. onActivityResult shows it again after
        // a profession is chosen.
        if (TextUtils.isEmpty(mUserInfoBean.position)){
            professionView.setVisibility(View.GONE);
        }else {
            professionView.setVisibility(View.VISIBLE);
            professionView.setText(mUserInfoBean.position);
        }

        if (!TextUtils.isEmpty(mUserInfoBean.personal_sign)){
            signNameView.setText(mUserInfoBean.personal_sign);
        }

        if (!TextUtils.isEmpty(mUserInfoBean.nationality)){
            countryTextView.setText(mUserInfoBean.nationality);
        }

        if (!TextUtils.isEmpty(mUserInfoBean.address)){
            addressTextView.setText(mUserInfoBean.address);
        }

        // Appending "" to an int always gives at least one digit, so this block always runs. A
        // code with no case leaves emotion as "", and submit then reports emotion as incomplete.
        if (!TextUtils.isEmpty(mUserInfoBean.emotion+"")){
            switch (mUserInfoBean.emotion){
                case 0:
                    emotion="保密";
                    break;
                case 1:
                    emotion="未婚";
                    break;
                case 2:
                    emotion="已婚";
                    break;
                case 3:
                    emotion="离异";
                    break;
                case 4:
                    emotion="丧偶";
                    break;
                case 5:
                    emotion="分居";
                    break;
                case 6:
                    emotion="热恋中";
                    break;
            }
            emotionTextView.setText(emotion);
        }

        // Same pattern: codes 1 to 4 are mapped. Any other value, including 0, leaves orientation
        // empty.
        if (!TextUtils.isEmpty(mUserInfoBean.sexual+"")){
            switch (mUserInfoBean.sexual){
                case 1:
                    orientation="保密";
                    break;
                case 2:
                    orientation="异性";
                    break;
                case 3:
                    orientation="同性";
                    break;
                case 4:
                    orientation="不限";
                    break;
            }
            orientationTextView.setText(orientation);
        }

        if (!TextUtils.isEmpty(mUserInfoBean.height)){
            heightTextView.setText(mUserInfoBean.height);
        }

        if (!TextUtils.isEmpty(mUserInfoBean.weight)){
            weightTextView.setText(mUserInfoBean.weight);
        }

        // Codes 1 to 6 map to education labels; other values leave education empty.
        if (!TextUtils.isEmpty(mUserInfoBean.degree+"")){
            switch (mUserInfoBean.degree){
                case 1:
                    education="保密";
                    break;
                case 2:
                    education="中专及以下";
                    break;
                case 3:
                    education="大专";
                    break;
                case 4:
                    education="本科";
                    break;
                case 5:
                    education="硕士";
                    break;
                case 6:
                    education="博士";
                    break;
            }
            educationTextView.setText(education);
        }

        if (!TextUtils.isEmpty(mUserInfoBean.company)){
            companyTextView.setText(mUserInfoBean.company);
        }

        if (!TextUtils.isEmpty(mUserInfoBean.position)){
            professionTextView.setText(mUserInfoBean.position);
        }

        // Codes 1 to 8 map to income brackets. Any other code leaves income null, which submit
        // treats as missing.
        if (!TextUtils.isEmpty(mUserInfoBean.income+"")){
            switch (mUserInfoBean.income){
                case 1:
                    income="保密";
                    break;
                case 2:
                    income="10K以下";
                    break;
                case 3:
                    income="11-30k";
                    break;
                case 4:
                    income="31-50k";
                    break;
                case 5:
                    income="51-80k";
                    break;
                case 6:
                    income="81-120k";
                    break;
                case 7:
                    income="121-200k";
                    break;
                case 8:
                    income="200k以上";
                    break;

            }
            incomeTextView.setText(income);
        }
    }

    public  void initFaceToken(){
        // Requests an OAuth token with the client-credentials grant, using the app's API key and
        // secret. The result goes into the process-wide Constant.OAUTH_TOKEN that both faceLogin
        // calls pass. On failure only a log line is written, so any earlier token value stays in
        // place.
        faceHttpApi.getAiToken("client_credentials", Config.apiKey,Config.secretKey).enqueue(new FaceCallBack() {
            @Override
            public void success(FaceResult response, String msg, int code) {
                Log.e("======","access token received");
                Constant.OAUTH_TOKEN=response.access_token;
            }

            @Override
            public void fail(int code, String errorMsg) {
                Log.e("======",errorMsg);
            }
        });
    }

    /**
     * 显示标签到界面上
     * @param tabList 标签列表
     */
    public void initTab(final ArrayList<String> tabList) {
        // Removes all chips and rebuilds them, so it can run again with a new list after the hobby
        // editor returns. Every chip shares this one LayoutParams instance with 10 px margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        if (tabFlowLayout!=null){
            tabFlowLayout.removeAllViews();
        }
        for (int i = 0; i < tabList.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setPadding(40, 20, 40, 20);
            tv.setText(tabList.get(i));
            // The "#" placeholder is drawn in yellow to set it apart from real hobbies.
            if (tabList.get(i).equals("#")){
                tv.setTextColor(getContext().getResources().getColor(R.color.yellow_FFD521));
            }else{
                tv.setTextColor(getContext().getResources().getColor(R.color.gray_cccccc));
            }
            tv.setTextSize(12);
            tv.setMaxEms(10);
            tv.setSingleLine();
            tv.setBackgroundResource(R.drawable.shape_bg_gray_333_5);
            tv.setLayoutParams(layoutParams);
            // Every chip, not only the placeholder, opens the hobby editor with the full list
            // including "#".
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     ModifyHobbyActivity.launch(getActivity(),MODIFY_HOBBY,tabList);
                }
            });
            tabFlowLayout.addView(tv, layoutParams);
        }
    }

    /**
     * 选择相片
     * @param imageStatus 图片位置
     */
    public void pickImage(int imageStatus,boolean isModify) {
        // Both values are kept until onActivityResult, which needs them to place the picked image.
        this.imageStatus=imageStatus;
        this.isModify=isModify;
        // ACTION_PICK on external image content lets the user choose any gallery image, and it
        // comes back as a content URI.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_LOCAL_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Only successful results are handled. A cancelled editor leaves the bean and the labels
        // unchanged.
        if (resultCode == RESULT_OK){

            switch (requestCode){

                case REQUEST_LOCAL_PICTURE:
                    // Resolves the content URI to a file path through the MediaStore DATA column.
                    // If the provider returns no cursor, the pick is ignored.
                    Uri selectedImage = result.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContext().getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    if (null != c) {
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        String mUserHeaderUrl = c.getString(columnIndex);
                        // The local path stays in the grid until submit, where the missing media
                        // host prefix marks it for upload.
                        dragSquare.fillItemImage(imageStatus,mUserHeaderUrl,isModify);
                        c.close();
                    }
                    break;

                case MODIFY_SIGN_NAME:
                    mUserInfoBean.personal_sign=result.getStringExtra("sign_name");
                    signNameView.setText(mUserInfoBean.personal_sign);
                    break;

                case MODIFY_COUNTRY:
                    mUserInfoBean.nationality=result.getStringExtra("country");
                    countryTextView.setText(mUserInfoBean.nationality);
                    break;

                case MODIFY_ADDRESS:
                    mUserInfoBean.address=result.getStringExtra("address");
                    addressTextView.setText(mUserInfoBean.address);
                    break;

                case MODIFY_EMOTION:
                    // The int extra is the code stored in the bean and sent to the server, with 1
                    // as the fallback when it is missing. The string extra is the label used for
                    // display and for the submit check. Income, orientation and education follow
                    // the same pairing.
                    mUserInfoBean.emotion=result.getIntExtra("emotionInt",1);
                    emotion=result.getStringExtra("emotionString");
                    emotionTextView.setText(emotion);
                    break;

                case MODIFY_ORIENTATION:
                    mUserInfoBean.sexual=result.getIntExtra("orientationInt",1);
                    orientation=result.getStringExtra("orientationString");
                    orientationTextView.setText(orientation);
                    break;

                case MODIFY_HEIGHT:
                    mUserInfoBean.height=result.getStringExtra("height");
                    heightTextView.setText(mUserInfoBean.height);
                    break;

                case MODIFY_WEIGHT:
                    mUserInfoBean.weight=result.getStringExtra("weight");
                    weightTextView.setText(mUserInfoBean.weight);
                    break;

                case MODIFY_EDUCATION:
                    mUserInfoBean.degree=result.getIntExtra("educationInt",1);
                    education=result.getStringExtra("educationString");
                    educationTextView.setText(education);
                    break;

                case MODIFY_COMPANY:
                    mUserInfoBean.company=result.getStringExtra("company");
                    companyTextView.setText(mUserInfoBean.company);
                    break;

                case MODIFY_PROFESSION:
                    mUserInfoBean.position=result.getStringExtra("profession");
                    professionTextView.setText(mUserInfoBean.position);
                    // The profession also appears in the header, so that label is made visible and
                    // updated too.
                    professionView.setVisibility(View.VISIBLE);
                    professionView.setText(mUserInfoBean.position);
                    break;

                case MODIFY_INCOME:
                    mUserInfoBean.income=result.getIntExtra("incomeInt",1);
                    income=result.getStringExtra("incomeString");
                    incomeTextView.setText(income);
                    break;

                case MODIFY_INFO:
                    mUserInfoBean.nickname=result.getStringExtra("nick_name");
                    // Age is recomputed from the returned "year" extra as the current year minus
                    // that year, not from the birthday string stored next.
                    mUserInfoBean.age=Integer.parseInt(TimeUtils.getYear(System.currentTimeMillis()))-Integer.parseInt(result.getStringExtra("year"));
                    mUserInfoBean.birthday=result.getStringExtra("birthday");
                    // Gender arrives as a string and is parsed. Only the icon is updated here, not
                    // the badge background that initView sets by gender.
                    mUserInfoBean.gender=Integer.parseInt(result.getStringExtra("sex"));
                    if (mUserInfoBean.gender==1){
                        sexIconView.setImageResource(R.mipmap.icon_onlinemale);
                    }else{
                        sexIconView.setImageResource(R.mipmap.icon_onlinefemale);
                    }
                    trueNameView.setText(mUserInfoBean.nickname);
                    ageView.setText(mUserInfoBean.age+"");
                    break;

                case MODIFY_HOBBY:
                    mTabList.clear();
                    // The extra named "profession" carries the hobby list. It replaces mTabList
                    // completely, so the returned list is expected to keep the placeholder at
                    // index 0, which getHobbyString skips.
                    mTabList.addAll(result.getStringArrayListExtra("profession"));
                    initTab(mTabList);
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back press never finishes directly; it always goes through the discard-or-continue
        // dialog.
        showTipsDialog();
    }

    @OnClick({R.id.back_btn,
            R.id.submit_btn,
            R.id.user_info_layout,
            R.id.sign_name_layout,
            R.id.profession_layout,
            R.id.income_layout,
            R.id.company_layout,
            R.id.country_layout,
            R.id.address_layout,
            R.id.emotion_layout,
            R.id.orientation_layout,
            R.id.height_layout,
            R.id.weight_layout,
            R.id.education_layout})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.back_btn:
                showTipsDialog();
                break;

            case R.id.submit_btn:
                // Checks run in a fixed order and stop at the first missing field, so only one
                // toast appears. Coded fields are checked through their labels, not their codes.
                if (TextUtils.isEmpty(mUserInfoBean.nationality)){
                    ToastUtils.showView(getContext(),"国籍尚未完善");
                    return;
                }
                if (TextUtils.isEmpty(mUserInfoBean.address)){
                    ToastUtils.showView(getContext(),"常住信息尚未完善");
                    return;
                }
                if (TextUtils.isEmpty(emotion)){
                    ToastUtils.showView(getContext(),"情感信息尚未完善");
                    return;
                }
                if (TextUtils.isEmpty(orientation)){
                    ToastUtils.showView(getContext(),"取向信息尚未完善");
                    return;
                }
                if (TextUtils.isEmpty(mUserInfoBean.height)){
                    ToastUtils.showView(getContext(),"身高信息尚未完善");
                    return;
                }
                if (TextUtils.isEmpty(mUserInfoBean.weight)){
                    ToastUtils.showView(getContext(),"体重信息尚未完善");
                    return;
                }
                if (TextUtils.isEmpty(education)){
                    ToastUtils.showView(getContext(),"学历信息尚未完善");
                    return;
                }
                if (TextUtils.isEmpty(mUserInfoBean.company)){
                    ToastUtils.showView(getContext(),"公司信息尚未完善");
                    return;
                }
                if (TextUtils.isEmpty(mUserInfoBean.position)){
                    ToastUtils.showView(getContext(),"职业信息尚未完善");
                    return;
                }
                if (TextUtils.isEmpty(income)){
                    ToastUtils.showView(getContext(),"收入信息尚未完善");
                    return;
                }
                // A size under 2 means only the "#" placeholder is present, so there is no real
                // hobby.
                if (mTabList==null||mTabList.size()<2){
                    ToastUtils.showView(getContext(),"爱好信息尚未完善");
                    return;
                }
                showProgressDialog("正在提交数据中,请稍候...");
                imagePathList.clear();
                // The face list is rebuilt from the grid's current order, so reordering photos in
                // the grid changes the order sent to the server.
                mUserInfoBean.face.clear();

                imagePathList=dragSquare.getAllImagePath();
                mUserInfoBean.face.addAll(imagePathList);
                if (imagePathList!=null&&imagePathList.size()>0) {
                    uploadUrl.clear();
                    uploadImagePosition.clear();
                    // A path without the media host prefix is a new local pick, so its index and
                    // path are recorded. Example: grid [remote A, local B, remote C, local D]
                    // gives positions [1, 3] and uploadUrl [B, D].
                    for (int i = 0; i < imagePathList.size(); i++) {
                        if (!imagePathList.get(i).contains("http://media.example")) {
                            uploadImagePosition.add(i);
                            uploadUrl.add(imagePathList.get(i));
                        }
                    }
                    // With new photos, the first grid image is face-checked, then the new files
                    // are compressed and uploaded before the profile is saved. With none, the
                    // profile is saved right after the check.
                    if (uploadUrl!=null&&uploadUrl.size()>0){
                            // Glide decodes the first grid photo, local or remote, to a bitmap so
                            // it can be Base64-encoded for the face service.
                            Glide.with(getContext()).asBitmap().load(imagePathList.get(0)).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    String imageBase64= FileUtils.Bitmap2StrByBase64(resource);
                                    faceHttpApi.faceLogin(Constant.OAUTH_TOKEN,imageBase64,Config.groupID).enqueue(new FaceCallBack() {
                                        @Override
                                        public void success(FaceResult response, String msg, int code) {
                                            // Only the first score of the first result is read. A
                                            // score above 80 counts as a match.
                                            if (response.result.get(0).scores.get(0)>80){
                                                face_status=1;
                                                // Compresses only the new photos, and the compressed
                                                // paths replace uploadUrl. ImageUploadHandler later
                                                // pairs the uploaded URLs by index with
                                                // uploadImagePosition, so their order must match.
                                                new CompressImg(getContext(), new CompressImg.OnCompressImgListener() {
                                                    @Override
                                                    public void start() {

                                                    }

                                                    @Override
                                                    public void complete(List<File> fileList) {
                                                        if (fileList!=null){
                                                            uploadUrl.clear();
                                                            for(int i=0;i<fileList.size();i++){
                                                                uploadUrl.add(fileList.get(i).getAbsolutePath());
                                                            }
                                                            // If the first new photo is at grid index 0, the
                                                            // first photo is a new upload and its compressed
                                                            // local path is used. Otherwise grid index 0 is
                                                            // already remote and its URL is used.
                                                            fristFace=uploadImagePosition.get(0)==0?uploadUrl.get(0):imagePathList.get(0);
                                                            // The upload runs off the main thread. Its results
                                                            // come back as messages to a fresh
                                                            // ImageUploadHandler.
                                                            new UploadImgThread(uploadUrl,new ImageUploadHandler()).start();
                                                        }else{
                                                            dismissProgressDialog();
                                                            ToastUtils.showView(getContext(),"图片处理失败,请重新操作");
                                                        }
                                                    }
                                                }).compressFiles(uploadUrl);
                                            }else{
                                                // A low score still lets the user continue after
                                                // confirming. face_status 2 is then sent with the
                                                // profile.
                                                face_status=2;
                                                dismissProgressDialog();
                                                Log.e("=====","认证失败");
                                                // Only the continue listener is supplied. It repeats
                                                // the same compress-and-upload path as a successful
                                                // match, with face_status left at 2.
                                                tipsDialog=new TipsDialog(getContext(), R.style.dialog, "非本人照片,会导致部分功能无法使用,是否继续", "取消", "继续", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        tipsDialog.dismiss();
                                                        new CompressImg(getContext(), new CompressImg.OnCompressImgListener() {
                                                            @Override
                                                            public void start() {
                                                                // The progress dialog was dismissed before the
                                                                // prompt, so it is shown again when compression
                                                                // starts.
                                                                showProgressDialog("正在提交数据中,请稍候...");
                                                            }

                                                            @Override
                                                            public void complete(List<File> fileList) {
                                                                if (fileList!=null){
                                                                    uploadUrl.clear();
                                                                    for(int i=0;i<fileList.size();i++){
                                                                        uploadUrl.add(fileList.get(i).getAbsolutePath());
                                                                    }
                                                                    fristFace=uploadImagePosition.get(0)==0?uploadUrl.get(0):imagePathList.get(0);
                                                                    new UploadImgThread(uploadUrl,new ImageUploadHandler()).start();
                                                                }else{
                                                                    dismissProgressDialog();
                                                                    ToastUtils.showView(getContext(),"图片处理失败,请重新操作");
                                                                }
                                                            }
                                                        }).compressFiles(uploadUrl);
                                                    }
                                                });
                                                tipsDialog.show();
                                            }
                                        }

                                        @Override
                                        public void fail(int code, String errorMsg) {
                                            dismissProgressDialog();
                                            Log.e("=====","认证失败");
                                            // An error message that mentions the token is treated
                                            // as a busy service and just stops the submit. Any
                                            // other failure is handled like a non-matching face.
                                            if (errorMsg.contains("token")){
                                                ToastUtils.showView(getContext(),"人脸识别服务繁忙,请稍候重试");
                                            }else{
                                                face_status=2;
                                                tipsDialog=new TipsDialog(getContext(), R.style.dialog, "非本人照片,会导致部分功能无法使用,是否继续", "取消", "继续", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        tipsDialog.dismiss();
                                                        new CompressImg(getContext(), new CompressImg.OnCompressImgListener() {
                                                            @Override
                                                            public void start() {
                                                                showProgressDialog("正在提交数据中,请稍候...");
                                                            }

                                                            @Override
                                                            public void complete(List<File> fileList) {
                                                                    if (fileList!=null) {
                                                                        uploadUrl.clear();
                                                                        for (int i = 0; i < fileList.size(); i++) {
                                                                            uploadUrl.add(fileList.get(i).getAbsolutePath());
                                                                        }
                                                                        fristFace = uploadImagePosition.get(0)==0 ? uploadUrl.get(0) : imagePathList.get(0);
                                                                        new UploadImgThread(uploadUrl, new ImageUploadHandler()).start();
                                                                    }else{
                                                                        dismissProgressDialog();
                                                                        ToastUtils.showView(getContext(),"图片处理失败,请重新操作");
                                                                    }
                                                            }
                                                        }).compressFiles(uploadUrl);
                                                    }
                                                });
                                                tipsDialog.show();
                                            }
                                        }
                                    });
                                }
                            });
                    }else{
                        // No new photos: every grid entry is remote, so the first URL becomes
                        // fristFace and is checked directly.
                        fristFace=mUserInfoBean.face.get(0);
                        Glide.with(getContext()).asBitmap().load(fristFace).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                String imageBase64=FileUtils.Bitmap2StrByBase64(resource);
                                faceHttpApi.faceLogin(Constant.OAUTH_TOKEN,imageBase64,Config.groupID).enqueue(new FaceCallBack() {
                                    @Override
                                    public void success(FaceResult response, String msg, int code) {
                                        dismissProgressDialog();
                                        if (response.result.get(0).scores.get(0)>80){
                                            face_status=1;
                                            // Nothing needs uploading, so the profile is saved at
                                            // once.
                                            modifyUserInfo();
                                        }else{
                                            face_status=2;
                                            dismissProgressDialog();
                                            Log.e("=====","认证失败");
                                            tipsDialog=new TipsDialog(getContext(), R.style.dialog, "非本人照片,会导致部分功能无法使用,是否继续", "取消", "继续", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    tipsDialog.dismiss();
                                                    showProgressDialog("正在提交数据中,请稍候...");
                                                    modifyUserInfo();
                                                }
                                            });
                                            tipsDialog.show();
                                        }
                                    }

                                    @Override
                                    public void fail(int code, String errorMsg) {
                                        dismissProgressDialog();
                                        // Here a code of -1 also counts as a busy service, while
                                        // the new-photo branch checks only the message.
                                        if (errorMsg.contains("token")||code==-1){
                                          ToastUtils.showView(getContext(),"人脸识别服务繁忙,请稍候重试");
                                        }else{
                                            face_status=2;
                                            tipsDialog=new TipsDialog(getContext(), R.style.dialog, "非本人照片,会导致部分功能无法使用,是否继续", "取消", "继续", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    tipsDialog.dismiss();
                                                    showProgressDialog("正在提交数据中,请稍候...");
                                                    modifyUserInfo();
                                                }
                                            });
                                            tipsDialog.show();
                                        }
                                        Log.e("=====","认证失败");
                                    }
                                });
                            }
                        });
                    }

                }else{
                    ToastUtils.showView(getContext(),"请至少添加一张图片");
                }
                break;

            case R.id.sign_name_layout:
                // Each editor gets the current value so it can prefill, and its result comes back
                // under the request code given here.
                ModifySignNameActivity.launch(this,MODIFY_SIGN_NAME,mUserInfoBean.personal_sign);
                break;

            case R.id.user_info_layout:
                // Passes the nickname, gender, birthday and the three is_*_edit flags from the
                // bean.
                ModifyBirthdayActivity.launch(getActivity(),MODIFY_INFO,mUserInfoBean.nickname,mUserInfoBean.gender,mUserInfoBean.birthday,mUserInfoBean.is_nickname_edit,mUserInfoBean.is_gender_edit,mUserInfoBean.is_birthday_edit);
                break;

            case R.id.country_layout:
                // The country picker is started without the current nationality.
                ChoiceCountryOrAreaActivity.launch(this,MODIFY_COUNTRY);
                break;

            case R.id.address_layout:
                ModifyAddressActivity.launch(this,MODIFY_ADDRESS,mUserInfoBean.address);
                break;

            case R.id.emotion_layout:
                ModifyEmotionActivity.launch(this,MODIFY_EMOTION,emotion);
                break;

            case R.id.orientation_layout:
                ModifySexualOrientationActivity.launch(this,MODIFY_ORIENTATION,orientation);
                break;

            case R.id.height_layout:
                ModifyHeightActivity.launch(this,MODIFY_HEIGHT,mUserInfoBean.height);
                break;

            case R.id.weight_layout:
                ModifyWeightActivity.launch(this,MODIFY_WEIGHT,mUserInfoBean.weight);
                break;

            case R.id.education_layout:
                ModifyEducationActivity.launch(this,MODIFY_EDUCATION,education);
                break;

            case R.id.company_layout:
                ModifyCompanyActivity.launch(this,MODIFY_COMPANY,mUserInfoBean.company);
                break;

            case R.id.profession_layout:
                // The profession editor is started with false and without the current value.
                ModifyProfessionActivity.launch(this,MODIFY_PROFESSION,false);
                break;

            case R.id.income_layout:
                ModifyIncomeActivity.launch(this,MODIFY_INCOME,income);
                break;

        }
    }

    public void modifyUserInfo(){
        final HttpApi httpApi= HttpStore.apiManger.createApi(HttpApi.class);
        // Sends the whole bean as fields, turning numeric codes into strings. As they build their
        // arguments, getFaceString and getHobbyString also rewrite bean.face and bean.hobby.
        httpApi.modifyUserInfo(
                mUserInfoBean.nickname,
                mUserInfoBean.gender+"",
                mUserInfoBean.address,
                mUserInfoBean.age+"",
                mUserInfoBean.name,
                mUserInfoBean.emotion+"",
                mUserInfoBean.company,
                mUserInfoBean.position,
                mUserInfoBean.introduction,
                mUserInfoBean.degree+"",
                mUserInfoBean.height,
                mUserInfoBean.weight,
                mUserInfoBean.birthday,
                mUserInfoBean.personal_sign,
                mUserInfoBean.sexual+"",
                mUserInfoBean.nationality,
                mUserInfoBean.income+"",
                mUserInfoBean.skills,
                getFaceString(),
                getHobbyString(),
                face_status
              ).enqueue(new CallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean response, String msg, int code) {
                dismissProgressDialog();
                // Shows the server's message, then caches the server's copy of the profile rather
                // than the local bean. It then notifies listeners with fristFace and the returned
                // nickname before closing.
                ToastUtils.showView(getContext(),msg);
                UserInfoUtil.getInstance(getContext()).setUserInfo(response);
                EventBusUtil.getInstance().getCommonEventBus().post(new ModifyUserInfoEvent(fristFace,response.nickname));
                finish();
            }

            @Override
            public void fail(int code, String errorMsg) {
                // On failure the screen stays open with all edits, so the user can submit again.
                dismissProgressDialog();
                ToastUtils.showView(getContext(),errorMsg);
            }
        });
    }

    /**
     * 放弃编辑对话框
     */
    public void showTipsDialog(){
        // The dialog is built once, and the same listener serves every later back press.
        if (doubleOptionDialog==null){
            doubleOptionDialog=new DoubleOptionDialog(this, R.style.dialog);
            doubleOptionDialog.setTitle("是否放弃本次编辑?");
            doubleOptionDialog.setRight("放弃");
            doubleOptionDialog.setleft("继续");
            doubleOptionDialog.setListener(new DialogItemClickListener() {
                @Override
                public void click(int position, Dialog dialog) {
                    //放弃
                    if (position==1){
                        dialog.dismiss();
                        finish();
                      //继续
                    }else if(position==0){
                        showProgressDialog("正在提交数据中,请稍候...");
                        modifyUserInfo();
                    }
                }
            });
        }
        doubleOptionDialog.show();
    }

    /**
     * Joins mTabList from index 1 onward with commas and drops the trailing comma: ["#", "music",
     * "travel"] gives "music,travel". It also rebuilds bean.hobby from the same entries. With a
     * null list or only the placeholder, it returns null and leaves bean.hobby unchanged.
     */
    public String getHobbyString(){
        if (mTabList!=null&&mTabList.size()>1){
            StringBuffer hobbyString=new StringBuffer();
            mUserInfoBean.hobby.clear();
            for(int i=1;i<mTabList.size();i++){
                hobbyString.append(mTabList.get(i)+",");
                mUserInfoBean.hobby.add(mTabList.get(i));
            }
            // Cutting the last character removes the comma appended after the final hobby.
            return hobbyString.toString().substring(0,hobbyString.toString().length()-1);
        }else{
            return null;
        }
    }

    /**
     * 截取掉URL
     * @return 图片路径的JSON
     */
    public String getFaceString(){
         // Strips the media host prefix so the server gets relative paths: prefix plus "/a.jpg"
         // becomes "/a.jpg", while paths without it pass through unchanged. The stripped list
         // replaces bean.face and is then serialized by Gson as a JSON string array.
         ArrayList<String> imagePathList=new ArrayList<>();
         String imagePath=null;
         for(int i=0;i<mUserInfoBean.face.size();i++){
             if (mUserInfoBean.face.get(i).startsWith("http://media.example")){
                 imagePath=mUserInfoBean.face.get(i).replace("http://media.example","");
             }else{
                 imagePath=mUserInfoBean.face.get(i);
             }
             imagePathList.add(imagePath);
         }
         mUserInfoBean.face.clear();
         mUserInfoBean.face.addAll(imagePathList);
         return new Gson().toJson(mUserInfoBean.face);
    }

  /**
   * Receives the uploader's messages: msg.what is a status code and msg.obj an optional Bundle.
   * Built without a Looper argument, it handles messages on the looper of the thread that creates
   * it.
   */
  class ImageUploadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            int errorCode = msg.what;
            Log.e("=====errorCode ",String.valueOf(errorCode));
            Bundle bundle = (Bundle) msg.obj;
            switch (errorCode){
                //单张图片上传成功
                case 1000:
                    // Code 1000 appends one uploaded URL from the "image" key. Arrival order is
                    // the order used when the URLs are put back into the grid list.
                    if (bundle!=null){
                        uploadSuccessUrlList.add(bundle.getString("image"));
                    }
                    break;

                // Codes 1001 to 1003 end the submit with a toast; nothing is saved.
                case 1001:
                case 1002:
                case 1003:
                    dismissProgressDialog();
                    ToastUtils.showView(getContext(),"图片上传失败,请重新操作");
                    break;

                //全部上传结束
                case 1004:
                    // Each uploaded URL is inserted at its recorded index plus i, where i accounts
                    // for the URLs already inserted ahead of it, and the local path it pushes
                    // right is marked for removal. Example: [A, B, C, D], positions [1, 3],
                    // uploads [U1, U2]. i=0 marks B and gives [A, U1, B, C, D]; i=1 marks index 4
                    // (D) and gives [A, U1, B, C, U2, D]. Removing B and D leaves [A, U1, C, U2].
                    if (uploadSuccessUrlList.size()>0) {
                        ArrayList<String> removeObject=new ArrayList<>();
                        for (int i=0;i<uploadImagePosition.size();i++){
                            removeObject.add(imagePathList.get(uploadImagePosition.get(i) + i));
                            imagePathList.add(uploadImagePosition.get(i) + i,uploadSuccessUrlList.get(i));
                        }
                        imagePathList.removeAll(removeObject);
                        // The merged list becomes bean.face. getFaceString then strips the prefix
                        // from any entries that carry it while modifyUserInfo builds its request.
                        mUserInfoBean.face.clear();
                        mUserInfoBean.face.addAll(imagePathList);
                        modifyUserInfo();
                    }
                    break;

                // Codes 2000 to 2003 are handled like 1001 to 1003: the progress dialog closes and
                // the user is asked to retry.
                case 2000:
                case 2001:
                case 2002:
                case 2003:
                    dismissProgressDialog();
                    ToastUtils.showView(getContext(),"图片上传失败,请重新操作");
                    break;
            }
        }
    }

    /**
     * Worker thread that starts an upload of the given paths. All results go through the handler,
     * so the thread touches no views.
     */
    class UploadImgThread extends Thread{
        private ArrayList<String> urls;
        private Handler handler;
        public UploadImgThread(ArrayList<String> urls, Handler handler){
            this.urls=urls;
            this.handler=handler;
        }

        @Override
        public void run() {
            // Clears the shared success list so that URLs from an earlier attempt are not merged
            // in again.
            uploadSuccessUrlList.clear();
            // Creating the uploader starts the upload and reports each step to the handler; no
            // reference to it is kept.
            new MediaUploadUtil(urls,handler);
        }
    }
}
