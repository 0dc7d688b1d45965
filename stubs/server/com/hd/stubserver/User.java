/*
 * Stand-in for the app's backend (stubs/server): one account and its profile.
 */
package com.hd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

/**
 * An account as the server keeps it. Coded profile fields (gender, emotion, sexual, degree, income)
 * are null until set, since 0 is a real choice for some of them (emotion 0 is 保密).
 */
public class User {
    public final int id;
    public String phone;
    /** Area code without "+" or leading zeros, e.g. "86". */
    public String areaCode;
    public String email;
    /** Phone accounts are verified by their SMS code; e-mail accounts by the link in the mail. */
    public boolean verified;
    String passwordHash;

    public String nickname;
    public String name;
    public Integer gender;
    /** yyyy-MM-dd */
    public String birthday;
    public String nationality;
    public String address;
    public String city;
    public Integer emotion;
    public Integer sexual;
    public String height;
    public String weight;
    public Integer degree;
    public String company;
    public String position;
    public Integer income;
    public String introduction;
    public String personalSign;
    public String skills;
    public final List<String> hobby = new ArrayList<>();
    /** Profile photos (media paths); the first one is the head picture. */
    public final List<String> face = new ArrayList<>();
    /** The head picture the server serves for a user without a photo (a plain placeholder). */
    public static final String DEFAULT_FACE = "/default/head.png";
    /** log_id of the face registered with the face API, set by check/face. */
    public String faceCode;
    /** 1 the head picture matched the registered face, 2 it did not, 0 not checked. */
    public int faceStatus;
    public String openId;
    /** Nickname, gender and birthday may each be changed once after the base profile. */
    public boolean nicknameLocked;
    public boolean genderLocked;
    public boolean birthdayLocked;
    // me tab
    /** 1: my posts are for my friends only (topic_purview); 1: I am hidden from nearby search (search_purview). */
    public int topicPurview;
    public int searchPurview;
    // online tab
    /** Last known position (WGS84 degrees), null until known. */
    public Double lat;
    public Double lng;
    /** Country the user is in (a z_name of countries/region, e.g. "中国"). */
    public String country;
    /** Media paths of the user's short video and its thumbnail, null without a video. */
    public String videoSrc;
    public String videoThumb;
    /** Online from the user's online/list call until online/offline (log out). */
    public boolean online;
    /** Ids of the users who liked this one on the online tab. */
    public final java.util.Set<Integer> likedBy = new java.util.LinkedHashSet<>();

    User(int id) {
        this.id = id;
    }

    /** The base profile of PerfectInformationActivity: nickname, gender, birthday, nationality. */
    public boolean baseComplete() {
        return nickname != null && gender != null && birthday != null && nationality != null;
    }

    /**
     * The full profile, as ModifyMyInfoActivity requires it before saving: nationality, address,
     * emotion, orientation, height, weight, education, company, profession, income, at least one
     * hobby and one photo. It is the "info" flag the screens check.
     */
    public boolean infoComplete() {
        return nationality != null && address != null && emotion != null && sexual != null
                && height != null && weight != null && degree != null && company != null
                && position != null && income != null && !hobby.isEmpty() && !face.isEmpty();
    }

    /** Whole years since the birthday, or 0 without one. */
    public int age() {
        LocalDate b = AccountApi.parseDate(birthday);
        return b == null ? 0 : Period.between(b, LocalDate.now()).getYears();
    }

    /**
     * The photos as they show where the user appears inside another answer: the default head
     * picture when there is none, since the screens read the first one unchecked.
     */
    public JsonArray shownFaces() {
        JsonArray faces = new JsonArray();
        face.forEach(faces::add);
        if (faces.size() == 0) {
            faces.add(DEFAULT_FACE);
        }
        return faces;
    }

    /** The UserInfoBean of this user as its owner sees it. */
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("nickname", nickname);
        o.addProperty("name", name);
        JsonArray faces = new JsonArray();
        for (String f : face) {
            faces.add(f);
        }
        o.add("face", faces);
        o.addProperty("face_code", faceCode);
        o.addProperty("face_status", faceStatus);
        o.addProperty("info", infoComplete() ? 1 : 0);
        o.addProperty("gender", gender);
        o.addProperty("age", age());
        o.addProperty("birthday", birthday);
        o.addProperty("nationality", nationality);
        o.addProperty("address", address);
        o.addProperty("city", city);
        o.addProperty("emotion", emotion);
        o.addProperty("sexual", sexual);
        o.addProperty("height", height);
        o.addProperty("weight", weight);
        o.addProperty("degree", degree);
        o.addProperty("company", company);
        o.addProperty("position", position);
        o.addProperty("income", income);
        o.addProperty("introduction", introduction);
        o.addProperty("personal_sign", personalSign);
        o.addProperty("skills", skills);
        JsonArray hobbies = new JsonArray();
        for (String h : hobby) {
            hobbies.add(h);
        }
        o.add("hobby", hobbies);
        o.addProperty("phone", phone);
        o.addProperty("email", email);
        o.addProperty("open_id", openId);
        o.addProperty("is_nickname_edit", nicknameLocked ? 1 : 0);
        o.addProperty("is_gender_edit", genderLocked ? 1 : 0);
        o.addProperty("is_birthday_edit", birthdayLocked ? 1 : 0);
        return o;
    }
}
