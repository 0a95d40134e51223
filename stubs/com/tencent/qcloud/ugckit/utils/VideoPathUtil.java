/*
 * Stand-in for UGCKit's VideoPathUtil (Tencent's short-video editing kit, a source module of its
 * demo, not a published artifact): the temporary files of video editing, kept under the app's cache
 * folder "ugc_temp", and clearing them.
 */
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;

import java.io.File;

public class VideoPathUtil {

    public static File getTempDir(Context context) {
        return new File(context.getCacheDir(), "ugc_temp");
    }

    public static void clearTempCache(Context context) {
        delete(getTempDir(context));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
