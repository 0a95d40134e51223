/*
 * Builds an OSSClient for a region endpoint, using the Hangzhou endpoint when the region is empty.
 * Credentials come from StsCredentialProvider, which the SDK asks for a token, and the client is
 * bound to the application context with fixed timeouts, concurrency and retry limits.
 */
package upload3;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.tencent.cos.xml.CosXmlService;

import java.util.HashMap;
import java.util.Map;

/**
 * oss客户端工厂
 */

public class OssClientFactory {

    public static final String DEFAULT_ENDPOINT = "http://oss-cn-hangzhou.aliyuncs.com";

    public static final Map<String, CosXmlService> COS_SERVICES_CACHE = new HashMap<>();


    public static OSSClient createOssClient(Context context, String region, boolean isDebuggable) {
        // Null and empty both fall back to DEFAULT_ENDPOINT.
        if (TextUtils.isEmpty(region)) {
            region = DEFAULT_ENDPOINT;
        }
        OSSFederationCredentialProvider credentialProvider = new StsCredentialProvider();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The application context keeps the client from holding an Activity for its lifetime.
        OSSClient ossClient = new OSSClient(context.getApplicationContext(), region, credentialProvider, conf);
        if (isDebuggable) {
            // Enables SDK logging globally, not just for this client.
            OSSLog.enableLog();
        }
        return ossClient;
    }

}
