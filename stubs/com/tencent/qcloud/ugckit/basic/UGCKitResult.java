package com.tencent.qcloud.ugckit.basic;

/**
 * Stand-in: the UGCKit short-video kit (Tencent's demo module, not published): an edit's result, the
 * cover picture and the video written.
 */
public class UGCKitResult {
    public String coverPath;
    public String outputPath;
}
