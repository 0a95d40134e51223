// Stand-in for the Tencent qcloud core credentials (part of the COS XML SDK, not served): a secret id.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();
}
