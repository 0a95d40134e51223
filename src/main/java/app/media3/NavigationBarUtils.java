package app.media3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.quarinex.album.model.Photo;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the album screens: the navigation bar (whether there is one, its style), a themed
 * background, the date group of a media item (its time in seconds) and whether a picked item can
 * still be read.
 */
public class NavigationBarUtils {

    public static boolean hasNavigationBar(Context context) {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && system.getBoolean(id);
    }

    public static void applyStyle(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.BLACK);
    }

    public static void setBackgroundFromAttr(Activity activity, View view, int attr) {
        TypedValue value = new TypedValue();
        if (!activity.getTheme().resolveAttribute(attr, value, true)) {
            return;
        }
        if (value.resourceId != 0) {
            view.setBackgroundResource(value.resourceId);
        } else {
            view.setBackgroundColor(value.data);
        }
    }

    /** The day of a time in seconds, "yyyy-MM-dd": the key of the album's date groups. */
    public static String formatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /** The title of the date group of a time in seconds (the same text as its key). */
    public static String getDateTitle(long seconds) {
        return formatDate(seconds);
    }

    /**
     * Whether the item can still be read: the given uri, else the item's media uri, else its file.
     */
    public static boolean isFileExists(Context context, Photo photo, Uri uri) {
        Uri target = uri != null ? uri : photo.getMediaUri();
        if (target != null && "content".equals(target.getScheme())) {
            try (InputStream in = context.getContentResolver().openInputStream(target)) {
                return in != null;
            } catch (Exception e) {
                return false;
            }
        }
        String path = target != null && "file".equals(target.getScheme()) ? target.getPath() : photo.path;
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean exists(Context context, Photo photo, Uri uri) {
        return isFileExists(context, photo, uri);
    }

    public static boolean isMediaAvailable(Context context, Photo photo, Uri uri) {
        return isFileExists(context, photo, uri);
    }

    /**
     * The item with its file path and size read from the media store, or null when the store has
     * no row for it.
     */
    public static Photo resolveMedia(Context context, Photo photo) {
        Uri uri = photo.getMediaUri();
        if (uri == null || !"content".equals(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            Photo resolved = new Photo(photo);
            String path = cursor.getString(0);
            if (!TextUtils.isEmpty(path)) {
                resolved.path = path;
            }
            return resolved;
        } catch (Exception e) {
            return null;
        }
    }
}
