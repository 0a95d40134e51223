/*
 * Uploads local files by one of two routes chosen by the item's type. Photos go straight to a
 * picture strategy with no credential. Every other type first requests a signature from the sign
 * domain, then goes to a video or general storage strategy with the returned credential. A Builder
 * collects settings that the private constructor checks; the constructor fills in defaults and
 * creates the Volley request queue, the signature service and, only when tencentEnabled is false,
 * the TaskController. The upload entry points build a MediaItem2, validate it and report only
 * through a wrapped listener, while the cancel, query and release methods act on the shared queue
 * and controller.
 */
package app.upload3;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import model.CosCredential;
import sign.SignatureResponse;
import sign.SignatureService;

import app.network2.EmptyCallback;

import queue.QueueFactory;

import com.quarinex.component.function.net.KidException;

import media.MediaItem2;
import media.TaskController;
import media.UploadType;

import upload2.ResultDeliverer;
import upload2.UploadListener;
import upload2.UploadVersion;

import java.io.File;

/**
 * 处理文件上传到云端的帮助类. 此类上传图片、视频等文件.
 */
@Deprecated
public class CloudUploader extends BaseUploader {

    private RequestQueue requestQueue;                       // 图片上传专用的请求队列
    /**
     * Stays null when the builder had tencentEnabled set, so every method that touches it checks
     * for null first.
     */
    TaskController fileUploader;
    String pictureBucket;                   // 图片上传空间
    private String fileApp;
    private String fileSource;
    private String signDomain;
    private String appId;
    private int retryCount;                         // 请求失败重试次数
    private SignatureService signatureService;
    String pictureDomain;                   // 图片上传域名
    /**
     * Chooses the picture strategy in createUploader: V1 gives PictureUploadStrategy, and any
     * other value, null included, gives PictureUploadV2Strategy.
     */
    UploadVersion uploadMode = UploadVersion.V1;


    /**
     * Collects settings for the private constructor; nothing is checked until build(), which
     * throws IllegalArgumentException when a required value is missing.
     */
    public static class Builder {
        private Context context;

        private boolean callbackOnMain; // 回调方法是否在主线程执行，默认是 false.
        /**
         * When false, which is the default, build() also requires appId, fileApp, fileSource and
         * signDomain and creates the TaskController.
         */
        private boolean tencentEnabled;

        private String pictureBucket;
        private String fileApp;                     // 文件上传 app
        private String fileSource;                  // 文件上传 source
        private String signDomain;                  // 文件上传签名域名
        private String appId;                       // 云存储 app id
        /**
         * Values of zero or less are also replaced by 3 in the constructor, so setRetryCount(0)
         * and setRetryCount(-2) both end up as 3.
         */
        private int retryCount = 3;                 // 上传重试次数，默认3次
        private String pictureDomain;               // 图片上传域名
        UploadVersion uploadMode = UploadVersion.V1;

        public Builder() {

        }

        public CloudUploader build() {
            return new CloudUploader(this);
        }

