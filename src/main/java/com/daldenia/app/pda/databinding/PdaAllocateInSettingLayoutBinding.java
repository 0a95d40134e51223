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
 * Binding of pda_allocate_in_setting_layout: the allocation-in settings.
 */
public abstract class PdaAllocateInSettingLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.LinearLayout row1;

    @NonNull
    public final android.widget.TextView tvReal;

    @NonNull
    public final android.widget.ImageView ivReal;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInSettingViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInSettingActivity.ToggleClickHandler mClick;

    protected PdaAllocateInSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout row1, android.widget.TextView tvReal, android.widget.ImageView ivReal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.row1 = row1;
        this.tvReal = tvReal;
        this.ivReal = ivReal;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInSettingViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInSettingViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInSettingActivity.ToggleClickHandler click);

    @Nullable
    public com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInSettingActivity.ToggleClickHandler getClick() {
        return mClick;
    }

    @NonNull
    public static PdaAllocateInSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaAllocateInSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaAllocateInSettingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaAllocateInSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaAllocateInSettingLayoutBinding) bind(component, view, R.layout.pda_allocate_in_setting_layout);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateInSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaAllocateInSettingLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_in_setting_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaAllocateInSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaAllocateInSettingLayoutBinding) inflateInternal(inflater, R.layout.pda_allocate_in_setting_layout, null, false, component);
    }
}
