/*
 * Rewrites each outgoing OkHttp request so that its URL carries a fresh rand_str, a millisecond
 * timestamp and an MD5 sign. intercept picks a branch by HTTP method, calls getNewUrl, which
 * appends postSignatureParams to the existing query, and passes the rebuilt request down the
 * chain. Requests with any other method, such as HEAD or PATCH, go through unchanged. Bodies are
 * reattached as they are.
 */
package com.hd.network_library.http;

import com.hd.utils.java.MD5;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonDataInterceptor implements Interceptor {

    private static final String TAG = CommonDataInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request request = originalRequest;
        String mothod = originalRequest.method();
        if (mothod.equals("GET") || mothod.equals("DELETE")) {
            HttpUrl url = request.url();
            HashMap<String, Object> rootMap = new HashMap<>();

            // queryParameter returns the first value of each name, so for a query such as ?a=1&a=2
            // the map keeps only 1 under a.
            Set<String> parameterNames = url.queryParameterNames();
            for (String str : parameterNames) {
                rootMap.put(str, url.queryParameter(str));
            }


            putCommonData(rootMap);

            // The existing query is kept and the signature is appended after it; for example,
            // /list?page=1 becomes /list?page=1&rand_str=...&timestamp=...&sign=....
            request = originalRequest.newBuilder()
                    .url(getNewUrl(String.valueOf(System.currentTimeMillis()), request))

                    .build();
        } else if (mothod.equals("POST") || mothod.equals("PUT")) {
            RequestBody requestBody = originalRequest.body();
            // Both branches build the same request: the URL gains the signature, and the body,
            // whether a form or not, is passed back unchanged with the same method.
            if (requestBody instanceof FormBody) {
                request = originalRequest.newBuilder()
                        .url(getNewUrl(String.valueOf(System.currentTimeMillis()), request))

                        .method(mothod, requestBody)
                        .build();
            } else {

                request = originalRequest.newBuilder()
                        .url(getNewUrl(String.valueOf(System.currentTimeMillis()), request))
                        .method(mothod, requestBody)
                        .build();
            }
        }
        return chain.proceed(request);
    }

    /**
     * 获取新的 参数加入URL
     *
     * @param timemills
     * @param request
     * @return
     */
    private String getNewUrl(String timemills, Request request) {
        String newUrl = "";
        String oldUrl = request.url().toString();
        String m = request.method();
        // GET/DELETE and POST/PUT choose the separator the same way, using '&' when a '?' is
        // already present and '?' otherwise. Any other method would yield an empty string, but
        // intercept calls this only for these four.
        if (m.equals("GET") || m.equals("DELETE")) {
            if (oldUrl.contains("?")) {
                newUrl = oldUrl + "&" + postSignatureParams(timemills);
            } else {
                newUrl = oldUrl + "?" + postSignatureParams(timemills);
            }
        } else if (m.equals("POST") || m.equals("PUT")) {
            newUrl = oldUrl + (oldUrl.contains("?") ? "&" : "?") + postSignatureParams(timemills);
        }
        return newUrl;
    }



    /**
     * sign is the lowercase MD5 of appid, appsecret, rand_str and timestamp, joined in that fixed
     * order. The server must rebuild the same string. Only rand_str, timestamp and sign are sent.
     * Example: rand_str "aB3" and timestamp "1700000000000" give
     * "rand_str=aB3&timestamp=1700000000000&sign=<md5 hex>".
     */
    private String postSignatureParams(String timemills) {
        // Three characters drawn from 62 give 238,328 possible values, which combine with the
        // timestamp to vary each sign.
        String rand_str = getRandomString(3);
        String appendParameter = "appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET&rand_str="
                + rand_str + "&timestamp=" + timemills;
        String sign = MD5.encode(appendParameter).toLowerCase();
        return "rand_str=" + rand_str + "&timestamp=" + timemills + "&sign=" + sign;
    }

    private void putCommonData(HashMap<String, Object> rootMap) {
    }


    /**
     * 将map拼接成参数字符串
     *
     * @param
     */
    private String getParamStr(HashMap<String, Object> rootMap) {
        // A null map gives null. Otherwise each entry is appended as '&key=value' and the leading
        // '&' is removed, so {a=1} becomes 'a=1'. An empty map leaves nothing to delete, and
        // deleteCharAt(0) throws StringIndexOutOfBoundsException. Entry order follows HashMap
        // iteration, which is unspecified.
        if (null == rootMap)
            return null;
        StringBuffer sbAppenMap = new StringBuffer();

        for (Map.Entry<String, Object> entry : rootMap.entrySet()) {
            sbAppenMap
                    .append("&")
                    .append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
        }
        sbAppenMap.deleteCharAt(0);
        return sbAppenMap.toString();
    }

    /**
     * Picks each character independently from the 62-symbol alphabet with SecureRandom.
     * nextInt(62) yields 0 to 61, which matches the alphabet's indexes. A length of 0 or less
     * returns an empty string.
     */
    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
}
