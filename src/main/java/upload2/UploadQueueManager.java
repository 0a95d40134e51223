/*
 * Combines queue storage and upload operations in one type, and adds whole-queue status checks
 * plus listener registration and change notification.
 */
package upload2;

import app.upload5.UploadQueue;

public interface UploadQueueManager extends UploadQueue, UploadManager {

	public UploadManager getUploadManager();

	public boolean isAllSucceeded();

	public boolean isAllFailedWithoutUrl();

	public boolean hasPendingUploads();

	public boolean hasFinishedWithFailure();

	public void addListener(UploadQueueListener listener);

	public void removeListener(UploadQueueListener listener);

	public void notifyChanged(UploadTask task);
}
