/*
 * Uploads a video in up to two steps. When the item has no cover URL yet, a thumbnail is extracted
 * from the video file and uploaded as a photo through the injected picture uploader, and its
 * result is saved as the cover URL. The video itself then goes through CosUploadStrategy with the
 * same credential. Events from the cover step are translated, so the caller's listener only sees
 * the video item.
 */
package app.upload3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import model.CosCredential;

import app.media2.MediaDownloadUtils;

import media.MediaItem2;
import media.UploadType;

import upload2.ResultDeliverer;
import upload2.UploadListener;

/**
 * 视频上传处理器
 * <p>
 * 流程:
 * 1. 检查视频是否已有封面  -- 有则跳过第 2 步
 * 2. 没有则上传视频封面图片
 * 3. 上传视频主体文件
 */
@Deprecated
public class VideoUploader extends UploadStrategy {
    /**
     * Handles only the cover image, and it is always called with a null credential.
     */
    private ResultDeliverer<CosCredential> photoUploader;

    public VideoUploader(CloudUploader config, ResultDeliverer<CosCredential> photoUploader) {
        super(config);
        this.photoUploader = photoUploader;
    }

    @Override
    public void deliver(MediaItem2 fileInfo, CosCredential signature, UploadListener listener) {
        // 优先使用视频封面图片，没有则从视频文件提取封面
        if (!TextUtils.isEmpty(fileInfo.getVideoCoverUrl())) {
            uploadVideoDirect(fileInfo, signature, listener);
        } else {
            // The thumbnail becomes a separate PHOTO item; the inner listener receives that item,
            // not the video item.
            String path = MediaDownloadUtils.extractVideoThumbnail(config.context, fileInfo.path);
            final MediaItem2 info = new MediaItem2();
            info.path = path;
            info.fileType = UploadType.PHOTO;
            photoUploader.deliver(info, null, new UploadListener() {
                @Override
                public void onUploadFailed(MediaItem2 mediaItem2, int errno, String err) {
                    if (listener != null) {
                        // The failure reports the video item, with the cover path in the message.
                        listener.onUploadFailed(fileInfo, errno, "视频封面图上传失败：" + info.path);
                    }
                }

                @Override
                public void onUploadSucceed(MediaItem2 item) {
                    // The uploaded cover's remark is stored as the video's cover URL before the
                    // video upload starts; a null item is treated as a failure with errno 0.
                    if (item != null) {
                        fileInfo.setVideoCoverUrl(item.remark);
                        delegateUploadVideo(VideoUploader.this, fileInfo, signature, listener);
                    } else {
                        if (listener != null) {
                            listener.onUploadFailed(fileInfo, 0, "视频封面图上传失败：" + info.path);
                        }
                    }
                }

                // Task and progress events for the cover are dropped, so the caller sees only
                // those of the video upload.
                @Override
                public void onUploadTaskCreated(MediaItem2 mediaItem2, @NonNull String taskId) {

                }

                @Override
                public void onUploadProgress(MediaItem2 mediaItem2, long finished, long total, int percent) {

                }

                @Override
                public void onUploadCanceled(MediaItem2 mediaItem2) {
                    if (listener != null) {
                        listener.onUploadCanceled(fileInfo);
                    }
                }
            });
        }
    }

    private void uploadVideoDirect(MediaItem2 fileInfo, CosCredential signature, UploadListener listener) {
        CosUploadStrategy da = new CosUploadStrategy(config);
        da.deliver(fileInfo, signature, listener);
    }

    /**
     * Runs uploadVideoDirect on the given instance with the original video item and credential.
     */
    private static void delegateUploadVideo(
            VideoUploader uploader,
            MediaItem2 fileInfo,
            CosCredential signature,
            UploadListener listener) {
        uploader.uploadVideoDirect(fileInfo, signature, listener);
    }
}
