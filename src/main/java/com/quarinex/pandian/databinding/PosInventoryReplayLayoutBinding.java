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
 * Binding of pos_inventory_replay_layout (the data binding compiler's output for the stock count's layouts is missing): the views
 * the code uses, found by their ids, and the variables set on it. The title shows the view model's planNo.
 */
public class PosInventoryReplayLayoutBinding extends ViewDataBinding {
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView;
    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryReplayViewModel mViewModel;
    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryHistoryViewModel mHistoryViewModel;
    public com.daldenia.app.pos.pandian.ui.activity.PosInventoryReplayActivity.PosInventoryReplayHandler mHandler;
    private boolean mDirty = true;
    /** The tasks handed to the list last. */
    private jp.lorronia.ListDataModel listLastData;

    public PosInventoryReplayLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        titleBar = root.findViewById(R.id.title_bar);
        recyclerView = root.findViewById(R.id.recyclerView);
        root.setTag(null);
        setRootTag(root);
    }

    public void setViewModel(com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryReplayViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryReplayViewModel getViewModel() {
        return mViewModel;
    }

    public void setHistoryViewModel(com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryHistoryViewModel historyViewModel) {
        this.mHistoryViewModel = historyViewModel;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryHistoryViewModel getHistoryViewModel() {
        return mHistoryViewModel;
    }

    public void setHandler(com.daldenia.app.pos.pandian.ui.activity.PosInventoryReplayActivity.PosInventoryReplayHandler handler) {
        this.mHandler = handler;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.ui.activity.PosInventoryReplayActivity.PosInventoryReplayHandler getHandler() {
        return mHandler;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryReplayViewModel) value);
            return true;
        }
        if (BR.historyViewModel == variableId) {
            setHistoryViewModel((com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryHistoryViewModel) value);
            return true;
        }
        if (BR.handler == variableId) {
            setHandler((com.daldenia.app.pos.pandian.ui.activity.PosInventoryReplayActivity.PosInventoryReplayHandler) value);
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
        // An observed value changed (0: the tasks, 1: the planNo): bind again.
        if (localFieldId == 0 || localFieldId == 1) {
            mDirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // The plan's recount tasks (the history view model's dataList) go to the list, and again whenever they change.
        androidx.lifecycle.MutableLiveData<jp.lorronia.ListDataModel> tasks = mHistoryViewModel != null ? mHistoryViewModel.dataList : null;
        updateLiveDataRegistration(0, tasks);
        if (tasks == null || tasks.getValue() != listLastData) {
            listLastData = tasks != null ? tasks.getValue() : null;
            app.binding.common.CommonBindingAdapters.setBbsListData(recyclerView, listLastData);
        }
        updateRegistration(1, mViewModel != null ? mViewModel.planNo : null);
        app.binding.common.CommonBindingAdapters.setTitleBar(titleBar, mViewModel != null ? mViewModel.planNo.get() : null, null, null, null, null);
    }

    @NonNull
    public static PosInventoryReplayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_replay_layout, root, attachToRoot);
    }

    @NonNull
    public static PosInventoryReplayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_replay_layout, null, false);
    }

    public static PosInventoryReplayLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
