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
 * Binding of pda_shift_setting_layout: the title, the switch icon of the compare table and its text.
 */
public abstract class PdaShiftSettingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flTitleLayout;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;
    @NonNull
    public final android.widget.TextView tvWindow;
    @NonNull
    public final android.view.View viewLine;
    @Bindable
    protected com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftSettingViewModel viewModel;
    @Bindable
    protected com.daldenia.app.pda.shift.ui.activity.PdaShiftSettingActivity.ToggleHandler click;

    protected PdaShiftSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flTitleLayout, android.widget.ImageView imageView,
            com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.TextView tvWindow,
            android.view.View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTitleLayout = flTitleLayout;
        this.imageView = imageView;
        this.titleBar = titleBar;
        this.tvWindow = tvWindow;
        this.viewLine = viewLine;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftSettingViewModel vm);

    @Nullable
    public com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftSettingViewModel getVm() {
        return viewModel;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.shift.ui.activity.PdaShiftSettingActivity.ToggleHandler click);

    @Nullable
    public com.daldenia.app.pda.shift.ui.activity.PdaShiftSettingActivity.ToggleHandler getClick() {
        return click;
    }

    @NonNull
    public static PdaShiftSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftSettingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftSettingLayoutBinding) bind(component, view, R.layout.pda_shift_setting_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftSettingLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_setting_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftSettingLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_setting_layout, null, false, component);
    }
}
