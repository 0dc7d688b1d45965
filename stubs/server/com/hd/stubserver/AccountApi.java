/*
 * Stand-in for the app's backend (stubs/server): sign-up, login, passwords and the own profile.
 */
package com.hd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Accounts are keyed by phone number or e-mail address. A phone account is verified by its SMS
 * code at sign-up; an e-mail account by the link in its verification mail (GET email/verify). An
 * account whose base profile (nickname, gender, birthday, nationality) is missing has an
 * unfinished sign-up: signing in then answers the code the calling screen continues with
 * (login 2004 → PerfectInformationActivity, register/email 2004, wx/login 2004) and a user_token
 * instead of an access_token. login/phone refuses such an account, since its face route skips the
 * base profile; it answers 2003 (→ FaceRecognitionPromptActivity, which adds the photo) to an
 * account with a base profile and no photo yet. Both kinds of token identify
 * the user in Authorization. Codes are 6 digits, valid 10 minutes, used once, bound to their
 * purpose ("register", "login", "password").
 */
final class AccountApi {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern PHONE = Pattern.compile("^\\d{5,15}$");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-M-d");
    static final int MIN_AGE = 18;

    private final Store store;

    private AccountApi(Store store) {
        this.store = store;
    }

    static void install(Router r, Store store) {
        AccountApi a = new AccountApi(store);
        r.post("register/phone/code", req -> a.sendPhoneCode(req, "register"));
        r.post("login/phone/code", req -> a.sendPhoneCode(req, "login"));
        r.post("password/phone/code", req -> a.sendPhoneCode(req, "password"));
        r.post("password/email/code", a::sendEmailPasswordCode);
        r.post("register/phone", a::registerByPhone);
        r.post("register/email", a::registerByEmail);
        r.get("email/verify", a::verifyEmailLink);
        r.post("emailstatus", a::emailStatus);
        r.post("login", a::loginByPassword);
        r.post("login/phone", a::loginByCode);
        r.put("password", a::resetPassword);
        r.post("wx/login", a::loginByWx);
        r.post("editUserNickname", a::editBaseInfo);
        r.get("user", a::getOwnInfo);
        r.post("user", a::modifyOwnInfo);
        r.post("check/face", a::checkFace);
    }

    // ---------------------------------------------------------------- codes

    private Reply sendPhoneCode(Request req, String purpose) {
        String phone = phone(req.text("phone"));
        if (phone == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入正确的手机号");
        }
        User u = store.userByAccount(phone);
        if ("register".equals(purpose) && u != null) {
            return Reply.fail(Reply.ACCOUNT, "该手机号已注册");
        }
        if (!"register".equals(purpose) && u == null) {
            return Reply.fail(Reply.ACCOUNT, "该手机号未注册");
        }
        store.sendSmsCode(purpose, area(req.text("area_number")), phone);
        return Reply.ok(null, "验证码已发送");
    }

    private Reply sendEmailPasswordCode(Request req) {
        String email = email(req.text("email"));
        if (email == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入正确的邮箱地址");
        }
        if (store.userByAccount(email) == null) {
            return Reply.fail(Reply.ACCOUNT, "该邮箱未注册");
        }
        store.sendMailCode("password", email);
        return Reply.ok(null, "验证码已发送至邮箱");
    }

    // ---------------------------------------------------------------- sign-up

    private Reply registerByPhone(Request req) {
        String phone = phone(req.text("phone"));
        if (phone == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入正确的手机号");
        }
        String code = req.text("code");
        if (code == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入验证码");
        }
        Reply bad = checkPasswords(req.param("password"), req.param("re_password"));
        if (bad != null) {
            return bad;
        }
        if (store.userByAccount(phone) != null) {
            return Reply.fail(Reply.ACCOUNT, "该手机号已注册");
        }
        if (!store.useCode("register", phone, code)) {
            return Reply.fail(Reply.BAD_CODE, "验证码错误或已过期");
        }
        User u = store.createAccount(phone, req.param("password"));
        Store.Message sms = store.lastMessage(phone);
        u.areaCode = sms == null ? null : sms.area;
        return Reply.ok(signUpData(u), "注册成功");
    }

