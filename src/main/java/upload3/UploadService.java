/*
 * Configures an OSS-backed uploader from a builder and picks a per-item uploader: videos go
 * through VideoUploader, which uploads a cover image first, and other items through OssUploader.
 * The constructor copies builder values into BaseUploader fields, requires a context and an app
 * code, and creates the OSS client from the fileUpDownloadCosRegion setting. Cancellation only
 * reaches pending tasks that are OSSAsyncTask instances, and both status queries answer false.
 */
package upload3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.quarinex.basic.app.UVBaseApplication;

import java.util.Map;

import app.upload3.BaseUploader;
import media.MediaItem2;
import media.UploadType;
import interceptors.AppConfig;
import upload2.UploadListener;

/**
 * oss上传服务
 */

public class UploadService extends BaseUploader {

    /**
     * Created once in the constructor; uploaders reach it through client.ossClient.
     */
    public final OSSClient ossClient;

    public UploadService(UploadServiceBuilder uploadServiceBuilder) {
        context = UploadServiceBuilder.getContext(uploadServiceBuilder);
        // useMainThread lands in the inherited paused field; when true, a Handler on the main
        // looper is created below.
        paused = UploadServiceBuilder.isUseMainThread(uploadServiceBuilder);
        extras = UploadServiceBuilder.getExtras(uploadServiceBuilder);
        tempSecretUrl = UploadServiceBuilder.getBasePath(uploadServiceBuilder);
        // The builder's region fills appCode and the builder's appCode fills bizCode, so the
        // region value is what the app code checks below test.
        appCode = UploadServiceBuilder.getRegion(uploadServiceBuilder);
        bizCode = UploadServiceBuilder.getAppCode(uploadServiceBuilder);
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }

        if (paused) {
            handler = new Handler(Looper.getMainLooper());
        }

        // Null or empty falls back to the build_appCode config value; if that is empty too,
        // construction throws.
        if (TextUtils.isEmpty(appCode)) {
            appCode = AppConfig.getValue("build_appCode");
        }

        if (TextUtils.isEmpty(appCode)) {
            throw new IllegalArgumentException("appCode must not be null");
        }

        // The endpoint comes from config, not from the builder; an empty value makes the factory
        // use DEFAULT_ENDPOINT.
        String cosRegion = AppConfig.getValue("fileUpDownloadCosRegion");
        ossClient = OssClientFactory.createOssClient(context, cosRegion, UVBaseApplication.Companion.isDebug());
    }

    @Override
    public void doUpload(MediaItem2 item, UploadListener callback) {
        OssUploader uploader;
        // A fresh uploader is built for every item, with null as the second argument to deliver.
        if (item.fileType == UploadType.VIDEO) {
            uploader = new VideoUploader(this);
        } else {
            uploader = new OssUploader(this);
        }
        uploader.deliver(item, null, callback);
    }

    @Override
    public void cancelAll() {

    }


    @Override
    public boolean isTaskActive(String key) {
        // Looks up the pending task but returns false in every case.
        if (isPending(key)) {
            Object task = pendingTasks.get(key);
            boolean isOssTask = task instanceof OSSAsyncTask;
        }
        return false;
    }

    @Override
    public boolean hasCloudFile(String key) {
        if (isPending(key)) {
            Object task = pendingTasks.get(key);
            boolean isOssTask = task instanceof OSSAsyncTask;
        }
        return false;
    }

    @Override
    public boolean cancelUpload(UploadType type, String key) {
        // Only OSSAsyncTask entries are cancelled; other task types and unknown keys are left
        // alone, and true is returned regardless.
        if (isPending(key)) {
            Object task = pendingTasks.get(key);
            if (task instanceof OSSAsyncTask) {
                ((OSSAsyncTask) task).cancel();//只支持oss
            }
        }
        return true;
    }

    @Override
    public void release() {

    }


    /**
     * Collects settings for UploadService; build() passes on the IllegalArgumentException the
     * constructor throws when the context or app code is missing.
     */
    public static class UploadServiceBuilder {

        public Context context;
        public boolean useMainThread;
        public String region;
        public String appCode;
        public String basePath;
        public Map<String, Object> extras;

        public UploadServiceBuilder() {
        }

        public UploadServiceBuilder setRegion(String region) {
            this.region = region;
            return this;
        }

        public UploadServiceBuilder setAppCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        public UploadServiceBuilder setUseMainThread(boolean useMainThread) {
            this.useMainThread = useMainThread;
            return this;
        }

        public UploadServiceBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public UploadServiceBuilder setExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        public UploadServiceBuilder setBasePath(String url) {
            this.basePath = url;
            return this;
        }

        public UploadService build() {
            return new UploadService(this);
        }

        /**
         * Static accessors the UploadService constructor uses to read the builder fields.
         */
        public static Context getContext(UploadServiceBuilder uploadServiceBuilder) {
            return uploadServiceBuilder.context;
        }

        public static boolean isUseMainThread(UploadServiceBuilder uploadServiceBuilder) {
            return uploadServiceBuilder.useMainThread;
        }

        public static Map getExtras(UploadServiceBuilder uploadServiceBuilder) {
            return uploadServiceBuilder.extras;
        }

        public static String getBasePath(UploadServiceBuilder uploadServiceBuilder) {
            return uploadServiceBuilder.basePath;
        }

        public static String getRegion(UploadServiceBuilder uploadServiceBuilder) {
            return uploadServiceBuilder.region;
        }

        public static String getAppCode(UploadServiceBuilder uploadServiceBuilder) {
            return uploadServiceBuilder.appCode;
        }
    }
}
