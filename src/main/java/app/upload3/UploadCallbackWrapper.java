/*
 * Sits between an uploader and the caller's listener. Each event first updates the uploader's
 * pending map where relevant, then forwards to the caller through runOnMainThread. Success,
 * failure and cancel remove the task's path from pendingTasks, while pause, progress and task
 * creation only forward. Failure and cancel are also passed to MediaDownloadUtils.reportError,
 * even when the caller supplied no listener.
 */
package app.upload3;

import android.text.TextUtils;

import app.media2.MediaDownloadUtils;
import media.MediaItem2;
import upload2.UploadListener;
import upload2.UploadNotifier;

public class UploadCallbackWrapper implements UploadListener {

    public final UploadListener callback;

    public BaseUploader uploader;

    public UploadCallbackWrapper(BaseUploader uploader, UploadListener callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public void onUploadCanceled(final MediaItem2 task) {
        // A null task skips the pending cleanup but is still forwarded; cancel is reported with
        // code 0.
        if (null != task) {
            this.uploader.removePending(task.path);
        }
        if (callback != null) {
            uploader.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadCanceled(task);
                }
            });
        }
        MediaDownloadUtils.reportError(0, "上传取消");
    }

    @Override
    public void onUploadFailed(final int code, final String msg) {
        // The legacy two-argument failure goes through UploadNotifier rather than straight to the
        // caller.
        UploadNotifier.notifyFailedLegacy(this, code, msg);
    }

    @Override
    public void onUploadFailed(final MediaItem2 task, final int code, final String msg) {
        // Only a task with a non-empty path clears a pending entry; the null task sent by
        // validateAndUpload still reaches the caller.
        if (task != null && !TextUtils.isEmpty(task.path)) {
            uploader.removePending(task.path);
        }
        if (callback != null) {
            uploader.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The caller gets both failure overloads inside one posted runnable, the
                    // legacy one first.
                    callback.onUploadFailed(code, msg);
                    callback.onUploadFailed(task, code, msg);
                }
            });
        }
        // Reported on the current thread, so this can run before the posted callback does.
        MediaDownloadUtils.reportError(code, msg);
    }

    @Override
    public void onUploadPaused(final MediaItem2 task) {
        if (callback != null) {
            uploader.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadPaused(task);
                }
            });
        }
    }

    @Override
    public void onUploadProgress(final MediaItem2 task, final long current, final long total, final int percent) {
        if (callback != null) {
            uploader.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadProgress(task, current, total, percent);
                }
            });
        }
    }

    @Override
    public void onUploadSucceed(final MediaItem2 task) {
        // The entry is cleared before the callback is posted, so isPending already returns false
        // when the caller hears of success.
        if (null != task) {
            uploader.removePending(task.path);
        }
        if (callback != null) {
            uploader.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadSucceed(task);
                }
            });
        }
    }

    @Override
    public void onUploadTaskCreated(final MediaItem2 task, final String taskId) {
        if (callback != null) {
            uploader.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadTaskCreated(task, taskId);
                }
            });
        }
    }
}
