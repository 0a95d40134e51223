/*
 * Saves media to public device storage and supplies small file, bitmap and formatting helpers. A
 * download starts in downloadWithPermission once storage permission is granted. An http URL is
 * first fetched by the download manager, which reports the first half of the progress. The
 * finished file is then copied by copyFile into public storage, which reports the second half. A
 * local path is copied straight away. saveFileAsync runs the blocking copy on an IO thread and
 * delivers progress and the final success or failure to the listener on the main thread.
 */
package app.media2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.component.function.kibana.KWKibanaTXYException;
import com.quarinex.fileupdownload.R;

import app.common2.MediaUtils;
import app.net.KidInternal;
import app.upload.FileUpDownloadApi;
import files.AppFileUtils;
import fileutil.FileUtil2;
import download.DownloadListener2;
import download.DownloadUtils;
import media.MediaItem2;
import media.UploadType;
import permission.PermissionRequester;
import permission.PermissionConstants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static methods and shared constants, so it keeps no state between calls.
 */
public class MediaDownloadUtils {

    /**
     * Chunk size for the copy loops; a progress callback is posted once per chunk, so a 10 KB file
     * produces about ten callbacks.
     */
    public static final int BUFFER_SIZE = 1024;
    /**
     * An empty pattern matches at position 0 of any input, so find() on it always returns true.
     */
    public static final Pattern EMPTY_PATTERN = Pattern.compile("");

