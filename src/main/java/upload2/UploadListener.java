package upload2;

import media.MediaItem2;

public interface UploadListener {

	void onUploadFailed(MediaItem2 media, int errorCode, String errorMsg);

	void onUploadSucceed(MediaItem2 media);

	void onUploadCanceled(MediaItem2 media);

	/**
	 * Progress uses a 0 to 100 scale; AbstractUploadTask sets 100 on success.
	 */
	void onUploadProgress(MediaItem2 media, long totalSize, long uploadedSize,
			int progress);

	/** Only uploads that can pause report it; listeners that don't care leave it. */
	default void onUploadPaused(MediaItem2 media) {
	}

	void onUploadTaskCreated(MediaItem2 media, String taskId);
	
	///////////////////////////兼容老版本接口/////////////////////////////
	
	/**推荐使用{@link #onUploadFailed(MediaItem2, int, String)}方法*/
	@Deprecated
    default void onUploadFailed(int errorCode, String errorMsg) {
    }
}
