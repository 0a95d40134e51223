package com.quarinex.pandian.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.daldenia.app.pos.pandian.model.PosRecheckTaskResponse;
import com.daldenia.app.pos.pandian.ui.activity.PosRecheckInventoryEntryActivity;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosRecheckInventoryEntryViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import jp.lorronia.ListDataModel;

/**
 * Binds the recheck entry screen: the task's goods name and code, the rows (vm.inputListData) to the list, the shelf
 * button shown only with shelves (vm.shelfEnabled), and each button to its click action.
 */
public class PosRecheckInventoryEntryLayoutBindingImpl extends PosRecheckInventoryEntryLayoutBinding {

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;

    public PosRecheckInventoryEntryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, null));
    }

    private PosRecheckInventoryEntryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TitleBarLayout) bindings[1], (BBSRecyclerView2) bindings[4],
                (LinearLayout) bindings[7], (LinearLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[11], (LinearLayout) bindings[12], (EditText) bindings[14], (TextView) bindings[17],
                (EditText) bindings[19]);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView2 = (TextView) bindings[2];
        mboundView3 = (TextView) bindings[3];
        mboundView5 = (TextView) bindings[5];
        mboundView6 = (TextView) bindings[6];
        mboundView13 = (TextView) bindings[13];
        mboundView15 = (TextView) bindings[15];
        mboundView16 = (TextView) bindings[16];
        mboundView18 = (TextView) bindings[18];
        mboundView20 = (TextView) bindings[20];
        mboundView21 = (TextView) bindings[21];
        mboundView22 = (TextView) bindings[22];
        mboundView23 = (TextView) bindings[23];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((PosRecheckInventoryEntryViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((PosRecheckInventoryEntryActivity.ClickActions) variable);
        } else if (BR.data == variableId) {
            setData((PosRecheckTaskResponse.RecheckItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable PosRecheckInventoryEntryViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable PosRecheckInventoryEntryActivity.ClickActions click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable PosRecheckTaskResponse.RecheckItem data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: vm.inputListData, 1: vm.shelfEnabled
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PosRecheckInventoryEntryViewModel vm = mVm;
        PosRecheckInventoryEntryActivity.ClickActions click = mClick;
        PosRecheckTaskResponse.RecheckItem data = mData;
        if ((dirtyFlags & 0x25L) != 0) {
            MutableLiveData<ListDataModel> rows = vm != null ? vm.getInputListData() : null;
            updateLiveDataRegistration(0, rows);
            CommonBindingAdapters.setBbsListData(recyclerView, rows != null ? rows.getValue() : null);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            MutableLiveData<Boolean> shelfEnabled = vm != null ? vm.getShelfEnabled() : null;
            updateLiveDataRegistration(1, shelfEnabled);
            boolean withShelves = safeUnbox(shelfEnabled != null ? shelfEnabled.getValue() : null);
            mboundView18.setVisibility(withShelves ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(mboundView2, data != null ? data.getGoodsName() : null);
            TextViewBindingAdapter.setText(mboundView3, data != null ? data.getGoodsNo() : null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            mboundView5.setOnClickListener(click == null ? null : v -> click.resetInput());
            mboundView6.setOnClickListener(click == null ? null : v -> click.submitData());
            mboundView13.setOnClickListener(click == null ? null : v -> click.decreaseAmount());
            mboundView15.setOnClickListener(click == null ? null : v -> click.increaseAmount());
            mboundView16.setOnClickListener(click == null ? null : v -> click.addItem());
            mboundView18.setOnClickListener(click == null ? null : v -> click.onLocationClick());
            mboundView20.setOnClickListener(click == null ? null : v -> click.search());
            mboundView21.setOnClickListener(click == null ? null : v -> click.startScan());
            mboundView22.setOnClickListener(click == null ? null : v -> click.onScanClick());
            mboundView23.setOnClickListener(click == null ? null : v -> click.hideSearch());
        }
    }
    // dirty flag bits: 0x1 vm.inputListData, 0x2 vm.shelfEnabled, 0x4 vm, 0x8 click, 0x10 data, 0x20 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
