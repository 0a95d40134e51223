package media;

import android.content.Context;

/**
 * Cuts the part of a video between two times (milliseconds) into a new file; the callback hears the
 * outcome: the new file with its times, or the (partial) file on failure, or the cancel.
 */
public interface VideoCropper {

    void crop(Context context, String srcPath, String destPath, long startMs, long endMs, CropCallback callback);

    void cancel();

    interface CropCallback {
        void onProgress(int progress);

        void onSuccess(String path, long startMs, long endMs);

        void onFailure(String path);

        void onCancel();
    }
}
