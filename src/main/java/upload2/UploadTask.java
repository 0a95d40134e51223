/*
 * An upload unit that is also its own listener, exposing its status, progress, URL, start and
 * cancel.
 */
package upload2;

import media.UploadType;

public interface UploadTask extends UploadListener {

	int getUploadStatus();

	int getProgress();

	String getUrl();

	String getFilePath();

	UploadType getFileType();

	String getCloudFileName();

	String getTaskId();

	void start();

	void cancel();

}
