/*
 * Defines how uploads are started, checked, cancelled and released. The start methods return a
 * task id string, which AbstractUploadTask keeps as its taskId.
 */
package upload2;

import media.UploadType;

public interface UploadManager {

	boolean isTaskActive(String taskId);

	/**
	 * The slice and whole-file variants take a cloud file name, while uploadSimple does not.
	 */
	String uploadSlice(UploadType fileType, String localFilePath,
			String cloudFileName, UploadListener uploadListener);

	String uploadSimple(UploadType fileType, String localFilePath,
			UploadListener uploadListener);

	/** uploadSimple under the name most callers use. */
	default String upload(UploadType fileType, String localFilePath, UploadListener uploadListener) {
		return uploadSimple(fileType, localFilePath, uploadListener);
	}

	/**
	 * 根据fileType和filePath简单取消，如果要处理暂停和断点，覆写此方法
	 */
	boolean cancelUpload(UploadType fileType, String filePath);

	String uploadFile(UploadType fileType, String localFilePath,
			String cloudFileName, UploadListener uploadListener);

	boolean hasCloudFile(String cloudFileName);

	void release();

	public void cancelAll();
}
