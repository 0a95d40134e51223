package com.quarinex.pandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.pandian.R;

import cn.udesk.BR;

/**
 * Binding of pos_inventory_history_layout (the data binding compiler's output for the stock count's layouts is missing): the views
 * the code uses, found by their ids, and the variables set on it. The title and the type filter show the view
 * model's texts (a tap on the type opens its choice), the search field writes the operator typed into it and takes
 * the key listener, the tasks (dataList) go to the list, the select-all box follows and sets checked, and the
 * assign button sends the selected tasks on.
 */
public class PosInventoryHistoryLayoutBinding extends ViewDataBinding {
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;
    public final android.widget.TextView type;
    public final android.widget.EditText search;
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView;
    public final android.widget.CheckBox selectAll;
    public final android.widget.TextView assign;
    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryHistoryViewModel mViewModel;
    public com.daldenia.app.pos.pandian.ui.activity.PosInventoryHistoryActivity.PosInventoryHistoryHandler mHandler;
    public com.daldenia.app.pos.pandian.ui.activity.PosInventoryHistoryActivity.PosInventoryHistoryKeyListener mKeyListener;
    private boolean mDirty = true;
    /** The tasks handed to the list last. */
    private jp.lorronia.ListDataModel listLastData;

    public PosInventoryHistoryLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        titleBar = root.findViewById(R.id.title_bar);
        type = root.findViewById(R.id.tv_type);
        search = root.findViewById(R.id.et_search);
        recyclerView = root.findViewById(R.id.recyclerView);
        selectAll = root.findViewById(R.id.cb_all);
        assign = root.findViewById(R.id.tv_assign);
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
        if (localFieldId >= 0 && localFieldId < 5) {
            mDirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryHistoryViewModel viewModel = mViewModel;
        com.daldenia.app.pos.pandian.ui.activity.PosInventoryHistoryActivity.PosInventoryHistoryHandler handler = mHandler;
        updateRegistration(0, viewModel != null ? viewModel.inventoryNo : null);
        updateRegistration(1, viewModel != null ? viewModel.inventoryName : null);
        updateRegistration(2, viewModel != null ? viewModel.operatorName : null);
        updateRegistration(3, viewModel != null ? viewModel.checked : null);
        androidx.lifecycle.MutableLiveData<jp.lorronia.ListDataModel> tasks = viewModel != null ? viewModel.dataList : null;
        updateLiveDataRegistration(4, tasks);
        app.binding.common.CommonBindingAdapters.setTitleBar(titleBar, viewModel != null ? viewModel.inventoryNo.get() : null, null, null, null, null);
        TextViewBindingAdapter.setText(type, viewModel != null ? viewModel.inventoryName.get() : null);
        TextViewBindingAdapter.setText(search, viewModel != null ? viewModel.operatorName.get() : null);
        TextViewBindingAdapter.setTextWatcher(search, null, null, null, () -> {
            if (mViewModel != null) {
                mViewModel.operatorName.set(TextViewBindingAdapter.getTextString(search));
            }
        });
        search.setOnKeyListener(mKeyListener);
        // The plan's recount tasks go to the list, and again whenever they change (not again on a rebind for typing).
        if (tasks == null || tasks.getValue() != listLastData) {
            listLastData = tasks != null ? tasks.getValue() : null;
            app.binding.common.CommonBindingAdapters.setBbsListData(recyclerView, listLastData);
        }
        selectAll.setChecked(viewModel != null && Boolean.TRUE.equals(viewModel.checked.get()));
        // A tap ticks or clears the box, writes it to checked and applies it to the rows.
        selectAll.setOnClickListener(handler == null ? null : v -> {
            mViewModel.checked.set(selectAll.isChecked());
            handler.selectAllEnabled();
        });
        type.setOnClickListener(handler == null ? null : v -> handler.showTypeFilter());
        assign.setOnClickListener(handler == null ? null : v -> handler.assignSelectedTasks());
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