    /**
     * 提取封面
     */
    public static String extractVideoThumbnail(Context context, String filePath) {
        // Stays empty unless a frame is decoded and written, so callers treat an empty string as
        // no thumbnail.
        String photoPath = "";
        MediaMetadataRetriever media = null;
        try {
            media = new MediaMetadataRetriever();
            media.setDataSource(filePath);
            // With no time argument the retriever picks a frame it considers representative; null
            // means no frame could be decoded.
            Bitmap bitmap = media.getFrameAtTime();
            if (bitmap != null) {
                String path = AppFileUtils.getFilePath(context, "picture", "upload", ".jpg");
                saveBitmap(path, bitmap);
                // The pixels are already written to the JPEG, so the bitmap is freed at once
                // instead of waiting for garbage collection.
                bitmap.recycle();
                photoPath = path;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // Runs on both the success and the failure path so the native retriever is always
            // released.
            try {
                if (media != null) {
                    media.release();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return photoPath;
    }

    /**
     * 保存bitmap为JPEG文件
     */
    public static boolean saveBitmap(String fileName, Bitmap bitmap) {
        // path/fileName
        boolean flag = false;
        // A null bitmap returns false without creating the file.
        if (bitmap == null) {
            return flag;
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(fileName);
            // Quality 100 gives the largest JPEG; the result is the value compress reports, and it
            // stays false if the stream could not be opened.
            flag = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    // Flushes and closes in finally so the file handle is released even when
                    // compress fails.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * Returns null for a null uri, and also when both decoding attempts fail.
     */
    public static Bitmap loadBitmap(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bitmap == null) {
            try {
                bitmap = BitmapFactory.decodeFile(uri.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;

    }


    public static String getFileName(String url) {
        String fileName = "";
        // Trailing empty pieces are dropped by split, so "a/b/" yields "b" and the method returns
        // "/b"; an empty url returns "/".
        String[] fileNames = url.split("[/]");
        if (fileNames != null && fileNames.length > 0) {
            fileName = fileNames[fileNames.length - 1];
        }
        return "/" + fileName;
    }

    /**
     * 复制文件
     */
    @SuppressLint("CheckResult")
    public static void saveFileAsync(Context context, String url, DownloadListener2 listener, boolean isAudio) {
        // A single true value starts the chain, and map does the blocking copy on Schedulers.io().
        // The boolean result is delivered on the main thread.
        Observable.just(true)
                .map(aBoolean ->
                        copyFileBlocking(context, url, listener, isAudio))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A false copy result and a thrown error both become onDownloadFailed with
                    // null item and message, so the listener cannot tell them apart.
                    if (result) {
                        if (listener != null) {
                            listener.onDownloadSucceed(url, null);
                        }
                    } else {
                        if (listener != null) {
                            listener.onDownloadFailed(url, null, null);
                        }
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onDownloadFailed(url, null, null);
                    }
                });

    }

    /**
     * 复制文件
     */
    @SuppressLint("CheckResult")
    public static boolean copyFile(Context context, String url, DownloadListener2 listener, boolean isAudio) {
        // Both branches stream the source in BUFFER_SIZE chunks and report progress; they differ
        // only in where the target lives.
        InputStream inputStream = null;
        FileOutputStream os = null;
        boolean result = false;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // From Android 10 the file is written through a MediaStore entry, because direct paths to
        // shared storage are not used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            // Creates the MediaStore row first; its uri is what the content is written into.
            Uri insert = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            FileUtil2.handleInsertedUri(context, insert);
            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                parcelFileDescriptor = context.getContentResolver().
                        openFileDescriptor(insert, "w");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Without a writable descriptor nothing can be copied, so the method fails before
            // touching the source.
            if (parcelFileDescriptor == null) {
                return false;
            }

            try {
                File src = new File(url);
                // Returning here still runs the finally below, so the descriptor opened above is
                // closed.
                if (!src.exists()) return false;
                long length = src.length();
                int writeLength = 0;
                File file = new File(url);
                inputStream = new FileInputStream(file);
                os = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                byte[] buffer = new byte[BUFFER_SIZE];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    writeLength += len;
                    // The lambda needs an effectively final copy of the running count, since
                    // writeLength keeps changing after the callback is queued.
                    final int tempWriteLength = writeLength;
                    if (listener != null) {
                        Observable.just(true)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aBoolean -> {
                                    // Example: 512 of 2048 bytes gives 25. For audio, the download
                                    // already used 0–50, so 25 becomes 25/2+50 = 62.
                                    long progress = (long) (tempWriteLength * 100.0 / length);
                                    if (isAudio) {
                                        progress = progress / 2 + 50;
                                    }
                                    listener.onDownloadProgress(url, tempWriteLength, length, (int) progress);
                                }, throwable -> {
                                });
                    }
                    // Progress for a chunk is queued before it is written; an empty source never
                    // enters the loop, so length is never used as a divisor of zero.
                    os.write(buffer, 0, len);
                }
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The descriptor is closed after the stream built on it, in its own try so a
                // failure closing the streams does not skip it.
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return result;
        } else {
            // Before Android 10 the copy goes to a per-package folder under the public Pictures
            // directory.
            File filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (filePath == null) {
                return false;
            }
            filePath = new File(filePath, context.getPackageName());
            if (!filePath.exists()) {
                if (!filePath.mkdirs()) {
                    return false;
                }
            }
            // Extension parsing runs outside the try, so a name without a dot throws out of this
            // method. Called through saveFileAsync, that exception reaches the error callback.
            String ext = getFileExtension(url);
            // A millisecond timestamp names the target, so each save normally gets a fresh file.
            String path = System.currentTimeMillis() + "." + ext;
            File file = new File(filePath, path);
            if (file.exists()) {
                file.deleteOnExit();
            }
            try {
                File src = new File(url);
                if (src.exists()) {
                    long length = src.length();
                    int writeLength = 0;
                    inputStream = new FileInputStream(src);
                    os = new FileOutputStream(file);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        writeLength += len;
                        final int tempWriteLength = writeLength;
                        if (listener != null) {
                            Observable.just(true)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aBoolean -> {
                                        long progress = (long) (tempWriteLength * 100.0 / length);
                                        if (isAudio) {
                                            progress = progress / 2 + 50;
                                        }
                                        listener.onDownloadProgress(url, tempWriteLength, length, (int) progress);
                                    }, throwable -> {
                                    });
                        }
                        os.write(buffer, 0, len);
                    }
                    // For audio the source is the temporary download from downloadAudioTask, so it
                    // is removed once copied.
                    if (isAudio) {
                        src.delete();
                    }
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Asks the media scanner to index the new file so gallery apps can see it; this runs
            // whether or not the copy succeeded.
            MediaScannerConnection.scanFile(
                    context, new String[]{file.getAbsolutePath()}, null, (path1, uri) -> {
                    });
            return result;
        }
    }

    /**
     * 下载
     */
    public static void downloadWithPermission(Activity context, String url, DownloadListener2 listener) {
        // A null activity or empty url returns silently, with no listener callback.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        PermissionRequester.requestPermissions(context, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                if (listener != null) {
                    // Started is reported here, before either path, which is why downloadAudioTask
                    // leaves its own started callback empty.
                    listener.onDownloadStarted(url);
                }
                // A URL beginning with "http" goes through the download manager first. Anything
                // else is treated as a local path and copied with isAudio false, so its progress
                // spans the full 0–100.
                if (url.startsWith("http")) {
                    downloadAudio(context, url, listener);
                } else {
                    saveFile(context, url, listener, false);
                }
            }

            @Override
            public void onDenied() {
                // Denial only shows a toast; the listener receives no failure callback.
                KidInternal.getInstance().getToast().showResId(context, R.string.base_permissions_content);
            }
        }, PermissionConstants.getPictureVideoStoragePermission());
    }

