package app.upload;

import android.content.Context;

import java.util.Map;

import app.download.CosDownloader;
import app.upload4.CosUploadClient;
import download.DownloadManager;
import interceptors.AppConfig;
import upload2.UploadManager;
import upload2.UploadVersion;

/**
 * The managers FileUpDownloadApi hands out: uploads through the cloud storage client (temporary
 * keys from the file server), downloads through the cloud storage downloader. The map may carry
 * appCode, bizType and tempSecretUrl; the app code otherwise comes from the build settings.
 */
public class CosManagerFactory implements FileUpDownloadApi.ManagerFactory {

    @Deprecated
    @Override
    public UploadManager createUploadManager(Context context, String appCode, String bizCode, String bucket, int bizType, UploadVersion version, boolean standalone) {
        return new CosUploadClient.CosUploadClientBuilder()
                .setContext(context)
                .setAppCode(appCode)
                .setBizType(bizCode)
                .setMainThreadEnabled(true)
                .build6();
    }

    @Override
    public UploadManager createUploadManagerFromMap(Context context, Map<String, Object> map, boolean standalone) {
        CosUploadClient.CosUploadClientBuilder builder = new CosUploadClient.CosUploadClientBuilder()
                .setContext(context)
                .setExtras(map)
                .setMainThreadEnabled(true);
        if (map != null) {
            builder.setAppCode(string(map.get("appCode")))
                    .setBizType(string(map.get("bizType")))
                    .setTag(string(map.get("tempSecretUrl")));
        }
        return builder.build6();
    }

    @Override
    public DownloadManager createDownloadManager(Context context, boolean standalone) {
        return new CosDownloader.Builder()
                .setContext(context)
                .setAppId(AppConfig.get("fileUpDownloadCosAppId"))
                .setMainThread(true)
                .build();
    }

    private static String string(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
