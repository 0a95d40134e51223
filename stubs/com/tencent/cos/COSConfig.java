// Stand-in for the Tencent COS v4 client settings (vendor SDK, not served): holds what is set.
package com.tencent.cos;

import com.tencent.cos.common.COSEndPoint;

public class COSConfig {
    public COSEndPoint endPoint;
    public int connectionTimeout;
    public int socketTimeout;
    public int maxConnectionsCount;
    public int threadPoolSize;
    public int maxRetryCount;

    public void setEndPoint(COSEndPoint endPoint) {
        this.endPoint = endPoint;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxConnectionsCount(int maxConnectionsCount) {
        this.maxConnectionsCount = maxConnectionsCount;
    }

    public void setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }
}
