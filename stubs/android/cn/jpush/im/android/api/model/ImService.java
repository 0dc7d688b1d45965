/*
 * Part of the JMessage stand-in (cn.jpush.im, not served by any registry): the link to the IM
 * service (stubs/server, ImApi) that JMessageClient and Conversation share. The app itself uses
 * JMessageClient and Conversation.
 */
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every call goes to the service on one IM thread, in the order the calls were made, as the user
 * signed in last; a getter waits for its answer, which is null when signed out or refused. The
 * service's base URL is the setting "chinesesocial.im.url" (a system property), by default
 * http://im.example/im/, a host that stubs/server/hosts maps to this machine.
 */
public final class ImService {

    public static final int CODE_OK = 0;
    public static final int CODE_FAILED = 2;

    private static final String BASE_URL = System.getProperty("chinesesocial.im.url", "http://im.example/im/");
    private static final ExecutorService THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "jmessage");
        thread.setDaemon(true);
        return thread;
    });
    /** The token of the signed-in user, null when signed out; used on the IM thread only. */
    private static String token;
    /** The folder of the fetched head pictures; used on the IM thread only. */
    private static File avatars;

    private ImService() {
    }

    /** Signs in as username on the IM thread; the callback gets the result on the main thread. */
    public static void login(String username, String password, BasicCallback callback) {
        THREAD.execute(() -> {
            try {
                token = null;
                token = new JSONObject(request("POST", "login", "username", username, "password", password)).getString("token");
                reply(callback, CODE_OK, "Success");
            } catch (Exception e) {
                reply(callback, CODE_FAILED, e.getMessage());
            }
        });
    }

    /** Signs out: the calls after it are refused until the next login. */
    public static void logout() {
        THREAD.execute(() -> token = null);
    }

    /** The signed-in user's conversations, the most recent first. */
    public static List<Conversation> conversations() {
        return await(() -> {
            JSONArray array = new JSONArray(request("GET", "conversations"));
            List<Conversation> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(conversation(array.getJSONObject(i)));
            }
            return list;
        });
    }

    /** The conversation with username: method GET finds it, POST opens it (with appKey) when missing. */
    public static Conversation conversation(String method, String username, String appKey) {
        return await(() -> conversation(new JSONObject(request(method, "conversations/" + URLEncoder.encode(username, "UTF-8"),
                "appkey", appKey == null ? "" : appKey))));
    }

    /** The messages with username both ways, oldest first. */
    static List<Message> messages(String username) {
        return await(() -> {
            JSONArray array = new JSONArray(request("GET", "conversations/" + URLEncoder.encode(username, "UTF-8") + "/messages"));
            List<Message> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(message(array.getJSONObject(i)));
            }
            return list;
        });
    }

    /** Marks the conversation with username read; false when that failed. */
    static boolean markRead(String username) {
        return await(() -> request("POST", "conversations/" + URLEncoder.encode(username, "UTF-8") + "/read")) != null;
    }

    /** Sends a message created by a conversation; its send-complete callback gets the result on the main thread. */
    public static void send(Message message) {
        THREAD.execute(() -> {
            try {
                request("POST", "conversations/" + URLEncoder.encode(message.getTarget(), "UTF-8") + "/messages",
                        "text", ((TextContent) message.getContent()).getText());
                reply(message.getOnSendCompleteCallback(), CODE_OK, "Success");
            } catch (IOException e) {
                reply(message.getOnSendCompleteCallback(), CODE_FAILED, e.getMessage());
            }
        });
    }

    /** Runs callback.gotResult on the main thread; nothing when callback is null. */
    public static void reply(BasicCallback callback, int code, String message) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(code, message));
        }
    }

    /** Runs call on the IM thread after the calls made before it; its answer, or null when signed out or refused. */
    private static <T> T await(Callable<T> call) {
        try {
            return THREAD.submit(call).get();
        } catch (ExecutionException e) {
            if (e.getCause() instanceof IOException) {
                return null;
            }
            throw new IllegalStateException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private static Conversation conversation(JSONObject o) throws Exception {
        JSONObject latest = o.optJSONObject("latest");
        return new Conversation(o.getString("username"), o.optString("appkey", null), o.optString("nickname", null),
                avatar(o.optString("avatar", null)), latest == null ? null : message(latest), o.getInt("unread"));
    }

    private static Message message(JSONObject o) throws Exception {
        return new Message(null, new TextContent(o.getString("text")), MessageDirect.valueOf(o.getString("direct")), o.getLong("time"));
    }

    /**
     * The head picture at path on the service, fetched into a file of a folder that lives as long as
     * the process, as the SDK keeps avatars in files; null without one.
     */
    private static File avatar(String path) {
        if (path == null) {
            return null;
        }
        try {
            if (avatars == null) {
                avatars = Files.createTempDirectory("jmessage").toFile();
                avatars.deleteOnExit();
            }
            File file = new File(avatars, path.replaceAll("[^A-Za-z0-9.]", "_"));
            file.deleteOnExit();
            try (InputStream in = new URL(new URL(BASE_URL), path).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * One call as the signed-in user (form: name, value, ...); the answer's text. IOException when
     * signed out, unreachable or refused (then with the service's reason).
     */
    private static String request(String method, String path, String... form) throws IOException {
        if (token == null && !"login".equals(path)) {
            throw new IOException("未登录");
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        boolean get = "GET".equals(method);
        HttpURLConnection c = (HttpURLConnection) new URL(BASE_URL + path + (get && body.length() > 0 ? "?" + body : "")).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        if (!get) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        }
        int status = c.getResponseCode();
        String text = read(status < 400 ? c.getInputStream() : c.getErrorStream());
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException(text);
        }
        return text;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return out.toString("UTF-8");
    }
}
