package com.tencent.qcloud.ugckit.module.editer;

/**
 * Stand-in: the UGCKit short-video kit (Tencent's demo module, not published): what the editor writes
 * (resolution, bitrate, a cover, whether it publishes).
 */
public class UGCKitEditConfig {
    public boolean isPublish;
    public int videoBitrate;
    public int resolution;
    public boolean isCoverGenerate;
}
