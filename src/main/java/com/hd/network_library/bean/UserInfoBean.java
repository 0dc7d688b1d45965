package com.hd.network_library.bean;

import java.util.ArrayList;

/**
 * A user profile: the logged-in user's own (cached locally with Gson), another user's profile page,
 * and an item of the online list.
 * Coded fields: gender 1 male, 2 female; emotion 0-6, sexual 1-4, degree 1-6, income 1-5 are option
 * numbers; face_status 1 face verified; info 1 profile reviewed; is_praise 1 I like them; is_*_edit
 * whether the field may still be changed.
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
