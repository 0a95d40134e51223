// Stand-in for the Tencent COS XML progress callback (vendor SDK, not served).
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
