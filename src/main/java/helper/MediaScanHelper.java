package helper;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Tells the media store about a file, so galleries see it. */
public class MediaScanHelper {
    public static void scan(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
