package com.daldenia.app.supplychain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickHandler;
import cn.udesk.BR;

import com.daldenia.app.supplychain.model.SupplyChainProductBrandOrCategory;
import com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment;

/**
 * Binds one brand row: its title (showTitle), its selected state (the vm's selected flag, observed) and a
 * click that hands the vm to the click proxy's onBrandSelected.
 */
public class SupplyChainBrandItemLayoutBindingImpl extends SupplyChainBrandItemLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @Nullable
    public final View.OnClickListener mCallback;
    // 0x1: vm, 0x2: click, 0x4: vm.selected, 0x8: all views
    public long mDirtyFlags = -1L;

    public SupplyChainBrandItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public SupplyChainBrandItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            setVm((SupplyChainProductBrandOrCategory) variable);
        } else if (BR.click == variableId) {
            setClick((SupplyChainChooseProductFragment.ClickProxy) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable SupplyChainProductBrandOrCategory vm) {
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable SupplyChainChooseProductFragment.ClickProxy click) {
        this.click = click;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && (fieldId == BR._all || fieldId == BR.selected)) {
            synchronized (this) {
                mDirtyFlags |= fieldId == BR._all ? 0x1L : 0x4L;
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
        SupplyChainProductBrandOrCategory vm = this.vm;
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vm != null ? vm.showTitle() : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.tvName.setSelected(vm != null && vm.getSelected());
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.tvName.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SupplyChainChooseProductFragment.ClickProxy click = this.click;
        if (click != null && vm != null) {
            click.onBrandSelected(vm);
            // The request flips the flag on the object alone, so the row shows it from here.
            this.tvName.setSelected(vm.getSelected());
        }
    }
}
