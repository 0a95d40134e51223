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
 * Binds pda_allocate_department_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaAllocateDepartmentLayoutBindingImpl extends PdaAllocateDepartmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.search_layout, 2);
        sViewsWithIds.put(R.id.et_search_str, 3);
        sViewsWithIds.put(R.id.tv_reset, 4);
        sViewsWithIds.put(R.id.tv_search, 5);
        sViewsWithIds.put(R.id.rv_content, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    /** The list data handed to the list view last: the same data is not handed on twice. */
    private Object recyclerViewLastData;

    public PdaAllocateDepartmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PdaAllocateDepartmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.etSearchStr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // What is typed goes back into the view model's field.
                if (mViewModel != null && mViewModel.getSearchStr() != null) {
                    mViewModel.getSearchStr().set(s.toString());
                }
            }
        });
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
            setViewModel((com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateDepartmentViewModel) variable);
            return true;
        }
        if (BR.clickHandler == variableId) {
            setClickHandler((com.daldenia.app.pda.allocate.ui.activity.PdaAllocateDepartmentActivity.SearchClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateDepartmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateDepartmentActivity.SearchClickHandler clickHandler) {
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
        com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateDepartmentViewModel viewModel = mViewModel;
        com.daldenia.app.pda.allocate.ui.activity.PdaAllocateDepartmentActivity.SearchClickHandler clickHandler = mClickHandler;
        androidx.databinding.ObservableField<String> searchStrField = viewModel != null ? viewModel.getSearchStr() : null;
        updateRegistration(0, searchStrField);
        String searchStr = searchStrField != null ? searchStrField.get() : null;
        androidx.lifecycle.LiveData<jp.lorronia.ListDataModel> listDataData = viewModel != null ? viewModel.getListData() : null;
        updateLiveDataRegistration(1, listDataData);
        jp.lorronia.ListDataModel listData = listDataData != null ? listDataData.getValue() : null;
        androidx.lifecycle.LiveData<Boolean> changedData = viewModel != null ? viewModel.getNotifyCurrentListChanged() : null;
        updateLiveDataRegistration(2, changedData);
        Boolean changed = changedData != null ? changedData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), "选择部门"); this.titleBar.removeAllActions(); }
        TextViewBindingAdapter.setText(this.etSearchStr, searchStr);
        if (listData != this.recyclerViewLastData) { this.recyclerViewLastData = listData; if (listData != null && listData.isAvailable()) { bbs.BbsExecuteListener listener = this.recyclerView.getBbsExecuteListener(); if (listData.isError()) { listener.onFail(null); } else { listener.onSuccess(listData.getList()); } listener.onFinish(); } }
        if ((dirtyFlags & 2L) != 0 && Boolean.TRUE.equals(changed)) { this.recyclerView.notifyListChanged(); }
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateDepartmentActivity.SearchClickHandler tvResetHandler = clickHandler;
        this.tvReset.setOnClickListener(tvResetHandler == null ? null : v -> tvResetHandler.onResetClick(v));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateDepartmentActivity.SearchClickHandler tvSearchHandler = clickHandler;
        this.tvSearch.setOnClickListener(tvSearchHandler == null ? null : v -> tvSearchHandler.onSearchClick(v));
    }
}
