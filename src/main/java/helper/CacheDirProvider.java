package helper;

import android.content.Context;

import java.io.File;

/**
 * Where the video editor writes its cut: a file in the app's cache folder "video_crop" (a folder the editor
 * empties on each open).
 */
public class CacheDirProvider {
    public static String getVideoCachePath(Context context) {
        File dir = new File(context.getCacheDir(), "video_crop");
        return new File(dir, "crop_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
