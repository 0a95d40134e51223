/*
 * Base for strategies that deliver an uploader's task given a CosCredential; subclasses implement
 * deliver, and createListener bridges COS task events to an UploadListener. CosTaskListener maps
 * cancel, failure, progress and success to the matching callback, using the PutObjectResult when
 * the COS result has that type and falling back to code 0 otherwise.
 */
package app.upload3;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import model.CosCredential;
import media.MediaItem2;
import upload2.ResultDeliverer;
import upload2.UploadListener;

public abstract class UploadStrategy implements ResultDeliverer<CosCredential> {

    /**
     * Uploader whose pending map, context, picture settings, queue and COS client the subclasses
     * use.
     */
    public CloudUploader config;

    public UploadStrategy(CloudUploader config) {
        this.config = config;
    }

    public IUploadTaskListener createListener(MediaItem2 task, UploadListener callback) {
        return new CosTaskListener(task, callback);
    }

    public static class CosTaskListener implements IUploadTaskListener {

        public final MediaItem2 task;

        public final UploadListener callback;

        public CosTaskListener(MediaItem2 task, UploadListener callback) {
            this.task = task;
            this.callback = callback;
        }

        @Override
        public void onCancel(COSRequest cosRequest, COSResult cosResult) {
            if (callback != null) {
                callback.onUploadCanceled(task);
            }
        }

        @Override
        public void onFailed(COSRequest cosRequest, COSResult cosResult) {
            // A failure whose result is not a PutObjectResult is reported with code 0.
            if (callback != null) {
                if (cosResult instanceof PutObjectResult) {
                    PutObjectResult putResult = (PutObjectResult) cosResult;
                    // The message starts with the task's file type name, so fileType must be set;
                    // the COS code is passed through unchanged.
                    String msg = task.fileType.getFileType() + "上传失败：" + putResult.msg;
                    callback.onUploadFailed(task, putResult.code, msg);
                } else {
                    String msg = task.fileType.getFileType() + "上传失败：" + task.path;
                    callback.onUploadFailed(task, 0, msg);
                }
            }
        }

        @Override
        public void onProgress(COSRequest cosRequest, long current, long total) {
            // Float division gives the percentage; for example, current 512 and total 2048 give
            // 51200 / 2048.0 = 25.
            long progress = (long) (100 * current / (1.0f * total));
            if (callback != null) {
                callback.onUploadProgress(task, current, total, (int) progress);
            }
        }

        @Override
        public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
            if (callback != null) {
                // Success stores source_url in task.remark for the caller; a result of any other
                // type becomes a failure with code 0.
                if (cosResult instanceof PutObjectResult) {
                    PutObjectResult putResult = (PutObjectResult) cosResult;
                    task.remark = putResult.source_url;
                    callback.onUploadSucceed(task);
                } else {
                    String msg = task.fileType.getFileType() + "上传失败：" + task.path;
                    callback.onUploadFailed(task, 0, msg);
                }
            }
        }
    }
}
