package app.media3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts pictures and videos into the device's album (a file under the app's pictures folder, added
 * to the media store) and starts the camera and the system crop screen with output files of the
 * app.
 */
public class AlbumSaver {

    public static File albumDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        dir.mkdirs();
        return dir;
    }

    /** A file uri other apps may be handed: the app's "<package>.provider", else the plain file. */
    public static Uri getUriForFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    /**
     * Writes the bitmap as a JPEG into the album and adds it to the media store; the path, or null
     * when it could not be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(albumDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        insert(context, file, "image/jpeg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return file.getAbsolutePath();
    }

    public static String saveToAlbum(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap);
    }

    public static String saveImage(Context context, File source) throws Exception {
        File file = copy(context, source, "IMG_");
        insert(context, file, "image/jpeg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return file.getAbsolutePath();
    }

    public static String saveVideo(Context context, File source) throws Exception {
        File file = copy(context, source, "VID_");
        insert(context, file, "video/mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        return file.getAbsolutePath();
    }

    private static File copy(Context context, File source, String prefix) throws Exception {
        File file = new File(albumDir(context), prefix + System.currentTimeMillis() + "_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private static void insert(Context context, File file, String mime, Uri collection) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        try {
            context.getContentResolver().insert(collection, values);
        } catch (Exception e) {
            // the file is saved even when the store refuses the row
        }
    }

    /** The path the camera writes its picture to, as a file name of the album folder. */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // not a media store uri
        }
        return new File(albumDir(context), uri.getLastPathSegment()).getAbsolutePath();
    }

    /** Moves a picture into the album and gives its new path. */
    public static String getFileUri(Context context, File file) {
        File target = new File(albumDir(context), file.getName());
        if (!file.getAbsolutePath().equals(target.getAbsolutePath()) && !file.renameTo(target)) {
            return file.getAbsolutePath();
        }
        return target.getAbsolutePath();
    }

    /** Opens the camera writing into a new album file; the uri it writes, or null with no camera. */
    public static Uri createCameraUri(Activity activity, int requestCode) {
        File file = new File(albumDir(activity), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = getUriForFile(activity, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            return null;
        }
        return uri;
    }

    /**
     * Opens the system crop screen on a picture, at the aspect and output size asked; the uri the
     * cropped picture is written to, or null when the picture is missing or nothing crops.
     */
    public static Uri createCropOutput(Activity activity, String path, int aspectX, int aspectY,
                                       int outputX, int outputY, int requestCode) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        File out = new File(albumDir(activity), "CROP_" + System.currentTimeMillis() + ".jpg");
        Uri outUri = getUriForFile(activity, out);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getUriForFile(activity, new File(path)), "image/*");
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (aspectX > 0 && aspectY > 0) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        if (outputX > 0 && outputY > 0) {
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            return null;
        }
        return outUri;
    }

    public static Uri cropImage(Activity activity, String path, int aspectX, int aspectY, int outputX,
                                int outputY, int requestCode) {
        return createCropOutput(activity, path, aspectX, aspectY, outputX, outputY, requestCode);
    }

    public static Uri cropToUri(Activity activity, String path, int aspectX, int aspectY, int outputX,
                                int outputY, int requestCode) {
        return createCropOutput(activity, path, aspectX, aspectY, outputX, outputY, requestCode);
    }

    public static Uri startCrop(Activity activity, String path, int aspectX, int aspectY, int outputX,
                                int outputY, int requestCode) {
        return createCropOutput(activity, path, aspectX, aspectY, outputX, outputY, requestCode);
    }
}
