package pos.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The signatures of the POS requests: the MD5 (upper-case hex) of the parameters sorted by name as
 * "k1=v1&k2=v2" (empty values and "sign" left out), with "&key=" and the pay key where a key is
 * given; a text signs as the MD5 of the text. The variants are the names the presenters call.
 */
public class SignUtils {

    public static String createNonceStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateNonceStr() {
        return createNonceStr();
    }

    public static String sign(Map<String, String> params) {
        return md5(join(params));
    }

    /** The parameters with "sign" added, signed with the key. */
    public static Map<String, String> sign(Map<String, String> params, String key) {
        Map<String, String> signed = new HashMap<>(params);
        String text = join(params);
        signed.put("sign", md5(text.isEmpty() ? "key=" + key : text + "&key=" + key));
        return signed;
    }

    public static Map<String, String> signWithKey(Map<String, String> params, String key) {
        return sign(params, key);
    }

    public static Map<String, String> signPayParams(Map<String, String> params, String key) {
        return sign(params, key);
    }

    public static String signPayParams(Map<String, String> params) {
        return sign(params);
    }

    public static String sign(String text) {
        return md5(text == null ? "" : text);
    }

    public static String sign(String first, String second) {
        return md5((first == null ? "" : first) + (second == null ? "" : second));
    }

    public static String signOrder(String orderId) {
        return sign(orderId);
    }

    public static String signCustReceive(String billNumber, String amount) {
        return sign(billNumber, amount);
    }

    public static String createSign(Map<String, String> params) {
        return sign(params);
    }

    public static String getCashierSign(Map<String, String> params) {
        return sign(params);
    }

    public static String getDiscountSign(Map<String, String> params) {
        return sign(params);
    }

    public static String signForHandCheck(Map<String, String> params) {
        return sign(params);
    }

    public static String signHandCheck(Map<String, String> params) {
        return sign(params);
    }

    public static String signKeyParams(Map<String, String> params) {
        return sign(params);
    }

    public static String signMap(Map<String, String> params) {
        return sign(params);
    }

    public static String signNonceMap(Map<String, String> params) {
        return sign(params);
    }

    /** The signature of a goods-code query, which has no parameters of its own: the time's. */
    public static String getGoodCodeSign() {
        return sign(String.valueOf(System.currentTimeMillis() / 1000));
    }

    private static String join(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                if (e.getKey() == null || "sign".equals(e.getKey()) || e.getValue() == null || e.getValue().isEmpty()) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
