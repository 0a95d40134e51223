package com.quarinex.universalmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.AppPicAndVideoPreviewViewModel;

/**
 * Binding for app_pic_and_video_preview_layout: the pager and the view model variable "vm".
 */
public abstract class AppPicAndVideoPreviewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager vpContainer;

    @Nullable
    protected AppPicAndVideoPreviewViewModel mVm;

    protected AppPicAndVideoPreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPager vpContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vpContainer = vpContainer;
    }

    public abstract void setVm(@Nullable AppPicAndVideoPreviewViewModel vm);
}
