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
 * Binding of pda_shift_add_layout: the new shift bill: department, locations, goods and remark.
 */
public abstract class PdaShiftAddLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.TextView tvDept;

    @NonNull
    public final android.widget.TextView tvBillNumber;

    @NonNull
    public final android.widget.TextView tvOutLocation;

    @NonNull
    public final android.widget.TextView tvInLocation;

    @NonNull
    public final android.widget.LinearLayout searchLayout;

    @NonNull
    public final android.widget.EditText etSearch;

    @NonNull
    public final android.widget.ImageView ivSearch;

    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView;

    @NonNull
    public final android.widget.TextView tvRemark;

    @NonNull
    public final android.widget.TextView tvStatistics;

    @NonNull
    public final android.widget.TextView btnSave;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftAddViewModel mVm;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.activity.PdaShiftAddActivity.ClickProxy mClick;

    protected PdaShiftAddLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.TextView tvDept, android.widget.TextView tvBillNumber, android.widget.TextView tvOutLocation, android.widget.TextView tvInLocation, android.widget.LinearLayout searchLayout, android.widget.EditText etSearch, android.widget.ImageView ivSearch, com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView, android.widget.TextView tvRemark, android.widget.TextView tvStatistics, android.widget.TextView btnSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvDept = tvDept;
        this.tvBillNumber = tvBillNumber;
        this.tvOutLocation = tvOutLocation;
        this.tvInLocation = tvInLocation;
        this.searchLayout = searchLayout;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.recyclerView = recyclerView;
        this.tvRemark = tvRemark;
        this.tvStatistics = tvStatistics;
        this.btnSave = btnSave;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftAddViewModel vm);

    @Nullable
    public com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftAddViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable com.daldenia.app.pda.shift.ui.activity.PdaShiftAddActivity.ClickProxy click);

    @Nullable
    public com.daldenia.app.pda.shift.ui.activity.PdaShiftAddActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static PdaShiftAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftAddLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftAddLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftAddLayoutBinding) bind(component, view, R.layout.pda_shift_add_layout);
    }

    @NonNull
    @Deprecated
    public static PdaShiftAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftAddLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_add_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftAddLayoutBinding) inflateInternal(inflater, R.layout.pda_shift_add_layout, null, false, component);
    }
}
