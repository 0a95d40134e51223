package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcloud.ugckit.module.editer.IVideoEditKit;
import com.tencent.qcloud.ugckit.module.editer.UGCKitEditConfig;

import java.io.File;

/**
 * Stand-in: the UGCKit short-video editor view (Tencent's demo module over the LiteAV engine, not
 * published): a plain view with no player or encoder behind it. It keeps the video and the settings
 * given; setVideoPath answers true when the video can't be read, and back gives the edit up.
 */
public class UGCKitVideoEdit extends FrameLayout {
    public String videoPath;
    public UGCKitEditConfig config;
    public IVideoEditKit.OnEditListener listener;

    public UGCKitVideoEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return !new File(videoPath).canRead();
    }

    public void setConfig(UGCKitEditConfig config) {
        this.config = config;
    }

    public void setOnVideoEditListener(IVideoEditKit.OnEditListener listener) {
        this.listener = listener;
    }

    public void initPlayer() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void release() {
    }

    public void backPressed() {
        if (listener != null) {
            listener.onEditCanceled();
        }
    }
}
