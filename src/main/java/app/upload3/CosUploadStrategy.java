/*
 * Uploads a task's local file to a COS bucket, using the bucket and signature from the given
 * CosCredential. Both branches use the file name taken from the path as the COS path. Each one
 * records the request id in the uploader's pending map under the local path, then sends the
 * request asynchronously through the uploader's client. A CosTaskListener built by createListener
 * relays COS events to the callback.
 */
package app.upload3;

import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.task.listener.IUploadTaskListener;

import app.media2.MediaDownloadUtils;
import model.CosCredential;
import media.MediaItem2;
import upload2.UploadListener;

/**
 * 上传 - 需要连接到COS
 */
@Deprecated
public class CosUploadStrategy extends UploadStrategy {

    public CosUploadStrategy(CloudUploader config) {
        super(config);
    }

    @Override
    public void deliver(MediaItem2 task, CosCredential credential, UploadListener callback) {
        // Tasks from uploadSlice carry uploaded and use the all-arguments constructor; other tasks
        // set the same bucket, path, source, insert-only value and signature through setters.
        if (task.uploaded) {
            IUploadTaskListener listener = createListener(task, callback);
            PutObjectRequest request = new PutObjectRequest(
                    null,
                    credential.getBucket(),
                    MediaDownloadUtils.getFileName(task.path),
                    task.path,
                    false,
                    null,
                    -1,
                    "0",
                    credential.getAuthorization(),
                    listener
            );
            // The id is stored as text under the local path and stays there until the wrapper
            // removes it when the upload ends.
            config.putParam(task.path, request.getRequestId() + "");
            config.fileUploader.client.putObjectAsyn(request);
        } else {
            IUploadTaskListener listener = createListener(task, callback);
            PutObjectRequest request = new PutObjectRequest();
            request.setBucket(credential.getBucket());
            request.setCosPath(MediaDownloadUtils.getFileName(task.path));
            request.setSrcPath(task.path);
            request.setInsertOnly("0");
            request.setSign(credential.getAuthorization());
            request.setListener(listener);
            config.putParam(task.path, request.getRequestId() + "");
            config.fileUploader.client.putObjectAsyn(request);
        }
    }

}
