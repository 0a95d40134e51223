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
 * the code uses, found by their ids, and the variables set on it. The title shows the view model's planNo, the
 * good's rows go to the list and the save button saves the recount.
 */
public class PosInventoryReplayDetailLayoutBinding extends ViewDataBinding {
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView;
    public final android.widget.TextView save;
    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryReplayDetailViewModel mViewModel;
    public com.daldenia.app.pos.pandian.ui.activity.PosInventoryReplayDetailActivity.ActionHandler mHandler;
    private boolean mDirty = true;
    /** The rows handed to the list last. */
    private jp.lorronia.ListDataModel listLastData;

    public PosInventoryReplayDetailLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        titleBar = root.findViewById(R.id.title_bar);
        bbsRecyclerView = root.findViewById(R.id.bbs_recyclerView);
        save = root.findViewById(R.id.tv_save);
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
        // An observed value changed (0: the view model's rows, 1: its planNo): bind again.
        if (localFieldId == 0 || localFieldId == 1) {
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
        if (rows == null || rows.getValue() != listLastData) {
            listLastData = rows != null ? rows.getValue() : null;
            app.binding.common.CommonBindingAdapters.setBbsListData(bbsRecyclerView, listLastData);
        }
        updateRegistration(1, mViewModel != null ? mViewModel.planNo : null);
        app.binding.common.CommonBindingAdapters.setTitleBar(titleBar, mViewModel != null ? mViewModel.planNo.get() : null, null, null, null, null);
        final com.daldenia.app.pos.pandian.ui.activity.PosInventoryReplayDetailActivity.ActionHandler handler = mHandler;
        save.setOnClickListener(handler == null ? null : v -> handler.saveInventory());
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
