package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.bumptech.glide.Glide;
import com.quarinex.basic.app.UVBaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures as JPEG files in the app's picture folder (external when there is one) and gives back
 * their paths; downloadImage fetches a picture first (through Glide) and saves it off the main thread.
 */
public final class BitmapSaver {

    private BitmapSaver() {
    }

    /**
     * Told on the main thread how a download and save went.
     */
    public interface SaveCallback {
        void onError(Throwable e);

        void onSuccess(String filePath);
    }

    /** The picture at the address, read off the calling (background) thread; null when it can't be had. */
    public static Bitmap load(String url) {
        return app.common.ImageUtils.loadBitmap(url);
    }

    public static File getPictureDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The path of the saved file, or null when the bitmap is missing or the file can't be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap, null);
    }

    public static String save(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap);
    }

    private static String saveBitmap(Context context, Bitmap bitmap, String fileName) {
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        }
        File file = new File(getPictureDir(context), fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** A downloaded picture copied into the pictures folder; its new path. */
    public static String saveImageToGallery(Context context, File file) throws IOException {
        return copyInto(getPictureDir(context), file);
    }

    /** A downloaded video copied into the movies folder; its new path. */
    public static String saveVideoToGallery(Context context, File file) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        return copyInto(dir != null ? dir : new File(context.getFilesDir(), "movies"), file);
    }

    /** A video copied into the album (the movies folder); its new path. */
    public static String saveToAlbum(Context context, File file) throws IOException {
        return saveVideoToGallery(context, file);
    }

    private static String copyInto(File dir, File file) throws IOException {
        File target = new File(dir, file.getName());
        storage.FileUtil.copyFile(file, target);
        return target.getAbsolutePath();
    }

    /** The bitmap as a JPEG in Base64 (no line breaks); null without a bitmap. */
    public static String toBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Writes the bitmap as a JPEG to the uri (a file or content uri); false when it can't be written. */
    public static boolean saveToUri(Context context, Bitmap bitmap, Uri uri) {
        OutputStream out = null;
        try {
            out = context.getContentResolver().openOutputStream(uri);
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Downloads the picture at url (through Glide) and gives it back; it blocks, so it is called off the main thread.
     */
    public static Bitmap getBitmap(String url) throws Exception {
        return Glide.with(UVBaseApplication.instance).asBitmap().load(url).submit().get();
    }

    /**
     * Downloads the picture at url and saves it under fileName (a generated name when empty).
     */
    public static void downloadImage(final Context context, final String fileName, final String url, final SaveCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (context == null || TextUtils.isEmpty(url)) {
            if (callback != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(new IllegalArgumentException("no picture to download"));
                    }
                });
            }
            return;
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = null;
                Throwable error = null;
                try {
                    Bitmap bitmap = Glide.with(app).asBitmap().load(url).submit().get();
                    path = saveBitmap(app, bitmap, fileName);
                    if (path == null) {
                        error = new IOException("the picture could not be saved");
                    }
                } catch (Exception e) {
                    error = e;
                }
                if (callback == null) {
                    return;
                }
                final String savedPath = path;
                final Throwable savedError = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (savedError != null) {
                            callback.onError(savedError);
                        } else {
                            callback.onSuccess(savedPath);
                        }
                    }
                });
            }
        }, "BitmapSaver").start();
    }
}
