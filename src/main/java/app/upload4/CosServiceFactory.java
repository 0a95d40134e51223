/*
 * Builds Tencent COS services and keeps one per region in a static map for the life of the
 * process. getService fills in the default region and returns the cached service when there is
 * one. Otherwise it builds an HTTPS config and a service whose credentials come from
 * SessionCredentialProvider.
 */
package app.upload4;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取远程cos对象
 */
public class CosServiceFactory {

    /**
     * 默认地域（上海）
     */
    public static final String DEFAULT_REGION = "ap-shanghai";
    /**
     * Maps a region to its service. Entries are only ever added, never removed, so every client of
     * a region shares one service.
     */
    public static final Map<String, CosXmlService> SERVICE_CACHE = new HashMap<>();

    public static CosXmlService createService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        return new CosXmlService(context, config, credentialProvider);
    }

    public static CosXmlServiceConfig buildServiceConfig(String region, boolean isDebuggable) {
        return new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .setDebuggable(isDebuggable)
                .isHttps(true)
                .builder();
    }

    public static QCloudCredentialProvider createCredentialProvider(String appSecretId, String appSecretKey) {
        // Credentials from a fixed key pair, valid for 5 * 60 = 300 seconds.
        return new ShortTimeCredentialProvider(appSecretId, appSecretKey, 5 * 60);
    }

    /**
     * 创建或者从多城市的缓存中获取远程cos对象
     *
     * @param context 上下文，用于创建合适的网络请求对象
     * @param region  cos所处地区的区域号
     * @param debug   是否开启调试
     * @return cos对象
     */
    public static CosXmlService getService(Context context, String region, boolean debug) {
        // The debug flag only takes effect when a region's service is first built; later calls get
        // the cached service as it was built.
        region = TextUtils.isEmpty(region) ? DEFAULT_REGION : region;
        CosXmlService service = SERVICE_CACHE.get(region);
        if (null == service) {
            CosXmlServiceConfig config = buildServiceConfig(region, debug);
            QCloudCredentialProvider credentialProvider = new SessionCredentialProvider();
            service = createService(context, config, credentialProvider);
            SERVICE_CACHE.put(region, service);
        }
        return service;
    }
}