    private Reply registerByEmail(Request req) {
        String email = email(req.text("email"));
        if (email == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入正确的邮箱地址");
        }
        String password = req.param("password");
        Reply bad = checkPasswords(password, req.param("re_password"));
        if (bad != null) {
            return bad;
        }
        User u = store.userByAccount(email);
        if (u == null || !u.verified) {
            if (u == null) {
                u = store.createAccount(email, password);
                u.verified = false;
            } else {
                store.setPassword(u, password);
            }
            store.sendVerificationMail(u, StubServer.PUBLIC_API_BASE + "email/verify");
            return Reply.ok(signUpData(u), "验证邮件已发送，请前往邮箱完成验证");
        }
        if (!store.checkPassword(u, password)) {
            return Reply.fail(Reply.ACCOUNT, "该邮箱已注册");
        }
        if (!u.baseComplete()) {
            return Reply.of(Reply.NEED_BASE_INFO, "请完善基本资料", signUpData(u));
        }
        return Reply.fail(Reply.ACCOUNT, "该邮箱已注册，请直接登录");
    }

    /** The link of the verification mail. */
    private Reply verifyEmailLink(Request req) {
        User u = store.verifyEmail(req.text("code"));
        String body = u == null ? "链接无效或已使用" : "邮箱 " + u.email + " 验证成功，请回到华人App继续完善资料";
        return Reply.text(u == null ? 404 : 200, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>邮箱验证</title></head><body><p>"
                        + body + "</p></body></html>");
    }

    private Reply emailStatus(Request req) {
        User u = userOf(req, "user_token");
        if (u == null) {
            return Reply.tokenInvalid();
        }
        if (u.email == null) {
            return Reply.fail(Reply.DENIED, "该账号未绑定邮箱");
        }
        if (!u.verified) {
            return Reply.fail(Reply.DENIED, "邮箱尚未验证，请先点击邮件中的验证链接");
        }
        return Reply.ok(null, "邮箱验证成功");
    }

    private Reply editBaseInfo(Request req) {
        User u = userOf(req, "user_token");
        if (u == null) {
            return Reply.tokenInvalid();
        }
        if (!u.verified) {
            return Reply.fail(Reply.DENIED, "邮箱尚未验证");
        }
        String nickname = req.text("nickname");
        if (nickname == null) {
            return Reply.fail(Reply.BAD_PARAM, "请填写ID昵称");
        }
        if (nickname.length() > 20) {
            return Reply.fail(Reply.BAD_PARAM, "昵称不能超过20个字");
        }
        Integer gender = coded(req.text("gender"), 1, 2);
        if (gender == null) {
            return Reply.fail(Reply.BAD_PARAM, "请选择性别");
        }
        LocalDate birthday = parseDate(req.text("birthday"));
        if (birthday == null) {
            return Reply.fail(Reply.BAD_PARAM, "请选择出生日期");
        }
        if (Period.between(birthday, LocalDate.now()).getYears() < MIN_AGE) {
            return Reply.fail(Reply.DENIED, "18岁以上才能注册使用本app");
        }
        String nationality = req.text("nationality");
        if (nationality == null) {
            return Reply.fail(Reply.BAD_PARAM, "请选择国籍");
        }
        u.nickname = nickname;
        u.gender = gender;
        u.birthday = birthday.toString();
        u.nationality = nationality;
        JsonObject data = new JsonObject();
        data.addProperty("access_token", store.issueToken(u.id, Store.ACCESS_TOKEN));
        return Reply.ok(data, "资料保存成功");
    }

    // ---------------------------------------------------------------- login, password

    private Reply loginByPassword(Request req) {
        String account = req.text("account");
        String password = req.param("password");
        if (account == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入手机号或邮箱");
        }
        if (password == null || password.isEmpty()) {
            return Reply.fail(Reply.BAD_PARAM, "请输入密码");
        }
        User u = store.userByAccount(account);
        if (u == null || !store.checkPassword(u, password)) {
            return Reply.fail(Reply.ACCOUNT, "账号或密码错误");
        }
        if (!u.verified) {
            return Reply.fail(Reply.DENIED, "邮箱尚未验证，请先点击邮件中的验证链接");
        }
        if (!u.baseComplete()) {
            return Reply.of(Reply.NEED_BASE_INFO, "请完善基本资料", signUpData(u));
        }
        return Reply.ok(loginData(u), "登录成功");
    }

