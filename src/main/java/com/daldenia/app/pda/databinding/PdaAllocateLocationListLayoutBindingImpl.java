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
 * Binds pda_allocate_location_list_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaAllocateLocationListLayoutBindingImpl extends PdaAllocateLocationListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.rv_content, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    /** The list data handed to the list view last: the same data is not handed on twice. */
    private Object recyclerViewLastData;

    public PdaAllocateLocationListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PdaAllocateLocationListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[2]);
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
            setViewModel((com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateLocationListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateLocationListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= localFieldId == 2 ? 2L : 1L;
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
        com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateLocationListViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> titleTextField = viewModel != null ? viewModel.getTitle() : null;
        updateRegistration(0, titleTextField);
        String titleText = titleTextField != null ? titleTextField.get() : null;
        androidx.lifecycle.LiveData<jp.lorronia.ListDataModel> listDataData = viewModel != null ? viewModel.getListData() : null;
        updateLiveDataRegistration(1, listDataData);
        jp.lorronia.ListDataModel listData = listDataData != null ? listDataData.getValue() : null;
        androidx.lifecycle.LiveData<Boolean> changedData = viewModel != null ? viewModel.getNotifyCurrentListChanged() : null;
        updateLiveDataRegistration(2, changedData);
        Boolean changed = changedData != null ? changedData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), (titleText == null ? "选择储位" : titleText)); this.titleBar.removeAllActions(); }
        if (listData != this.recyclerViewLastData) { this.recyclerViewLastData = listData; if (listData != null && listData.isAvailable()) { bbs.BbsExecuteListener listener = this.recyclerView.getBbsExecuteListener(); if (listData.isError()) { listener.onFail(null); } else { listener.onSuccess(listData.getList()); } listener.onFinish(); } }
        if ((dirtyFlags & 2L) != 0 && Boolean.TRUE.equals(changed)) { this.recyclerView.notifyListChanged(); }
    }
}
