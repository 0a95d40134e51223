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
 * Binding of pos_inventory_replay_detail_child_edit_item (the data binding compiler's output for the stock count's layouts is missing): the views
 * the code uses, found by their ids, and the variables set on it. A shelf being recounted: its number (b) and amount (c), a deletes it.
 */
public class PosInventoryReplayDetailChildEditItemBinding extends ViewDataBinding {
    public final android.widget.TextView a;
    public final android.widget.TextView b;
    public final android.widget.TextView c;
    public com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean mVm;
    private boolean mDirty = true;

    public PosInventoryReplayDetailChildEditItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        a = root.findViewById(R.id.tv_delete);
        b = root.findViewById(R.id.tv_shelf);
        c = root.findViewById(R.id.tv_amount);
        root.setTag(null);
        setRootTag(root);
    }

    public void setVm(com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean vm) {
        this.mVm = vm;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean getVm() {
        return mVm;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean) value);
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
        if (mVm != null) {
            b.setText(mVm.getShelfNo());
            c.setText(mVm.getCountAmountX());
        }
    }

    @NonNull
    public static PosInventoryReplayDetailChildEditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_replay_detail_child_edit_item, root, attachToRoot);
    }

    @NonNull
    public static PosInventoryReplayDetailChildEditItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_replay_detail_child_edit_item, null, false);
    }

    public static PosInventoryReplayDetailChildEditItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
