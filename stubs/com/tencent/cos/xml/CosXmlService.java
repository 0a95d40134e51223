// Stand-in for the Tencent COS XML v5 service (vendor SDK, not served): it uploads an object by HTTP PUT
// of the file's bytes to <scheme>://<bucket>.cos.<region>.myqcloud.com/<key> (ObjectUpload, OkHttp), with
// the credentials its provider gives (secret id in Authorization, session token in x-cos-security-token),
// on its own threads; cancelAll stops every call in flight.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.common.ObjectUpload;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class CosXmlService {
    public final Context context;
    public final CosXmlServiceConfig config;
    public final QCloudCredentialProvider credentialProvider;
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    private OkHttpClient http;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    private synchronized OkHttpClient http() {
        if (http == null) {
            http = ObjectUpload.client(0);
        }
        return http;
    }

    public String getAccessUrl(String bucket, String key) {
        return (config.https ? "https://" : "http://") + bucket + ".cos." + config.region + ".myqcloud.com/"
                + (key.startsWith("/") ? key.substring(1) : key);
    }

    /** Makes the PUT call of the file to the object's address, signed with the provider's credentials. */
    public Call newUploadCall(String bucket, String key, File file, ObjectUpload.Progress progress)
            throws QCloudClientException {
        Map<String, String> headers = new HashMap<>();
        QCloudCredentials credentials = credentialProvider.getCredentials();
        headers.put("Authorization", "q-ak=" + credentials.getSecretId());
        if (credentials instanceof SessionQCloudCredentials) {
            headers.put("x-cos-security-token", ((SessionQCloudCredentials) credentials).sessionToken);
        }
        return ObjectUpload.put(http(), getAccessUrl(bucket, key), file, headers, progress);
    }

    public void cancelAll() {
        http().dispatcher().cancelAll();
    }

    public void release() {
        cancelAll();
        executor.shutdown();
    }
}
