/*
 * A base upload task that also serves as its own upload listener. start enqueues the task with the
 * queue manager and hands the task to the upload manager as the callback. Each callback then sets
 * progress and the numeric status, persists the task through updateDB and tells queue listeners
 * through notifyChanged. Subclasses supply the file path and may override the file type, cloud
 * name, slice mode and persistence. Progress notices are throttled by one clock shared by all
 * tasks, while every other state change notifies at once.
 */
package upload2;

import media.MediaItem2;
import media.UploadType;

public abstract class AbstractUploadTask implements UploadTask, UploadListener {

	private static final long NOTIFY_INTERVAL = 700;
	/**
	 * This field is static, so the 700 ms throttle spans all tasks: two tasks reporting 200 ms
	 * apart produce one notice, not two. It starts at 0, so the first progress report always
	 * notifies.
	 */
	private static long lastNotifyTime;
	private static final Object SYNC_OBJECT = new Object();

	protected int progress = 0;
	private String taskId;
	// 0 init, 1 enqueued, 2 uploading, 3 success, 4 failed, 5 paused, 6 canceled
	protected int uploadStatus = 0;
	protected String webUrl;
	protected UploadQueueManager uploadQueueManager;
	protected UploadManager uploadManager;

	public AbstractUploadTask(UploadQueueManager qm) {
		this.uploadQueueManager = qm;
		this.uploadManager = qm.getUploadManager();
	}

	@Override
	public void onUploadCanceled(MediaItem2 media) {
		// The task leaves the queue before it is persisted, and this is the only path that passes
		// true to updateDB.
		setDownloadStatus(6);
		uploadQueueManager.remove(this);
		updateDB(true);
		uploadQueueManager.notifyChanged(this);
	}

	@Override
	public void onUploadFailed(MediaItem2 media, int errorCode, String errorMsg) {
		setDownloadStatus(4);
		updateDB(false);
		uploadQueueManager.notifyChanged(this);
	}

	@Override
	public void onUploadFailed(int errorCode, String errorMsg) {
		UploadNotifier.notifyFailedLegacy(this, errorCode, errorMsg);
	}

	@Override
	public void onUploadPaused(MediaItem2 media) {
		setDownloadStatus(5);
		updateDB(false);
		uploadQueueManager.notifyChanged(this);
	}

	@Override
	public void onUploadProgress(MediaItem2 media, long totalSize,
			long uploadedSize, int progress) {
		this.progress = progress;
		setDownloadStatus(2);
		synchronized (SYNC_OBJECT) {
			if (System.currentTimeMillis() - lastNotifyTime > NOTIFY_INTERVAL) {
				lastNotifyTime = System.currentTimeMillis();
				uploadQueueManager.notifyChanged(this);
			}
		}
	}

	@Override
	public void onUploadSucceed(MediaItem2 media) {
		// Progress is set to 100 and the URL is read from media.remark before notifyChanged runs,
		// so listeners see the final values.
		this.progress = 100;
		this.webUrl = media.remark;
		setDownloadStatus(3);
		uploadQueueManager.moveToCompleted(this);
		updateDB(false);
		uploadQueueManager.notifyChanged(this);
	}

	@Override
	public void onUploadTaskCreated(MediaItem2 media, String taskId) {
		setDownloadStatus(1);
		uploadQueueManager.notifyChanged(this);
	}

	@Override
	public void start() {
		// enqueue always runs first. The upload goes ahead if enqueue accepted the task, or if the
		// status is 0, 4 or 5, so a failed or paused task can restart. Example: status 3 with
		// enqueue returning false returns without uploading.
		if (!uploadQueueManager.enqueue(this)
				&& !(uploadStatus == 0
						|| uploadStatus == 5 || uploadStatus == 4)) {
			return;
		}
		// When this returns false (the default), the task uses uploadFile; a subclass that returns
		// true switches it to uploadSlice.
		if (uploadSliceMode()) {
			this.taskId = uploadManager.uploadSlice(getFileType(),
					getFilePath(), getCloudFileName(), this);
		} else {
			this.taskId = uploadManager.uploadFile(getFileType(), getFilePath(),
					getCloudFileName(), this);
		}
		// This runs after taskId is assigned, so the persisted record can include the id.
		updateDB(false);
	}

	public boolean uploadSliceMode() {
		return false;
	}

	@Override
	public int getProgress() {
		return progress;
	}

	@Override
	public String getTaskId() {
		return taskId;
	}

	@Override
	public int getUploadStatus() {
		return uploadStatus;
	}

	@Override
	public String getUrl() {
		return webUrl;
	}

	public void updateDB(boolean delete) {
	}

	@Override
	public UploadType getFileType() {
		return UploadType.UN_KNOW;
	}

	@Override
	public void cancel() {
		// Cancels by the same file type and path pair that start passed to the upload manager.
		uploadManager.cancelUpload(getFileType(), getFilePath());
	}

	@Override
	public String getCloudFileName() {
		return null;
	}

	public boolean isSuccess() {
		return uploadStatus == 3;
	}

	public boolean isCanceled() {
		return uploadStatus == 6;
	}

	public boolean isPaused() {
		return uploadStatus == 5;
	}

	public boolean isFailed() {
		return uploadStatus == 4;
	}

	public boolean isUploading() {
		return uploadStatus == 1
				|| uploadStatus == 2;
	}

	public void setDownloadStatus(int newState) {
		this.uploadStatus = newState;
	}

}
