// Stand-in for the Tencent qcloud core credentials with a lifetime (part of the COS XML SDK, not served):
// id, key and the start and end of their validity (seconds).
package com.tencent.qcloud.core.auth;

public class QCloudLifecycleCredentials implements QCloudCredentials {
    public final String secretId;
    public final String secretKey;
    public final long startTime;
    public final long expiredTime;

    public QCloudLifecycleCredentials(String secretId, String secretKey, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    @Override
    public String getSecretId() {
        return secretId;
    }

    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return now >= startTime && now < expiredTime;
    }
}
