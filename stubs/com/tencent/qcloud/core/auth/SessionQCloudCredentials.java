// Stand-in for the Tencent qcloud core temporary credentials (part of the COS XML SDK, not served): id,
// key, session token and validity (seconds).
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials extends QCloudLifecycleCredentials {
    public final String sessionToken;

    public SessionQCloudCredentials(String secretId, String secretKey, String sessionToken, long startTime, long expiredTime) {
        super(secretId, secretKey, startTime, expiredTime);
        this.sessionToken = sessionToken;
    }
}
