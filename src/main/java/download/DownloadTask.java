/*
 * Download unit that is its own DownloadListener2, exposing its URL, path, status, progress, start
 * and cancel.
 */
package download;

import media.UploadType;

public interface DownloadTask extends DownloadListener2 {

    String getUrl();

    String getTaskId();

    UploadType getFileType();

    String getFilePath();

    int getDownloadStatus();

    int getProgress();

    void start();

    void cancel();

}
