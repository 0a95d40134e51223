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
 * Binds pda_check_home_base_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaCheckHomeBaseLayoutBindingImpl extends PdaCheckHomeBaseLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaCheckHomeBaseLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PdaCheckHomeBaseLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[3]);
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
        if (BR.pageViewModel == variableId) {
            setPageViewModel((com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckHomeBaseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPageViewModel(@Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckHomeBaseViewModel pageViewModel) {
        this.mPageViewModel = pageViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.pageViewModel);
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
        com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckHomeBaseViewModel pageViewModel = mPageViewModel;
        androidx.databinding.ObservableField<String> titleTextField = pageViewModel != null ? pageViewModel.getTitle() : null;
        updateRegistration(0, titleTextField);
        String titleText = titleTextField != null ? titleTextField.get() : null;
        androidx.databinding.ObservableField<app.actionbar.ActionList> actionsField = pageViewModel != null ? pageViewModel.getActions() : null;
        updateRegistration(1, actionsField);
        app.actionbar.ActionList actions = actionsField != null ? actionsField.get() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), (titleText)); this.titleBar.removeAllActions(); if (actions != null && !actions.isEmpty()) { this.titleBar.addActions(actions); } }
    }
}
