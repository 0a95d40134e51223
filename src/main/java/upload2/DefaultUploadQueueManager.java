/*
 * Joins a task store with an upload manager. Queue calls such as enqueue, remove,
 * move-to-completed and the lookups go to the store, and upload calls go to the manager. The class
 * also holds the listener list that tasks reach through notifyChanged. Whole-queue summaries are
 * worked out by scanning each task's status code.
 */
package upload2;

import android.text.TextUtils;

import app.upload5.DefaultUploadQueue;
import app.upload5.UploadQueue;
import media.UploadType;

import java.util.ArrayList;
import java.util.List;

public class DefaultUploadQueueManager implements UploadQueueManager {


	public ArrayList<UploadQueueListener> queueListeners;
	public UploadQueue taskStore;
	public UploadManager uploadManager;

	public DefaultUploadQueueManager(UploadManager uploadManager) {
		this(null, uploadManager);
	}
	
	public DefaultUploadQueueManager(UploadQueue taskStore, UploadManager uploadManager) {
		this.uploadManager = uploadManager;
		this.queueListeners = new ArrayList<UploadQueueListener>();
		// A null store is replaced by a DefaultUploadQueue, so taskStore is never null afterwards.
		// The bindQueueManager call below depends on this assignment having run first.
		this.taskStore = taskStore == null ? new DefaultUploadQueue() : taskStore;
		bindQueueManager(this);
	}

	@Override
	public void clear() {
		taskStore.clear();
	}

	@Override
	public void bindQueueManager(UploadQueueManager manager) {
		taskStore.bindQueueManager(manager);
	}

	@Override
	public void moveToCompleted(UploadTask task) {
		taskStore.moveToCompleted(task);
	}

	@Override
	public List<UploadTask> getAllUploads() {
		return taskStore.getAllUploads();
	}

	@Override
	public List<UploadTask> getCompletedUploads() {
		return taskStore.getCompletedUploads();
	}

	@Override
	public List<UploadTask> getQueuedUploads() {
		return taskStore.getQueuedUploads();
	}

	@Override
	public UploadManager getUploadManager() {
		return uploadManager;
	}

	@Override
	public UploadTask getCompletedUpload(String taskId) {
		return taskStore.getCompletedUpload(taskId);
	}

	@Override
	public void remove(UploadTask task) {
		taskStore.remove(task);
	}

	@Override
	public boolean enqueue(UploadTask task) {
		return taskStore.enqueue(task);
	}

	@Override
	public boolean isTaskActive(String taskId) {
		// This method, cancelUpload and hasCloudFile call uploadManager without the null check
		// that the upload methods use, so they need a non-null manager.
		return uploadManager.isTaskActive(taskId);
	}

	@Override
	public boolean cancelUpload(UploadType fileType, String localFilePath) {
		return uploadManager.cancelUpload(fileType, localFilePath);
	}

	@Override
	public String uploadFile(UploadType fileType, String localFilePath,
			String cloudFileName, UploadListener uploadListener) {
		if (uploadManager != null) {
			return uploadManager.uploadFile(fileType, localFilePath,
					cloudFileName, uploadListener);
		}
		return null;
	}

	@Override
	public boolean hasCloudFile(String cloudFileName) {
		return uploadManager.hasCloudFile(cloudFileName);
	}

	@Override
	public String uploadSlice(UploadType fileType, String localFilePath,
			String cloudFileName, UploadListener uploadListener) {
		if (uploadManager != null) {
			return uploadManager.uploadSlice(fileType,
					localFilePath, cloudFileName, uploadListener);
		}
		return null;
	}


	@Override
	public String uploadSimple(UploadType fileType, String localFilePath,
			UploadListener uploadListener) {
		if (uploadManager != null) {
			return uploadManager.uploadSimple(fileType, localFilePath,
					uploadListener);
		}
		return null;
	}

	@Override
	public void release() {
		if (uploadManager != null) {
			uploadManager.release();
		}
		clear();
	}

	@Override
	public UploadTask getQueuedUpload(String taskId) {
		return taskStore.getQueuedUpload(taskId);
	}

	@Override
	public boolean isAllSucceeded() {
		// The loop scans every task without stopping early, and an empty queue gives true.
		// Example: statuses 3, 3, 4 give false.
		boolean isAllSucceed = true;
		for (UploadTask task : getAllUploads()) {
			if (task.getUploadStatus() != 3) {
				isAllSucceed = false;
			}
		}
		return isAllSucceed;
	}

	@Override
	public boolean isAllFailedWithoutUrl() {
		boolean result = true;
		for (UploadTask task : getAllUploads()) {
			// TextUtils.isEmpty treats null and an empty string alike, so true needs every task at
			// status 4 with no URL. One failed task that holds a URL gives false, and an empty
			// queue gives true.
			if (!TextUtils.isEmpty(task.getUrl())
					|| task.getUploadStatus() != 4) {
				result = false;
				break;
			}
		}
		return result;
	}

	@Override
	public boolean hasPendingUploads() {
		boolean hasPendingUpload = false;
		for (UploadTask task : getAllUploads()) {
			// Statuses 0, 1 and 2 count as pending; a paused task (status 5) does not.
			if (task.getUploadStatus() == 1
					|| task.getUploadStatus() == 2
					|| task.getUploadStatus() == 0) {
				hasPendingUpload = true;
				break;
			}
		}
		return hasPendingUpload;
	}

	@Override
	public boolean hasFinishedWithFailure() {
		List<UploadTask> tasks = getAllUploads();
		int downCount = 0;
		int failureCount = 0;
		for (UploadTask task : tasks) {
			if (task.getUploadStatus() == 4
					|| task.getUploadStatus() == 3)
				downCount++;

			if (task.getUploadStatus() == 4)
				failureCount++;
		}
		// True only when every task is at status 3 or 4 and at least one is at 4. Statuses 3, 4, 3
		// give true, statuses 3, 4, 2 give false, and an empty queue gives false.
		return downCount == tasks.size() && failureCount > 0;
	}

	@Override
	public synchronized void addListener(UploadQueueListener listener) {
		// A listener that is added twice is kept once, so it is notified once per change.
		if (!queueListeners.contains(listener)) {
			queueListeners.add(listener);
		}
	}

	@Override
	public synchronized void removeListener(UploadQueueListener listener) {
		queueListeners.remove(listener);
	}

	@Override
	public synchronized void notifyChanged(UploadTask task) {
		// This method holds the same lock as addListener and removeListener, so the list cannot
		// change during a dispatch. Listeners run on the thread that called this method.
		for (UploadQueueListener l : queueListeners) {
			l.onQueueChanged(this, task);
		}
	}

	@Override
	public void cancelAll() {
		List<UploadTask> tasks = getQueuedUploads();
		if (tasks != null) {
			// Each queued task is cancelled through its own cancel and then removed from the
			// store; the returned list is cleared after the loop.
			for (UploadTask task : tasks) {
				task.cancel();
				taskStore.remove(task);
			}
			tasks.clear();
		}
	}

}
