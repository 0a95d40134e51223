// Stand-in for the Tencent COS v4 region end points (vendor SDK, not served).
package com.tencent.cos.common;

public enum COSEndPoint {
    COS_SH
}
