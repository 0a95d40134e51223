package ui;

import android.net.Uri;
import android.util.Base64;

import java.io.File;

/**
 * Turns a file on the device into the address handed to a web page ("file:///..."); and Base64 both ways (the
 * login's key and ciphertext travel as Base64 text).
 */
public class FileUrlHelper {

    public static String toFileUrl(String path) {
        return path == null ? null : Uri.fromFile(new File(path)).toString();
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
