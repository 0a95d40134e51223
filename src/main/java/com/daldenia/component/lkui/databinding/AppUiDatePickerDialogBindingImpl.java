package com.daldenia.component.lkui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.contrarywind.view.WheelView;
import com.daldenia.component.lkui.R;
import com.daldenia.component.lkui.dialog.AppUiDatePickerDialog;
import com.daldenia.component.lkui.mvvm.viewmodel.AppUiDatePickerDialogViewModel;

import cn.udesk.BR;

/**
 * Binds app_ui_date_picker_dialog: the title (an observed field) and the start and end dates (live data) of the view
 * model to their texts; cancel, confirm and the two date tabs to the click handler.
 */
public class AppUiDatePickerDialogBindingImpl extends AppUiDatePickerDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
        sViewsWithIds.put(R.id.iv_date_start, 4);
        sViewsWithIds.put(R.id.tv_date_start, 5);
        sViewsWithIds.put(R.id.iv_date_end, 6);
        sViewsWithIds.put(R.id.tv_date_end, 7);
        sViewsWithIds.put(R.id.year, 8);
        sViewsWithIds.put(R.id.month, 9);
        sViewsWithIds.put(R.id.day, 10);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AppUiDatePickerDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AppUiDatePickerDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (WheelView) bindings[8]
                , (WheelView) bindings[9]
                , (WheelView) bindings[10]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        if (BR.viewModel == variableId) {
            setViewModel((AppUiDatePickerDialogViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((AppUiDatePickerDialog.DatePickerClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AppUiDatePickerDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable AppUiDatePickerDialog.DatePickerClickHandler click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppUiDatePickerDialogViewModel viewModel = mViewModel;
        AppUiDatePickerDialog.DatePickerClickHandler click = mClick;
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.ObservableField<String> viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
            updateRegistration(0, viewModelTitle);
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle != null ? viewModelTitle.get() : null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.lifecycle.LiveData<String> start = viewModel != null ? viewModel.getCurrentStartDate() : null;
            updateLiveDataRegistration(1, start);
            TextViewBindingAdapter.setText(this.tvDateStart, start != null ? start.getValue() : null);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.lifecycle.LiveData<String> end = viewModel != null ? viewModel.getCurrentEndDate() : null;
            updateLiveDataRegistration(2, end);
            TextViewBindingAdapter.setText(this.tvDateEnd, end != null ? end.getValue() : null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.tvCancel.setOnClickListener(click == null ? null : v -> click.onCancel());
            this.tvConfirm.setOnClickListener(click == null ? null : v -> click.onConfirm());
            this.tvDateStart.setOnClickListener(click == null ? null : v -> click.onStartTabClick());
            this.tvDateEnd.setOnClickListener(click == null ? null : v -> click.onEndTabClick());
        }
    }
}
