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
 * Binding of pda_shift_choose_location_dialog: the location that scanned goods are moved into or out of.
 */
public abstract class PdaShiftChooseLocationDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.LinearLayout buttons;

    @NonNull
    public final android.widget.TextView tvClear;

    @NonNull
    public final android.widget.TextView tvConfirm;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftChooseLocationDialogViewModel mVm;

    @Bindable
    protected com.daldenia.app.pda.shift.ui.dialog.PdaShiftChooseLocationDialog.ClickHandler mOnClick;

    protected PdaShiftChooseLocationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvLocation, android.widget.TextView tvDesc, android.widget.LinearLayout buttons, android.widget.TextView tvClear, android.widget.TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvLocation = tvLocation;
        this.tvDesc = tvDesc;
        this.buttons = buttons;
        this.tvClear = tvClear;
        this.tvConfirm = tvConfirm;
    }

    public abstract void setVm(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftChooseLocationDialogViewModel vm);

    @Nullable
    public com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftChooseLocationDialogViewModel getVm() {
        return mVm;
    }

    public abstract void setOnClick(@Nullable com.daldenia.app.pda.shift.ui.dialog.PdaShiftChooseLocationDialog.ClickHandler onClick);

    @Nullable
    public com.daldenia.app.pda.shift.ui.dialog.PdaShiftChooseLocationDialog.ClickHandler getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static PdaShiftChooseLocationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdaShiftChooseLocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdaShiftChooseLocationDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdaShiftChooseLocationDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (PdaShiftChooseLocationDialogBinding) bind(component, view, R.layout.pda_shift_choose_location_dialog);
    }

    @NonNull
    @Deprecated
    public static PdaShiftChooseLocationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PdaShiftChooseLocationDialogBinding) inflateInternal(inflater, R.layout.pda_shift_choose_location_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PdaShiftChooseLocationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PdaShiftChooseLocationDialogBinding) inflateInternal(inflater, R.layout.pda_shift_choose_location_dialog, null, false, component);
    }
}
