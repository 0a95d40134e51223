package app.media3;

import android.provider.MediaStore;

/**
 * The columns the album reads from the media store. Pictures and videos share positions 0 to 6 (id,
 * path, name, date added, MIME type, latitude, longitude); videos add their duration at 7.
 * Folders: cover path, bucket id, bucket name, folder path, and (when file paths can be read) the
 * file count at 5, one row per folder.
 */
public class MediaProjections {

    private static final String[] IMAGE = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.LATITUDE, MediaStore.Images.ImageColumns.LONGITUDE};

    private static final String[] VIDEO = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.LATITUDE, MediaStore.Video.VideoColumns.LONGITUDE,
            MediaStore.Video.VideoColumns.DURATION};

    public static String[] getImageProjection() {
        return IMAGE.clone();
    }

    public static String[] getVideoProjection() {
        return VIDEO.clone();
    }

    private static String[] dirProjection() {
        if (StorageUtils.isFilePathAccessible()) {
            return new String[]{MediaStore.MediaColumns.DATA, "bucket_id", "bucket_display_name",
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED, "count(*)"};
        }
        return new String[]{MediaStore.MediaColumns.DATA, "bucket_id", "bucket_display_name",
                MediaStore.MediaColumns.RELATIVE_PATH};
    }

    public static String[] getImageDirProjection() {
        return dirProjection();
    }

    public static String[] getVideoDirProjection() {
        return dirProjection();
    }

    /** Pictures but GIFs; grouped by folder when the counts come from the store. */
    public static String getImageDirSelection() {
        return "mime_type != 'image/gif'" + (StorageUtils.isFilePathAccessible() ? ") GROUP BY (bucket_id" : "");
    }

    public static String getVideoDirSelection() {
        return "mime_type like 'video/%'" + (StorageUtils.isFilePathAccessible() ? ") GROUP BY (bucket_id" : "");
    }
}
