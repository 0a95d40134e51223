package app.network2;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import app.net.AuthAccount;
import app.net.KidInternal;

/**
 * Signs a request's parameters for the server: the signed account (uid, token), the time and an MD5
 * over the parameters sorted by name, the time and the token. The result goes into the request
 * headers.
 */
public class ParamSigner {

    public static final String HEADER_UID = "uid";
    public static final String HEADER_TOKEN = "token";
    public static final String HEADER_TIMESTAMP = "timestamp";
    public static final String HEADER_SIGN = "sign";

    public static Map<String, String> sign(Map<String, String> params) {
        return sign(params, System.currentTimeMillis());
    }

    public static Map<String, String> sign(Map<String, String> params, long timestamp) {
        AuthAccount account = KidInternal.getInstance().getAuthAccount();
        String uid = account == null ? "" : nonNull(account.getUid());
        String token = account == null ? "" : nonNull(account.getToken());
        String ts = String.valueOf(timestamp);
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put(HEADER_UID, uid);
        headers.put(HEADER_TOKEN, token);
        headers.put(HEADER_TIMESTAMP, ts);
        headers.put(HEADER_SIGN, digest(params, ts, token));
        return headers;
    }

    /**
     * MD5 (lower-case hex) of "k1=v1&k2=v2&...&timestamp=ts&token=token", the parameters sorted
     * by name, empty names left out.
     */
    public static String digest(Map<String, String> params, String timestamp, String token) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                if (TextUtils.isEmpty(e.getKey())) continue;
                sb.append(e.getKey()).append('=').append(nonNull(e.getValue())).append('&');
            }
        }
        sb.append(HEADER_TIMESTAMP).append('=').append(timestamp).append('&')
                .append(HEADER_TOKEN).append('=').append(nonNull(token));
        return md5(sb.toString());
    }

    /**
     * The parameters together with their signature, as a new map.
     */
    public static Map<String, String> copyParams(Map<String, String> params) {
        Map<String, String> copy = params == null ? new HashMap<>() : new HashMap<>(params);
        copy.putAll(sign(params));
        return copy;
    }

    static String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
