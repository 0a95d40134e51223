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
 * Binding of pos_inventory_history_layout (the data binding compiler's output for the stock count's layouts is missing): the views
 * the code uses, found by their ids, and the variables set on it. The search field takes the key listener.
 */
public class PosInventoryHistoryLayoutBinding extends ViewDataBinding {
    public final android.widget.EditText search;
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView;
    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryHistoryViewModel mViewModel;
    public com.daldenia.app.pos.pandian.ui.activity.PosInventoryHistoryActivity.PosInventoryHistoryHandler mHandler;
    public com.daldenia.app.pos.pandian.ui.activity.PosInventoryHistoryActivity.PosInventoryHistoryKeyListener mKeyListener;
    private boolean mDirty = true;

    public PosInventoryHistoryLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        search = root.findViewById(R.id.et_search);
        recyclerView = root.findViewById(R.id.recyclerView);
        root.setTag(null);
        setRootTag(root);
    }

    public void setViewModel(com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryHistoryViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryHistoryViewModel getViewModel() {
        return mViewModel;
    }

    public void setHandler(com.daldenia.app.pos.pandian.ui.activity.PosInventoryHistoryActivity.PosInventoryHistoryHandler handler) {
        this.mHandler = handler;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.ui.activity.PosInventoryHistoryActivity.PosInventoryHistoryHandler getHandler() {
        return mHandler;
    }

    public void setKeyListener(com.daldenia.app.pos.pandian.ui.activity.PosInventoryHistoryActivity.PosInventoryHistoryKeyListener keyListener) {
        this.mKeyListener = keyListener;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.ui.activity.PosInventoryHistoryActivity.PosInventoryHistoryKeyListener getKeyListener() {
        return mKeyListener;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryHistoryViewModel) value);
            return true;
        }
        if (BR.handler == variableId) {
            setHandler((com.daldenia.app.pos.pandian.ui.activity.PosInventoryHistoryActivity.PosInventoryHistoryHandler) value);
            return true;
        }
        if (BR.keyListener == variableId) {
            setKeyListener((com.daldenia.app.pos.pandian.ui.activity.PosInventoryHistoryActivity.PosInventoryHistoryKeyListener) value);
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
        // An observed value changed: bind again.
        if (localFieldId < 0) {
            mDirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        search.setOnKeyListener(mKeyListener);
    }

    @NonNull
    public static PosInventoryHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_history_layout, root, attachToRoot);
    }

    @NonNull
    public static PosInventoryHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_history_layout, null, false);
    }

    public static PosInventoryHistoryLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
