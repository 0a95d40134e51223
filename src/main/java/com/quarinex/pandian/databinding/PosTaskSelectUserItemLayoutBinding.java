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
 * Binding of pos_task_select_user_item_layout (the data binding compiler's output for the stock count's layouts is missing): the views
 * the code uses, found by their ids, and the variables set on it. A counter to hand tasks to: name, code and whether chosen.
 */
public class PosTaskSelectUserItemLayoutBinding extends ViewDataBinding {
    public final android.widget.TextView name;
    public final android.widget.ImageView choose;
    public com.daldenia.app.pos.pandian.model.PosTaskSelectUserResponse.ResultBean mVm;
    private boolean mDirty = true;

    public PosTaskSelectUserItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        name = root.findViewById(R.id.tv_name);
        choose = root.findViewById(R.id.iv_choose);
        root.setTag(null);
        setRootTag(root);
    }

    public void setVm(com.daldenia.app.pos.pandian.model.PosTaskSelectUserResponse.ResultBean vm) {
        this.mVm = vm;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.model.PosTaskSelectUserResponse.ResultBean getVm() {
        return mVm;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pos.pandian.model.PosTaskSelectUserResponse.ResultBean) value);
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
            name.setText(mVm.getName() + " " + mVm.getCode());
            choose.setVisibility(mVm.isSelect() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @NonNull
    public static PosTaskSelectUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_task_select_user_item_layout, root, attachToRoot);
    }

    @NonNull
    public static PosTaskSelectUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_task_select_user_item_layout, null, false);
    }

    public static PosTaskSelectUserItemLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
