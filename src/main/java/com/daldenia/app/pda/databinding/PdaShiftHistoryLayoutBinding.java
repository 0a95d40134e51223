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
 * Binding of pda_shift_history_layout: the shift bills of a department.
 */
public abstract class PdaShiftHistoryLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsView;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftHistoryViewModel mViewModel;

    protected PdaShiftHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.bbsView = bbsView;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftHistoryViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftHistoryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PdaShiftHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftHistoryLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftHistoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftHistoryLayoutBinding) bind(component, view, R.layout.pda_shift_history_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftHistoryLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_history_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftHistoryLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_history_layout, null, false, component);
    }
}
