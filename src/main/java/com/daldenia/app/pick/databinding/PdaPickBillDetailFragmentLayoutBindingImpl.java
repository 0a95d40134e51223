package com.daldenia.app.pick.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pick.R;

import cn.udesk.BR;

/**
 * Binds pda_pick_bill_detail_fragment_layout: the bill's goods into the list and its change notices.
 */
public class PdaPickBillDetailFragmentLayoutBindingImpl extends PdaPickBillDetailFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bbs_recycler_view, 1);
    }

    private long mDirtyFlags = -1L;

    public PdaPickBillDetailFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PdaPickBillDetailFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<com.daldenia.app.pick.model.PdaPickBillInfo>) bindings[1]);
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
        if (BR.viewModel == variableId) {
            setViewModel((com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillDetailViewModel) variable);
            return true;
        }
        if (BR.tab == variableId) {
            setTab((java.lang.Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setTab(@Nullable java.lang.Integer tab) {
        this.mTab = tab;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.tab);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 2L << localFieldId;
        }
        return true;
    }

    /**
     * Whether a full rebind (bit 0) or a change of the observed field (bit field + 1) is pending.
     */
    private static boolean changed(long dirtyFlags, int localFieldId) {
        return (dirtyFlags & (1L | (2L << localFieldId))) != 0;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillDetailViewModel viewModel = mViewModel;
        final java.lang.Integer tab = mTab;
        androidx.lifecycle.LiveData<jp.lorronia.ListDataModel> listData = viewModel != null ? viewModel.getListData() : null;
        updateLiveDataRegistration(0, listData);
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> notifyChanged = viewModel != null ? viewModel.getNotifyCurrentListChanged() : null;
        updateLiveDataRegistration(1, notifyChanged);
        if (changed(dirtyFlags, 0)) {
            app.binding.common.CommonBindingAdapters.setBbsListData((com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) this.bbsRecyclerView, (listData != null ? listData.getValue() : null));
        }
        if (changed(dirtyFlags, 1)) {
            app.binding.common.CommonBindingAdapters.setNotifyListChanged((com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) this.bbsRecyclerView, safeUnbox((notifyChanged != null ? notifyChanged.getValue() : null)));
        }
    }
}
