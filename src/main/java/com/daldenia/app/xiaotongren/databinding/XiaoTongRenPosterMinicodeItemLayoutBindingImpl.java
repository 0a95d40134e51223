package com.daldenia.app.xiaotongren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldenia.app.xiaotongren.model.Poster;

import app.poster.binding.PosterBindings;
import cn.udesk.BR;

/**
 * Loads vm.miniCode into the code picture and shows vm.tips under it.
 */
public class XiaoTongRenPosterMinicodeItemLayoutBindingImpl extends XiaoTongRenPosterMinicodeItemLayoutBinding {

    private long mDirtyFlags = 0xffffffffffffffffL;

    public XiaoTongRenPosterMinicodeItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private XiaoTongRenPosterMinicodeItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        miniCodeView.setTag(null);
        tipsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            setVm((Poster.MiniCode) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable Poster.MiniCode vm) {
        this.vm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            Poster.MiniCode vm = this.vm;
            PosterBindings.loadMiniCode(miniCodeView, vm != null ? vm.miniCode : null);
            TextViewBindingAdapter.setText(tipsView, vm != null ? vm.tips : null);
        }
    }
}
