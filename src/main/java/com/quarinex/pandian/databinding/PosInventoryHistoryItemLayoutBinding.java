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
 * Binding of pos_inventory_history_item_layout (the data binding compiler's output for the stock count's layouts is missing): the views
 * the code uses, found by their ids, and the variables set on it. A recount task: goods, counter and state, ticked
 * while selected (a tap on the row selects it).
 */
public class PosInventoryHistoryItemLayoutBinding extends ViewDataBinding {
    public final android.widget.LinearLayout itemContainer;
    public final android.widget.CheckBox select;
    public final android.widget.TextView goods;
    public final android.widget.TextView man;
    public final android.widget.TextView state;
    public com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean mVm;
    private boolean mDirty = true;

    public PosInventoryHistoryItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        itemContainer = root.findViewById(R.id.item_container);
        select = root.findViewById(R.id.cb_select);
        goods = root.findViewById(R.id.tv_goods);
        man = root.findViewById(R.id.tv_man);
        state = root.findViewById(R.id.tv_state);
        root.setTag(null);
        setRootTag(root);
    }

    public void setVm(com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean vm) {
        this.mVm = vm;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean getVm() {
        return mVm;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean) value);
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
            goods.setText(mVm.getGoodsName() + " " + mVm.getGoodsCode());
            man.setText(mVm.getTaskManName());
            state.setText(mVm.getTaskStateName());
            select.setChecked(mVm.isSelect());
        }
    }

    @NonNull
    public static PosInventoryHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_history_item_layout, root, attachToRoot);
    }

    @NonNull
    public static PosInventoryHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_inventory_history_item_layout, null, false);
    }

    public static PosInventoryHistoryItemLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
