/*
 * DownloadCenter that splits work between two delegates. Download operations go to the wrapped
 * DownloadManager, and task bookkeeping goes to a DownloadRepository, which is a
 * DownloadRepositoryImpl when none is given. It also holds the listener list that tasks notify
 * through notifyListeners, and answers aggregate questions by scanning the status code of every
 * stored task.
 */
package download;

import android.text.TextUtils;

import download.manager.DownloadRepository;
import download.manager.DownloadRepositoryImpl;
import media.UploadType;

import java.util.ArrayList;
import java.util.List;

public class DownloadManagerImpl implements DownloadCenter {

    public DownloadRepository taskStore;
    public DownloadManager downloadManager;
    /**
     * Touched only under this object's monitor, by addListener, removeListener and
     * notifyListeners; addListener keeps it free of duplicates.
     */
    public ArrayList<DownloadManagerListener> listeners;

    public DownloadManagerImpl(DownloadManager downloadManager) {
        this(null, downloadManager);
    }

    public DownloadManagerImpl(DownloadRepository taskStore, DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
        this.listeners = new ArrayList<>();
        if (taskStore == null) {
            taskStore = new DownloadRepositoryImpl();
        }
        this.taskStore = taskStore;
        // Must come after taskStore is assigned, because setDownloadListener forwards to
        // taskStore, handing the store this center as its DownloadManager.
        setDownloadListener(this);
    }

    @Override
    public synchronized void notifyListeners(DownloadTask downloadTask) {
        for (DownloadManagerListener listener : listeners) {
            listener.onTaskChanged(this, downloadTask);
        }
    }

    @Override
    public synchronized void removeListener(DownloadManagerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public String enqueue(UploadType uploadType, String url, DownloadListener2 downloadListener) {
        if (downloadManager != null) {
            downloadManager.enqueue(uploadType, url, downloadListener);
        }
        // Returns null even when the delegate runs, so callers get no task id through this path.
        return null;
    }

    @Override
    public boolean isFinishedWithFailure() {
        // True only when every task has finished (status 3 or 4) and at least one has failed.
        // Statuses [3, 4] give finished 2 of 2 and failed 1, so true; [3, 3] give false; an empty
        // store gives 0 == 0 with no failure, so false.
        List<DownloadTask> all = getAllDownloads();
        int finished = 0;
        int failed = 0;
        for (DownloadTask task : all) {
            if (task.getDownloadStatus() == 4
                    || task.getDownloadStatus() == 3) {
                finished++;
            }
            if (task.getDownloadStatus() == 4) {
                failed++;
            }
        }
        return finished == all.size() && failed > 0;
    }

    @Override
    public void cancelQueued() {
        List<DownloadTask> queuedDownloads = getQueuedDownloads();
        if (queuedDownloads != null) {
            // Each task is cancelled through its own cancel and then removed from the store; after
            // the loop, the returned list itself is cleared.
            for (DownloadTask downloadTask : queuedDownloads) {
                downloadTask.cancel();
                taskStore.removeDownload(downloadTask);
            }
            queuedDownloads.clear();
        }
    }

    @Override
    public boolean hasPendingOrRunning() {
        // Only statuses 0, 1 and 2 count as pending or running; a paused task (5) does not count,
        // and an empty store returns false.
        List<DownloadTask> tasks = getAllDownloads();
        for (DownloadTask task : tasks) {
            if (task.getDownloadStatus() == 1
                    || task.getDownloadStatus() == 2
                    || task.getDownloadStatus() == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void addListener(DownloadManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public boolean isAllFailedWithoutUrl() {
        // Every task needs an empty URL and status 4; a single task with a URL or any other status
        // makes this false, and an empty store returns true.
        List<DownloadTask> tasks = getAllDownloads();
        for (DownloadTask task : tasks) {
            if (!TextUtils.isEmpty(task.getUrl()) || task.getDownloadStatus() != 4) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isAllSuccess() {
        List<DownloadTask> tasks = getAllDownloads();
        // An empty store returns true; the loop does not stop at the first mismatch, but the
        // answer is already fixed by then.
        boolean isAllSuccess = true;
        for (DownloadTask task : tasks) {
            if (task.getDownloadStatus() != 3) {
                isAllSuccess = false;
            }
        }
        return isAllSuccess;
    }

    @Override
    public String start(UploadType uploadType, String url, String targetName, DownloadListener2 downloadListener) {
        // start, enqueue and release all tolerate a null delegate; start then returns null.
        if (downloadManager != null) {
            return downloadManager.start(uploadType, url, targetName, downloadListener);
        }
        return null;
    }


    @Override
    public void release() {
        if (downloadManager != null) {
            downloadManager.release();
        }
        // The delegate is released first, then every stored task is dropped from the repository.
        clear();
    }

    @Override
    public void clear() {
        taskStore.clear();
    }

    @Override
    public boolean isCompleted(String url) {
        return downloadManager.isCompleted(url);
    }

    @Override
    public List<DownloadTask> getAllDownloads() {
        return taskStore.getAllDownloads();
    }

    @Override
    public List<DownloadTask> getCompletedDownloads() {
        return taskStore.getCompletedDownloads();
    }

    @Override
    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    @Override
    public List<DownloadTask> getQueuedDownloads() {
        return taskStore.getQueuedDownloads();
    }

    @Override
    public DownloadTask findCompletedDownload(String downloadUrl) {
        return taskStore.findCompletedDownload(downloadUrl);
    }

    @Override
    public boolean cancelByUrl(String url) {
        return downloadManager.cancelByUrl(url);
    }

    @Override
    public boolean addDownload(DownloadTask downloadTask) {
        return taskStore.addDownload(downloadTask);
    }

    @Override
    public boolean isDownloading(String url) {
        return downloadManager.isDownloading(url);
    }

    @Override
    public DownloadTask findQueuedDownload(String url) {
        return taskStore.findQueuedDownload(url);
    }

    @Override
    public void markCompleted(DownloadTask downloadTask) {
        taskStore.markCompleted(downloadTask);
    }

    @Override
    public void setDownloadListener(DownloadManager downloadManager) {
        taskStore.setDownloadListener(downloadManager);
    }

    @Override
    public void removeDownload(DownloadTask task) {
        taskStore.removeDownload(task);
    }
}
