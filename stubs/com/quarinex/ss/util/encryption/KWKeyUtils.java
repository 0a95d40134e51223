package com.quarinex.ss.util.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the request-signing library (its key and algorithm are not in the project): the
 * network key of a request is the MD5 (lower-case hex) of its parameters sorted by name as
 * "k1=v1&k2=v2&...", followed by "timestamp=" and the time. Debug and release builds sign alike.
 */
public class KWKeyUtils {

    public static String getNetworkKey(Map<String, String> params, String timestamp, boolean debug) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                if (e.getKey() == null || e.getKey().isEmpty()) continue;
                sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
            }
        }
        sb.append("timestamp=").append(timestamp);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