    private Reply loginByCode(Request req) {
        String phone = phone(req.text("phone"));
        String code = req.text("code");
        if (phone == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入正确的手机号");
        }
        if (code == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入验证码");
        }
        User u = store.userByAccount(phone);
        if (u == null) {
            return Reply.fail(Reply.ACCOUNT, "该手机号未注册");
        }
        if (!store.useCode("login", phone, code)) {
            return Reply.fail(Reply.BAD_CODE, "验证码错误或已过期");
        }
        if (!u.baseComplete()) {
            return Reply.fail(Reply.DENIED, "注册尚未完成，请使用密码登录完善基本资料");
        }
        if (u.face.isEmpty()) {
            return Reply.of(Reply.NEED_FACE_FLOW, "注册尚未完成，请先完成认证", signUpData(u));
        }
        return Reply.ok(loginData(u), "登录成功");
    }

    /**
     * wx/login: the code WeChat gave the app stands for a WeChat identity (openid). A known identity
     * with a base profile signs in (200, access_token); a new one gets an account, and like an
     * unfinished one answers 2004 with a user_token to complete the base profile.
     */
    private Reply loginByWx(Request req) {
        String code = req.text("code");
        if (code == null) {
            return Reply.fail(Reply.BAD_PARAM, "微信授权码不能为空");
        }
        String openId = store.useWxCode(code);
        if (openId == null) {
            return Reply.fail(Reply.BAD_CODE, "微信授权已失效，请重新授权");
        }
        User u = store.userByOpenId(openId);
        if (u == null) {
            u = store.createWxAccount(openId);
        }
        if (!u.baseComplete()) {
            return Reply.of(Reply.NEED_BASE_INFO, "请完善基本资料", signUpData(u));
        }
        return Reply.ok(loginData(u), "登录成功");
    }

    /** password (PUT, sent as POST): "phone" holds the phone number or the e-mail address. */
    private Reply resetPassword(Request req) {
        String account = req.text("phone");
        String code = req.text("code");
        if (account == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入手机号码/邮箱");
        }
        if (code == null) {
            return Reply.fail(Reply.BAD_PARAM, "请输入验证码");
        }
        Reply bad = checkPasswords(req.param("password"), req.param("re_password"));
        if (bad != null) {
            return bad;
        }
        User u = store.userByAccount(account);
        if (u == null) {
            return Reply.fail(Reply.ACCOUNT, "账号不存在");
        }
        String key = account.contains("@") ? account.toLowerCase(Locale.ROOT) : account;
        if (!store.useCode("password", key, code)) {
            return Reply.fail(Reply.BAD_CODE, "验证码错误或已过期");
        }
        store.setPassword(u, req.param("password"));
        store.revokeTokens(u.id);
        return Reply.ok(null, "密码修改成功，请重新登录");
    }

    // ---------------------------------------------------------------- own profile

    private Reply getOwnInfo(Request req) {
        User u = store.userByToken(req.token());
        if (u == null) {
            return Reply.tokenInvalid();
        }
        return Reply.ok(MeApi.ownJson(store, u), "获取成功");
    }