    /**
     * Photos, videos and audio each get their own download folder under AppFileUtils; any other
     * type falls back to an empty category.
     */
    public static String getDownloadPath(Context context, String url, UploadType type) {
        String prefix = "";
        if (type == UploadType.PHOTO) {
            prefix = AppFileUtils.getDirectory(context, "picture", "download").getAbsolutePath();
        } else if (type == UploadType.VIDEO) {
            prefix = AppFileUtils.getDirectory(context, "video", "download").getAbsolutePath();
        } else if (type == UploadType.AUDIO) {
            prefix = AppFileUtils.getDirectory(context, "music", "download").getAbsolutePath();
        } else {
            prefix = AppFileUtils.getDirectory(context, "", "download").getAbsolutePath();
        }
        // A .nomedia file tells the media scanner to skip the folder, so these private downloads
        // stay out of gallery apps.
        File nomedia = new File(prefix + "/.nomedia");
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The file name is MediaUtils.md5Key(url), so the same url always maps to the same path.
        return prefix + File.separator + MediaUtils.md5Key(url);
    }

    public static Handler createHandler() {
        Handler handler;
        // Reuses the calling thread's looper when it has one, for example on the main thread.
        Looper threadHandlerLooper = Looper.myLooper();
        if (threadHandlerLooper != null) {
            handler = new Handler(threadHandlerLooper);
        } else {
            try {
                // The thread gets a looper of its own; its messages run once the thread calls
                // Looper.loop().
                Looper.prepare();
                handler = new Handler(Looper.myLooper());
            } catch (Exception e) {
                e.printStackTrace();
                handler = new Handler(Looper.myLooper());
            }
        }
        return handler;
    }

