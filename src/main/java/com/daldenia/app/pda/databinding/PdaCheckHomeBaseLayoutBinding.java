package com.daldenia.app.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pda.R;

/**
 * Binding of pda_check_home_base_layout: the check bills by state.
 */
public abstract class PdaCheckHomeBaseLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    @Bindable
    protected com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckHomeBaseViewModel mPageViewModel;

    protected PdaCheckHomeBaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setPageViewModel(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckHomeBaseViewModel pageViewModel);

    @Nullable
    public com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckHomeBaseViewModel getPageViewModel() {
        return mPageViewModel;
    }

    @NonNull
    public static PdaCheckHomeBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckHomeBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckHomeBaseLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckHomeBaseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckHomeBaseLayoutBinding) bind(component, view, R.layout.pda_check_home_base_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckHomeBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckHomeBaseLayoutBinding) inflateInternal(inflater, R.layout.pda_check_home_base_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckHomeBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckHomeBaseLayoutBinding) inflateInternal(inflater, R.layout.pda_check_home_base_layout, null, false, component);
    }
}
