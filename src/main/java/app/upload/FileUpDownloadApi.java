/*
 * Supplies upload and download managers from a shared instance that first needs a Context and a
 * ManagerFactory set through chained setters. Managers are created on first request by handing the
 * stored Context to the factory, then cached in public fields. A missing Context throws
 * IllegalArgumentException, while a missing factory yields null. Static helpers derive local file
 * paths through MediaDownloadUtils.
 */
package app.upload;

import com.android.volley.RequestQueue;

import android.content.Context;

import java.util.Map;

import app.media2.MediaDownloadUtils;
import app.upload3.CloudUploader;
import queue.QueueFactory;
import download.DownloadManager;
import media.UploadType;
import upload2.UploadManager;
import upload2.UploadVersion;

public class FileUpDownloadApi {

    /**
     * Each method receives the stored Context; when one returns null, the callers here fall back
     * or pass the null on.
     */
    public interface ManagerFactory {
        @Deprecated
        UploadManager createUploadManager(Context context, String appCode, String bizCode, String bucket, int bizType, UploadVersion version, boolean standalone);

        UploadManager createUploadManagerFromMap(Context context, Map<String, Object> map, boolean standalone);

        DownloadManager createDownloadManager(Context context, boolean standalone);
    }

    /**
     * INSTANCE is built when this holder class is first initialized, which the JVM does once.
     */
    public static class SingletonHolder {
        public static final FileUpDownloadApi INSTANCE = new FileUpDownloadApi();

        public static FileUpDownloadApi getInstance() {
            return INSTANCE;
        }
    }

    public Context context;
    public UploadManager uploadManager;
    public DownloadManager downloadManager;
    public ManagerFactory managerFactory;

    public FileUpDownloadApi() {

    }

    /**
     * Returns this so setup can chain, for example
     * getInstance().setContext(ctx).setManagerFactory(f).
     */
    public FileUpDownloadApi setManagerFactory(ManagerFactory managerFactory) {
        this.managerFactory = managerFactory;
        return this;
    }


    public FileUpDownloadApi setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Suppose the factory's methods return null. The map route gives null, the fallback below asks
     * the factory again and then retries the map route, and null comes back. The field stays null,
     * so the next call repeats all of this.
     */
    public UploadManager getUploadManager() {
        if (uploadManager == null) {
            uploadManager = createUploadManagerFromMap(null, true);
        }
        if (uploadManager == null) {
            uploadManager = createUploadManager(null, null, null, 3, UploadVersion.V2, true);
        }
        return uploadManager;
    }


    /**
     * getUploadManager is called here only to fill the field. When that manager is not a
     * CloudUploader, QueueFactory.create(context) is called on every invocation.
     */
    @Deprecated
    public RequestQueue getPictureUploadRequestQueue() {
        getUploadManager();
        if (uploadManager instanceof CloudUploader) {
            return ((CloudUploader) uploadManager).getPictureUploadRequestQueue();
        }
        return QueueFactory.create(context);
    }

    public DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = createDownloadManager(true);
        }
        return downloadManager;
    }

    @Deprecated
    public UploadManager createUploadManager(String appCode, String bizCode, String bucket, int bizType, UploadVersion version, boolean standalone) {
        // Checked before the factory, so a missing Context fails even when a factory is set.
        if (context == null) {
            throw new IllegalArgumentException("KWFileUpDownloadApi create upload manager context is null");
        }
        UploadManager manager = null;
        if (managerFactory != null) {
            manager = managerFactory.createUploadManager(context, appCode, bizCode, bucket, bizType, version, standalone);
        }
        // Falls back to the map route with a null map and the same standalone flag.
        if (manager == null) {
            manager = createUploadManagerFromMap(null, standalone);
        }
        return manager;
    }

    @Deprecated
    public UploadManager createUploadManagerForPath(String bucket, int bizType, UploadVersion version, boolean standalone) {
        return createUploadManager(null, null, bucket, bizType, version, standalone);
    }

    /**
     * Returns null rather than throwing when no factory is set, so callers must check the result.
     */
    public UploadManager createUploadManagerFromMap(Map<String, Object> map, boolean standalone) {
        if (context == null) {
            throw new IllegalArgumentException("KWFileUpDownloadApi create upload manager context is null");
        }
        if (managerFactory != null) {
            return managerFactory.createUploadManagerFromMap(context, map, standalone);
        }
        return null;
    }


    public DownloadManager createDownloadManager(boolean standalone) {
        if (context == null) {
            throw new IllegalArgumentException("KWFileUpDownloadApi create download manager context is null");
        }
        if (managerFactory != null) {
            return managerFactory.createDownloadManager(context, standalone);
        }
        return null;
    }

    /**
     * Built by plain concatenation: the result equals getFilePath(context, fileName, type) +
     * getFilePathSuffix(fileName) for the same arguments.
     */
    public static String buildFilePath(Context context, String fileName, UploadType type) {
        return MediaDownloadUtils.getDownloadPath(context, fileName, type) + MediaDownloadUtils.getFileName(fileName);
    }

    public static String getFilePath(Context context, String fileName, UploadType type) {
        return MediaDownloadUtils.getDownloadPath(context, fileName, type);
    }

    public static String getFilePathSuffix(String fileName) {
        return MediaDownloadUtils.getFileName(fileName);
    }

    /**
     * The constructor is public, so other instances can exist, each with its own Context, factory
     * and cached managers.
     */
    public static FileUpDownloadApi getInstance() {
        return SingletonHolder.getInstance();
    }
}
