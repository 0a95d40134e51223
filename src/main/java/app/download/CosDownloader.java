/*
 * Downloads files from Tencent COS through a TaskController and reports progress to a
 * DownloadListener2. Builder collects the context, appId and callback-thread choice, and the
 * constructor validates them and creates the controller. startDownload resolves the target folder
 * and file name, attaches a listener that forwards COS events through a ListenerProxy keyed by
 * URL, and submits the request. It records the request id in taskIds so the other methods can look
 * it up by URL.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.GetObjectRequest;
import com.tencent.cos.task.Task;
import com.tencent.cos.task.listener.IDownloadTaskListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import app.media2.MediaDownloadUtils;
import download.DownloadListener2;
import media.MediaItem2;
import media.TaskController;
import media.UploadType;

/**
 * 腾讯云下载类
 */

public class CosDownloader extends AbstractDownloader {

    public TaskController client;
    public Context context;
    public String appId;

    /**
     * Throws IllegalArgumentException for a null context or an empty appId. A main-looper handler
     * is created only when the builder asked for main-thread callbacks; otherwise callbacks run on
     * whatever thread COS invokes them on.
     */
    public CosDownloader(Builder builder) {
        this.context = Builder.getContext(builder);
        useMainThread = Builder.isMainThread(builder);
        this.appId = Builder.getAppId(builder);
        if (this.context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("tencent download appId must not be null");
        }
        if (useMainThread) {
            handler = new Handler(Looper.getMainLooper());
        }
        client = new TaskController(context, appId);
        taskIds = new HashMap<>();
    }

    @Override
    public String enqueue(UploadType fileType, String url, DownloadListener2 listener) {
        // A null path makes startDownload derive the folder and file name from the URL and file
        // type.
        return start(fileType, url, null, listener);
    }

    @Override
    public String start(UploadType fileType, String url, String path, DownloadListener2 listener) {
        MediaItem2 item = new MediaItem2();
        item.fileType = fileType;
        // remark carries the URL, which startDownload reads back.
        item.remark = url;
        item.path = path;
        return startDownload(item, listener);
    }

    @Override
    public boolean isCompleted(String url) {
        // Returns the result of the controller's resumeTask for the stored id, and false when no
        // String id is recorded for the URL.
        if (hasTask(url)) {
            Object taskId = taskIds.get(url);
            if (taskId instanceof String) {
                return client.resumeTask((String) taskId);
            }
        }
        return false;
    }

    @Override
    public boolean cancelByUrl(String url) {
        if (hasTask(url)) {
            Object taskId = taskIds.get(url);
            if (taskId instanceof String) {
                // The map entry is not removed here; onCancel in the request listener removes it
                // when COS reports the cancel.
                return client.cancelTask((String) taskId);
            }
        }
        return false;
    }

    @Override
    public boolean isDownloading(String url) {
        if (hasTask(url)) {
            Object taskId = taskIds.get(url);
            if (taskId instanceof String) {
                // Downloading while the client still lists its task; it drops finished, failed
                // and cancelled ones.
                List<Task> taskList = client.client.listTasks();
                if (taskList != null) {
                    for (Task task : taskList) {
                        // Request ids are compared as strings built the same way as in
                        // startDownload, so a stored id matches its listed task.
                        if (taskId.equals(task.getRequestHandler().getCosRequest().getRequestId() + "")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void cancelQueued() {
        client.cancelAllTasks();
    }

    @Override
    public void release() {
        // Does the same as cancelQueued; the controller and handler remain assigned.
        client.cancelAllTasks();
    }

    public final String startDownload(final MediaItem2 item, final DownloadListener2 listener) {

        final ListenerProxy proxy = new ListenerProxy(listener);
        // Invalid input is reported through the proxy with an empty task id and returns "0", and
        // nothing is added to taskIds.
        if (item == null) {
            proxy.onDownloadFailed("", null, "下载信息错误");
            return "0";
        }
        if (TextUtils.isEmpty(item.remark)) {
            proxy.onDownloadFailed("", item, "文件下载地址为空");
            return "0";
        }
        final String url = item.remark;
        final String fileName;
        final String folderOrPath;
        final String savePath;
        // An explicit path is split into its parent folder and file name, so /sdcard/a/b.mp3 gives
        // /sdcard/a and b.mp3. Otherwise the folder and name come from MediaDownloadUtils, and
        // savePath joins them without inserting a separator.
        if (!TextUtils.isEmpty(item.path)) {
            savePath = item.path;
            File file = new File(savePath);
            fileName = file.getName();
            folderOrPath = file.getParent();
        } else {
            fileName = MediaDownloadUtils.getFileName(url);
            folderOrPath = MediaDownloadUtils.getDownloadPath(context, url, item.fileType);
            savePath = folderOrPath + fileName;
        }
        GetObjectRequest request = new GetObjectRequest(url, folderOrPath);
        request.setLocalFileName(fileName);
        request.setListener(new IDownloadTaskListener() {

            @Override
            public void onProgress(COSRequest cosRequest, long progress, long max) {
                int percent = MediaDownloadUtils.calculatePercent(progress, max);
                // Events carry the URL as their task id, not the COS request id.
                proxy.onDownloadProgress(url, progress, max, percent);
            }

            @Override
            public void onPause(COSRequest cosRequest, COSResult cosResult) {
                proxy.onDownloadPaused(url);
            }

            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                // Uses the same lock held while the request is submitted and its id stored, so a
                // quick success waits until the entry exists before removing it.
                synchronized (taskIds) {
                    removeTask(url);
                }
                // item.path is set before the success callback so the listener receives the final
                // file location.
                item.path = savePath;
                proxy.onDownloadSucceed(url, item);
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                // A failure leaves the taskIds entry in place.
                proxy.onDownloadFailed(url, item, item.fileType.getFileType() + "下载失败");
                MediaDownloadUtils.reportError(cosResult.code, item.fileType.getFileType() + "下载失败: " + url + "---" + cosResult.msg);
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                synchronized (taskIds) {
                    removeTask(url);
                }
                // The partial file at savePath is deleted before the listener hears of the cancel.
                MediaDownloadUtils.deleteFile(savePath);
                proxy.onDownloadCanceled(url);
                MediaDownloadUtils.reportError(cosResult.code, item.fileType.getFileType() + "下载取消: " + url + "---" + cosResult.msg);
            }
        });
        // The start is announced before the request is submitted.
        proxy.onDownloadStarted(url);
        String taskId;
        synchronized (taskIds) {
            client.client.getObjectAsyn(request);
            // The string form of the request id is both returned and stored under the URL; a
            // repeat download of the same URL overwrites the older id.
            taskId = request.getRequestId() + "";
            // 存放任务ID是为了可以取消，暂停，下载等操作
            taskIds.put(url, taskId);
        }
        return taskId;
    }

    /**
     * Collects settings for build, which passes this builder to the validating constructor; the
     * constructor reads them through the static getters.
     */
    public static class Builder {
        public Context context;
        public String appId;
        public boolean mainThread;

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static boolean isMainThread(Builder builder) {
            return builder.mainThread;
        }

        public static String getAppId(Builder builder) {
            return builder.appId;
        }

        public CosDownloader build() {
            return new CosDownloader(this);
        }

        public Builder setMainThread(boolean mainThread) {
            this.mainThread = mainThread;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }
    }
}
