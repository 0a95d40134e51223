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
 * Binds pda_check_setting_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaCheckSettingLayoutBindingImpl extends PdaCheckSettingLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.row1, 2);
        sViewsWithIds.put(R.id.tv_first, 3);
        sViewsWithIds.put(R.id.iv_first, 4);
        sViewsWithIds.put(R.id.row2, 5);
        sViewsWithIds.put(R.id.tv_second, 6);
        sViewsWithIds.put(R.id.iv_second, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaCheckSettingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PdaCheckSettingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[7]);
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
        if (BR.viewModel == variableId) {
            setViewModel((com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckSettingViewModel) variable);
            return true;
        }
        if (BR.clickHandler == variableId) {
            setClickHandler((com.daldenia.app.pda.check.ui.activity.PdaCheckSettingActivity.ToggleClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckSettingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable com.daldenia.app.pda.check.ui.activity.PdaCheckSettingActivity.ToggleClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickHandler);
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
        com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckSettingViewModel viewModel = mViewModel;
        com.daldenia.app.pda.check.ui.activity.PdaCheckSettingActivity.ToggleClickHandler clickHandler = mClickHandler;
        androidx.databinding.ObservableField<Boolean> firstField = viewModel != null ? viewModel.getEnableBatchCheck() : null;
        updateRegistration(0, firstField);
        Boolean first = firstField != null ? firstField.get() : null;
        androidx.databinding.ObservableField<Boolean> secondField = viewModel != null ? viewModel.getEnableAutoCheck() : null;
        updateRegistration(1, secondField);
        Boolean second = secondField != null ? secondField.get() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), "设置"); this.titleBar.removeAllActions(); }
        this.ivFirst.setImageResource(Boolean.TRUE.equals(first) ? R.drawable.pad_setting_enable_icon : R.drawable.pda_setting_unenable_icon);
        this.ivSecond.setImageResource(Boolean.TRUE.equals(second) ? R.drawable.pad_setting_enable_icon : R.drawable.pda_setting_unenable_icon);
        final com.daldenia.app.pda.check.ui.activity.PdaCheckSettingActivity.ToggleClickHandler ivFirstHandler = clickHandler;
        this.ivFirst.setOnClickListener(ivFirstHandler == null ? null : v -> ivFirstHandler.toggleDefaultProductZero(v));
        final com.daldenia.app.pda.check.ui.activity.PdaCheckSettingActivity.ToggleClickHandler ivSecondHandler = clickHandler;
        this.ivSecond.setOnClickListener(ivSecondHandler == null ? null : v -> ivSecondHandler.toggleConfirmDialog(v));
    }
}
