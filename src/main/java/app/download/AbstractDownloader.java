/*
 * Gives DownloadManager implementations shared bookkeeping: a map from URL to task id and a way to
 * deliver listener callbacks on a chosen thread. Subclasses store ids in taskIds and set handler
 * when callbacks belong on a Looper thread. They wrap each DownloadListener2 in a ListenerProxy,
 * which routes every event through runOnCallbackThread.
 */
package app.download;

import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import download.DownloadListener2;
import download.DownloadManager;
import download.LegacyDownloadListener;
import media.MediaItem2;

/**
 * 抽象的多媒体支持
 * 处理主线程回调和任务ID
 */
public abstract class AbstractDownloader implements DownloadManager {

    /**
     * Keyed by download URL; the values are Object so each subclass picks its own id type.
     */
    public Map<String, Object> taskIds = new HashMap<>();
    /**
     * Not read here; a subclass decides from it whether to create handler.
     */
    public boolean useMainThread;
    public Handler handler;

    /**
     * With a handler, the runnable is queued on that handler's thread and runs later. Without one,
     * it runs at once on the calling thread.
     */
    public void runOnCallbackThread(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * An inner class rather than a static one, so each proxy reaches the outer instance's handler
     * through runOnCallbackThread.
     */
    public class ListenerProxy implements LegacyDownloadListener {
        public DownloadListener2 listener;

        public ListenerProxy(DownloadListener2 listener) {
            this.listener = listener;
        }

        @Override
        public void onDownloadProgress(final String taskId, final long downloadedLength,
                                       final long totalLength, final int progress) {
            // A null listener turns every event into a no-op. The parameters are final so the
            // runnable can capture them and forward them after the post.
            if (listener != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadProgress(taskId, downloadedLength, totalLength, progress);
                    }
                });
            }
        }

        @Override
        public void onDownloadFailed(final String taskId, final MediaItem2 item, final String msg) {
            if (listener != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFailed(taskId, item, msg);
                    }
                });
            }
        }

        @Override
        public void onDownloadCanceled(final String taskId) {
            if (listener != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadCanceled(taskId);
                    }
                });
            }
        }

        @Override
        public void onDownloadPaused(final String taskId) {
            if (listener != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadPaused(taskId);
                    }
                });
            }
        }

        @Override
        public void onDownloadSucceed(final String taskId, final MediaItem2 item) {
            if (listener != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSucceed(taskId, item);
                    }
                });
            }
        }

        @Override
        public void onDownloadStarted(final String taskId) {
            if (listener != null) {
                runOnCallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadStarted(taskId);
                    }
                });
            }
        }
    }

    public void removeTask(String url) {
        // The check comes first so that a null map or an empty URL is ignored rather than passed
        // to remove.
        if (hasTask(url)) {
            taskIds.remove(url);
        }
    }

    public boolean hasTask(String url) {
        // True only when the map exists and the URL is non-empty and present as a key; a key
        // mapped to null still counts.
        return !(taskIds == null || TextUtils.isEmpty(url) || !taskIds.containsKey(url));
    }
}
