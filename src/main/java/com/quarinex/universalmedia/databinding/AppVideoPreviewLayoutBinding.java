package com.quarinex.universalmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.VideoPreviewViewModel;
import com.quarinex.universalmedia.video.ui.view.AppPreviewVideoView;

/**
 * Binding for app_video_preview_layout: the video view and the view model variable "vm".
 */
public abstract class AppVideoPreviewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppPreviewVideoView videoView;

    @Nullable
    protected VideoPreviewViewModel mVm;

    protected AppVideoPreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppPreviewVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
    }

    public abstract void setVm(@Nullable VideoPreviewViewModel vm);
}
