/*
 * Uploads a non-video item to COS once BaseUploader has fetched a valid temporary secret.
 * uploadFile builds the object key, starts a TransferManager task and hands the task to the client
 * under the local path. It then turns the task's progress, success and failure callbacks into
 * UploadListener calls.
 */
package app.upload4;

import android.text.TextUtils;

import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.io.File;

import media.MediaItem2;
import upload2.UploadListener;

public class CosUploader extends BaseUploader<CosUploadClient> {

    public CosUploader(CosUploadClient client) {
        super(client);
    }

    @Override
    public void uploadWithSecret(MediaItem2 item, KWUpDownloadTmpSecretResponse.TmpSecretInfo tempSecret, UploadListener listener) {
        if (item.uploaded) {
            uploadFile(item, tempSecret, listener);
        } else {
            uploadFile(item, tempSecret, listener);
        }
    }

    public final void uploadFile(final MediaItem2 item, final KWUpDownloadTmpSecretResponse.TmpSecretInfo tempSecret, final UploadListener listener) {

        TransferManager transferManager = client.transferManager;
        File file = new File(item.path);
        // The object key is the secret's path prefix plus the cloud file name, or the local file
        // name when none is set. For example, prefix "a/" and path "/sdcard/p.jpg" give "a/p.jpg".
        String localFileName = TextUtils.isEmpty(item.getCloudFileName()) ? file.getName() : item.getCloudFileName();
        if (!TextUtils.isEmpty(tempSecret.getPathPrefix())){
            localFileName = tempSecret.getPathPrefix() + localFileName;
        }
        final String fileName = localFileName;
        // The bucket comes from the temporary secret, so each upload goes to the bucket named by
        // the server that issued it.
        COSXMLUploadTask uploadTask = transferManager.upload(tempSecret.getBucketName(), fileName, item.path, null);
        // The task is handed to the client with the local path as its key.
        client.putParam(item.path, uploadTask);
        uploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                // 上传状态变化，暂不处理
            }
        });

        // 上传进度处理
        uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // Integer percent: 3,000 of 12,000 bytes gives 25, and a target of 0 gives 0
                // instead of dividing by zero.
                int progress = target > 0 ? (int) (complete * 100 / target) : 0;
                if (listener != null) {
                    listener.onUploadProgress(item, complete, target, progress);
                }
            }
        });

        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (listener != null) {
                    // On success, the object's access URL is stored in item.remark for the
                    // listener. A result of any other type is still reported as a failure that
                    // names the local path.
                    if (result instanceof COSXMLUploadTask.COSXMLUploadTaskResult) {
                        String accessUrl = ((COSXMLUploadTask.COSXMLUploadTaskResult) result).accessUrl;
                        item.remark = accessUrl;
                        listener.onUploadSucceed(item);
                    } else {
                        listener.onUploadFailed(item, 0, item.fileType.getFileType() + "上传失败：" + item.path);
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Client and service error texts are joined, and either may be null; nothing is
                // reported when the listener is null.
                String fail = "";
                if (clientException != null) {
                    fail += clientException.toString();
                }
                if (serviceException != null) {
                    fail += serviceException.toString();
                }
                if (listener != null) {
                    listener.onUploadFailed(item, 0, item.fileType.getFileType() + "上传失败：" + fail);
                }
            }
        });
    }

}
