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
 * Binds pda_pick_repeat_check_bill_detail_fragment_layout: the bill's goods into the list and its change notices.
 */
public class PdaPickRepeatCheckBillDetailFragmentLayoutBindingImpl extends PdaPickRepeatCheckBillDetailFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bbs_recycler_view, 1);
    }

    private long mDirtyFlags = -1L;

    public PdaPickRepeatCheckBillDetailFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PdaPickRepeatCheckBillDetailFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel) variable);
            return true;
        }
        if (BR.tabIndex == variableId) {
            setTabIndex((java.lang.Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setTabIndex(@Nullable java.lang.Integer tabIndex) {
        this.mTabIndex = tabIndex;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.tabIndex);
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
        final com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillDetailViewModel vm = mVm;
        final java.lang.Integer tabIndex = mTabIndex;
        androidx.lifecycle.LiveData<jp.lorronia.ListDataModel> listData = vm != null ? vm.getListData() : null;
        updateLiveDataRegistration(0, listData);
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> notifyChanged = vm != null ? vm.getNotifyCurrentListChanged() : null;
        updateLiveDataRegistration(1, notifyChanged);
        if (changed(dirtyFlags, 0)) {
            app.binding.common.CommonBindingAdapters.setBbsListData((com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) this.bbsRecyclerView, (listData != null ? listData.getValue() : null));
        }
        if (changed(dirtyFlags, 1)) {
            app.binding.common.CommonBindingAdapters.setNotifyListChanged((com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) this.bbsRecyclerView, safeUnbox((notifyChanged != null ? notifyChanged.getValue() : null)));
        }
    }
}
