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
 * Binds pda_allocate_choose_product_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaAllocateChooseProductLayoutBindingImpl extends PdaAllocateChooseProductLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.search_layout, 2);
        sViewsWithIds.put(R.id.et_search_str, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.tv_scan, 5);
        sViewsWithIds.put(R.id.list, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    /** The list data handed to the list view last: the same data is not handed on twice. */
    private Object listLastData;

    public PdaAllocateChooseProductLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PdaAllocateChooseProductLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                if (mVm != null && mVm.getSearchStr() != null) {
                    mVm.getSearchStr().set(s.toString());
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
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateChooseProductViewModel) variable);
            return true;
        }
        if (BR.handler == variableId) {
            setHandler((com.daldenia.app.pda.allocate.ui.activity.PdaAllocateChooseProductActivity.SearchClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateChooseProductViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateChooseProductActivity.SearchClickHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.handler);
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
        com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateChooseProductViewModel vm = mVm;
        com.daldenia.app.pda.allocate.ui.activity.PdaAllocateChooseProductActivity.SearchClickHandler handler = mHandler;
        androidx.databinding.ObservableField<String> searchStrField = vm != null ? vm.getSearchStr() : null;
        updateRegistration(0, searchStrField);
        String searchStr = searchStrField != null ? searchStrField.get() : null;
        androidx.lifecycle.LiveData<jp.lorronia.ListDataModel> listDataData = vm != null ? vm.getListData() : null;
        updateLiveDataRegistration(1, listDataData);
        jp.lorronia.ListDataModel listData = listDataData != null ? listDataData.getValue() : null;
        androidx.lifecycle.LiveData<Boolean> changedData = vm != null ? vm.getNotifyCurrentListChanged() : null;
        updateLiveDataRegistration(2, changedData);
        Boolean changed = changedData != null ? changedData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), "选择商品"); this.titleBar.removeAllActions(); }
        TextViewBindingAdapter.setText(this.etSearchStr, searchStr);
        if (listData != this.listLastData) { this.listLastData = listData; if (listData != null && listData.isAvailable()) { bbs.BbsExecuteListener listener = this.list.getBbsExecuteListener(); if (listData.isError()) { listener.onFail(null); } else { listener.onSuccess(listData.getList()); } listener.onFinish(); } }
        if ((dirtyFlags & 2L) != 0 && Boolean.TRUE.equals(changed)) { this.list.notifyListChanged(); }
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateChooseProductActivity.SearchClickHandler tvSearchHandler = handler;
        this.tvSearch.setOnClickListener(tvSearchHandler == null ? null : v -> tvSearchHandler.onSearchClick(v));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateChooseProductActivity.SearchClickHandler tvScanHandler = handler;
        this.tvScan.setOnClickListener(tvScanHandler == null ? null : v -> tvScanHandler.onScanClick(v));
    }
}
