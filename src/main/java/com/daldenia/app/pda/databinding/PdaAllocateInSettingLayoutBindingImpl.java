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
 * Binds pda_allocate_in_setting_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaAllocateInSettingLayoutBindingImpl extends PdaAllocateInSettingLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.row1, 2);
        sViewsWithIds.put(R.id.tv_real, 3);
        sViewsWithIds.put(R.id.iv_real, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaAllocateInSettingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PdaAllocateInSettingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]);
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
            setViewModel((com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInSettingViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInSettingActivity.ToggleClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInSettingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInSettingActivity.ToggleClickHandler click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.click);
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
        com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInSettingViewModel viewModel = mViewModel;
        com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInSettingActivity.ToggleClickHandler click = mClick;
        androidx.databinding.ObservableField<Boolean> enabledField = viewModel != null ? viewModel.getEnabledFlag() : null;
        updateRegistration(0, enabledField);
        Boolean enabled = enabledField != null ? enabledField.get() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), "设置"); this.titleBar.removeAllActions(); }
        this.ivReal.setImageResource(Boolean.TRUE.equals(enabled) ? R.drawable.pad_setting_enable_icon : R.drawable.pda_setting_unenable_icon);
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInSettingActivity.ToggleClickHandler ivRealHandler = click;
        this.ivReal.setOnClickListener(ivRealHandler == null ? null : v -> ivRealHandler.onClick(v));
    }
}
