package ui;

import android.util.Base64;

/**
 * Base64 both ways (the login's key and ciphertext travel as Base64 text).
 */
public class FileUrlHelper {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
