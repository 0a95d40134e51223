package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesSelectGoodsViewModel;

import cn.udesk.BR;

import app.binding.common.CommonBindingAdapters;

/**
 * Binds the nameless-card lookup screen: the view model's title on the title bar.
 */
public class ServiceSalesSelectPkgcardLayoutBindingImpl extends ServiceSalesSelectPkgcardLayoutBinding {

    public ServiceSalesSelectPkgcardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    public ServiceSalesSelectPkgcardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TitleBarLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.vm == variableId) {
            setVm((ServiceSalesSelectGoodsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable ServiceSalesSelectGoodsViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> vmTitle = vm != null ? vm.getTitle() : null;
            updateRegistration(0, vmTitle);
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitle != null ? vmTitle.get() : null, null, null, null, null);
        }
    }
    // dirty flag bits: 0x1 title, 0x2 vm, 0x4 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
