package com.daldenia.component.lkui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;

/**
 * Binding of app_ui_date_picker_dialog: the date picker's title, cancel and confirm, its start and end date tabs
 * and its year, month and day wheels.
 */
public abstract class AppUiDatePickerDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final ImageView ivDateStart;

    @NonNull
    public final TextView tvDateStart;

    @NonNull
    public final ImageView ivDateEnd;

    @NonNull
    public final TextView tvDateEnd;

    @NonNull
    public final WheelView year;

    @NonNull
    public final WheelView month;

    @NonNull
    public final WheelView day;

    @Bindable
    protected com.daldenia.component.lkui.mvvm.viewmodel.AppUiDatePickerDialogViewModel mViewModel;

    @Bindable
    protected com.daldenia.component.lkui.dialog.AppUiDatePickerDialog.DatePickerClickHandler mClick;

    protected AppUiDatePickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TextView tvCancel,
            TextView tvConfirm, ImageView ivDateStart, TextView tvDateStart, ImageView ivDateEnd, TextView tvDateEnd,
            WheelView year, WheelView month, WheelView day) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.ivDateStart = ivDateStart;
        this.tvDateStart = tvDateStart;
        this.ivDateEnd = ivDateEnd;
        this.tvDateEnd = tvDateEnd;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public abstract void setViewModel(@Nullable com.daldenia.component.lkui.mvvm.viewmodel.AppUiDatePickerDialogViewModel viewModel);

    @Nullable
    public com.daldenia.component.lkui.mvvm.viewmodel.AppUiDatePickerDialogViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.daldenia.component.lkui.dialog.AppUiDatePickerDialog.DatePickerClickHandler click);

    @Nullable
    public com.daldenia.component.lkui.dialog.AppUiDatePickerDialog.DatePickerClickHandler getClick() {
        return mClick;
    }
}
