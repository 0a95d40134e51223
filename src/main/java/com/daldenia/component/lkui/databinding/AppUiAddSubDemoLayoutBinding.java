package com.daldenia.component.lkui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of app_ui_add_sub_demo_layout: the add/subtract count demo, under a title bar that shows the view model's title.
 */
public abstract class AppUiAddSubDemoLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final com.daldenia.component.lkui.view.AppAddSubView addSubView;

    @Bindable
    protected com.daldenia.component.lkui.mvvm.viewmodel.AppUiAddSubDemoViewModel mViewModel;

    @Bindable
    protected com.daldenia.component.lkui.activity.AppUiAddSubDemoActivity.EventHandler mEventHandler;

    protected AppUiAddSubDemoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, com.daldenia.component.lkui.view.AppAddSubView addSubView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.addSubView = addSubView;
    }

    public abstract void setViewModel(@Nullable com.daldenia.component.lkui.mvvm.viewmodel.AppUiAddSubDemoViewModel viewModel);

    @Nullable
    public com.daldenia.component.lkui.mvvm.viewmodel.AppUiAddSubDemoViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setEventHandler(@Nullable com.daldenia.component.lkui.activity.AppUiAddSubDemoActivity.EventHandler eventHandler);

    @Nullable
    public com.daldenia.component.lkui.activity.AppUiAddSubDemoActivity.EventHandler getEventHandler() {
        return mEventHandler;
    }
}
