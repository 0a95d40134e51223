/*
 * Uploads one media file to an OSS bucket using the temporary secret supplied by the caller, and
 * reports progress, success and failure through the UploadListener. The object key is the secret's
 * path prefix, a random five-digit folder and the cloud or local file name. On success the item's
 * remark is set to an http URL on the secret's image domain; an empty domain is reported as
 * failure even though the put succeeded. The OSS client comes from the UploadService passed in.
 */
package upload3;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;

import java.io.File;

import app.log.Logger;
import app.upload4.BaseUploader;
import media.MediaItem2;
import upload2.UploadListener;

/**
 * oss上传器
 */

public class OssUploader extends BaseUploader<UploadService> {

    public OssUploader(UploadService client) {
        super(client);
    }

    @Override
    public void uploadWithSecret(MediaItem2 item, KWUpDownloadTmpSecretResponse.TmpSecretInfo secret, UploadListener callback) {
        // Both branches call uploadToCos, so the uploaded flag does not change the outcome.
        if (item.uploaded) {
            uploadToCos(item, secret, callback);
        } else {
            uploadToCos(item, secret, callback);
        }
    }

    public final void uploadToCos(final MediaItem2 item, final KWUpDownloadTmpSecretResponse.TmpSecretInfo secret, final UploadListener callback) {
        // 上传文件名随机五位数
        String randomNum = Integer.toString((int) ((Math.random() * 9 + 1) * 10000));
        File file = new File(item.path);

        String fileName;
        // The cloud file name wins when set; otherwise the local name is used, so /sdcard/a.jpg
        // gives a.jpg.
        if (TextUtils.isEmpty(item.getCloudFileName())) {
            fileName = file.getName();
        } else {
            fileName = item.getCloudFileName();
        }
        String cosPath;
        // The prefix is joined with no separator, so it needs its own trailing slash: prefix img/
        // with 55000 and a.jpg gives img/55000/a.jpg.
        if (!TextUtils.isEmpty(secret.getPathPrefix())) {
            cosPath = secret.getPathPrefix() + randomNum + "/" + fileName;
            Logger.f("upload cos path1: " + cosPath);
        } else {
            cosPath = randomNum + "/" + fileName;
            Logger.f("upload cos path2: " + cosPath);
        }

        // Uploads the local file at item.path under the bucket from the secret and the key built
        // above.
        PutObjectRequest put = new PutObjectRequest(secret.getBucketName(), cosPath, item.path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long current, long total) {
                // The multiply happens on longs before dividing, so large sizes do not overflow;
                // 512 of 2048 bytes gives 25, and total 0 gives 0 rather than dividing by zero.
                int progress = total > 0 ? (int) ((current * 100) / total) : 0;
                if (callback != null) {
                    callback.onUploadProgress(item, current, total, progress);
                }
            }
        });
        // Returns at once; the outcome arrives through the callbacks below.
        client.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callback != null) {
                    if (!TextUtils.isEmpty(secret.getImageDomain())) {
                        // The URL path is the object key after the domain, always with http.
                        item.remark = String.format("http://%s/%s", secret.getImageDomain(), request.getObjectKey());
                        callback.onUploadSucceed(item);
                    } else {
                        callback.onUploadFailed(item, 0, item.fileType.getFileType() + "上传失败：imageDomain是空；-" + item.path);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                String error = "";
                // Both exceptions can be present; their strings are joined, client first, and code
                // 0 is reported in every case.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    error = clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    error += serviceException.toString();
                }
                if (callback != null) {
                    callback.onUploadFailed(item, 0, item.fileType.getFileType() + "上传失败：" + error);
                }
            }
        });
    }


}
