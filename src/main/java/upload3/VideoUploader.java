/*
 * Uploads a video after making sure it has a cover image. When the item has no cover URL, a
 * thumbnail is extracted from the video file and uploaded as a photo through a separate
 * OssUploader. The URL it leaves in remark becomes the video's cover URL, and only then is the
 * video itself uploaded. A cover failure is reported as a failure of the video item with the
 * cover's path in the message, and a cover cancel as a cancel of the video.
 */
package upload3;

import android.text.TextUtils;

import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;

import app.media2.MediaDownloadUtils;
import media.MediaItem2;
import media.UploadType;
import upload2.UploadListener;
import upload2.UploadNotifier;

/**
 * 视频上传
 */

public class VideoUploader extends OssUploader {

    public final OssUploader photoUploader;

    public VideoUploader(UploadService client) {
        super(client);
        // A plain OssUploader, so the cover upload does not go through this class's cover step
        // again.
        photoUploader = new OssUploader(client);
    }

    @Override
    public void uploadWithSecret(final MediaItem2 item, final KWUpDownloadTmpSecretResponse.TmpSecretInfo tempSecret, final UploadListener callback) {
        if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {//表示视频封面已经上传过
            uploadWithCredentials(item, tempSecret, callback);
        } else {
            // The returned path becomes the cover item's file path.
            String vidoPath = MediaDownloadUtils.extractVideoThumbnail(client.context, item.path);
            final MediaItem2 coverItem = new MediaItem2();
            coverItem.path = vidoPath;
            coverItem.fileType = UploadType.PHOTO;
            // Passes null as the second argument, as UploadService.doUpload does.
            photoUploader.deliver(coverItem, null, new UploadListener() {
                @Override
                public void onUploadSucceed(MediaItem2 result) {
                    if (result != null) {
                        // remark holds the cover URL that OssUploader set on success.
                        item.setVideoCoverUrl(result.remark);
                        uploadWithCredentials(item, tempSecret, callback);
                    } else {
                        if (callback != null) {
                            callback.onUploadFailed(item, 0, "视频封面图上传失败" + "：" + coverItem.path);
                        }
                    }
                }

                @Override
                public void onUploadFailed(MediaItem2 result, int code, String error) {
                    if (callback != null) {
                        callback.onUploadFailed(item, code, "视频封面图上传失败" + "：" + coverItem.path);
                    }
                }

                // Cover progress is not forwarded, so listeners see progress only for the video
                // upload.
                @Override
                public void onUploadProgress(MediaItem2 result, long progress, long total, int percent) {

                }

                @Override
                public void onUploadCanceled(MediaItem2 result) {
                    if (callback != null) {
                        callback.onUploadCanceled(item);
                    }
                }

                @Override
                public void onUploadTaskCreated(MediaItem2 result, String taskId) {

                }


                @Override
                public void onUploadPaused(MediaItem2 result) {
                    // These two forward to UploadNotifier with this cover listener as the target,
                    // not the caller's callback.
                    UploadNotifier.notifyCanceled(this, result);
                }

                @Override
                public void onUploadFailed(int code, String message) {
                    UploadNotifier.notifyFailedLegacy(this, code, message);
                }

            });
        }
    }

    /**
     * A plain OssUploader sends the video itself, so the cover logic in uploadWithSecret() is not entered
     * again.
     */
    public final void uploadWithCredentials(MediaItem2 item, KWUpDownloadTmpSecretResponse.TmpSecretInfo tempSecret, UploadListener callback) {
        UploadListener mCallback = callback;
        new OssUploader(client).uploadWithSecret(item, tempSecret, mCallback);
    }
}
