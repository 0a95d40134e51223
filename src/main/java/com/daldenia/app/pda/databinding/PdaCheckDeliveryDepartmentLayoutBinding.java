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
 * Binding of pda_check_delivery_department_layout: the delivery departments.
 */
public abstract class PdaCheckDeliveryDepartmentLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.LinearLayout searchLayout;

    @NonNull
    public final android.widget.EditText etSearchStr;

    @NonNull
    public final android.widget.TextView tvClear;

    @NonNull
    public final android.widget.TextView tvSearch;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView;

    @Bindable
    protected com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckDeliveryDepartmentViewModel mViewModel;

    @Bindable
    protected com.daldenia.app.pda.check.ui.activity.PdaCheckDeliveryDepartmentActivity.ClickHandler mClick;

    protected PdaCheckDeliveryDepartmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.LinearLayout searchLayout, android.widget.EditText etSearchStr, android.widget.TextView tvClear, android.widget.TextView tvSearch, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.searchLayout = searchLayout;
        this.etSearchStr = etSearchStr;
        this.tvClear = tvClear;
        this.tvSearch = tvSearch;
        this.bbsRecyclerView = bbsRecyclerView;
    }

    public abstract void setViewModel(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckDeliveryDepartmentViewModel viewModel);

    @Nullable
    public com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckDeliveryDepartmentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.check.ui.activity.PdaCheckDeliveryDepartmentActivity.ClickHandler click);

    @Nullable
    public com.daldenia.app.pda.check.ui.activity.PdaCheckDeliveryDepartmentActivity.ClickHandler getClick() {
        return mClick;
    }

    @NonNull
    public static PdaCheckDeliveryDepartmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaCheckDeliveryDepartmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaCheckDeliveryDepartmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaCheckDeliveryDepartmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaCheckDeliveryDepartmentLayoutBinding) bind(component, view, R.layout.pda_check_delivery_department_layout);
    }

    @NonNull
    @Deprecated
    public static PdaCheckDeliveryDepartmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaCheckDeliveryDepartmentLayoutBinding) inflateInternal(inflater, R.layout.pda_check_delivery_department_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaCheckDeliveryDepartmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaCheckDeliveryDepartmentLayoutBinding) inflateInternal(inflater, R.layout.pda_check_delivery_department_layout, null, false, component);
    }
}
