package com.daldenia.component.lkui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of app_ui_demo_activity_layout: the UI demo list, under a title bar that shows the view model's title.
 */
public abstract class AppUiDemoActivityLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDemo;

    @Bindable
    protected com.daldenia.component.lkui.mvvm.viewmodel.AppUiDemoActivityViewModel mViewModel;

    @Bindable
    protected com.daldenia.component.lkui.activity.AppUiDemoActivity.EventHandler mEventHandler;

    protected AppUiDemoActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, androidx.recyclerview.widget.RecyclerView rvDemo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.rvDemo = rvDemo;
    }

    public abstract void setViewModel(@Nullable com.daldenia.component.lkui.mvvm.viewmodel.AppUiDemoActivityViewModel viewModel);

    @Nullable
    public com.daldenia.component.lkui.mvvm.viewmodel.AppUiDemoActivityViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setEventHandler(@Nullable com.daldenia.component.lkui.activity.AppUiDemoActivity.EventHandler eventHandler);

    @Nullable
    public com.daldenia.component.lkui.activity.AppUiDemoActivity.EventHandler getEventHandler() {
        return mEventHandler;
    }
}
