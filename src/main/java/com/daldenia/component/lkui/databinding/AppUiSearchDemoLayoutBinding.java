package com.daldenia.component.lkui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of app_ui_search_demo_layout: the search bar demo, under a title bar that shows the view model's title.
 */
public abstract class AppUiSearchDemoLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final com.daldenia.component.lkui.view.AppSearchView searchView;

    @Bindable
    protected com.daldenia.component.lkui.mvvm.viewmodel.AppUiSearchDemoViewModel mViewModel;

    @Bindable
    protected com.daldenia.component.lkui.activity.AppUiSearchDemoActivity.EventHandler mEventHandler;

    protected AppUiSearchDemoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, com.daldenia.component.lkui.view.AppSearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.searchView = searchView;
    }

    public abstract void setViewModel(@Nullable com.daldenia.component.lkui.mvvm.viewmodel.AppUiSearchDemoViewModel viewModel);

    @Nullable
    public com.daldenia.component.lkui.mvvm.viewmodel.AppUiSearchDemoViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setEventHandler(@Nullable com.daldenia.component.lkui.activity.AppUiSearchDemoActivity.EventHandler eventHandler);

    @Nullable
    public com.daldenia.component.lkui.activity.AppUiSearchDemoActivity.EventHandler getEventHandler() {
        return mEventHandler;
    }
}
