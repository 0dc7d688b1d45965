package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * 用户资料：登录用户自己的资料（本地用 Gson 缓存）、他人主页资料，以及在线列表的一项。
 * 枚举类字段：gender 1 男 2 女；emotion 0-6、sexual 1-4、degree 1-6、income 1-5 为选项序号；
 * face_status 1 人脸已认证；info 1 资料已审核；is_praise 1 我已点赞；is_*_edit 为是否还能修改。
 */
public class UserInfoBean {
    public int id;
    public String nickname;
    public String name;
    public ArrayList<String> face;
    public String face_code;
    public int face_status;
    public int info;
    public int gender;
    public int age;
    public String birthday;
    public String nationality;
    public String address;
    public String city;
    public String distance;
    public int emotion;
    public int sexual;
    public String height;
    public String weight;
    public int degree;
    public String company;
    public String position;
    public int income;
    public String introduction;
    public String personal_sign;
    public String skills;
    public ArrayList<String> hobby;
    public String phone;
    public String email;
    public String open_id;
    public int concern_me_count;
    public int fan_me_count;
    public int friend_count;
    public int praise;
    public int is_praise;
    public String video_src;
    public String video_thumb;
    public int is_nickname_edit;
    public int is_gender_edit;
    public int is_birthday_edit;
}
