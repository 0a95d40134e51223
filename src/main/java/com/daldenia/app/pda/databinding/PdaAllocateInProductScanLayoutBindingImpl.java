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
 * Binds pda_allocate_in_product_scan_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaAllocateInProductScanLayoutBindingImpl extends PdaAllocateInProductScanLayoutBinding {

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
        sViewsWithIds.put(R.id.rv_content, 6);
        sViewsWithIds.put(R.id.tv_confirm, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    /** The list data handed to the list view last: the same data is not handed on twice. */
    private Object recyclerViewLastData;

    public PdaAllocateInProductScanLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PdaAllocateInProductScanLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[6]
                , (android.widget.TextView) bindings[7]);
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
            setVm((com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInProductScanViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInProductScanViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy click) {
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
            mDirtyFlags |= localFieldId == 3 ? 2L : 1L;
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
        com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInProductScanViewModel vm = mVm;
        com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy click = mClick;
        androidx.databinding.ObservableField<String> titleTextField = vm != null ? vm.getTitle() : null;
        updateRegistration(0, titleTextField);
        String titleText = titleTextField != null ? titleTextField.get() : null;
        androidx.databinding.ObservableField<String> searchStrField = vm != null ? vm.getSearchStr() : null;
        updateRegistration(1, searchStrField);
        String searchStr = searchStrField != null ? searchStrField.get() : null;
        androidx.lifecycle.LiveData<jp.lorronia.ListDataModel> listDataData = vm != null ? vm.getListData() : null;
        updateLiveDataRegistration(2, listDataData);
        jp.lorronia.ListDataModel listData = listDataData != null ? listDataData.getValue() : null;
        androidx.lifecycle.LiveData<Boolean> changedData = vm != null ? vm.getNotifyCurrentListChanged() : null;
        updateLiveDataRegistration(3, changedData);
        Boolean changed = changedData != null ? changedData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) { app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), (titleText == null ? "扫码入库" : titleText)); this.titleBar.removeAllActions(); }
        TextViewBindingAdapter.setText(this.etSearchStr, searchStr);
        if (listData != this.recyclerViewLastData) { this.recyclerViewLastData = listData; if (listData != null && listData.isAvailable()) { bbs.BbsExecuteListener listener = this.recyclerView.getBbsExecuteListener(); if (listData.isError()) { listener.onFail(null); } else { listener.onSuccess(listData.getList()); } listener.onFinish(); } }
        if ((dirtyFlags & 2L) != 0 && Boolean.TRUE.equals(changed)) { this.recyclerView.notifyListChanged(); }
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy tvSearchHandler = click;
        this.tvSearch.setOnClickListener(tvSearchHandler == null ? null : v -> tvSearchHandler.onSearchClick(v));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy tvScanHandler = click;
        this.tvScan.setOnClickListener(tvScanHandler == null ? null : v -> tvScanHandler.onScanClick(v));
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity.ClickProxy tvConfirmHandler = click;
        this.tvConfirm.setOnClickListener(tvConfirmHandler == null ? null : v -> tvConfirmHandler.onConfirmClick(v));
    }
}
