package com.quarinex.pandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pandian.R;

import cn.udesk.BR;

/**
 * Binding of pos_inventory_replay_detail_layout (the data binding compiler's output for the stock count's layouts is missing): the views
 * the code uses, found by their ids, and the variables set on it.
 */
public class PosInventoryReplayDetailLayoutBinding extends ViewDataBinding {
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView;
    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryReplayDetailViewModel mViewModel;
    public com.daldenia.app.pos.pandian.ui.activity.PosInventoryReplayDetailActivity.ActionHandler mHandler;
    private boolean mDirty = true;

    public PosInventoryReplayDetailLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        bbsRecyclerView = root.findViewById(R.id.bbs_recyclerView);
        root.setTag(null);
        setRootTag(root);
    }

    public void setViewModel(com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryReplayDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryReplayDetailViewModel getViewModel() {
        return mViewModel;
    }

    public void setHandler(com.daldenia.app.pos.pandian.ui.activity.PosInventoryReplayDetailActivity.ActionHandler handler) {
        this.mHandler = handler;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.ui.activity.PosInventoryReplayDetailActivity.ActionHandler getHandler() {
        return mHandler;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryReplayDetailViewModel) value);
            return true;
        }
        if (BR.handler == variableId) {
            setHandler((com.daldenia.app.pos.pandian.ui.activity.PosInventoryReplayDetailActivity.ActionHandler) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An observed value changed (0: the view model's rows): bind again.
        if (localFieldId == 0) {
            mDirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // The rows of the good (the view model's dataList) go to the list, and again whenever they change.
        androidx.lifecycle.MutableLiveData<jp.lorronia.ListDataModel> rows = mViewModel != null ? mViewModel.dataList : null;
        updateLiveDataRegistration(0, rows);
        app.binding.common.CommonBindingAdapters.setBbsListData(bbsRecyclerView, rows != null ? rows.getValue() : null);
    }

    @NonNull
    public static PosInventoryReplayDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_replay_detail_layout, root, attachToRoot);
    }

    @NonNull
    public static PosInventoryReplayDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_replay_detail_layout, null, false);
    }

    public static PosInventoryReplayDetailLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
