/*
 * Upload client that sends files to Tencent COS through a region's shared service and a
 * TransferManager. The constructor copies the builder's values, checks that a context and an app
 * code are present, and sets up the service and the chunking. doUpload then hands each item to an
 * uploader chosen by its file type. The resume, status and cancel methods look up COS upload tasks
 * by tag in the inherited pendingTasks.
 */
package app.upload4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quarinex.basic.app.UVBaseApplication;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.util.Map;

import media.MediaItem2;
import media.UploadType;
import upload2.UploadListener;
import app.upload3.BaseUploader;
import interceptors.AppConfig;

public class CosUploadClient extends BaseUploader {

    public final CosXmlService cosService;
    public final TransferManager transferManager;

    public CosUploadClient(CosUploadClientBuilder builder) {

        context = CosUploadClientBuilder.getContext(builder);
        paused = CosUploadClientBuilder.isMainThreadEnabled(builder);
        extras = CosUploadClientBuilder.getExtras(builder);
        tempSecretUrl = CosUploadClientBuilder.getTag(builder);
        appCode = CosUploadClientBuilder.getBizType(builder);
        bizCode = CosUploadClientBuilder.getAppCode(builder);

        // A null context fails here. The main-looper Handler is created only when the builder's
        // mainThreadEnabled flag was set.
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        } else if (paused) {
            handler = new Handler(Looper.getMainLooper());
        }

        if (TextUtils.isEmpty(appCode)) {
            // 默认取构建配置中的appcode
            appCode = AppConfig.get("build_appCode");
        }

        // An app code is required: with none from the builder and none in the build config,
        // construction throws.
        if (TextUtils.isEmpty(appCode)) {
            throw new IllegalArgumentException("appCode must not be null");
        }

        // An empty region config falls back to the factory's default region.
        String region = AppConfig.get("fileUpDownloadCosRegion");
        cosService = CosServiceFactory.getService(context, region, UVBaseApplication.Companion.isDebug());

        // Both values are 5 * 1024 * 1024 = 5,242,880 bytes. Larger files are sent in 5 MiB
        // slices, so 12 MiB goes as 5, 5 and 2 MiB, and smaller files go in one request.
        TransferConfig transferConfig = new TransferConfig.Builder()
                .setSliceSizeForUpload(5 * 1024 * 1024)
                .setDivisionForUpload(5 * 1024 * 1024)  //设置大于多大启用分块上传
                .build();

        // 高级接口
        transferManager = new TransferManager(cosService, transferConfig);
    }

    @Override
    public void cancelAll() {
        if (cosService != null) {
            cosService.cancelAll();
        }
    }

    @Override
    public void doUpload(MediaItem2 item, UploadListener listener) {
        if (item.fileType == UploadType.VIDEO) {
            new VideoUploader(this).deliver(item, null, listener);
        } else {
            new CosUploader(this).deliver(item, null, listener);
        }
    }

    @Override
    public boolean hasCloudFile(String taskTag) {
        if (isPending(taskTag)) {
            Object pendingTask = pendingTasks.get(taskTag);
            if (pendingTask instanceof COSXMLUploadTask) {
                COSXMLUploadTask task = (COSXMLUploadTask) pendingTask;
                task.resume();
            }
        }
        return false;
    }

    @Override
    public boolean isTaskActive(String taskTag) {
        // True while a task is pending for the tag; false when none is pending.
        if (isPending(taskTag)) {
            Object task = pendingTasks.get(taskTag);
            if (task instanceof COSXMLUploadTask) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean cancelUpload(UploadType fileType, String cloudFileName) {
        if (isPending(cloudFileName)) {
            Object task = pendingTasks.get(cloudFileName);
            if (task instanceof COSXMLUploadTask) {
                ((COSXMLUploadTask) task).cancel();
            }
        }
        return true;
    }

    @Override
    public void release() {
        // The service is the region's shared one, kept for the process lifetime, so only the
        // uploads in flight are stopped; ending it would leave every client of the region a dead one.
        if (cosService != null) {
            cosService.cancelAll();
        }
    }

    /**
     * A plain setter chain. The CosUploadClient constructor reads the values back through the
     * static getters and does the checking.
     */
    public static class CosUploadClientBuilder {

        public Context context;
        public String appCode;
        public String bizType;
        public String tag;
        public Map<String, Object> extras;
        public boolean mainThreadEnabled;

        public static Context getContext(CosUploadClientBuilder builder) {
            return builder.context;
        }

        public static boolean isMainThreadEnabled(CosUploadClientBuilder builder) {
            return builder.mainThreadEnabled;
        }

        public static Map getExtras(CosUploadClientBuilder builder) {
            return builder.extras;
        }

        public static String getTag(CosUploadClientBuilder builder) {
            return builder.tag;
        }

        public static String getBizType(CosUploadClientBuilder builder) {
            return builder.bizType;
        }

        public static String getAppCode(CosUploadClientBuilder builder) {
            return builder.appCode;
        }

        public CosUploadClientBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public CosUploadClientBuilder setExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        public CosUploadClientBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public CosUploadClientBuilder setMainThreadEnabled(boolean mainThreadEnabled) {
            this.mainThreadEnabled = mainThreadEnabled;
            return this;
        }

        public CosUploadClientBuilder setBizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        public CosUploadClientBuilder setAppCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        /**
         * Each call builds a new client, which runs the constructor's checks and region lookup.
         */
        public CosUploadClient build6() {
            return new CosUploadClient(this);
        }
    }
}
