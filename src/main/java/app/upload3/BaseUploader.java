/*
 * Base for uploaders. Each public upload entry point builds a MediaItem2 task and passes it to
 * validateAndUpload, which checks the local file and then hands the task, with a wrapped listener,
 * to the overridable doUpload. The wrapper, UploadCallbackWrapper, clears entries in pendingTasks
 * and delivers callbacks through runOnMainThread, so it relies on this class's map and handler.
 * Both entry points that build a task return null instead of a task id.
 */
package app.upload3;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import media.MediaItem2;
import media.UploadType;
import upload2.UploadListener;
import upload2.UploadManager;

public abstract class BaseUploader implements UploadManager {

    public Context context;

    public Handler handler;

    public Map<String, Object> extras;

    public String appCode;

    public String bizCode;

    public boolean paused;

    /**
     * Maps a local file path to the value given to putParam (CosUploadStrategy stores its request
     * id there); the wrapper removes the entry on success, failure or cancel.
     */
    public final Map<String, Object> pendingTasks = new HashMap<>();

    public static KWUpDownloadTmpSecretResponse.TmpSecretInfo tempSecret;
    public String tempSecretUrl;

    /**
     * When a handler is set the runnable is posted to it; otherwise it runs synchronously on the
     * caller's thread.
     */
    public void runOnMainThread(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
            return;
        }
        runnable.run();
    }

    /**
     * Empty by default. validateAndUpload calls it only after every path check has passed, and
     * passes the wrapped listener.
     */
    public void doUpload(final MediaItem2 task, final UploadListener callback) {}

    /**
     * Treats cloudFileDir as the local path and sets uploaded, which is the flag CosUploadStrategy
     * branches on to choose how it builds the request.
     */
    @Override
    public String uploadSlice(UploadType type, String cloudFileDir, String cloudFileName, UploadListener callback) {
        MediaItem2 task = new MediaItem2();
        task.fileType = type;
        task.path = cloudFileDir;
        task.uploaded = true;
        task.setCloudFileName(cloudFileName);
        validateAndUpload(task, callback);
        return null;
    }

    public void removePending(String file) {
        if (isPending(file)) {
            pendingTasks.remove(file);
        }
    }

    @Override
    public String uploadSimple(UploadType type, String path, UploadListener callback) {
        return uploadFile(type, path, null, callback);
    }

    @Override
    public String uploadFile(UploadType fileType, String path, String cloudFileName, UploadListener callback) {
        MediaItem2 task = new MediaItem2();
        task.fileType = fileType;
        task.path = path;
        task.setCloudFileName(cloudFileName);
        validateAndUpload(task, callback);
        return null;
    }

    /**
     * The listener is wrapped first so that failures found here also clear pending state and
     * report the error. The checks run in order (null task, empty path, missing file), and the
     * first one that fails reports code 0 and stops.
     */
    public final void validateAndUpload(MediaItem2 task, UploadListener callback) {
        UploadListener wrapper = new UploadCallbackWrapper(this, callback);
        if (task == null) {
            wrapper.onUploadFailed(null, 0, "文件信息错误");
            return;
        }
        if (TextUtils.isEmpty(task.path)) {
            wrapper.onUploadFailed(task, 0, "文件路径为空");
            return;
        }
        File file = new File(task.path);
        if (!file.exists()) {
            wrapper.onUploadFailed(task, 0, "文件不存在: " + task.path);
            return;
        }
        doUpload(task, wrapper);
    }

    /**
     * A null or empty path is never pending.
     */
    public boolean isPending(String path) {
        return !TextUtils.isEmpty(path) && pendingTasks.containsKey(path);
    }

    public String getAppCode() {
        return appCode;
    }

    public String getBizCode() {
        return bizCode;
    }

    public String getTempSecretUrl() {
        return tempSecretUrl;
    }

    /**
     * A second put for the same path replaces the earlier value.
     */
    public void putParam(String path, Object value) {
        pendingTasks.put(path, value);
    }

}
