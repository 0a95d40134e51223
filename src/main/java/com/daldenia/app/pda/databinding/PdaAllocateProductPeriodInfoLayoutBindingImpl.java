package com.daldenia.app.pda.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pda.R;

import cn.udesk.BR;

/**
 * Binds pda_allocate_product_period_info_layout: the periods the view model lists go to the list, the confirm button shows while the amounts may be edited and hands the click on.
 */
public class PdaAllocateProductPeriodInfoLayoutBindingImpl extends PdaAllocateProductPeriodInfoLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.rv_content, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
    }

    private long mDirtyFlags = -1L;

    public PdaAllocateProductPeriodInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PdaAllocateProductPeriodInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[2]
                , (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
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
            setVm((com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductPeriodInfoViewModel) variable);
            return true;
        }
        if (BR.clickProxy == variableId) {
            setClickProxy((com.daldenia.app.pda.allocate.ui.activity.PdaAllocateProductPeriodInfoActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductPeriodInfoViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClickProxy(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateProductPeriodInfoActivity clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickProxy);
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
        com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductPeriodInfoViewModel vm = mVm;
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateProductPeriodInfoActivity clickProxy = mClickProxy;
        ObservableField<Boolean> editable = vm != null ? vm.editable : null;
        updateRegistration(0, editable);
        androidx.lifecycle.MutableLiveData<jp.lorronia.ListDataModel> listData = vm != null ? vm.listData : null;
        updateLiveDataRegistration(1, listData);
        app.binding.common.CommonBindingAdapters.setBbsListData(this.recyclerView, listData != null ? listData.getValue() : null);
        this.tvConfirm.setVisibility(editable != null && Boolean.TRUE.equals(editable.get()) ? View.VISIBLE : View.GONE);
        this.tvConfirm.setOnClickListener(clickProxy == null ? null : v -> clickProxy.onConfirm());
    }
}
