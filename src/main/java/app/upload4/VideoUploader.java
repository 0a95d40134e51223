package app.upload4;

import android.text.TextUtils;

import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;

import app.media2.MediaDownloadUtils;
import media.MediaItem2;
import media.UploadType;
import upload2.UploadListener;
import upload2.UploadNotifier;

/**
 * 视频上传: the cover picture (taken from the video when it has no cover address yet) goes up first,
 * then the video, with the same temporary secret.
 */
public class VideoUploader extends CosUploader {

    public VideoUploader(CosUploadClient client) {
        super(client);
    }

    @Override
    public void uploadWithSecret(final MediaItem2 item, final KWUpDownloadTmpSecretResponse.TmpSecretInfo tempSecret, final UploadListener listener) {
        if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
            uploadFile(item, tempSecret, listener);
            return;
        }
        final MediaItem2 coverItem = new MediaItem2();
        coverItem.path = MediaDownloadUtils.extractVideoThumbnail(client.context, item.path);
        coverItem.fileType = UploadType.PHOTO;
        new CosUploader(client).uploadFile(coverItem, tempSecret, new UploadListener() {
            @Override
            public void onUploadSucceed(MediaItem2 result) {
                // CosUploader stores the cover's address in remark when it succeeds.
                item.setVideoCoverUrl(result.remark);
                uploadFile(item, tempSecret, listener);
            }

            @Override
            public void onUploadFailed(MediaItem2 result, int code, String error) {
                if (listener != null) {
                    listener.onUploadFailed(item, code, "视频封面图上传失败" + "：" + coverItem.path);
                }
            }

            @Override
            public void onUploadProgress(MediaItem2 result, long progress, long total, int percent) {
            }

            @Override
            public void onUploadCanceled(MediaItem2 result) {
                if (listener != null) {
                    listener.onUploadCanceled(item);
                }
            }

            @Override
            public void onUploadTaskCreated(MediaItem2 result, String taskId) {
            }

            @Override
            public void onUploadPaused(MediaItem2 result) {
                UploadNotifier.notifyCanceled(this, result);
            }

            @Override
            public void onUploadFailed(int code, String message) {
                UploadNotifier.notifyFailedLegacy(this, code, message);
            }
        });
    }
}
