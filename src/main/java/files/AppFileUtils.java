package files;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Where the app keeps its files: under its own external files folder (the internal one when there
 * is no external storage), in a folder per kind ("picture", "video", "record"...) and optional
 * sub-folder. New file names are the current time in milliseconds plus the extension given, one
 * millisecond on from the last name given, so that files asked for together don't share a name.
 */
public class AppFileUtils {

    private static final AtomicLong lastName = new AtomicLong();

    /**
     * Where a file saved for the user goes: a new entry in the shared Downloads (isSDK29 true, from
     * Android 10) or a file in the public Downloads folder.
     */
    public interface SaveUriCallback {
        void onResult(Uri uri, boolean isSDK29);
    }

    public static File getDirectory(Context context, String type, String sub) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = base;
        if (!TextUtils.isEmpty(type)) {
            dir = new File(dir, type);
        }
        if (!TextUtils.isEmpty(sub)) {
            dir = new File(dir, sub);
        }
        dir.mkdirs();
        return dir;
    }

    public static File getDir(Context context, String type, String sub) {
        return getDirectory(context, type, sub);
    }

    public static File getFile(Context context, String type, String name) {
        return new File(getDirectory(context, type, null), name);
    }

    public static String createFilePath(Context context, String type, String sub, String extension) {
        long now = System.currentTimeMillis();
        String name = lastName.updateAndGet(last -> Math.max(last + 1, now)) + (extension == null ? "" : extension);
        return new File(getDirectory(context, type, sub), name).getAbsolutePath();
    }

    public static String createFilePath(Context context, String type, String extension) {
        return createFilePath(context, type, null, extension);
    }

    public static String getFilePath(Context context, String type, String sub, String extension) {
        return createFilePath(context, type, sub, extension);
    }

    public static String getFilePath(Context context, String type, String extension) {
        return createFilePath(context, type, null, extension);
    }

    public static String createTempFilePath(Context context, String prefix, String extension) {
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(cache, (prefix == null ? "" : prefix) + System.currentTimeMillis() + (extension == null ? "" : extension)).getAbsolutePath();
    }

    public static String createImagePath(Context context, String sub, String extension) {
        return createFilePath(context, "picture", sub, extension);
    }

    public static String createVideoPath(Context context, String sub, String extension) {
        return createFilePath(context, "video", sub, extension);
    }

    public static File createImageFile(Context context, String sub, String extension) {
        return new File(createImagePath(context, sub, extension));
    }

    public static File createVideoFile(Context context, String sub, String extension) {
        return new File(createVideoPath(context, sub, extension));
    }

    public static void requestSaveUri(Context context, String name, SaveUriCallback callback) {
        boolean isSDK29 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        Uri uri;
        if (isSDK29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            dir.mkdirs();
            uri = Uri.fromFile(new File(dir, name));
        }
        callback.onResult(uri, isSDK29);
    }
}
