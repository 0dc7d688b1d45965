/*
 * Declares the app's HTTP endpoints as a Retrofit service: each method maps one relative path and
 * HTTP verb to a typed Call, and Retrofit builds the request from the annotations when that Call
 * is executed or enqueued. Form posts send their arguments as url-encoded fields, GET methods put
 * them in the query string, and the two upload methods send a single multipart part. Most replies
 * are parsed as Result wrapping a bean; the token and face calls return FaceResult and the place
 * search returns its bean unwrapped. Paths resolve against the base URL of whichever Retrofit
 * instance creates this interface.
 */
package com.hd.network_library.http;

import com.hd.network_library.bean.AdInfoBean;
import com.hd.network_library.bean.AttentionListBean;
import com.hd.network_library.bean.BannerListBean;
import com.hd.network_library.bean.BaseBean;
import com.hd.network_library.bean.BlackListBean;
import com.hd.network_library.bean.CheckFaceBean;
import com.hd.network_library.bean.CityBean;
import com.hd.network_library.bean.CommentPraiseBean;
import com.hd.network_library.bean.CountryAreaBean;
import com.hd.network_library.bean.DynamicCommentListBean;
import com.hd.network_library.bean.DynamicListBean;
import com.hd.network_library.bean.DynamicMsgBean;
import com.hd.network_library.bean.EditNickBean;
import com.hd.network_library.bean.FansListBean;
import com.hd.network_library.bean.FriendsListBean;
import com.hd.network_library.bean.GoogleLocationListBean;
import com.hd.network_library.bean.GoogleNearByBean;
import com.hd.network_library.bean.GreetingListBean;
import com.hd.network_library.bean.HobbyBean;
import com.hd.network_library.bean.IdCardStatusBean;
import com.hd.network_library.bean.LoginByPhoneBean;
import com.hd.network_library.bean.MediaUploadBean;
import com.hd.network_library.bean.MessageNumBean;
import com.hd.network_library.bean.MyVideoStatusBean;
import com.hd.network_library.bean.OnlineBean;
import com.hd.network_library.bean.PhoneRegisterBean;
import com.hd.network_library.bean.PraiseListBean;
import com.hd.network_library.bean.PrivacyPermissionBean;
import com.hd.network_library.bean.ProfessionBean;
import com.hd.network_library.bean.ProfessionStatusBean;
import com.hd.network_library.bean.PublishTagBean;
import com.hd.network_library.bean.PublishTopicListBean;
import com.hd.network_library.bean.RegionBean;
import com.hd.network_library.bean.SystemMsgDetailsBean;
import com.hd.network_library.bean.SystemMsgListBean;
import com.hd.network_library.bean.SystemTelBean;
import com.hd.network_library.bean.TagBean;
import com.hd.network_library.bean.TencentPoiSearchListBean;
import com.hd.network_library.bean.TopicCreateBean;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.network_library.bean.VisitorListBean;
import com.hd.network_library.bean.WxLoginBean;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HttpApi {

    /**
     * 获取验证码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("register/phone/code")
    public Call<Result<BaseBean>> getRegisterCode(@Field("phone") String phone, @Field("area_number") String cc);

    /**
     * 密码登录
     *
     * @param account
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("login")
    public Call<Result<LoginByPhoneBean>> loginByAccount(@Field("account") String account, @Field("password") String password);

    /**
     * 验证码登录
     *
     * @param phone
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("login/phone")
    public Call<Result<LoginByPhoneBean>> loginByPhone(@Field("phone") String phone, @Field("code") String code);

    /**
     * Requests a login code for a phone number with a form POST to login/phone/code; the second
     * argument goes out under the field name area_number, so only the annotation value, not the
     * Java name cc, decides what the server reads. It returns Result of BaseBean, the same shape
     * as getRegisterCode, which posts the identical two fields to register/phone/code.
     * loginByPhone sends phone and code but no area_number field.
     */
    @FormUrlEncoded
    @POST("login/phone/code")
    public Call<Result<BaseBean>> getLoginCode(@Field("phone") String phone, @Field("area_number") String cc);

    /**
     * 手机账号注册
     *
     * @param phone
     * @param code
     * @param password
     * @param re_password
     * @return
     */
    @FormUrlEncoded
    @POST("register/phone")
    public Call<Result<PhoneRegisterBean>> registerByPhone(@Field("phone") String phone, @Field("code") String code, @Field("password") String password,
                                                           @Field("re_password") String re_password);

    /**
     * 邮箱账号注册
     *
     * @param email
     * @param password
     * @param re_password
     * @return
     */
    @FormUrlEncoded
    @POST("register/email")
    public Call<Result<PhoneRegisterBean>> registerByEmail(@Field("email") String email, @Field("password") String password,
                                                           @Field("re_password") String re_password);


    /**
     * 获取用户信息
     */
    @GET("user")
    public Call<Result<UserInfoBean>> getUserInfo();

    /**
     * 修改用户资料
     */
    @FormUrlEncoded
    @POST("user")
    Call<Result<UserInfoBean>> modifyUserInfo(@Field("nickname") String nickName, @Field("gender") String gender, @Field("address") String address,
                                              @Field("age") String age, @Field("name") String name, @Field("emotion") String emotion,
                                              @Field("company") String company, @Field("position") String position, @Field("introduction") String introduction,
                                              @Field("degree") String degree, @Field("height") String height, @Field("weight") String weight,
                                              @Field("birthday") String birthday, @Field("personal_sign") String personal_sign,
                                              @Field("sexual") String sexual, @Field("nationality") String nationality,
                                              @Field("income") String income, @Field("skills") String skills, @Field("face") String face,
                                              @Field("hobby") String hobby, @Field("face_status") int type);

    /**
     * 上传图片
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("upload/img")
    public Call<Result<MediaUploadBean>> uploadImg(@Part MultipartBody.Part file);

    /**
     * 上传视频
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("upload/video")
    public Call<Result<MediaUploadBean>> uploadVideo(@Part MultipartBody.Part file);

    /**
     * 保存视频信息
     *
     * @param video
     * @param thumb
     * @return
     */
    @FormUrlEncoded
    @POST("uservideo/create")
    public Call<Result<BaseBean>> submitVideo(@Field("video") String video, @Field("thumb") String thumb);

    /**
     * 获取可视权限
     *
     * @return
     */
    @GET("privacy")
    public Call<Result<PrivacyPermissionBean>> getPrivacy();

    /**
     * 设置可视权限
     *
     * @param purview ： purview:可视权限
     * @return
     */
    @FormUrlEncoded
    @POST("searchPurview")
    public Call<Result<BaseBean>> searchPurview(@Field("purview") int purview);

    /**
     * 浏览我的动态记录权限
     *
     * @param purview ： purview:浏览我的动态记录权限
     * @return
     */
    @FormUrlEncoded
    @POST("topicPurview")
    public Call<Result<BaseBean>> topicPurview(@Field("purview") int purview);

    /**
     * 获取热门标签
     *
     * @return
     */
    @GET("tag")
    public Call<Result<TagBean>> getTagList();

    /**
     * 添加标签
     *
     * @param tag_id
     * @return
     */
    @FormUrlEncoded
    @POST("user/tag")
    Call<Result> addUserTag(@Field("tag_id") String tag_id);

    /**
     * 获取用户状态
     *
     * @return
     */
    @GET("user_status")
    Call<Result<BaseBean>> getUserStatue(@Query("to_user_id") String to_user_id);

    /**
     * 问候列表
     *
     * @param _paginate
     * @param page
     * @return
     */
    @GET("greet/getlist")
    public Call<Result<GreetingListBean>> getGreetList(@Query("_paginate") boolean _paginate, @Query("page") String page);

    /**
     * 发送问候
     *
     * @param to_user_id 发送问候的对方ID
     * @param content    内容
     * @return
     */
    @FormUrlEncoded
    @POST("greet/add")
    public Call<Result<BaseBean>> addGreeting(@Field("to_user_id") String to_user_id, @Field("content") String content);

    /**
     * 关注他人
     *
     * @param concern_user_id
     * @return
     */
    @FormUrlEncoded
    @POST("concern/user")
    public Call<Result<BaseBean>> concernUser(@Field("concern_user_id") String concern_user_id);

    /**
     * GET concern/me with paging in the query string: getFansList(true, "2") builds
     * concern/me?_paginate=true&page=2, and a null page drops that parameter altogether. The page
     * is a String, so callers format the number themselves, unlike getPublishTopic whose page is
     * an int. The reply is parsed into FansListBean inside Result.
     */
    @GET("concern/me")
    Call<Result<FansListBean>> getFansList(@Query("_paginate") boolean _paginate, @Query("page") String page);

    /**
     * Shares the path concern/user with concernUser and is told apart only by the verb: GET here
     * returns the paged AttentionListBean, while POST there sends a concern_user_id form field.
     * Paging parameters behave as in getFansList.
     */
    @GET("concern/user")
    Call<Result<AttentionListBean>> getAttentionList(@Query("_paginate") boolean _paginate, @Query("page") String page);

    /**
     * 获取访客记录
     *
     * @param _paginate
     * @param page
     * @return
     */
    @GET("seen/me")
    public Call<Result<VisitorListBean>> getVisitor(@Query("_paginate") boolean _paginate, @Query("page") String page);

    /**
     * 这里返回的也是用户基础信息
     * 用户主页基础信息
     *
     * @return
     */
    @GET("user/{key}")
    public Call<Result<UserInfoBean>> getOtherUserInfo(@Path("key") String key, @Query("lat") String lat, @Query("lng") String lng);

    /**
     * 获取用户动态列表， 按照类型排列
     *
     * @param topic_cate_id
     * @param user_id
     * @param _paginate
     * @param page
     * @return
     */
    @GET("topic/list")
    Call<Result<DynamicListBean>> getDynamicList(@Query("keyword") String keyword, @Query("topic") String topic, @Query("topic_cate_id") String topic_cate_id, @Query("topic_tag_id") String topic_tag_id,
                                                 @Query("user_id") String user_id, @Query("start_at") String start_at, @Query("end_at") String end_at, @Query("type") String type, @Query("city") String city,
                                                 @Query("lnglat") String lnglat, @Query("_paginate") boolean _paginate, @Query("page") String page);

    /**
     * 获取我的动态列表
     *
     * @param _paginate
     * @param page
     * @return
     */
    @GET("topic/me")
    public Call<Result<DynamicListBean>> getMyTopic(@Query("_paginate") boolean _paginate, @Query("page") String page);

    /**
     * 获取他人动态列表
     *
     * @param _paginate
     * @param page
     * @return
     */
    @GET("topic/otherlist")
    public Call<Result<DynamicListBean>> getOtherDynamic(@Query("user_id") String user_id, @Query("_paginate") boolean _paginate, @Query("page") String page);

    /**
     * 点赞/取消 or unlike dynamic
     *
     * @param topic_id
     * @return
     */
    @FormUrlEncoded
    @POST("topic/like")
    public Call<Result<BaseBean>> likeOrUnlikeDynamic(@Field("topic_id") String topic_id);

    /**
     * 评论点赞/取消
     *
     * @param topic_id
     */
    @FormUrlEncoded
    @POST("topic/commentpraise")
    public Call<Result<CommentPraiseBean>> commentPraise(@Field("topic_id") String topic_id, @Field("comment_id") String id);

    /**
     * 获取评论列表
     *
     * @param topic_id
     * @param _paginate
     * @param page
     * @return
     */
    @GET("topic/getCommentList")
    public Call<Result<DynamicCommentListBean>> getCommentList(@Query("topic_id") String topic_id, @Query("_paginate") boolean _paginate, @Query("page") String page);

    /**
     * 删除我的动态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("topic/deleme")
    public Call<Result<BaseBean>> deleteMyDynamic(@Field("id") String id);

    /**
     * 删除评论
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("topic/delComment")
    public Call<Result<BaseBean>> deleteComment(@Field("id") String id);

    /**
     * 新建话题
     *
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("topic/create")
    public Call<Result<TopicCreateBean>> createNewTopic(@Field("name") String name);

    /**
     * 转发+1
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("putTopicShare")
    public Call<Result<BaseBean>> shareAddOne(@Field("id") String id);

    /**
     * 浏览+1
     *
     * @param topic_id
     * @return
     */
    @FormUrlEncoded
    @POST("topic/view")
    public Call<Result<BaseBean>> viewAddOne(@Field("topic_id") String topic_id);

    /**
     * 发布动态
     *
     * @param topic_cate_id 动态类别
     * @param topic_tag_id  话题
     * @param content       内容
     * @param unnamed       动态显示： 0公开  1匿名
     * @param visible       是否仅粉丝可见, 1是,0否
     * @param media_type    类型 3video 2image 1text
     * @param images        图片[path1,path2]
     * @param video         视频路径
     * @return
     */
    @FormUrlEncoded
    @POST("topic")
    public Call<Result<BaseBean>> publicTopic(@Field("topic_cate_id") String topic_cate_id, @Field("topic_tag_id") String topic_tag_id,
                                              @Field("content") String content, @Field("unnamed") String unnamed, @Field("visible") String visible,
                                              @Field("media_type") String media_type, @Field("image") String images, @Field("video") String video,
                                              @Field("location") String location, @Field("location_name") String location_name);

    /**
     * 获取动态详情
     *
     * @param id
     * @return
     */
    @GET("topic/details")
    public Call<Result<DynamicListBean.DynamicBean>> getDynamicDetail(@Query("id") String id);

    /**
     * 获取动态评论信息
     *
     * @return
     */
    @GET("message/getMsgNum")
    public Call<Result<DynamicMsgBean>> getDynamicMsgNum();

    /**
     * 获取消息数量
     *
     * @return
     */
    @GET("message/getNum")
    public Call<Result<MessageNumBean>> getMessageNum();

    /**
     * 获取评论消息列表
     *
     * @param _paginate
     * @param page
     * @return
     */
    @GET("message/comment")
    public Call<Result<DynamicCommentListBean>> getDynamicCommentList(@Query("_paginate") boolean _paginate, @Query("page") String page, @Query("type") String type);

    /**
     * 获取点赞消息列表
     *
     * @param _paginate
     * @param page
     * @return
     */
    @GET("message/praise")
    public Call<Result<PraiseListBean>> getDynamicPraiseList(@Query("_paginate") boolean _paginate, @Query("page") String page, @Query("type") String type);

    /**
     * 发送动态评论
     *
     * @param topic_id
     * @param content
     * @param images
     * @param to_user_id 有时是对话者id，有时是自己id
     * @return
     */
    @FormUrlEncoded
    @POST("topic/comment")
    public Call<Result<DynamicCommentListBean.DynamicCommentBean>> sendComment(@Field("topic_id") String topic_id, @Field("content") String content, @Field("images") String images, @Field("to_user_id") String to_user_id);

    /**
     * 获取系统消息列表
     *
     * @param _paginate
     * @param page
     * @return
     */
    @GET("message/getSystemMsg")
    public Call<Result<SystemMsgListBean>> getSystemMsg(@Query("_paginate") boolean _paginate, @Query("page") String page);

    /**
     * 获取系统消息详情
     *
     * @param id
     * @return
     */
    @GET("message/getSystemDetails")
    public Call<Result<SystemMsgDetailsBean>> getSystemDetails(@Query("id") String id);

    /**
     * 打开关闭评论消息
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("message/commentStatus")
    public Call<Result<BaseBean>> commentStatus(@Field("id") String id, @Field("type") String type);

    /**
     * 打开关闭点赞消息
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("message/praiseStatus")
    public Call<Result<BaseBean>> praiseStatus(@Field("id") String id, @Field("type") String type);

    /**
     * 完善资料
     *
     * @param nickname
     * @param gender   性别
     * @param birthday 格式 年-月-日 例如:1995-01-01
     * @return
     */
    @FormUrlEncoded
    @POST("editUserNickname")
    Call<Result<EditNickBean>> editBaseInfo(@Field("user_token") String id, @Field("nickname") String nickname, @Field("gender") String gender,
                                            @Field("birthday") String birthday, @Field("nationality") String nationality);

    /**
     * 获取国家区域列表
     *
     * @return
     */
    @GET("countries/region")
    public Call<Result<ArrayList<RegionBean>>> getRegionList();

    /**
     * 获取国家区域城市列表
     */
    @GET("countries/getCity")
    public Call<Result<ArrayList<CountryAreaBean>>> getCountryAreaList();

    /**
     * 话题分类
     *
     * @return
     */
    @GET("topic/cate")
    public Call<Result<ArrayList<PublishTagBean>>> getPublishTag();

    /**
     * 话题发现
     *
     * @param _paginate
     * @param page
     * @return
     */
    @GET("topic/tag")
    public Call<Result<PublishTopicListBean>> getPublishTopic(@Query("_paginate") boolean _paginate, @Query("page") int page, @Query("keyword") String keyword);

    /**
     * online
     *
     * @return
     */
    @GET("online/list")
    public Call<Result<OnlineBean>> getOnlineList(@Query("lng") String lng, @Query("lat") String lat, @Query("city") String city, @Query("country") String country,
                                                  @Query("gender") String gender, @Query("emotion") String emotion, @Query("sexual") String sexual,
                                                  @Query("age") String age, @Query("height") String height, @Query("position") String position,
                                                  @Query("video_diplay") int video_diplay, @Query("notids") String notids,
                                                  @Query("_paginate") boolean _paginate, @Query("page") String page);

    /**
     * 点赞
     *
     * @param to_user_id
     * @return
     */
    @FormUrlEncoded
    @POST("online/praise")
    public Call<Result<BaseBean>> likeOnLine(@Field("to_user_id") String to_user_id);

    /**
     * get country city list
     *
     * @return
     */
    @GET("countries/getCity")
    public Call<Result<ArrayList<CityBean>>> getCityList();

    /**
     * face check
     *
     * @return
     */
    @FormUrlEncoded
    @POST("check/face")
    public Call<Result<CheckFaceBean>> checkFace(@Field("user_token") String user_token, @Field("face_code") String face_code, @Field("face") String face, @Field("face_status") int face_status);

    /**
     * submit feedback
     *
     * @return
     */
    @FormUrlEncoded
    @POST("feedback")
    public Call<Result<BaseBean>> feedback(@Field("phone") String phone, @Field("content") String content, @Field("image") String image);

    /**
     * get system tel num
     *
     * @return
     */
    @GET("system/getData/5")
    public Call<Result<SystemTelBean>> getSystemTel();

    /**
     * get Hobby list
     *
     * @return
     */
    @GET("getHobby")
    public Call<Result<ArrayList<HobbyBean>>> getHobby();

    /**
     * get Professional list
     *
     * @return
     */
    @GET("getProfession")
    public Call<Result<ArrayList<ProfessionBean>>> getProfession();

    /**
     * 我的视频状态
     *
     * @param id
     * @return
     */
    @GET("uservideo/myvideo")
    public Call<Result<MyVideoStatusBean>> getMyVideoStatu(@Query("id") String id);

    /**
     * 身份认证状态
     *
     * @return
     */
    @GET("getCheck/idcard")
    public Call<Result<IdCardStatusBean>> getIdCardStatus();

    /**
     * 职业认证
     *
     * @return
     */
    @GET("getCheck/position")
    public Call<Result<ProfessionStatusBean>> getProfessionStatus();

    /**
     * 获取广告
     *
     * @return
     */
    @GET("ad")
    public Call<Result<BannerListBean>> getBanner(@Query("cat_id") String bannerType);

    /**
     * 修改身份
     *
     * @return
     */
    @FormUrlEncoded
    @POST("checkIdcard")
    public Call<Result<BaseBean>> changeIdcard(@Field("card_1") String path1, @Field("card_2") String path2);

    /**
     * 修改职业
     *
     * @return
     */
    @FormUrlEncoded
    @POST("checkUserPosition")
    public Call<Result<BaseBean>> changeProfession(@Field("card_1") String path1, @Field("card_2") String path2);

    /**
     * GET ad with no query parameters, the same path getBanner calls with a cat_id filter; here
     * the reply is parsed as AdInfoBean, there as BannerListBean, so one endpoint is read through
     * two different models.
     */
    @GET("ad")
    public Call<Result<AdInfoBean>> getAdInfo();

    /**
     * change bind phone
     *
     * @param phone,number
     * @return
     */
    @FormUrlEncoded
    @POST("editPhone")
    public Call<Result<BaseBean>> changeBindingPhone(@Field("phone") String phone, @Field("code") int number);

    /**
     * change bind email
     *
     * @return
     */
    @FormUrlEncoded
    @POST("editEmail")
    public Call<Result<BaseBean>> changeBindingEmail(@Field("email") String email);

    /**
     * get sms code
     *
     * @return
     */
    @FormUrlEncoded
    @POST("get_sms_code/changephone")
    public Call<Result<BaseBean>> getSmsCodeByChangePhone(@Field("phone") String phone, @Field("area_number") String areanumber);

    /**
     * Asks for a password-change code by email with a form POST to password/email/code carrying
     * only the email field, answered with Result of BaseBean. Unlike the phone variant below it
     * sends no area_number.
     */
    @FormUrlEncoded
    @POST("password/email/code")
    public Call<Result<BaseBean>> getEmailModifyPasswordCode(@Field("email") String email);

    /**
     * Phone counterpart of the email code request: phone and the area number, whose Java name
     * areanumber is sent as area_number, go to password/phone/code. getSmsCodeByChangePhone posts
     * the same two fields, and the two calls differ only in their path.
     */
    @FormUrlEncoded
    @POST("password/phone/code")
    public Call<Result<BaseBean>> getPhoneModifyPasswordCode(@Field("phone") String phone, @Field("area_number") String areanumber);

    /**
     * Uses PUT with a url-encoded form body, which Retrofit allows because PUT carries a body. The
     * four fields phone, code, password and re_password are all strings, so the code is passed as
     * text here, whereas changeBindingPhone sends its code as an int. The call takes no email
     * field.
     */
    @FormUrlEncoded
    @PUT("password")
    public Call<Result<BaseBean>> modifyPassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password,
                                                 @Field("re_password") String re_password);

    /**
     * Sends the user token as a form field named user_token in a POST to emailstatus; value = is
     * the explicit form of the same annotation used elsewhere and changes nothing. editBaseInfo,
     * checkFace and offlineRecord pass a user_token field the same way.
     */
    @FormUrlEncoded
    @POST("emailstatus")
    public Call<Result<BaseBean>> getEmailStatus(@Field(value = "user_token") String userToken);

    /**
     * Reports another user with a form POST to report carrying to_user_id and a free-text reason;
     * a null reason leaves that field out of the body rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("report")
    public Call<Result<BaseBean>> reportUser(@Field("to_user_id") String to_user_id, @Field("reason") String reason);

    /**
     * 获取百度token
     *
     * @return
     */
    @GET("oauth/2.0/token")
    public Call<FaceResult> getAiToken(@Query("grant_type") String grantType, @Query("client_id") String clientId, @Query("client_secret") String client_secret);

    @FormUrlEncoded
    @POST("rest/2.0/face/v2/faceset/user/add")
    Call<FaceResult> faceRegister(@Query("access_token") String token,@Field("uid") String uid, @Field("group_id") String groupId, @Field("image") String image,@Field("user_info") String userInfo);

    /**
     * Same layout as faceRegister: token in the query, image and group_id in the form body, reply
     * parsed as FaceResult. It posts to rest/2.0/face/v2/identify and sends no uid or user_info.
     */
    @FormUrlEncoded
    @POST("rest/2.0/face/v2/identify")
    Call<FaceResult> faceLogin(@Query("access_token") String token, @Field("image") String image, @Field("group_id") String groupId);


    /**
     * 获取google poi
     *
     * @return
     */
    @GET("nearbysearch")
    public Call<Result<GoogleNearByBean>> getGooglePoi(@Query("location") String location, @Query("pagetoken") String pagetoken);

    /**
     * 获取tencent poi
     *
     * @return
     */
    @GET("ws/place/v1/search")
    public Call<TencentPoiSearchListBean> getPoi(@Query("boundary") String boundary, @Query("key") String key, @Query("keyword") String keyword, @Query("orderby") String orderby, @Query("output") String output,
                                                 @Query("page_index") int page_index, @Query("page_size") String page_size);

    /**
     * 获取google列表
     *
     * @param latlng
     * @return
     */
    @GET("getgeocode")
    public Call<Result<ArrayList<GoogleLocationListBean.GoogleLocationBean>>> getGeocode(@Query("latlng") String latlng);

    /**
     * 获取callkit的问候列表
     *
     * @return
     */
    @GET("greet/getDetails")
    public Call<Result<GreetingListBean>> getGreetDetails(@Query("to_user_id") String to_user_id, @Query("lei") int lei);

    /**
     * 校验face_code
     *
     * @return
     */
    @FormUrlEncoded
    @POST("checkFaceCode")
    public Call<Result<BaseBean>> checkFaceCode(@Field("face_code") String facecode);

    /**
     * 记录登录位置
     *
     * @return
     */
    @FormUrlEncoded
    @POST("login/record")
    public Call<Result<BaseBean>> loginRecord(@Field("lng") String lng, @Field("lat") String lat, @Field("city") String city);

    /**
     * 下线
     *
     * @return
     */
    @FormUrlEncoded
    @POST("online/offline")
    public Call<Result<BaseBean>> offlineRecord(@Field("user_token") String user_token);

    /**
     * 获取黑名单
     *
     * @return
     */
    @GET("blacklist/lists")
    public Call<Result<BlackListBean>> getblackList(@Query("_paginate") boolean _paginate, @Query("page") String page);

    /**
     * 添加移除黑名单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("blacklist/create")
    public Call<Result<BaseBean>> addOrMoveBlackList(@Field("to_user_id") String to_user_id);

    /**
     * 获取好友列表
     *
     * @return
     */
    @GET("getMyFriend")
    public Call<Result<FriendsListBean>> getMyFriendsList(@Query("_paginate") boolean _paginate, @Query("page") String page, @Query("nickname") String nickname, @Query("lat") String lat, @Query("lng") String lng);

    /**
     * wechat bind
     *
     * @return
     */
    @FormUrlEncoded
    @POST("wx/binding")
    public Call<Result<BaseBean>> bindingWx(@Field("code") String code);

    /**
     * wechat login
     *
     * @return
     */
    @FormUrlEncoded
    @POST("wx/login")
    public Call<Result<WxLoginBean>> wxLogin(@Field("code") String code);

}
