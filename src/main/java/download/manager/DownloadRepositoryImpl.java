/*
 * Keeps download tasks in two URL-keyed maps, one for queued and one for completed tasks, both
 * synchronized and insertion-ordered. addDownload puts a task in the queue unless its URL is empty
 * or already in either map. markCompleted takes it out of the queue and files it as completed only
 * when keepCompleted is set, and removeDownload drops it from both. The list getters return fresh
 * ArrayList copies, so callers may change them without touching the maps.
 */
package download.manager;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import download.DownloadManager;
import download.DownloadTask;

/**
 * 下载队列实现类。
 */
public class DownloadRepositoryImpl implements DownloadRepository {

    public Map<String, DownloadTask> queuedMap;

    public Map<String, DownloadTask> completedMap;

    /**
     * When false, as the no-argument constructor chooses, completedMap never gets entries, so a
     * finished URL can be queued again.
     */
    public boolean keepCompleted;

    public DownloadRepositoryImpl() {
        this(false);
    }

    public DownloadRepositoryImpl(boolean keepCompleted) {
        this.keepCompleted = keepCompleted;
        // LinkedHashMap keeps insertion order, so the getters list tasks in the order they were
        // added; the synchronized wrapper serializes each single map call across threads.
        queuedMap = Collections.synchronizedMap(new LinkedHashMap<>());
        completedMap = Collections.synchronizedMap(new LinkedHashMap<>());
    }

    /**
     * The listener argument is neither stored nor used.
     */
    @Override
    public void setDownloadListener(DownloadManager listener) {

    }

    @Override
    public void clear() {
        if (queuedMap != null && queuedMap.size() > 0) {
            queuedMap.clear();
        }

        if (completedMap != null && completedMap.size() > 0) {
            completedMap.clear();
        }
    }

    @Override
    public List<DownloadTask> getAllDownloads() {
        List<DownloadTask> list = new ArrayList<>();
        list.addAll(queuedMap.values());
        // Completed tasks follow the queued ones and are added only when keepCompleted is set.
        if (keepCompleted) {
            list.addAll(completedMap.values());
        }
        return list;
    }

    @Override
    public List<DownloadTask> getCompletedDownloads() {
        List<DownloadTask> list = new ArrayList<>();
        list.addAll(completedMap.values());
        return list;
    }

    @Override
    public List<DownloadTask> getQueuedDownloads() {
        List<DownloadTask> list = new ArrayList<>();
        list.addAll(queuedMap.values());
        return list;
    }

    @Override
    public DownloadTask findCompletedDownload(String url) {
        // A null or empty URL returns null without a map lookup.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return completedMap.get(url);
    }

    @Override
    public boolean addDownload(DownloadTask task) {
        if (task == null || TextUtils.isEmpty(task.getUrl())) {
            return false;
        }

        // Example: with keepCompleted true, once URL u is marked completed, a new task for u
        // returns false here; with keepCompleted false the same task would be queued.
        if (completedMap.containsKey(task.getUrl())) {
            return false;
        }

        // A second task for a queued URL is rejected rather than replacing the first, so the
        // originally queued instance stays.
        if (queuedMap.containsKey(task.getUrl())) {
            return false;
        }

        queuedMap.put(task.getUrl(), task);
        return true;
    }

    @Override
    public DownloadTask findQueuedDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return queuedMap.get(url);
    }

    @Override
    public void markCompleted(DownloadTask task) {
        if (task == null || TextUtils.isEmpty(task.getUrl())) {
            return;
        }
        // The remove runs even if the URL was never queued, so a task that was never added can
        // still be stored as completed.
        queuedMap.remove(task.getUrl());
        if (keepCompleted) {
            completedMap.put(task.getUrl(), task);
        }
    }

    @Override
    public void removeDownload(DownloadTask task) {
        if (task == null || TextUtils.isEmpty(task.getUrl())) {
            return;
        }
        // Clearing both maps lets the same URL pass addDownload again.
        queuedMap.remove(task.getUrl());
        completedMap.remove(task.getUrl());
    }
}
