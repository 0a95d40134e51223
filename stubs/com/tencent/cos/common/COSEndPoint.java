// Stand-in for the Tencent COS v4 region end points (vendor SDK, not served): each with its region's name.
package com.tencent.cos.common;

public enum COSEndPoint {
    COS_SH("sh");

    public final String region;

    COSEndPoint(String region) {
        this.region = region;
    }
}