    /** POST user: every field sent is saved; fields not sent stay as they are. */
    private Reply modifyOwnInfo(Request req) {
        User u = store.userByToken(req.token());
        if (u == null) {
            return Reply.tokenInvalid();
        }
        boolean lockable = u.baseComplete();
        String nickname = req.text("nickname");
        boolean newNickname = nickname != null && !nickname.equals(u.nickname);
        if (newNickname && lockable && u.nicknameLocked) {
            return Reply.fail(Reply.DENIED, "昵称只能修改一次");
        }
        if (nickname != null && nickname.length() > 20) {
            return Reply.fail(Reply.BAD_PARAM, "昵称不能超过20个字");
        }
        Integer gender = coded(req.text("gender"), 1, 2);
        if (req.text("gender") != null && gender == null && !"0".equals(req.text("gender"))) {
            return Reply.fail(Reply.BAD_PARAM, "性别错误");
        }
        boolean newGender = gender != null && !gender.equals(u.gender);
        if (newGender && lockable && u.genderLocked) {
            return Reply.fail(Reply.DENIED, "性别只能修改一次");
        }
        LocalDate birthday = null;
        if (req.text("birthday") != null) {
            birthday = parseDate(req.text("birthday"));
            if (birthday == null) {
                return Reply.fail(Reply.BAD_PARAM, "出生日期格式错误");
            }
            if (Period.between(birthday, LocalDate.now()).getYears() < MIN_AGE) {
                return Reply.fail(Reply.DENIED, "18岁以上才能使用本app");
            }
        }
        boolean newBirthday = birthday != null && !birthday.toString().equals(u.birthday);
        if (newBirthday && lockable && u.birthdayLocked) {
            return Reply.fail(Reply.DENIED, "生日只能修改一次");
        }
        List<String> faces = null;
        if (req.param("face") != null) {
            faces = mediaPaths(req.param("face"));
            if (faces == null) {
                return Reply.fail(Reply.BAD_PARAM, "头像图片格式错误");
            }
            for (String f : faces) {
                if (store.media(f) == null) {
                    return Reply.fail(Reply.BAD_PARAM, "图片不存在: " + f);
                }
            }
        }
        Integer faceStatus = coded(req.text("face_status"), 0, 2);

        if (newNickname) {
            u.nickname = nickname;
            u.nicknameLocked |= lockable;
        }
        if (newGender) {
            u.gender = gender;
            u.genderLocked |= lockable;
        }
        if (newBirthday) {
            u.birthday = birthday.toString();
            u.birthdayLocked |= lockable;
        }
        if (req.param("name") != null) {
            u.name = req.text("name");
        }
        if (req.param("address") != null) {
            u.address = req.text("address");
        }
        if (req.param("company") != null) {
            u.company = req.text("company");
        }
        if (req.param("position") != null) {
            u.position = req.text("position");
        }
        if (req.param("introduction") != null) {
            u.introduction = req.text("introduction");
        }
        if (req.param("personal_sign") != null) {
            u.personalSign = req.text("personal_sign");
        }
        if (req.param("skills") != null) {
            u.skills = req.text("skills");
        }
        if (req.param("nationality") != null) {
            u.nationality = req.text("nationality");
        }
        if (req.param("height") != null) {
            u.height = req.text("height");
        }
        if (req.param("weight") != null) {
            u.weight = req.text("weight");
        }
        Integer emotion = coded(req.text("emotion"), 0, 6);
        if (emotion != null) {
            u.emotion = emotion;
        }
        Integer sexual = coded(req.text("sexual"), 1, 4);
        if (sexual != null) {
            u.sexual = sexual;
        }
        Integer degree = coded(req.text("degree"), 1, 6);
        if (degree != null) {
            u.degree = degree;
        }
        Integer income = coded(req.text("income"), 1, 8);
        if (income != null) {
            u.income = income;
        }
        if (req.param("hobby") != null) {
            u.hobby.clear();
            for (String h : req.param("hobby").split(",")) {
                if (!h.trim().isEmpty() && !u.hobby.contains(h.trim())) {
                    u.hobby.add(h.trim());
                }
            }
        }
        if (faces != null) {
            u.face.clear();
            u.face.addAll(faces);
        }
        if (faceStatus != null) {
            u.faceStatus = faceStatus;
        }
        return Reply.ok(u.toJson(), "保存成功");
    }

