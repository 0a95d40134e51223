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
 * Binding of pda_allocate_setting_layout: the allocation settings.
 */
public abstract class PdaAllocateSettingLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.LinearLayout row1;

    @NonNull
    public final android.widget.TextView tvFirst;

    @NonNull
    public final android.widget.ImageView ivFirst;

    @NonNull
    public final android.widget.LinearLayout row2;

    @NonNull
    public final android.widget.TextView tvSecond;

    @NonNull
    public final android.widget.ImageView ivSecond;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateSettingViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSettingActivity.SettingClickHandler mClickHandler;

    protected PdaAllocateSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout row1, android.widget.TextView tvFirst, android.widget.ImageView ivFirst, android.widget.LinearLayout row2, android.widget.TextView tvSecond, android.widget.ImageView ivSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.row1 = row1;
        this.tvFirst = tvFirst;
        this.ivFirst = ivFirst;
        this.row2 = row2;
        this.tvSecond = tvSecond;
        this.ivSecond = ivSecond;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateSettingViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateSettingViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClickHandler(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSettingActivity.SettingClickHandler clickHandler);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSettingActivity.SettingClickHandler getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static PdaAllocateSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateSettingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateSettingLayoutBinding) bind(component, view, R.layout.pda_allocate_setting_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateSettingLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_setting_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateSettingLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_setting_layout, null, false, component);
    }
}
