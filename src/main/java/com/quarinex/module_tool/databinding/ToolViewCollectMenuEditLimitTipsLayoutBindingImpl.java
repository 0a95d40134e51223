/*
 * Concrete binding for the limit-tips layout: it takes a LinearLayout root and one TextView from
 * the inflated view tree and copies the model's tips string into that TextView. Changes flow
 * through mDirtyFlags, where bit 0x1 marks a new vm and bit 0x2 forces a full refresh. setVm and
 * invalidateAll set bits and request a rebind, and executeBindings later takes and clears the bits
 * under the object lock before touching views. The model is read only by reference, so edits
 * inside a model that is already set reach the view only after setVm or invalidateAll is called
 * again.
 */
package com.quarinex.module_tool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.tool.model.ToolsCollectMenuEditLimitTipsModel;

import cn.udesk.BR;

public class ToolViewCollectMenuEditLimitTipsLayoutBindingImpl extends ToolViewCollectMenuEditLimitTipsLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;

    public ToolViewCollectMenuEditLimitTipsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the view tree, with slot 0 as the root and slot
        // 1 as the TextView. sIncludes and sViewsWithIds are null, so no included layouts or id
        // lookups are involved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ToolViewCollectMenuEditLimitTipsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((ToolsCollectMenuEditLimitTipsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ToolsCollectMenuEditLimitTipsModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmTips = null;
        ToolsCollectMenuEditLimitTipsModel vm = this.vm;

        // Mask 0x3 covers both a new vm and a full refresh. With a null vm, vmTips stays null and
        // the TextView is given null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.tips
                    vmTips = vm.getTips();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, vmTips);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
