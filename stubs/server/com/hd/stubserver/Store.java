/*
 * Stand-in for the app's backend (stubs/server): the in-memory state, and what tests read from it.
 */
package com.hd.stubserver;

import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Everything the server holds: accounts, tokens, verification codes and the SMS and mail "sent"
 * with them, ads, media files and the face sets of the face API. Every method is synchronized, and
 * the server runs each handler while holding this lock, so a handler's steps are atomic.
 */
public class Store {

    /** An SMS or a mail the server "sent". It is also printed to System.out. */
    public static class Message {
        public final String channel;
        public final String to;
        /** Area code of an SMS ("86"), null for mail. */
        public final String area;
        public final String purpose;
        public final String code;
        public final String text;
        public final long time;

        Message(String channel, String to, String area, String purpose, String code, String text) {
            this.channel = channel;
            this.to = to;
            this.area = area;
            this.purpose = purpose;
            this.code = code;
            this.text = text;
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return "[" + channel + " to " + to + "] " + text;
        }
    }

    /** An ad: cat 1 is the start-page ad, other categories are banner lists (the dynamic page uses 2). */
    public static class Ad {
        public final int id;
        public final int catId;
        public final String pic;
        public final String url;
        public final int countdown;

        Ad(int id, int catId, String pic, String url, int countdown) {
            this.id = id;
            this.catId = catId;
            this.pic = pic;
            this.url = url;
            this.countdown = countdown;
        }
    }

    /** A file served by path. */
    public static class Media {
        public final byte[] bytes;
        public final String contentType;

