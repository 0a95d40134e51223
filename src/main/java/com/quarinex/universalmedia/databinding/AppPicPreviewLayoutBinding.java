package com.quarinex.universalmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.quarinex.universalmedia.video.ui.fragment.PicPreviewFragment;
import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.PicPreviewViewModel;

/**
 * Binding for app_pic_preview_layout: the picture view and the variables "vm" and "click".
 */
public abstract class AppPicPreviewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView photoView;

    @Nullable
    protected PicPreviewViewModel mVm;

    @Nullable
    protected PicPreviewFragment.ActivityFinisher mClick;

    protected AppPicPreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }

    public abstract void setVm(@Nullable PicPreviewViewModel vm);

    public abstract void setClick(@Nullable PicPreviewFragment.ActivityFinisher click);
}