    /**
     * Random version-4 UUID in its 36-character text form.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Deletes a file or directory recursively.
     */
    public static void deleteRecursively(File file) {
        // Null is ignored. Children are deleted first, because File.delete only removes a
        // directory once it is empty.
        if (file != null) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null on an I/O error or when the directory cannot be read, so
                // such a directory is skipped and its delete then fails quietly.
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i]);
                    }
                }
            }
            try {
                file.delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String path) {
        // A missing path is a no-op; an existing path is removed with all its contents.
        File f = new File(path);
        if (f.exists()) {
            deleteRecursively(f);
        }
    }

    /**
     * 文件大小
     */
    public static String formatFileSize(long size) {
        // The result carries no unit, and the caller must know which of bytes, KB, MB or GB
        // applies. A size of zero or less gives an empty string.
        NumberFormat nf = new DecimalFormat(".##"); // 保留几位小数点的
        String fileSize = "";
        if (size <= 0) {
            return "";
        } else if (size < 1024) {
            fileSize = nf.format((double) size) + "";
        } else if (size / 1024 < 1024) {
            fileSize = nf.format((double) size / 1024) + "";
        } else if (size / (1024 * 1024) < 1024) {
            // Example: 3,000,000 bytes gives 2.861… MB, rounded to two places as "2.86".
            fileSize = nf.format((double) size / (1024 * 1024)) + "";
        } else {
            fileSize = nf.format((double) size / (1024 * 1024 * 1024)) + "";
        }

        // The ".##" pattern prints no integer digit, so 0.5 comes out as ".5" and becomes "0.5"
        // here.
        if (fileSize.startsWith(".")) {
            fileSize = "0" + fileSize;
        }

        return fileSize;
    }

    /**
     * Kept as a thin alias so callers go through one named entry point; the work is in
     * downloadAudioTask.
     */
    public static void downloadAudio(Context context, String url, DownloadListener2 listener) {
        downloadAudioTask(context, url, listener);
    }

    public static void saveFile(Context context, String url, DownloadListener2 listener, boolean isAudio) {
        saveFileAsync(context, url, listener, isAudio);
    }

    /**
     * Blocks the calling thread for the whole copy; saveFileAsync calls it only from an IO
     * scheduler thread.
     */
    public static boolean copyFileBlocking(Context context, String url, DownloadListener2 listener, boolean isAudio) {
        return copyFile(context, url, listener, isAudio);
    }

    // 先下载到本地，成功后再复制到公共目录；下载进度占前一半
    public static void downloadAudioTask(Context context, String url, DownloadListener2 listener) {
        // Queues the file as AUDIO, and a wrapper listener translates the manager's callbacks for
        // the caller's listener.
        FileUpDownloadApi.getInstance().getDownloadManager().enqueue(UploadType.AUDIO, url, new DownloadListener2() {
            @Override
            public void onDownloadStarted(String url) {
            }

            @Override
            public void onDownloadPaused(String url) {
                DownloadUtils.reportEvent(this, url);
            }

            @Override
            public void onDownloadProgress(String url, long downloadSize, long totalSize, int percent) {
                if (listener != null) {
                    // Halves the manager's percent, so a full download shows 50 and the copy in
                    // copyFile fills 50–100.
                    listener.onDownloadProgress(url, downloadSize, totalSize, percent / 2);
                }
            }

            @Override
            public void onDownloadSucceed(String url, MediaItem2 mediaItem) {
                // The downloaded item's local path becomes the copy source with isAudio true, so
                // copyFile scales its progress and deletes that file afterwards.
                if (mediaItem != null) {
                    saveFile(context, mediaItem.path, listener, true);
                } else {
                    // A success without an item has no file to copy, so it is reported as a
                    // failure.
                    if (listener != null) {
                        listener.onDownloadFailed(url, null, null);
                    }
                }
            }

            @Override
            public void onDownloadFailed(String url, MediaItem2 mediaItem, String error) {
                if (listener != null) {
                    listener.onDownloadFailed(url, mediaItem, error);
                }
            }

            @Override
            public void onDownloadCanceled(String url) {
                if (listener != null) {
                    listener.onDownloadCanceled(url);
                }
            }
        });
    }

    public static int calculatePercent(long current, long total) {
        // A total of zero or less returns 0 rather than dividing by it; otherwise 3 of 4 gives 75.
        if (total <= 0) {
            return 0;
        }
        return (int) (current * 100.0 / total);
    }

    public static String getFileExtension(String url) {
        // 避免路径中带有.号
        Matcher m = EMPTY_PATTERN.matcher(url);
        // Only the last path segment is inspected, so dots in folder names are ignored.
        String[] res = url.split("/");
        String filename = res[res.length - 1];

        if (m.find()) {
            // Since the pattern always matches, this branch runs: any query after "?" is removed
            // and the part after the first dot is returned. "clip.mp3?x=1" gives "mp3", and
            // "a.tar.gz" gives "tar". A name with no dot throws ArrayIndexOutOfBoundsException.
            return filename.split("\\?")[0].split("\\.")[1];
        } else {
            return filename.split("\\.")[1];
        }
    }


    public static void reportError(int statusCode, String error) {
        // Wraps the status code and message in the reporting exception type.
        KWKibanaTXYException exception = new KWKibanaTXYException();
        exception.setStatusCode(statusCode);
        exception.setErrorMsg(error);
        // Without a configured reporter the error is dropped with no fallback.
        if (KidInternal.getInstance().getKibanaer() != null) {
            KidInternal.getInstance().getKibanaer().report(exception);
        }
    }
}