        Media(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** A face added to a face set of the face API. */
    public static class Face {
        public final String logId;
        public final String groupId;
        public final String uid;
        public final String userInfo;
        public final byte[] image;
        final float[] features;

        Face(String logId, String groupId, String uid, String userInfo, byte[] image, float[] features) {
            this.logId = logId;
            this.groupId = groupId;
            this.uid = uid;
            this.userInfo = userInfo;
            this.image = image;
            this.features = features;
        }
    }

    /** Token kinds: user_token from registration, access_token from login. Both identify the user. */
    public static final String USER_TOKEN = "user";
    public static final String ACCESS_TOKEN = "access";

    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    static final long FACE_TOKEN_LIFETIME_MS = 30L * 24 * 3600 * 1000L;

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private static final class Token {
        final int userId;
        final String kind;

        Token(int userId, String kind) {
            this.userId = userId;
            this.kind = kind;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Integer> emailLinks = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Ad> ads = new ArrayList<>();
    private final Map<String, Media> media = new HashMap<>();
    private final Map<String, Long> faceTokens = new HashMap<>();
    private final List<Face> faces = new ArrayList<>();
    /** WeChat's side: the one-time authorization codes it handed out, and the openid each stands for. */
    private final Map<String, String> wxCodes = new HashMap<>();
    private int nextUserId = 10001;
    private int nextAdId = 1;
    private long nextLogId = 3_000_000_001L;

    // ---------------------------------------------------------------- accounts

    /** Creates a verified account with no base profile yet (what registration makes). */
    public synchronized User createAccount(String phoneOrEmail, String password) {
        User u = new User(nextUserId++);
        if (phoneOrEmail.contains("@")) {
            u.email = phoneOrEmail.trim().toLowerCase(Locale.ROOT);
        } else {
            u.phone = phoneOrEmail.trim();
        }
        u.verified = true;
        setPassword(u, password);
        users.put(u.id, u);
        return u;
    }

    /** Creates a verified account whose base profile is complete, ready to log in. */
    public synchronized User createUser(String phoneOrEmail, String password, String nickname, int gender,
                                        String birthday, String nationality) {
        User u = createAccount(phoneOrEmail, password);
        u.nickname = nickname;
        u.gender = gender;
        u.birthday = birthday;
        u.nationality = nationality;
        return u;
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    /** The account with this phone number or e-mail address, or null. */
    public synchronized User userByAccount(String phoneOrEmail) {
        if (phoneOrEmail == null) {
            return null;
        }
        String key = phoneOrEmail.trim();
        for (User u : users.values()) {
            if (key.equals(u.phone) || key.equalsIgnoreCase(u.email == null ? "" : u.email)) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized void setPassword(User u, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        u.passwordHash = Base64.getEncoder().encodeToString(salt) + ":" + hash(password, salt);
    }

    public synchronized boolean checkPassword(User u, String password) {
        if (u.passwordHash == null || password == null) {
            return false;
        }
        String[] parts = u.passwordHash.split(":");
        return hash(password, Base64.getDecoder().decode(parts[0])).equals(parts[1]);
    }

    private static String hash(String password, byte[] salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(h);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates a verified account known only by a WeChat identity, with no base profile yet. */
    public synchronized User createWxAccount(String openId) {
        User u = new User(nextUserId++);
        u.openId = openId;
        u.verified = true;
        users.put(u.id, u);
        return u;
    }

    /** The account bound to this WeChat openid, or null. */
    public synchronized User userByOpenId(String openId) {
        for (User u : users.values()) {
            if (openId != null && openId.equals(u.openId)) {
                return u;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- WeChat

    /**
     * What WeChat does when its user agrees to sign in to the app: a one-time code for the user's
     * openid, which the app receives in SendAuth.Resp and passes to wx/login.
     */
    public synchronized String wxAuthorize(String openId) {
        String code = randomToken(16);
        wxCodes.put(code, openId);
        return code;
    }

    /** The openid of a code from {@link #wxAuthorize}, used up; null when unknown or already used. */
    public synchronized String useWxCode(String code) {
        return code == null ? null : wxCodes.remove(code);
    }

    // ---------------------------------------------------------------- tokens

    /** A new token of the given kind (USER_TOKEN or ACCESS_TOKEN) for the user. */
    public synchronized String issueToken(int userId, String kind) {
        String t = randomToken(24);
        tokens.put(t, new Token(userId, kind));
        return t;
    }

    /** An access token for the user, as a login would give (for tests that start logged in). */
    public synchronized String tokenFor(int userId) {
        return issueToken(userId, ACCESS_TOKEN);
    }

    /** The user a token belongs to, or null when it is unknown or revoked. */
    public synchronized User userByToken(String token) {
        Token t = token == null ? null : tokens.get(token);
        return t == null ? null : users.get(t.userId);
    }

    /** Revokes every token of the user (after a password change). */
    public synchronized void revokeTokens(int userId) {
        tokens.values().removeIf(t -> t.userId == userId);
    }

    // ---------------------------------------------------------------- codes, SMS, mail

    /** Makes a 6-digit code for purpose and account, "sends" it by SMS, and returns it. */
    public synchronized String sendSmsCode(String purpose, String areaCode, String phone) {
        String code = newCode(purpose, phone);
        String to = (areaCode == null || areaCode.isEmpty() ? "" : "+" + areaCode + " ") + phone;
        record(new Message("sms", phone, areaCode, purpose, code,
                "【华人】您的验证码是" + code + "，" + (CODE_LIFETIME_MS / 60000) + "分钟内有效。(" + purpose + ", " + to + ")"));
        return code;
    }

    /** Makes a 6-digit code for purpose and address, "sends" it by mail, and returns it. */
    public synchronized String sendMailCode(String purpose, String email) {
        String code = newCode(purpose, email);
        record(new Message("mail", email, null, purpose, code,
                "您的验证码是" + code + "，" + (CODE_LIFETIME_MS / 60000) + "分钟内有效。(" + purpose + ")"));
        return code;
    }

    /** "Mails" the address-verification link of the user; returns the code the link carries. */
    public synchronized String sendVerificationMail(User u, String linkBase) {
        emailLinks.values().removeIf(id -> id == u.id);
        String code = randomToken(16);
        emailLinks.put(code, u.id);
        record(new Message("mail", u.email, null, "verify", code,
                "欢迎注册华人，请点击链接完成邮箱验证: " + linkBase + "?code=" + code));
        return code;
    }

    /** Marks the address of the mail's link verified; null when the code is unknown. */
    public synchronized User verifyEmail(String linkCode) {
        Integer id = linkCode == null ? null : emailLinks.remove(linkCode);
        User u = id == null ? null : users.get(id);
        if (u != null) {
            u.verified = true;
        }
        return u;
    }

    /** Checks and uses up the code sent for purpose and account. */
    public synchronized boolean useCode(String purpose, String account, String code) {
        String key = purpose + "|" + account;
        Code c = codes.get(key);
        if (c == null || code == null || c.expires < System.currentTimeMillis() || !c.code.equals(code.trim())) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    /** The code of the last SMS or mail sent to this phone number or address, or null. */
    public synchronized String lastCode(String phoneOrEmail) {
        Message m = lastMessage(phoneOrEmail);
        return m == null ? null : m.code;
    }

    /** The last SMS or mail sent to this phone number or address, or null. */
    public synchronized Message lastMessage(String phoneOrEmail) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).to.equalsIgnoreCase(phoneOrEmail.trim())) {
                return messages.get(i);
            }
        }
        return null;
    }

    public synchronized List<Message> messages() {
        return new ArrayList<>(messages);
    }

    private String newCode(String purpose, String account) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(purpose + "|" + account, new Code(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        return code;
    }

    private void record(Message m) {
        messages.add(m);
        System.out.println("[stub-server] " + m);
    }

    // ---------------------------------------------------------------- ads

    /** Adds an ad: pic is a media path (served by this server), url the page a tap opens. */
    public synchronized int addAd(int catId, String pic, String url, int countdown) {
        Ad ad = new Ad(nextAdId++, catId, pic, url, countdown);
        ads.add(ad);
        return ad.id;
    }

    /** The ads of a category, oldest first. */
    public synchronized List<Ad> ads(int catId) {
        List<Ad> list = new ArrayList<>();
        for (Ad a : ads) {
            if (a.catId == catId) {
                list.add(a);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- media

    public synchronized void putMedia(String path, byte[] bytes, String contentType) {
        media.put(path.startsWith("/") ? path : "/" + path, new Media(bytes, contentType));
    }

    /** The file at this path, or null; the default head picture is always there. */
    public synchronized Media media(String path) {
        Media m = media.get(path);
        return m == null && User.DEFAULT_FACE.equals(path) ? new Media(Images.defaultHead(), "image/png") : m;
    }

    // ---------------------------------------------------------------- face API

    public synchronized String issueFaceToken() {
        String t = "24." + randomHex(16) + "." + FACE_TOKEN_LIFETIME_MS / 1000 + "." + (System.currentTimeMillis() / 1000) + "-" + random.nextInt(100000000);
        faceTokens.put(t, System.currentTimeMillis() + FACE_TOKEN_LIFETIME_MS);
        return t;
    }

    public synchronized boolean faceTokenValid(String token) {
        Long expires = token == null ? null : faceTokens.get(token);
        return expires != null && expires > System.currentTimeMillis();
    }

    /** Adds a face to a face set; returns its log_id (what the app keeps as face_code). */
    public synchronized String addFace(String groupId, String uid, String userInfo, byte[] image) {
        String logId = newLogId();
        faces.add(new Face(logId, groupId, uid, userInfo, image, Images.features(image)));
        return logId;
    }

    /** The faces of these groups (all groups when null). */
    public synchronized List<Face> faces(List<String> groupIds) {
        List<Face> list = new ArrayList<>();
        for (Face f : faces) {
            if (groupIds == null || groupIds.contains(f.groupId)) {
                list.add(f);
            }
        }
        return list;
    }

    public synchronized Face faceByLogId(String logId) {
        for (Face f : faces) {
            if (f.logId.equals(logId)) {
                return f;
            }
        }
        return null;
    }

    public synchronized String newLogId() {
        return Long.toString(nextLogId++);
    }

    // ---------------------------------------------------------------- misc

    /** Follows and blocks between users. */
    public final Social social = new Social();

    /** Forgets everything. */
    public synchronized void reset() {
        chats.clear();
        social.clear();
        posts.clear();
        inbox.clear();
        users.clear();
        tokens.clear();
        codes.clear();
        emailLinks.clear();
        messages.clear();
        ads.clear();
        media.clear();
        faceTokens.clear();
        faces.clear();
        clearMe();
        wxCodes.clear();
    }

    public synchronized String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    public synchronized String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.ROOT, "%02x", x));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- me tab (MeApi)

    /** One visit of viewer to owner's profile. */
    public static class Visit {
        public final int viewer;
        public final int owner;
        public final long time;

        Visit(int viewer, int owner, long time) {
            this.viewer = viewer;
            this.owner = owner;
            this.time = time;
        }
    }

    /**
     * A submission under review: kind "idcard", "position" (two pictures) or "video" (video and its
     * cover). status 0 under review, 1 passed, 2 refused (reason in msg).
     */
    public static class Review {
        public final String kind;
        public final String first;
        public final String second;
        public int status;
        public String msg;

        Review(String kind, String first, String second) {
            this.kind = kind;
            this.first = first;
            this.second = second;
        }
    }

    /** A feedback message: contact, text and picture paths. */
    public static class Feedback {
        public final int userId;
        public final String contact;
        public final String content;
        public final List<String> images;

        Feedback(int userId, String contact, String content, List<String> images) {
            this.userId = userId;
            this.contact = contact;
            this.content = content;
            this.images = images;
        }
    }

    private final List<Visit> visits = new ArrayList<>();
    /** When each user last opened page 1 of the visitor list: later visitors are "new". */
    private final Map<Integer, Long> visitorsChecked = new HashMap<>();
    private final Map<Integer, String> systemData = new HashMap<>();
    private final Map<String, Review> reviews = new HashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();

    private void clearMe() {
        visits.clear();
        visitorsChecked.clear();
        systemData.clear();
        reviews.clear();
        feedback.clear();
    }

    /** A system setting served by system/getData/{id}; 5 is the customer-service phone. */
    public synchronized void setSystemData(int id, String value) {
        systemData.put(id, value);
    }

    public synchronized String systemData(int id) {
        return systemData.get(id);
    }

    /** Records that viewer opened owner's profile now. */
    public synchronized void recordVisit(int viewer, int owner) {
        visits.add(new Visit(viewer, owner, System.currentTimeMillis()));
    }

    /** The visits to owner's profile, oldest first. */
    public synchronized List<Visit> visitsTo(int owner) {
        List<Visit> list = new ArrayList<>();
        for (Visit v : visits) {
            if (v.owner == owner) {
                list.add(v);
            }
        }
        return list;
    }

    synchronized long visitorsChecked(int owner, long now) {
        Long last = visitorsChecked.put(owner, now);
        return last == null ? 0 : last;
    }

    /** Puts a submission under review (status 0), replacing an earlier one of the same kind. */
    public synchronized Review submitReview(int userId, String kind, String first, String second) {
        Review r = new Review(kind, first, second);
        reviews.put(kind + "|" + userId, r);
        return r;
    }

    /** The user's submission of this kind, or null. */
    public synchronized Review review(int userId, String kind) {
        return reviews.get(kind + "|" + userId);
    }

    /**
     * The reviewer's verdict on the submission under review; false when there is none. A passed
     * video becomes the user's video (first the video, second its thumbnail).
     */
    public synchronized boolean decideReview(int userId, String kind, boolean pass, String reason) {
        Review r = review(userId, kind);
        if (r == null || r.status != 0) {
            return false;
        }
        r.status = pass ? 1 : 2;
        r.msg = pass ? null : reason;
        User u = user(userId);
        if (pass && "video".equals(kind) && u != null) {
            u.videoSrc = r.first;
            u.videoThumb = r.second;
        }
        return true;
    }

    synchronized void addFeedback(Feedback f) {
        feedback.add(f);
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---------------------------------------------------------------- posts

    /** Posts, their categories and topic tags (tests add posts here directly). */
    public final Posts posts = new Posts();
    // ---------------------------------------------------------------- messages

    /** Greetings, system notices, likes and comments on posts, and seen fans, with their read state. */
    public final Messages inbox = new Messages();
    /** The IM service's sign-ins, chat messages and conversations (ImApi). */
    public final Chats chats = new Chats();

    /** Adds a system notice every user gets (its page is the HTML html); returns its id. */
    public synchronized int addNotice(String title, String introduction, String html) {
        return inbox.addNotice(title, introduction, html);
    }
}
