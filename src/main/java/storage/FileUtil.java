package storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copies and deletes for the material share flow; the shared storage's state, free space and
 * folders for the files the app saves there.
 */
public class FileUtil {

    /** The app's own files folder on external storage (internal when there is none). */
    public static File getImageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * A copy in the cache of what the uri (a picked document) holds, named from the time and the suffix
     * given; null when it can't be read.
     */
    public static File getFile(Context context, Uri uri, String suffix) {
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + suffix);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                file.delete();
                return null;
            }
            copy(in, out);
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    /** A new file name from the time, with the suffix given (".jpg"). */
    public static String createFileName(String suffix) {
        return "IMG_" + System.currentTimeMillis() + suffix;
    }

    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static boolean delete(String path) {
        return deleteFile(path);
    }

    /** Empties a directory: its files and folders go, the directory stays. */
    public static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clear(child);
            }
            child.delete();
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** The file's bytes written to a content address (a document the user picked to save into). */
    public static void copyFileToUri(Context context, File source, android.net.Uri target) throws IOException {
        try (InputStream in = new FileInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(target)) {
            if (out == null) {
                throw new IOException("no output for " + target);
            }
            copy(in, out);
        }
    }

    /** Free space below this (10 MB) counts as not enough to save a file. */
    private static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasEnoughSpace(Context context) {
        File dir = Environment.getExternalStorageDirectory();
        return dir != null && dir.getUsableSpace() >= MIN_FREE_BYTES;
    }

    /**
     * The shared folder of the given type (Environment.DIRECTORY_PICTURES...), or the storage's
     * root for an empty type.
     */
    public static File getStorageDir(Context context, String type) {
        return TextUtils.isEmpty(type) ? Environment.getExternalStorageDirectory()
                : Environment.getExternalStoragePublicDirectory(type);
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean isDirectory(File file) {
        return file != null && file.isDirectory();
    }

    /** Deletes what the folder holds (the folder stays). */
    public static void clearDir(String dirPath) {
        if (!TextUtils.isEmpty(dirPath)) {
            clear(new File(dirPath));
        }
    }
}
