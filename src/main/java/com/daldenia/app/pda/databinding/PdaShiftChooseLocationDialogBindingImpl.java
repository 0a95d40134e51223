package com.daldenia.app.pda.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldenia.app.pda.R;

import cn.udesk.BR;

/**
 * Binds pda_shift_choose_location_dialog: every change of a variable or of an observed field sets the views again.
 */
public class PdaShiftChooseLocationDialogBindingImpl extends PdaShiftChooseLocationDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_location, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.buttons, 4);
        sViewsWithIds.put(R.id.tv_clear, 5);
        sViewsWithIds.put(R.id.tv_confirm, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaShiftChooseLocationDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PdaShiftChooseLocationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftChooseLocationDialogViewModel) variable);
            return true;
        }
        if (BR.onClick == variableId) {
            setOnClick((com.daldenia.app.pda.shift.ui.dialog.PdaShiftChooseLocationDialog.ClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftChooseLocationDialogViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setOnClick(@Nullable com.daldenia.app.pda.shift.ui.dialog.PdaShiftChooseLocationDialog.ClickHandler onClick) {
        this.mOnClick = onClick;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftChooseLocationDialogViewModel vm = mVm;
        com.daldenia.app.pda.shift.ui.dialog.PdaShiftChooseLocationDialog.ClickHandler onClick = mOnClick;
        androidx.databinding.ObservableField<String> titleField = vm != null ? vm.getTitle() : null;
        updateRegistration(0, titleField);
        String title = titleField != null ? titleField.get() : null;
        androidx.databinding.ObservableField<String> descField = vm != null ? vm.getDesc() : null;
        updateRegistration(1, descField);
        String desc = descField != null ? descField.get() : null;
        androidx.lifecycle.LiveData<com.daldenia.app.pda.shift.model.PdaShiftLocationInfo> locationData = vm != null ? vm.getLocation() : null;
        updateLiveDataRegistration(2, locationData);
        com.daldenia.app.pda.shift.model.PdaShiftLocationInfo location = locationData != null ? locationData.getValue() : null;
        TextViewBindingAdapter.setText(this.tvTitle, title);
        TextViewBindingAdapter.setText(this.tvDesc, desc);
        TextViewBindingAdapter.setText(this.tvLocation, location != null ? location.getLocationDesc() : null);
        final com.daldenia.app.pda.shift.ui.dialog.PdaShiftChooseLocationDialog.ClickHandler tvLocationHandler = onClick;
        this.tvLocation.setOnClickListener(tvLocationHandler == null ? null : v -> tvLocationHandler.openLocationList());
        final com.daldenia.app.pda.shift.ui.dialog.PdaShiftChooseLocationDialog.ClickHandler tvClearHandler = onClick;
        this.tvClear.setOnClickListener(tvClearHandler == null ? null : v -> tvClearHandler.clearLocation());
        final com.daldenia.app.pda.shift.ui.dialog.PdaShiftChooseLocationDialog.ClickHandler tvConfirmHandler = onClick;
        this.tvConfirm.setOnClickListener(tvConfirmHandler == null ? null : v -> tvConfirmHandler.confirm());
    }
}
