package ui;

import android.net.Uri;

import java.io.File;

/**
 * Turns a file on the device into the address handed to a web page ("file:///...").
 */
public class FileUrlHelper {

    public static String toFileUrl(String path) {
        return path == null ? null : Uri.fromFile(new File(path)).toString();
    }
}