    /**
     * check/face: after the face API registered the user's face (face_code is its log_id), the
     * head picture (an uploaded path) becomes the first photo, with the app's verdict face_status.
     */
    private Reply checkFace(Request req) {
        User u = userOf(req, "user_token");
        if (u == null) {
            return Reply.tokenInvalid();
        }
        String faceCode = req.text("face_code");
        Store.Face registered = faceCode == null ? null : store.faceByLogId(faceCode);
        if (registered == null) {
            return Reply.fail(Reply.BAD_PARAM, "人脸信息不存在，请重新认证");
        }
        String owner = String.valueOf(u.id);
        if (!owner.equals(registered.userInfo) && !StubServer.md5Hex(owner).equalsIgnoreCase(registered.uid)) {
            return Reply.fail(Reply.DENIED, "人脸信息与账号不符");
        }
        List<String> paths = req.text("face") == null ? null : mediaPaths(req.text("face"));
        if (paths == null || paths.size() != 1 || store.media(paths.get(0)) == null) {
            return Reply.fail(Reply.BAD_PARAM, "头像图片不存在");
        }
        Integer status = coded(req.text("face_status"), 0, 2);
        u.faceCode = faceCode;
        u.face.remove(paths.get(0));
        u.face.add(0, paths.get(0));
        if (status != null) {
            u.faceStatus = status;
        }
        JsonObject data = new JsonObject();
        data.addProperty("access_token", store.issueToken(u.id, Store.ACCESS_TOKEN));
        return Reply.ok(data, "头像上传成功");
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject signUpData(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_token", store.issueToken(u.id, Store.USER_TOKEN));
        o.addProperty("userId", u.id);
        return o;
    }

    private JsonObject loginData(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", store.issueToken(u.id, Store.ACCESS_TOKEN));
        o.addProperty("userId", u.id);
        return o;
    }

    /** The user of the token in a form field, else of the Authorization header. */
    private User userOf(Request req, String field) {
        User u = store.userByToken(req.text(field));
        return u != null ? u : store.userByToken(req.token());
    }

    private static Reply checkPasswords(String password, String again) {
        if (password == null || password.isEmpty()) {
            return Reply.fail(Reply.BAD_PARAM, "请输入密码");
        }
        if (password.length() < 6 || password.length() > 20) {
            return Reply.fail(Reply.BAD_PARAM, "密码长度为6-20位");
        }
        if (again != null && !again.equals(password)) {
            return Reply.fail(Reply.BAD_PARAM, "两次输入的密码不一致");
        }
        return null;
    }

    /** Digits of a phone number (spaces and dashes dropped), or null if it isn't one. */
    static String phone(String s) {
        if (s == null) {
            return null;
        }
        String p = s.replaceAll("[\\s-]", "");
        return PHONE.matcher(p).matches() ? p : null;
    }

    static String email(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches() ? s.trim().toLowerCase(Locale.ROOT) : null;
    }

    /** "+86", "0086", "86" → "86"; "001" → "1". */
    static String area(String s) {
        if (s == null) {
            return null;
        }
        String a = s.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
        return a.isEmpty() ? null : a;
    }

    /** An int within [min, max], or null when absent or out of range. */
    static Integer coded(String s, int min, int max) {
        if (s == null) {
            return null;
        }
        try {
            int v = Integer.parseInt(s.trim());
            return v >= min && v <= max ? v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** yyyy-MM-dd (single-digit month and day allowed), not in the future; else null. */
    static LocalDate parseDate(String s) {
        if (s == null) {
            return null;
        }
        try {
            LocalDate d = LocalDate.parse(s.trim(), DATE);
            return d.isAfter(LocalDate.now()) ? null : d;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * Media paths from a JSON array of paths or URLs, or from a single path; a URL keeps only its
     * path (the app prefixes paths with its media hosts). Null if malformed.
     */
    static List<String> mediaPaths(String value) {
        List<String> list = new ArrayList<>();
        String v = value.trim();
        if (v.startsWith("[")) {
            JsonElement e;
            try {
                e = new JsonParser().parse(v);
            } catch (RuntimeException ex) {
                return null;
            }
            JsonArray a = e.getAsJsonArray();
            for (JsonElement item : a) {
                if (!item.isJsonPrimitive()) {
                    return null;
                }
                list.add(pathOf(item.getAsString()));
            }
        } else if (!v.isEmpty()) {
            list.add(pathOf(v));
        }
        return list;
    }

    static String pathOf(String urlOrPath) {
        String s = urlOrPath.trim();
        int scheme = s.indexOf("://");
        if (scheme >= 0) {
            int slash = s.indexOf('/', scheme + 3);
            s = slash < 0 ? "/" : s.substring(slash);
        }
        return s.startsWith("/") ? s : "/" + s;
    }
}
