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
 * Binding of pos_inventory_replay_detail_edit_add_footer_item (the data binding compiler's output for the stock count's layouts is missing): the views
 * the code uses, found by their ids, and the variables set on it. The add-batch footer, with its text.
 */
public class PosInventoryReplayDetailEditAddFooterItemBinding extends ViewDataBinding {
    public final android.widget.TextView add;
    public java.lang.String mVm;
    private boolean mDirty = true;

    public PosInventoryReplayDetailEditAddFooterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        add = root.findViewById(R.id.tv_add);
        root.setTag(null);
        setRootTag(root);
    }

    public void setVm(java.lang.String vm) {
        this.mVm = vm;
        mDirty = true;
        requestRebind();
    }

    public java.lang.String getVm() {
        return mVm;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.vm == variableId) {
            setVm((java.lang.String) value);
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
        add.setText(mVm);
    }

    @NonNull
    public static PosInventoryReplayDetailEditAddFooterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_replay_detail_edit_add_footer_item, root, attachToRoot);
    }

    @NonNull
    public static PosInventoryReplayDetailEditAddFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_replay_detail_edit_add_footer_item, null, false);
    }

    public static PosInventoryReplayDetailEditAddFooterItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
