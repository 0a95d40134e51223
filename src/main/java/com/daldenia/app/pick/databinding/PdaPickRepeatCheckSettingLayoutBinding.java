package com.daldenia.app.pick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pick.R;

/**
 * Binding of pda_pick_repeat_check_setting_layout: the two ways a pick bill is checked again.
 */
public abstract class PdaPickRepeatCheckSettingLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.TextView tvTypeOne;

    @NonNull
    public final android.widget.TextView tvTypeTwo;

    @Bindable
    protected com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckSettingViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckSettingActivity.TypeSettingHandler mClick;

    protected PdaPickRepeatCheckSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.TextView tvTypeOne,
            android.widget.TextView tvTypeTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvTypeOne = tvTypeOne;
        this.tvTypeTwo = tvTypeTwo;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckSettingViewModel viewModel);

    public abstract void setClick(@Nullable com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckSettingActivity.TypeSettingHandler click);

    @NonNull
    public static PdaPickRepeatCheckSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PdaPickRepeatCheckSettingLayoutBinding) inflateInternal(inflater, R.layout.pda_pick_repeat_check_setting_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdaPickRepeatCheckSettingLayoutBinding bind(@NonNull View view) {
        return (PdaPickRepeatCheckSettingLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pda_pick_repeat_check_setting_layout);
    }
}
