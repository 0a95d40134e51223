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
 * Binding of pos_inventory_entry_setting_layout (the data binding compiler's output for the stock count's layouts is missing): the views
 * the code uses, found by their ids, and the variables set on it. The auto-fill switch shows the model's state and toggles it.
 */
public class PosInventoryEntrySettingLayoutBinding extends ViewDataBinding {
    public final android.widget.TextView autoFill;
    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryEntrySettingViewModel mModel;
    public com.daldenia.app.pos.pandian.ui.activity.PosInventoryEntrySettingActivity.AutoFillToggleListener mListener;
    private boolean mDirty = true;

    public PosInventoryEntrySettingLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        autoFill = root.findViewById(R.id.tv_auto_fill);
        root.setTag(null);
        setRootTag(root);
    }

    public void setModel(com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryEntrySettingViewModel model) {
        this.mModel = model;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryEntrySettingViewModel getModel() {
        return mModel;
    }

    public void setListener(com.daldenia.app.pos.pandian.ui.activity.PosInventoryEntrySettingActivity.AutoFillToggleListener listener) {
        this.mListener = listener;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.ui.activity.PosInventoryEntrySettingActivity.AutoFillToggleListener getListener() {
        return mListener;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.model == variableId) {
            setModel((com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryEntrySettingViewModel) value);
            return true;
        }
        if (BR.listener == variableId) {
            setListener((com.daldenia.app.pos.pandian.ui.activity.PosInventoryEntrySettingActivity.AutoFillToggleListener) value);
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
        if (localFieldId < 1) {
            mDirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        androidx.lifecycle.MutableLiveData<Boolean> state = mModel == null ? null : mModel.getLoadState();
        updateLiveDataRegistration(0, state);
        Boolean value = state == null ? null : state.getValue();
        boolean on = value == null || value;
        autoFill.setSelected(on);
        autoFill.setText(on ? "自动带出商品货位：开" : "自动带出商品货位：关");
        final com.daldenia.app.pos.pandian.ui.activity.PosInventoryEntrySettingActivity.AutoFillToggleListener listener = mListener;
        autoFill.setOnClickListener(listener == null ? null : v -> listener.toggle());
    }

    @NonNull
    public static PosInventoryEntrySettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_entry_setting_layout, root, attachToRoot);
    }

    @NonNull
    public static PosInventoryEntrySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_entry_setting_layout, null, false);
    }

    public static PosInventoryEntrySettingLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