        public Builder setCallbackOnMain(boolean callbackOnMain) {
            this.callbackOnMain = callbackOnMain;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFileApp(String fileApp) {
            this.fileApp = fileApp;
            return this;
        }

        public Builder setFileSource(String fileSource) {
            this.fileSource = fileSource;
            return this;
        }

        public Builder setSignDomain(String signDomain) {
            this.signDomain = signDomain;
            return this;
        }

        public Builder setPictureBucket(String pictureBucket) {
            this.pictureBucket = pictureBucket;
            return this;
        }

        public Builder setPictureDomain(String pictureDomain) {
            this.pictureDomain = pictureDomain;
            return this;
        }

        public Builder setUploadMode(UploadVersion uploadMode) {
            this.uploadMode = uploadMode;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setTencentEnabled(boolean tencentEnabled) {
            this.tencentEnabled = tencentEnabled;
            return this;
        }
    }

    private CloudUploader(@NonNull Builder builder) {
        context = builder.context;
        // The callbackOnMain flag is kept in the inherited paused field; when it is true, a
        // Handler on the main looper is created below.
        paused = builder.callbackOnMain;
        pictureBucket = builder.pictureBucket;
        fileApp = builder.fileApp;
        fileSource = builder.fileSource;
        signDomain = builder.signDomain;
        appId = builder.appId;
        retryCount = builder.retryCount;
        pictureDomain = builder.pictureDomain;
        uploadMode = builder.uploadMode;

        // The checks run after all fields are copied but before any queue or service is created,
        // so a failed build creates neither. Context, pictureDomain and pictureBucket are always
        // required, and an empty string fails the same way as null.
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (TextUtils.isEmpty(pictureDomain)) {
            throw new IllegalArgumentException("picture upload domain must not be null");
        }
        if (TextUtils.isEmpty(pictureBucket)) {
            throw new IllegalArgumentException("picture upload bucket must not be null");
        }
        // Only the signed file route needs these four values, so they are required just when
        // tencentEnabled is false; the TaskController is then built from the context and appId.
        if (!builder.tencentEnabled) {
            if (TextUtils.isEmpty(appId)) {
                throw new IllegalArgumentException("tencent upload appId must not be null");
            }
            if (TextUtils.isEmpty(fileApp)) {
                throw new IllegalArgumentException("file upload bucket param app must not be null");
            }
            if (TextUtils.isEmpty(fileSource)) {
                throw new IllegalArgumentException("file upload bucket param source must not be null");
            }
            if (TextUtils.isEmpty(signDomain)) {
                throw new IllegalArgumentException("file upload bucket sign domain must not be null");
            }
            fileUploader = new TaskController(context, appId);
        }

        if (paused) {
            handler = new Handler(Looper.getMainLooper());
        }
        // A non-positive count is replaced before it is passed to QueueFactory, e.g. -1 becomes 3.
        if (retryCount <= 0) {
            retryCount = 3;
        }
        requestQueue = QueueFactory.createRequestQueue(context, retryCount);
        signatureService = new SignatureService();
    }

    @Override
    public String uploadSimple(UploadType type, String filePath, UploadListener callback) {
        // Same as uploadFile with a null custom name, so the cloud file name is set from null.
        return uploadFile(type, filePath, null, callback);
    }

    /**
     * Always returns null; the outcome reaches the caller only through listener callbacks, routed
     * through the wrapper made in validateAndUpload.
     */
    @Override
    public String uploadFile(UploadType type, String filePath, String customFileName,
                             UploadListener listener) {

        MediaItem2 fileInfo = new MediaItem2();
        fileInfo.fileType = type;
        fileInfo.path = filePath;
        fileInfo.setCloudFileName(customFileName); // 设置自定义文件名

        validateAndUpload(fileInfo, uploadMode, listener);

        return null;
    }

    @Override
    public String uploadSlice(UploadType type, String filePath, String sliceUUID,
                              UploadListener listener) {
        MediaItem2 fileInfo = new MediaItem2();
        fileInfo.fileType = type;
        fileInfo.path = filePath;
        // Marks the item as uploaded and uses sliceUUID as its cloud file name, then runs the same
        // validation and dispatch as uploadFile; this method also returns null.
        fileInfo.uploaded = true;
        fileInfo.setCloudFileName(sliceUUID);
        validateAndUpload(fileInfo, uploadMode, listener);

        return null;
    }

    @Override
    public void cancelAll() {
        // The filter accepts every request, so all picture requests are cancelled, followed by
        // every controller task when a controller exists.
        if (requestQueue != null) {
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
        if (fileUploader != null) {
            fileUploader.cancelAllTasks();
        }
    }

    @Override
    public boolean hasCloudFile(String slicesUUID) {
        // Returns false on every path. The query result is not returned here.
        if (isPending(slicesUUID)) {
            // When slicesUUID is pending and its stored entry is a String, that string is handed
            // to resumeTask on the controller.
            Object obj = pendingTasks.get(slicesUUID);
            if (obj instanceof String && fileUploader != null) {
                fileUploader.resumeTask((String) obj);
            }
        }
        return false;
    }

    @Override
    public boolean isTaskActive(String sliceUUID) {
        // True only when all three hold: the id is pending, its stored entry is a String, and a
        // controller exists; with tencentEnabled true it is always false because fileUploader is
        // null.
        if (isPending(sliceUUID)) {
            Object obj = pendingTasks.get(sliceUUID);
            if (obj instanceof String && fileUploader != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean cancelUpload(UploadType fileType, String sliceUUID) {
        // For photos the filter accepts every request, so all queued picture uploads are
        // cancelled, not only one tied to sliceUUID, and true is returned.
        if (fileType == UploadType.PHOTO) {
            // 取消图片上传请求
            if (requestQueue != null) {
                requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(Request<?> request) {
                        return true;    // 取消所有图片上传请求
                    }
                });
            }
            return true;
        } else {
            // For other types, the controller's result is returned only when the pending entry is
            // a String task id; an unknown id or a missing controller still yields true.
            if (isPending(sliceUUID)) {
                Object obj = pendingTasks.get(sliceUUID);
                if (obj instanceof String && fileUploader != null) {
                    return fileUploader.cancelTask((String) obj);
                }
            }
            return true;
        }
    }

    @Override
    public void release() {
        // Stops the queue instead of cancelling its requests; nothing in this class starts it
        // again.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        if (fileUploader != null) {
            fileUploader.cancelAllTasks();
        }
    }

    private ResultDeliverer<CosCredential> createUploader(UploadVersion uploadMode) {
        return uploadMode == UploadVersion.V1 ? new PictureUploadStrategy(this) : new PictureUploadV2Strategy(this);
    }

    private void validateAndUpload(MediaItem2 fileInfo, UploadVersion uploadVersion,
                                   UploadListener listener) {
        // Every failure below goes to the wrapper, not the raw listener, with errno 0 and a
        // message, and each early return happens before any network work starts.
        UploadListener wrapper = new UploadCallbackWrapper(this, listener);

        // 校验文件信息
        if (fileInfo == null) {
            wrapper.onUploadFailed(null, 0, "文件信息错误");
            return;
        }

        if (TextUtils.isEmpty(fileInfo.path)) {
            wrapper.onUploadFailed(fileInfo, 0, "文件路径为空");
            return;
        }

        // Only the existence of the local path is checked here; readability and size are not.
        File file = new File(fileInfo.path);
        if (!file.exists()) {
            wrapper.onUploadFailed(fileInfo, 0, "文件不存在: " + fileInfo.path);
            return;
        }

        // 根据类型选择上传方式
        if (fileInfo.fileType == UploadType.PHOTO) {
            uploadPicture(fileInfo, uploadVersion, wrapper);
        } else {
            fetchSignatureAndUpload(fileInfo, uploadVersion, wrapper);
        }
    }

    private void fetchSignatureAndUpload(
            MediaItem2 fileInfo,
            UploadVersion uploadVersion,
            UploadListener listener) {
        // 获取签名
        signatureService.requestSignature(signDomain, fileApp, fileSource, new EmptyCallback<SignatureResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(SignatureResponse response) {
                // A response counts as usable only when it reports success and carries data;
                // otherwise onFail is called directly with a new KidException, so both cases give
                // the listener the same signature failure message with errno 0.
                if (response.isSuccess() && response.getData() != null) {
                    CosCredential credential = response.getData();
                    uploadWithSignature(fileInfo, credential, uploadVersion, listener);
                } else {
                    onFail(new KidException());
                }
            }

            @Override
            public void onFail(KidException e) {
                if (listener != null) {
                    listener.onUploadFailed(fileInfo, 0, "签名获取失败");
                }
            }
        });
    }

    private void uploadWithSignature(
            MediaItem2 fileInfo,
            CosCredential credential,
            UploadVersion uploadVersion,
            UploadListener listener) {

        ResultDeliverer<CosCredential> da;

        // Videos get a VideoUploader that wraps the picture strategy for this version, so a cover
        // image can be uploaded before the video; all other non-photo types go straight to
        // CosUploadStrategy with the credential.
        if (fileInfo.fileType == UploadType.VIDEO) {
            ResultDeliverer<CosCredential> photoUploader = createUploader(uploadVersion);
            da = new VideoUploader(this, photoUploader);
        } else {
            da = new CosUploadStrategy(this);
        }
        da.deliver(fileInfo, credential, listener);
    }

    private void uploadPicture(
            MediaItem2 fileInfo,
            UploadVersion uploadVersion,
            UploadListener listener) {
        ResultDeliverer<CosCredential> da = createUploader(uploadVersion);
        da.deliver(fileInfo, null, listener);
    }

    /**
     * Exposes the same queue that cancelAll and cancelUpload cancel and release stops.
     */
    public RequestQueue getPictureUploadRequestQueue() {
        return requestQueue;
    }


}
