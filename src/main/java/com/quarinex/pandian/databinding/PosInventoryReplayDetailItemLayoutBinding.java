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
 * Binding of pos_inventory_replay_detail_item_layout (the data binding compiler's output for the stock count's layouts is missing): the views
 * the code uses, found by their ids, and the variables set on it. A goods line of a recount task: batch and date (c), its shelves (b, toggled by a).
 */
public class PosInventoryReplayDetailItemLayoutBinding extends ViewDataBinding {
    public final android.widget.TextView a;
    public final com.quarinex.component.view.xlinearlayout.XLinearLayout b;
    public final android.widget.TextView c;
    public com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean mVm;
    private boolean mDirty = true;

    public PosInventoryReplayDetailItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        a = root.findViewById(R.id.tv_shelf_toggle);
        b = root.findViewById(R.id.ll_shelf);
        c = root.findViewById(R.id.tv_goods_line);
        root.setTag(null);
        setRootTag(root);
    }

    public void setVm(com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean vm) {
        this.mVm = vm;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean getVm() {
        return mVm;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean) value);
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
            c.setText(mVm.getBatchNum() + " " + mVm.getShowDateName() + mVm.getShowDate() + " " + mVm.getCountAmountX());
        }
    }

    @NonNull
    public static PosInventoryReplayDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_replay_detail_item_layout, root, attachToRoot);
    }

    @NonNull
    public static PosInventoryReplayDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_replay_detail_item_layout, null, false);
    }

    public static PosInventoryReplayDetailItemLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
